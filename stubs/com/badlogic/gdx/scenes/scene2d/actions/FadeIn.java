// Stand-in for the libGDX engine (old API); it draws nothing.
package com.badlogic.gdx.scenes.scene2d.actions;

public class FadeIn extends Fade {
	private FadeIn(float duration) {
		super(duration, 1);
	}

	public static FadeIn $(float duration) {
		return new FadeIn(duration);
	}
}
