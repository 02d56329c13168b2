// Stand-in for the libGDX engine (old API); it draws nothing.
package com.badlogic.gdx.scenes.scene2d.actions;

public class FadeOut extends Fade {
	private FadeOut(float duration) {
		super(duration, 0);
	}

	public static FadeOut $(float duration) {
		return new FadeOut(duration);
	}
}
