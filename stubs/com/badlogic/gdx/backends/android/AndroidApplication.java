// Stand-in for the libGDX engine (old API); it draws nothing.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.hardware.SensorManager;
import android.view.View;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Preferences;

/**
 * Runs the listener in this activity: create() in initialize, then render() each frame while
 * resumed, resize() when the content view is laid out, pause()/resume()/dispose() from the
 * lifecycle. The content view's touches and keys and the accelerometer are the input.
 */
public class AndroidApplication extends Activity implements com.badlogic.gdx.Application {
	private AndroidGraphics graphics;

	/**
	 * useGL20 is ignored here, and a plain View takes the place of libGDX's GL surface view.
	 */
	public void initialize(ApplicationListener listener, boolean useGL20) {
		graphics = new AndroidGraphics(this, listener, this);
		View view = new View(this) {
			@Override
			protected void onSizeChanged(int w, int h, int oldw, int oldh) {
				graphics.resize(w, h);
			}
		};
		view.setOnTouchListener(graphics.input);
		view.setOnKeyListener(graphics.input);
		view.setFocusable(true);
		view.setFocusableInTouchMode(true);
		setContentView(view);
		view.requestFocus();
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
		graphics.resume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (graphics == null) return;
		((SensorManager) getSystemService(SENSOR_SERVICE)).unregisterListener(graphics.input);
		graphics.pause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (graphics != null) graphics.listener.dispose();
	}
}
