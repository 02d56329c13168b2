// Stand-in for the libGDX engine (old API); it draws nothing.
package com.badlogic.gdx.backends.android;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;

/**
 * Touches (screen pixels, y down) and keys go to the input processor as they come; the polled
 * state is per frame: justTouched on the first frame after a touch down, deltas since the last
 * frame. Pointer 0 is the one polled.
 */
final class AndroidInput implements Input, View.OnTouchListener, View.OnKeyListener, SensorEventListener {
	private InputProcessor processor;
	private boolean catchBack, catchMenu, touched, touchDownSeen, justTouched;
	private int x, y, frameX, frameY, deltaX, deltaY;
	private final float[] accelerometer = new float[3];

	public boolean onTouch(View view, MotionEvent event) {
		touchEvent(event);
		return true;
	}

	void touchEvent(MotionEvent event) {
		int action = event.getActionMasked(), index = event.getActionIndex();
		if (action == MotionEvent.ACTION_MOVE) {
			for (int i = 0; i < event.getPointerCount(); i++) {
				int pointer = event.getPointerId(i), px = (int) event.getX(i), py = (int) event.getY(i);
				if (pointer == 0) {
					x = px;
					y = py;
				}
				if (processor != null) processor.touchDragged(px, py, pointer);
			}
			return;
		}
		int pointer = event.getPointerId(index), px = (int) event.getX(index), py = (int) event.getY(index);
		boolean down = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN;
		if (!down && action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_POINTER_UP && action != MotionEvent.ACTION_CANCEL) return;
		if (pointer == 0) {
			x = frameX = px;
			y = frameY = py;
			touched = down;
			touchDownSeen |= down;
		}
		if (processor == null) return;
		if (down) processor.touchDown(px, py, pointer, 0);
		else processor.touchUp(px, py, pointer, 0);
	}

	/** Keys go to the processor; back and menu are kept from the system while caught. */
	public boolean onKey(View view, int keyCode, KeyEvent event) {
		if (processor != null && event.getAction() == KeyEvent.ACTION_DOWN) processor.keyDown(keyCode);
		if (processor != null && event.getAction() == KeyEvent.ACTION_UP) processor.keyUp(keyCode);
		return keyCode == KeyEvent.KEYCODE_BACK && catchBack || keyCode == KeyEvent.KEYCODE_MENU && catchMenu;
	}

	public void onSensorChanged(SensorEvent event) {
		System.arraycopy(event.values, 0, accelerometer, 0, Math.min(3, event.values.length));
	}

	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	void register(SensorManager manager) {
		manager.registerListener(this, manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
	}

	void nextFrame() {
		justTouched = touchDownSeen;
		touchDownSeen = false;
		deltaX = x - frameX;
		deltaY = y - frameY;
		frameX = x;
		frameY = y;
	}

	public void setInputProcessor(InputProcessor processor) {
		this.processor = processor;
	}

	public void setCatchBackKey(boolean catchBack) {
		this.catchBack = catchBack;
	}

	public void setCatchMenuKey(boolean catchMenu) {
		this.catchMenu = catchMenu;
	}

	public boolean justTouched() {
		return justTouched;
	}

	public boolean isTouched() {
		return touched;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getDeltaX() {
		return deltaX;
	}

	public int getDeltaY() {
		return deltaY;
	}

	public float getAccelerometerX() {
		return accelerometer[0];
	}

	public float getAccelerometerY() {
		return accelerometer[1];
	}
}
