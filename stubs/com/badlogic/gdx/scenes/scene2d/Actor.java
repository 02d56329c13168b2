// Stand-in for the libGDX engine (old API); it draws nothing.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import java.util.ArrayList;
import java.util.List;

/** Position and size in its parent's coordinates (y up); stage is set while it is on a stage. */
public abstract class Actor {
	public final String name;
	public float x, y, width, height;
	public final Color color = new Color(1, 1, 1, 1);
	public boolean visible = true;
	public Stage stage;
	Group parent;
	final List<Action> actions = new ArrayList<Action>();

	public Actor() {
		this(null);
	}

	public Actor(String name) {
		this.name = name;
	}

	public abstract void draw(SpriteBatch batch, float parentAlpha);

	/** The actor at the point given in this actor's coordinates, or null. */
	public abstract Actor hit(float x, float y);

	/** Returning true makes this actor get the touchUp and drags of that pointer. */
	public boolean touchDown(float x, float y, int pointer) {
		return false;
	}

	public void touchUp(float x, float y, int pointer) {
	}

	public void touchDragged(float x, float y, int pointer) {
	}

	public void action(Action action) {
		action.setTarget(this);
		actions.add(action);
	}

	public void act(float delta) {
		for (Action action : actions.toArray(new Action[0])) {
			action.act(delta);
			if (action.isDone() && actions.remove(action) && action.listener != null) action.listener.completed(action);
		}
	}

	void staged(Stage stage) {
		this.stage = stage;
	}
}
