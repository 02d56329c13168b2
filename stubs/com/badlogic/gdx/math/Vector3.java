// Stand-in for the libGDX engine (old API); it draws nothing.
package com.badlogic.gdx.math;

public class Vector3 {
	public float x, y, z;

	public Vector3() {
	}

	public Vector3(float x, float y, float z) {
		set(x, y, z);
	}

	public Vector3 set(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
		return this;
	}

	/** The squared distance to the point. */
	public float dst2(float x, float y, float z) {
		return (x - this.x) * (x - this.x) + (y - this.y) * (y - this.y) + (z - this.z) * (z - this.z);
	}
}
