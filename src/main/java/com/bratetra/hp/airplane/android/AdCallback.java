package com.bratetra.hp.airplane.android;

/**
 * What the game asks of the Android host that starts it (passed to MainGame). Every caller checks
 * MainGame.androidHost for null first, except LoadingCardScreen's setLoading.
 */
public interface AdCallback {
	/** Shows or hides the ad view. */
	void setAdVisible(boolean visible);

	/** Asks for a full-screen ad. */
	void showInterstitial();

	/** Tells the host a loading card is showing. */
	void setLoading(boolean loading);

	/** Store's free-coin button. */
	void requestFreeCoins();

	/** Vibrates the device for the given time (GameUtils checks Settings.vibrateEnabled first). */
	void vibrate(int milliseconds);

	/** Opens a web or market address outside the game. */
	void openUrl(String url);

	/**
	 * Leaves the game. PlayGame first shows an exit dialog and finishes only from that dialog's
	 * exit listener.
	 */
	void exitApp();
}
