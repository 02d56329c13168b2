// Stand-in for the libGDX engine (old API); it draws nothing.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Vector3;

public class OrthographicCamera {
	public final Vector3 position = new Vector3();

	public OrthographicCamera(float viewportWidth, float viewportHeight) {
	}

	/** Nothing is drawn, so there is no matrix to work out. */
	public void update() {
	}
}
