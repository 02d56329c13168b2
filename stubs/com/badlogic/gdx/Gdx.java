// Stand-in for the libGDX engine (old API); it draws nothing.
package com.badlogic.gdx;

import com.badlogic.gdx.graphics.GLCommon;

public class Gdx {
	public static Application app;
	public static Graphics graphics;
	public static Input input;
	public static Files files;
	public static Audio audio;
	public static GLCommon gl;
}
