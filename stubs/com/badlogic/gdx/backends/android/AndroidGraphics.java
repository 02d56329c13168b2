// Stand-in for the libGDX engine (old API); it draws nothing.
package com.badlogic.gdx.backends.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL10;

/**
 * Sets up Gdx.* for an application and runs its frame loop: while resumed, render() runs about
 * every 33 ms on the main looper (a Handler re-posting itself), after the frame's input is taken in.
 * The size is the display's until resize() tells the drawing area's, which the listener is told.
 */
public final class AndroidGraphics implements Graphics, Runnable {
	static final long FRAME_MILLIS = 33;
	public final AndroidInput input = new AndroidInput();
	final ApplicationListener listener;
	private final AndroidGL10 gl = new AndroidGL10();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private int width, height, fps, frames;
	private long lastFrame, fpsStart;
	private float deltaTime;
	private boolean running, resumedBefore;

	public AndroidGraphics(Application app, ApplicationListener listener, Context context) {
		this.listener = listener;
		width = context.getResources().getDisplayMetrics().widthPixels;
		height = context.getResources().getDisplayMetrics().heightPixels;
		Gdx.app = app;
		Gdx.graphics = this;
		Gdx.input = input;
		Gdx.files = path -> new FileHandle(context.getAssets(), path);
		Gdx.audio = new AndroidAudio();
		Gdx.gl = gl;
	}

	public void resize(int width, int height) {
		this.width = width;
		this.height = height;
		listener.resize(width, height);
	}

	/** Starts the frames; resume() is told from the second time on. */
	public void resume() {
		if (running) return;
		if (resumedBefore) listener.resume();
		resumedBefore = true;
		running = true;
		lastFrame = fpsStart = SystemClock.uptimeMillis();
		handler.post(this);
	}

	public void pause() {
		if (!running) return;
		running = false;
		handler.removeCallbacks(this);
		listener.pause();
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
		// Frames run on the main looper here, sharing the thread with Android callbacks, unlike
		// libGDX's separate GL render thread.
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
