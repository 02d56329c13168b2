// Stand-in for the libGDX engine (old API); it draws nothing.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import java.util.ArrayList;
import java.util.List;

/** Children in add order: drawn first to last, touched last to first. */
public class Group extends Actor {
	final List<Actor> children = new ArrayList<Actor>();

	public Group(String name) {
		super(name);
	}

	public void addActor(Actor actor) {
		children.add(actor);
		actor.parent = this;
		actor.staged(stage);
	}

	public void removeActor(Actor actor) {
		if (children.remove(actor)) {
			actor.parent = null;
			actor.staged(null);
		}
	}

	/** The live list. */
	public List<Actor> getActors() {
		return children;
	}

	public void clear() {
		for (Actor actor : children) {
			actor.parent = null;
			actor.staged(null);
		}
		children.clear();
	}

	/** Searches the children, then the groups among them; null when absent. */
	public Actor findActor(String name) {
		for (int i = children.size() - 1; i >= 0; i--) {
			if (name.equals(children.get(i).name)) return children.get(i);
		}
		for (Actor child : children) {
			Actor found = child instanceof Group ? ((Group) child).findActor(name) : null;
			if (found != null) return found;
		}
		return null;
	}

	@Override
	void staged(Stage stage) {
		super.staged(stage);
		for (Actor child : children) child.staged(stage);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		for (Actor child : children.toArray(new Actor[0])) child.act(delta);
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		for (int i = 0; i < children.size(); i++) {
			Actor child = children.get(i);
			if (child.visible) child.draw(batch, parentAlpha * color.a);
		}
	}

	@Override
	public Actor hit(float x, float y) {
		for (int i = children.size() - 1; i >= 0; i--) {
			Actor child = children.get(i);
			Actor hit = child.visible ? child.hit(x - child.x, y - child.y) : null;
			if (hit != null) return hit;
		}
		return null;
	}

	/** Offers the touch to the visible children that hit() it, topmost first, until one takes it. */
	@Override
	public boolean touchDown(float x, float y, int pointer) {
		Actor[] snapshot = children.toArray(new Actor[0]);
		for (int i = snapshot.length - 1; i >= 0; i--) {
			Actor child = snapshot[i];
			// Offsets only; libGDX also undoes the child's scale and rotation.
			float childX = x - child.x, childY = y - child.y;
			if (!child.visible || child.hit(childX, childY) == null) continue;
			if (child.touchDown(childX, childY, pointer)) {
				if (!(child instanceof Group) && stage != null) stage.focus[pointer] = child;
				return true;
			}
		}
		return false;
	}
}
