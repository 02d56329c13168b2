package com.bratetra.hp.airplane.audio;

/**
 * Result of the last purchase or activation request: 0 pending, 1 success, 2 fail. The store,
 * the fee prompt and StageController poll it every frame; no host here reports a result, so it
 * stays pending.
 */
public final class ScoreHolder {
	/**
	 * Never assigned in this class, so it keeps the default 0, which means pending.
	 */
	private static int score;

	public static int getScore() {
		return score;
	}
}
