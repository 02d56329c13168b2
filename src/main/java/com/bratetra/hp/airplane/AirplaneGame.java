package com.bratetra.hp.airplane;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.bratetra.hp.airplane.result.LogoScreen;

public abstract class AirplaneGame implements ApplicationListener {
	public static int fpsMode = 0;
	public static int frameCount;
	ScreenLifecycle screen;
	long frameDuration;

	public final void setScreen(ScreenLifecycle screen) {
		// The old screen is paused and disposed before being replaced, and the new one is created
		// only if it is not already.
		this.screen.pause();
		this.screen.dispose();
		this.screen = screen;
		if (!this.screen.isCreated()) {
			this.screen.create();
		}
		this.screen.show();
	}

	public void create() {
		screen = new LogoScreen(this);
		if (!screen.isCreated()) {
			screen.create();
		}
		screen.show();
	}

	public void resume() {
		screen.resume();
	}

	public void render() {
		// Both modes give 32 ms, about 31 frames per second. Any other value keeps the previous
		// frameDuration.
		switch (fpsMode) {
			case 0:
				frameDuration = 32L;
				break;
			case 1:
				frameDuration = 32L;
				break;
		}
		long initTime = System.currentTimeMillis();
		// Runs before render on every frame, which lets a screen switch screens before drawing.
		screen.update();
		screen.render(Gdx.graphics.getDeltaTime());
		frameCount++;
		// sleep for the rest of the frame budget, at least 1 ms
		long remaining = frameDuration - (System.currentTimeMillis() - initTime);
		long sleep = remaining < 1L ? 1L : remaining;
		if (sleep > 0L)
			try {
				Thread.sleep(sleep);
			} catch (Exception e) {
				e.printStackTrace();
			}
	}

	public void resize(int width, int height) {
	}

	public void pause() {
		screen.pause();
	}

	public void dispose() {
		screen.dispose();
	}
}
