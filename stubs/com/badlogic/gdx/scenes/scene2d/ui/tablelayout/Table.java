// Stand-in for the libGDX engine (old API); it draws nothing.
package com.badlogic.gdx.scenes.scene2d.ui.tablelayout;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

/** Places each child inside its width x height by the alignment bits: 1 center, 2 top, 4 bottom, 8 left, 16 right. */
public class Table extends Group {
	private int align = 1;

	public Table() {
		super(null);
	}

	public void align(int align) {
		this.align = align;
	}

	public void add(Actor actor) {
		addActor(actor);
	}

	@Override
	public void act(float delta) {
		for (Actor child : getActors()) {
			child.x = (align & 8) != 0 ? 0 : (align & 16) != 0 ? width - child.width : (width - child.width) / 2;
			child.y = (align & 2) != 0 ? height - child.height : (align & 4) != 0 ? 0 : (height - child.height) / 2;
		}
		super.act(delta);
	}
}
