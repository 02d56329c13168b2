package com.bratetra.hp.airplane.lw;

import com.badlogic.gdx.ApplicationListener;

/**
 * Base of the wallpaper scenes: a scene gives create and render; it has nothing to do on resize,
 * pause, resume or dispose.
 */
public abstract class BaseScene implements ApplicationListener {
    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    /**
     * A scene holding textures or other resources must override dispose, because this one frees
     * nothing.
     */
    @Override
    public void dispose() {
    }
}
