// Stand-in for the libGDX engine (old API); it draws nothing.
package com.badlogic.gdx.scenes.scene2d;

public interface OnActionCompleted {
	void completed(Action action);
}
