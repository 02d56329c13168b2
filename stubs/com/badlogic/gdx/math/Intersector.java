// Stand-in for the libGDX engine (old API); it draws nothing.
package com.badlogic.gdx.math;

import com.badlogic.gdx.math.collision.Ray;

public class Intersector {
	/** Where the ray meets the plane; false (intersection unchanged) when parallel or behind it. */
	public static boolean intersectRayPlane(Ray ray, Plane plane, Vector3 intersection) {
		Vector3 o = ray.origin, dir = ray.direction, n = plane.normal;
		float denom = dir.x * n.x + dir.y * n.y + dir.z * n.z;
		if (denom == 0) return false;
		float t = -(o.x * n.x + o.y * n.y + o.z * n.z + plane.d) / denom;
		if (t < 0) return false;
		intersection.set(o.x + dir.x * t, o.y + dir.y * t, o.z + dir.z * t);
		return true;
	}
}
