package com.bratetra.hp.airplane.entity;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.bratetra.hp.airplane.GameConfig;
import com.bratetra.hp.airplane.GameScreen;
import com.bratetra.hp.airplane.audio.GameUtils;
import com.bratetra.hp.airplane.render.SpriteActor;

// In state 0 this item alternates between two frames. State 4 moves it towards the player
// after a short delay, state 7 drifts it down, and any other state wanders randomly and
// hides the item after 600 ticks.
public final class WanderingEnemy extends SpriteActor {
	private long frameIntervalMs = 3000L,
			lastFrameSwitchTime;
	private double aimAngle; // degrees, 0..360
	private int moveDirection, aimDelay, tickCount;
	public String label;
	public int state, frame;
	private final int speed = 10;

	public WanderingEnemy(String scheduleName, TextureAtlas atlas, String spriteName) {
		super(scheduleName, atlas, spriteName);
		startDefault();
	}

	public final void updateAi(GameScreen screen) {
		if (state == 0)
		{
			// Switch the frame if enough time has gone by.
			if (lastFrameSwitchTime == 0) {
				lastFrameSwitchTime = System.currentTimeMillis();
				frame = GameUtils.randomRange(0, 1);
				setAnimIndex(frame);
			}
			long frameSwitchElapsedTime = System.currentTimeMillis() - lastFrameSwitchTime;
			// The frame flips between 0 and 1 every frameIntervalMs, which is 3 seconds.
			if (frameSwitchElapsedTime > frameIntervalMs) {
				lastFrameSwitchTime = System.currentTimeMillis();
				frame++;
				if (frame > 1)
					frame = 0;
				setAnimIndex(frame);
			}
		}

		float pX = screen.player.x;
		float pY = screen.player.y;
		double normX, normY;
		switch (state) {
		case 4: // move towards the player
			aimDelay++;
			// The item waits 15 ticks after entering state 4 before it starts to close in.
			if (aimDelay > 15) {
				// Heading towards the player, in degrees.
				normX = x - pX;
				normY = y - pY;
				// The atan2 angle is turned into a heading with 0 pointing up, matching the sin
				// and cos step below. For example, with the player straight below, normX is 0 and
				// normY is greater than 0, giving a heading of 90 + 270 = 360, which wraps to 0.
				aimAngle = (270 + (Math.atan2(normY, normX) * 180) / Math.PI) % 360.0;
				// Within 10 px on both axes the item holds still, so it does not jitter over the
				// player.
				if (Math.abs(normX) > 10 || Math.abs(normY) > 10) {
					x += Math.sin(aimAngle * Math.PI / 180) * 10;
					y -= Math.cos(aimAngle * Math.PI / 180) * 10;
				}
			}
			break;
		case 7: // drift down
			y -= 1;
			break;
		default: // wander randomly
			// -------------- begin anti-stuck code
			if (x <= 10) {
				// These checks only steer the item back inside the field; the 150-tick repick
				// below can override them on that same tick.
				moveDirection = GameUtils.randomPick(new int[] { 3, 6, 7 }); // move right
			} else if (x >= 470) {
				moveDirection = GameUtils.randomPick(new int[] { 2, 4, 5 }); // move left
			} else if (y <= 0) {
				moveDirection = GameUtils.randomPick(new int[] { 0, 4, 6 }); // move up
			} else if (y >= 800 - GameConfig.boardHeight - 10) {
				moveDirection = GameUtils.randomPick(new int[] { 1, 5, 7 }); // move down
			}
			// -------------- end anti-stuck code
			
			// Pick a new random direction every 150 ticks.
			if (tickCount % 150 == 0)
				moveDirection = GameUtils.randomRange(0, 7);
			
			switch (moveDirection) {
			case 0:
				y += 1; // move up
				break;
			case 1:
				// Straight down moves 2 px per tick; every other direction moves 1 px.
				y -= 2; // move down
				break;
			case 2:
				x -= 1; // move left
				break;
			case 3:
				x += 1; // move right
				break;
			case 4:
				x -= 1; // move up and left
				y += 1;
				break;
			case 5:
				x -= 1; // move down and left
				y -= 1;
				break;
			case 6:
				x += 1; // move up and right
				y += 1;
				break;
			case 7:
				x += 1; // move down and right
				y -= 1;
				break;
			}
			tickCount++;
			// Once hidden, the item keeps running its AI but is no longer visible.
			if (tickCount > 600)
				setVisible(false);
			break;
		}
		update();
	}

	@Override
	public final void draw(SpriteBatch batch, float deltaTime) {
		drawParts(GameConfig.spriteRenderer, x, y + GameConfig.drawOffsetY, deltaTime);
	}
}
