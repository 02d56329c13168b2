// Stand-in for the libGDX engine (old API); it draws nothing.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.hardware.SensorManager;
import android.view.View;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.files.FileHandle;

/**
 * Runs the listener in this activity: create() in initialize, then render() each frame while
 * resumed, resize() when the content view is laid out, pause()/resume()/dispose() from the
 * lifecycle. The content view's touches and keys are the input.
 */
public class AndroidApplication extends Activity implements com.badlogic.gdx.Application {
	private AndroidGraphics graphics;
	private boolean firstResume = true;

	public void initialize(ApplicationListener listener, boolean useGL20) {
		AndroidInput input = new AndroidInput();
		graphics = new AndroidGraphics(listener, input, getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
		View view = new View(this) {
			@Override
			protected void onSizeChanged(int w, int h, int oldw, int oldh) {
				graphics.resize(w, h);
			}
		};
		view.setOnTouchListener(input);
		view.setOnKeyListener(input);
		view.setFocusable(true);
		view.setFocusableInTouchMode(true);
		setContentView(view);
		view.requestFocus();
		Gdx.app = this;
		Gdx.graphics = graphics;
		Gdx.input = input;
		Gdx.files = path -> new FileHandle(getAssets(), path);
		Gdx.audio = new AndroidAudio();
		Gdx.gl = graphics.gl;
		listener.create();
	}

	public Preferences getPreferences(String name) {
		return new AndroidPreferences(getSharedPreferences(name, MODE_PRIVATE));
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (graphics == null) return;
		graphics.input.register((SensorManager) getSystemService(SENSOR_SERVICE));
		if (!firstResume) graphics.listener.resume();
		firstResume = false;
		graphics.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (graphics == null) return;
		graphics.stop();
		((SensorManager) getSystemService(SENSOR_SERVICE)).unregisterListener(graphics.input);
		graphics.listener.pause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (graphics != null) graphics.listener.dispose();
	}
}
