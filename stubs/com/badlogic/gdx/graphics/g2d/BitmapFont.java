// Stand-in for the libGDX engine (old API); it draws nothing.
package com.badlogic.gdx.graphics.g2d;

/** The default font. */
public class BitmapFont {
}
