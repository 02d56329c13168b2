// Stand-in for the libGDX engine (old API); it draws nothing.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

/** Takes no touches; its text only matters to drawing. */
public class Label extends Actor {
	public static class LabelStyle {
		public LabelStyle(BitmapFont font, Color fontColor) {
		}
	}

	public Label(CharSequence text, LabelStyle style, String name) {
		// Stays 0 by 0; libGDX sizes a label to its text.
		super(name);
	}

	public void setText(CharSequence text) {
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
	}

	@Override
	public Actor hit(float x, float y) {
		return null;
	}
}
