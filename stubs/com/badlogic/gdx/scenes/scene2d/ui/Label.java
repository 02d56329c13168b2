// Stand-in for the libGDX engine (old API); it draws nothing.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

/** Keeps its text; takes no touches. */
public class Label extends Actor {
	public static class LabelStyle {
		public BitmapFont font;
		public Color fontColor;

		public LabelStyle(BitmapFont font, Color fontColor) {
			this.font = font;
			this.fontColor = fontColor;
		}
	}

	final LabelStyle style;
	CharSequence text;

	public Label(CharSequence text, LabelStyle style, String name) {
		super(name);
		this.style = style;
		this.text = text;
	}

	public void setText(CharSequence text) {
		this.text = text;
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
	}

	@Override
	public Actor hit(float x, float y) {
		return null;
	}
}
