// Stand-in for the libGDX engine (old API); it draws nothing.
package com.badlogic.gdx.math;

/** Column-major 4x4 values, identity at first. */
public class Matrix4 {
	public final float[] val = { 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1 };
}
