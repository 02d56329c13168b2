/*
 * A scene2d actor that shows either a texture region or a digit label, fades it out after a count
 * of update calls, then hides itself.
 */
package com.bratetra.hp.airplane;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;

public final class FadeNumberActor
		extends Actor {
	private float timer;
	private DigitLabel numberLabel;
	private TextureRegion region;
	private boolean fading;

	/**
	 * This is the region variant. With fading true it takes the short rising fade in update; with
	 * false it takes the slower fade that stays in place.
	 */
	public FadeNumberActor(TextureRegion region, String name, boolean fading) {
		super(name);
		this.region = region;
		this.fading = fading;
	}

	/**
	 * The label variant always uses the rising fade and starts out showing 100.
	 */
	public FadeNumberActor(String name, TextureRegion chars) {
		super(name);
		numberLabel = new DigitLabel(chars, 1, "num");
		numberLabel.setValue(100);
		fading = true;
	}

	public void update() {
		if (fading) {
			// The timer counts calls, so the fade starts on the 16th call (timer 15) or on the
			// 51st (timer 50). Exact float equality holds because timer only grows in whole steps
			// from 0.
			if (timer == 15) {
				final Actor parent = this;
				action(FadeOut.$(0.5f).setCompletionListener(new OnActionCompleted() {
					public void completed(Action action) {
						parent.visible = false;
					}

				}));
			}
			// The actor rises one unit per call for as long as it updates, including during the
			// fade.
			y += 1;
		} else {
			if (timer == 50) {
				final Actor parent = this;
				action(FadeOut.$(1f).setCompletionListener(new OnActionCompleted() {
					public void completed(Action action) {
						parent.visible = false;
					}

				}));
			}
		}
		timer++;
	}

	public void draw(SpriteBatch batch, float parentAlpha) {
		if (numberLabel != null) {
			numberLabel.x = x;
			numberLabel.y = y;
			numberLabel.draw(batch, parentAlpha);
		} else {
			batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
			// This centres the region on x, y. The halves use int division, so a width of 31
			// shifts by 15.
			batch.draw(region, x - region.getRegionWidth() / 2,
					y - region.getRegionHeight() / 2);
		}
	}

	/**
	 * Returning null means this actor never takes a touch, and touches go to actors beneath it.
	 */
	public Actor hit(float x, float y) {
		return null;
	}
}
