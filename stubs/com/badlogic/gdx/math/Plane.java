// Stand-in for the libGDX engine (old API); it draws nothing.
package com.badlogic.gdx.math;

/** The plane normal . p + d = 0 through three points, the normal by the right-hand rule. */
public class Plane {
	final Vector3 normal = new Vector3();
	final float d;

	public Plane(Vector3 p1, Vector3 p2, Vector3 p3) {
		float ax = p1.x - p2.x, ay = p1.y - p2.y, az = p1.z - p2.z;
		float bx = p2.x - p3.x, by = p2.y - p3.y, bz = p2.z - p3.z;
		normal.set(ay * bz - az * by, az * bx - ax * bz, ax * by - ay * bx);
		float length = (float) Math.sqrt(normal.dst2(0, 0, 0));
		normal.set(normal.x / length, normal.y / length, normal.z / length);
		d = -(p1.x * normal.x + p1.y * normal.y + p1.z * normal.z);
	}
}
