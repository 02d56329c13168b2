package com.bratetra.hp.airplane.audio;

/**
 * Whole-degree sine and cosine in fixed point, 16384 = 1.0 (callers shift the product right by
 * 14). Angles follow the bullets' movement: x += cos, y -= sin.
 */
public final class TrigTable {
	private static final int[] sinTable = new int[360];

	static {
		for (int i = 0; i < 360; i++)
			sinTable[i] = (int) Math.round(Math.sin(Math.toRadians(i)) * 16384);
	}

	public static int sin(int degree) {
		// The double modulo maps negative angles as well: -90 becomes 270.
		return sinTable[(degree % 360 + 360) % 360];
	}

	public static int cos(int degree) {
		return sin(degree + 90);
	}

	/** Heading in degrees (0..359) that carries a bullet from (x, y) towards (targetX, targetY). */
	public static int angleOf(float x, float y, float targetX, float targetY) {
		// Going from (0, 10) to (0, 0) gives 90, the heading that y -= sin moves along.
		int angle = (int) Math.round(Math.toDegrees(Math.atan2(y - targetY, targetX - x)));
		return (angle + 360) % 360;
	}
}
