// Stand-in for the libGDX engine (old API); it draws nothing.
package com.badlogic.gdx.backends.android;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.graphics.GL10;

/**
 * The frame loop: while started, render() runs about every 33 ms on the main looper (a Handler
 * re-posting itself), after the input of the frame is taken in.
 */
final class AndroidGraphics implements Graphics, Runnable {
	static final long FRAME_MILLIS = 33;
	final ApplicationListener listener;
	final AndroidInput input;
	final AndroidGL10 gl = new AndroidGL10();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private int width, height, fps, frames;
	private long lastFrame, fpsStart;
	private float deltaTime;
	private boolean running;

	AndroidGraphics(ApplicationListener listener, AndroidInput input, int width, int height) {
		this.listener = listener;
		this.input = input;
		this.width = width;
		this.height = height;
	}

	void resize(int width, int height) {
		if (width == this.width && height == this.height) return;
		this.width = width;
		this.height = height;
		listener.resize(width, height);
	}

	void start() {
		if (running) return;
		running = true;
		lastFrame = fpsStart = SystemClock.uptimeMillis();
		handler.post(this);
	}

	void stop() {
		running = false;
		handler.removeCallbacks(this);
	}

	public void run() {
		long now = SystemClock.uptimeMillis();
		deltaTime = (now - lastFrame) / 1000f;
		lastFrame = now;
		if (now - fpsStart >= 1000) {
			fps = frames;
			frames = 0;
			fpsStart = now;
		}
		frames++;
		input.nextFrame();
		listener.render();
		if (running) handler.postDelayed(this, Math.max(1, FRAME_MILLIS - (SystemClock.uptimeMillis() - now)));
	}

	public float getDeltaTime() {
		return deltaTime;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public int getFramesPerSecond() {
		return fps;
	}

	public GL10 getGL10() {
		return gl;
	}
}
