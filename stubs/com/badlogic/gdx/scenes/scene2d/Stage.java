// Stand-in for the libGDX engine (old API); it draws nothing.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import java.util.List;

/** A width x height space (y up) stretched over the whole screen; key events are not taken. */
public class Stage extends InputAdapter {
	private final float width, height;
	private final Group root = new Group("root");
	private final SpriteBatch batch = new SpriteBatch();
	private final Vector2 point = new Vector2();
	/** Per pointer, the actor whose touchDown returned true. */
	final Actor[] focus = new Actor[20];

	/**
	 * stretch is ignored, so the stage always fills the screen at width x height; libGDX with
	 * stretch false instead widens one side to keep the screen's aspect ratio.
	 */
	public Stage(float width, float height, boolean stretch) {
		this.width = width;
		this.height = height;
		root.staged(this);
	}

	public float width() {
		return width;
	}

	public float height() {
		return height;
	}

	public Group getRoot() {
		return root;
	}

	public SpriteBatch getSpriteBatch() {
		return batch;
	}

	public void act(float delta) {
		root.act(delta);
	}

	public void draw() {
		batch.begin();
		root.draw(batch, 1);
		batch.end();
	}

	public void addActor(Actor actor) {
		root.addActor(actor);
	}

	public void removeActor(Actor actor) {
		root.removeActor(actor);
	}

	public List<Actor> getActors() {
		return root.getActors();
	}

	public Actor findActor(String name) {
		return root.findActor(name);
	}

	public void clear() {
		root.clear();
	}

	/**
	 * Does nothing here, while libGDX's Stage disposes its SpriteBatch.
	 */
	public void dispose() {
	}

	/** Screen pixels (y down) to stage coordinates (y up). */
	public void toStageCoordinates(int x, int y, Vector2 out) {
		out.x = x * width / Gdx.graphics.getWidth();
		out.y = (Gdx.graphics.getHeight() - y) * height / Gdx.graphics.getHeight();
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		toStageCoordinates(x, y, point);
		return root.touchDown(point.x, point.y, pointer);
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		Actor actor = toFocusCoordinates(x, y, pointer);
		focus[pointer] = null;
		if (actor != null) actor.touchUp(point.x, point.y, pointer);
		return actor != null;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		Actor actor = toFocusCoordinates(x, y, pointer);
		if (actor != null) actor.touchDragged(point.x, point.y, pointer);
		return actor != null;
	}

	private Actor toFocusCoordinates(int x, int y, int pointer) {
		Actor actor = focus[pointer];
		toStageCoordinates(x, y, point);
		for (Actor a = actor; a != null; a = a.parent) {
			point.x -= a.x;
			point.y -= a.y;
		}
		return actor;
	}
}
