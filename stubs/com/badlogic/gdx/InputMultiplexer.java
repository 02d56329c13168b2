// Stand-in for the libGDX engine (old API); it draws nothing.
package com.badlogic.gdx;

/** Hands each event to its processors in order until one returns true. */
public class InputMultiplexer implements InputProcessor {
	private final InputProcessor[] processors;

	/**
	 * Keeps the caller's array itself, so its processors are fixed once built; libGDX copies them
	 * into its own list, which addProcessor can grow, a method this stub lacks.
	 */
	public InputMultiplexer(InputProcessor... processors) {
		this.processors = processors;
	}

	public boolean keyDown(int keycode) {
		for (InputProcessor p : processors) if (p.keyDown(keycode)) return true;
		return false;
	}

	public boolean keyUp(int keycode) {
		for (InputProcessor p : processors) if (p.keyUp(keycode)) return true;
		return false;
	}

	public boolean keyTyped(char character) {
		for (InputProcessor p : processors) if (p.keyTyped(character)) return true;
		return false;
	}

	public boolean touchDown(int x, int y, int pointer, int button) {
		for (InputProcessor p : processors) if (p.touchDown(x, y, pointer, button)) return true;
		return false;
	}

	public boolean touchUp(int x, int y, int pointer, int button) {
		for (InputProcessor p : processors) if (p.touchUp(x, y, pointer, button)) return true;
		return false;
	}

	public boolean touchDragged(int x, int y, int pointer) {
		for (InputProcessor p : processors) if (p.touchDragged(x, y, pointer)) return true;
		return false;
	}

	public boolean touchMoved(int x, int y) {
		for (InputProcessor p : processors) if (p.touchMoved(x, y)) return true;
		return false;
	}

	public boolean scrolled(int amount) {
		for (InputProcessor p : processors) if (p.scrolled(amount)) return true;
		return false;
	}
}
