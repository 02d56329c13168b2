// Stand-in for the libGDX engine (old API); it draws nothing.
package com.badlogic.gdx.math.collision;

import com.badlogic.gdx.math.Vector3;

public class Ray {
	public final Vector3 origin = new Vector3(), direction = new Vector3();
}
