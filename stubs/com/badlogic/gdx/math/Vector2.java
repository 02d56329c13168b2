// Stand-in for the libGDX engine (old API); it draws nothing.
package com.badlogic.gdx.math;

public class Vector2 {
	public float x, y;
}
