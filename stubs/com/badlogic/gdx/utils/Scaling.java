// Stand-in for the libGDX engine (old API); it draws nothing.
package com.badlogic.gdx.utils;

public enum Scaling {
	/**
	 * Only none exists here; libGDX's Scaling has more values.
	 */
	none
}
