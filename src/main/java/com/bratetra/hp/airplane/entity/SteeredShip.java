/*
 * Enemy ship whose animation follows its movement. onMove picks right, left, up, down or idle from
 * each step's dx and dy, and dismiss finishes the ship and hides it.
 */
package com.bratetra.hp.airplane.entity;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public final class SteeredShip extends Enemy {
	private final int STATE_IDLE = 0,
			STATE_UP = 1,
			STATE_DOWN = 2,
			STATE_LEFT = 3,
			STATE_RIGHT = 4;

	public SteeredShip(String scheduleName, TextureAtlas atlas, String spriteName) {
		super(scheduleName, atlas, spriteName);
	}

	@Override
	public final void onMove(int dx, int dy) {
		// Horizontal moves need more than 1 unit and take priority over vertical ones. So dx 1, dy
		// 3 shows the up animation, while dx 2, dy 3 shows the right one.
		if (dx > 1) {
			if (getAnimIndex() != STATE_RIGHT)
				setAnimIndex(STATE_RIGHT);
		} else if (dx < -1) {
			if (getAnimIndex() != STATE_LEFT)
				setAnimIndex(STATE_LEFT);
		} else if (dy > 0) {
			if (getAnimIndex() != STATE_UP)
				setAnimIndex(STATE_UP);
		} else if (dy < 0) {
			if (getAnimIndex() != STATE_DOWN)
				setAnimIndex(STATE_DOWN);
		} else if (getAnimIndex() != STATE_IDLE) {
			setAnimIndex(STATE_IDLE);
		}
	}

	@Override
	public final void dismiss() {
		// Dismissing ends this ship instead of turning it around, and hides it at once.
		finished = true;
		setVisible(false);
	}
}
