// Stand-in for the libGDX engine (old API); it draws nothing.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

/** Moves the target's color.a from its value at attach time to the end alpha over the duration. */
abstract class Fade extends Action {
	private final float duration, endAlpha;
	private float startAlpha, taken;
	private Actor target;

	Fade(float duration, float endAlpha) {
		this.duration = duration;
		this.endAlpha = endAlpha;
	}

	@Override
	public void setTarget(Actor actor) {
		target = actor;
		startAlpha = actor.color.a;
	}

	@Override
	public void act(float delta) {
		taken += delta;
		float done = taken >= duration ? 1 : taken / duration;
		target.color.a = startAlpha + (endAlpha - startAlpha) * done;
	}

	@Override
	public boolean isDone() {
		return taken >= duration;
	}
}
