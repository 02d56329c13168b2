package com.bratetra.hp.airplane.entity;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.bratetra.hp.airplane.GameConfig;
import com.bratetra.hp.airplane.audio.GameUtils;
import com.bratetra.hp.airplane.render.SpriteActor;

public final class TankEnemy extends Enemy {
	private int lastState;
	private final int STATE_IDLE = 0,
			STATE_TURN_IDLE = 1,
			STATE_UP = 2,
			STATE_DOWN = 3,
			STATE_RIGHT = 4,
			STATE_LEFT = 5,
			STATE_EXPLODE_A = 6,
			STATE_EXPLODE_B = 7;
	private SpriteActor turret;

	public TankEnemy(String scheduleName, TextureAtlas atlas, String spriteName) {
		super(scheduleName, atlas, spriteName);
		turret = new SpriteActor(scheduleName, GameUtils.loadAtlas(GameConfig.enemyDir,
				"enemy-tankTurret"), "enemy-tankTurret");
	}

	@Override
	public final void draw(SpriteBatch batch, float deltaTime) {
		drawParts(GameConfig.spriteRenderer, x, y + GameConfig.drawOffsetY, deltaTime);
		// A finished tank draws only its hull and wreck, with no turret.
		if (!finished) {
			// Turn the turret towards the target point.
			double slope = (y - (double) targetY) / ((double) x - targetX);
			int angle = (int) (Math.atan(slope) * 180 / Math.PI + 90);
			// atan only covers half a turn, so the side the target is on picks the offset of 90 or
			// 270 that finishes the heading.
			if (x >= targetX)
				angle = (int) (Math.atan(slope) * 180 / Math.PI + 270);
			turret.setAngle(angle);
			turret.drawParts(GameConfig.spriteRenderer, x, y + GameConfig.drawOffsetY, deltaTime);
		}
	}

	@Override
	public final void onMove(int dx, int dy) {
		// The animation from before this move is kept so that a stop can pick the matching idle
		// pose, and so that dismiss can pick the matching wreck.
		lastState = getAnimIndex();
		if (dy > 0) {
			if (getAnimIndex() != STATE_UP)
				setAnimIndex(STATE_UP);
		} else if (dy < 0) {
			if (getAnimIndex() != STATE_DOWN)
				setAnimIndex(STATE_DOWN);
		}
		// This check runs after the vertical one, so a diagonal move ends up showing the sideways
		// animation.
		if (dx > 0) {
			if (getAnimIndex() != STATE_RIGHT)
				setAnimIndex(STATE_RIGHT);
		} else if (dx < 0) {
			if (getAnimIndex() != STATE_LEFT)
				setAnimIndex(STATE_LEFT);
		}
		// When the tank stops, it keeps facing the axis it was last moving along.
		if (dx == 0 && dy == 0) {
			switch (lastState) {
			case STATE_UP:
			case STATE_DOWN:
				if (getAnimIndex() != STATE_IDLE)
					setAnimIndex(STATE_IDLE);
				break;
			case STATE_RIGHT:
			case STATE_LEFT:
				if (getAnimIndex() != STATE_TURN_IDLE)
					setAnimIndex(STATE_TURN_IDLE);
				break;
			}
		}
	}

	// Marks the tank as finished and shows the wreck animation for its last state.
	@Override
	public final void dismiss() {
		finished = true;
		switch (lastState) {
		case STATE_IDLE:
		case STATE_UP:
		case STATE_DOWN:
			setAnimIndex(STATE_EXPLODE_A);
			break;
		case STATE_TURN_IDLE:
		case STATE_RIGHT:
		case STATE_LEFT:
			setAnimIndex(STATE_EXPLODE_B);
			break;
		}
	}
}
