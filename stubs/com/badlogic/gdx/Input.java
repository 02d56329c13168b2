// Stand-in for the libGDX engine (old API); it draws nothing.
package com.badlogic.gdx;

public interface Input {
	void setInputProcessor(InputProcessor processor);

	void setCatchBackKey(boolean catchBack);

	void setCatchMenuKey(boolean catchMenu);

	boolean justTouched();

	boolean isTouched();

	int getX();

	int getY();

	int getDeltaX();

	int getDeltaY();

	float getAccelerometerX();

	float getAccelerometerY();
}
