// Stand-in for the libGDX engine (old API); it draws nothing.
package com.badlogic.gdx.scenes.scene2d;

/** Runs on an actor from Stage.act until done; then the completion listener is told once. */
public abstract class Action {
	OnActionCompleted listener;

	public Action setCompletionListener(OnActionCompleted listener) {
		this.listener = listener;
		return this;
	}

	public abstract void setTarget(Actor actor);

	public abstract void act(float delta);

	public abstract boolean isDone();
}
