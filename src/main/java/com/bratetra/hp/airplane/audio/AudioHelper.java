package com.bratetra.hp.airplane.audio;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.bratetra.hp.airplane.GameConfig;

/**
 * Sounds from GameConfig.sfxDir and one current music from GameConfig.musicDir, all at volume
 * (0 to 1, saved by AdHelper.saveConfig).
 */
public final class AudioHelper {
	public static float volume = 1f;
	private static Music music;

	public static Sound loadSound(String name) {
		return Gdx.audio.newSound(Gdx.files.internal(GameConfig.sfxDir + name));
	}

	/** A null sound (one missing from GameConfig.soundCache) plays nothing. */
	public static void playSound(Sound sound) {
		if (sound != null)
			sound.play(volume);
	}

	/**
	 * The sound must not be null. Unlike playSound, neither loopSound nor stopSound checks for it.
	 */
	public static void loopSound(Sound sound) {
		sound.loop(volume);
	}

	public static void stopSound(Sound sound) {
		sound.stop();
	}

	/** Replaces the current music; it starts only with playMusic. */
	public static void loadMusic(String name) {
		if (music != null) {
			// The old music is stopped and freed before the field is replaced, so only one music
			// is held at a time.
			music.stop();
			music.dispose();
		}
		music = Gdx.audio.newMusic(Gdx.files.internal(GameConfig.musicDir + name));
	}

	public static void playMusic(boolean loop) {
		if (music != null) {
			music.setLooping(loop);
			// Volume is set on every play, so a setVolume made while no music was loaded still
			// applies.
			music.setVolume(volume);
			music.play();
		}
	}

	public static void stopMusic() {
		if (music != null)
			music.stop();
	}

	public static void pauseMusic() {
		if (music != null)
			music.pause();
	}

	/** Pauses the current music only while it is playing. */
	public static void pauseIfPlaying() {
		if (music != null && music.isPlaying())
			music.pause();
	}

	public static void setVolume(float value) {
		volume = value;
		if (music != null)
			music.setVolume(value);
	}
}
