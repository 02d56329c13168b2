package com.bratetra.hp.airplane;

/**
 * Lifecycle that every screen implements, including the finish flag that isFinished reports.
 */
public abstract interface ScreenLifecycle {
   public abstract void finish();

   public abstract void render(float delta);

   public abstract void dispose2();

   public abstract void hide();

   public abstract void resume();

   public abstract void pause();

   public abstract void show();

   public abstract boolean isFinished();
}
