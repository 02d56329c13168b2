// Stand-in for the libGDX engine (old API); it draws nothing.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.Ray;

/** Looks down -z with y up; fieldOfView is vertical, in degrees. */
public class PerspectiveCamera {
	public final Vector3 position = new Vector3();
	public final Matrix4 combined = new Matrix4();
	public float near = 1, far = 100;
	final float fieldOfView, viewportWidth, viewportHeight;

	public PerspectiveCamera(float fieldOfView, float viewportWidth, float viewportHeight) {
		this.fieldOfView = fieldOfView;
		this.viewportWidth = viewportWidth;
		this.viewportHeight = viewportHeight;
	}

	/** Nothing is drawn, so combined is not worked out. */
	public void update() {
	}

	/** The ray from the near plane through the screen pixel (y down). */
	public Ray getPickRay(float x, float y) {
		// Worked out from fieldOfView alone; libGDX unprojects the point through the camera's
		// matrices.
		float tan = (float) Math.tan(Math.toRadians(fieldOfView / 2));
		float dx = (2 * x / Gdx.graphics.getWidth() - 1) * tan * viewportWidth / viewportHeight;
		float dy = (2 * (Gdx.graphics.getHeight() - y - 1) / Gdx.graphics.getHeight() - 1) * tan;
		Ray ray = new Ray();
		ray.origin.set(position.x + dx * near, position.y + dy * near, position.z - near);
		float length = (float) Math.sqrt(dx * dx + dy * dy + 1);
		ray.direction.set(dx / length, dy / length, -1 / length);
		return ray;
	}
}
