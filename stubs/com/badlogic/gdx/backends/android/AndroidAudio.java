// Stand-in for the libGDX engine (old API); it draws nothing.
package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.Audio;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import java.io.IOException;

/** Sounds and music are checked to exist; music keeps its file, volume and whether it plays; nothing is heard. */
final class AndroidAudio implements Audio {
	static final class AndroidSound implements Sound {
		public void play(float volume) {
		}

		public void loop(float volume) {
		}

		public void stop() {
		}

		public void dispose() {
		}
	}

	static final class AndroidMusic implements Music {
		final FileHandle file;
		float volume = 1;
		boolean playing;

		AndroidMusic(FileHandle file) {
			this.file = file;
		}

		public void play() {
			playing = true;
		}

		public void pause() {
			playing = false;
		}

		public void stop() {
			playing = false;
		}

		/**
		 * Looping is ignored in this stub, unlike libGDX, where looping music restarts at its end.
		 */
		public void setLooping(boolean looping) {
		}

		public void setVolume(float volume) {
			this.volume = volume;
		}

		public boolean isPlaying() {
			return playing;
		}

		public void dispose() {
			playing = false;
		}
	}

	private static void check(FileHandle file) {
		try {
			file.read().close();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public Sound newSound(FileHandle file) {
		check(file);
		return new AndroidSound();
	}

	public Music newMusic(FileHandle file) {
		check(file);
		return new AndroidMusic(file);
	}
}
