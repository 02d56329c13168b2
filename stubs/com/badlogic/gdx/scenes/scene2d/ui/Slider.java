// Stand-in for the libGDX engine (old API); it draws nothing.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

/** A value from min to max in steps, set by touching or dragging along its width. */
public class Slider extends Actor {
	public interface ValueChangedListener {
		void changed(Slider slider, float value);
	}

	private final float min, max, steps;
	private float value;
	private ValueChangedListener listener;

	public Slider(float min, float max, float steps, Skin skin) {
		this.min = min;
		this.max = max;
		this.steps = steps;
		value = min;
		// the default size of the slider's look
		width = 140;
		height = 20;
	}

	public void setValue(float value) {
		this.value = value;
	}

	public void setValueChangedListener(ValueChangedListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean touchDown(float x, float y, int pointer) {
		touchDragged(x, y, pointer);
		return true;
	}

	@Override
	public void touchDragged(float x, float y, int pointer) {
		float v = min + Math.round(Math.max(0, Math.min(1, x / width)) * (max - min) / steps) * steps;
		if (v == value) return;
		value = v;
		if (listener != null) listener.changed(this, v);
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
	}

	@Override
	public Actor hit(float x, float y) {
		return x >= 0 && x < width && y >= 0 && y < height ? this : null;
	}
}
