package com.bratetra.hp.airplane;

/**
 * Lifecycle that every screen implements, including the created flag that isCreated reports.
 */
public abstract interface ScreenLifecycle {
   public abstract void create();

   public abstract void render(float delta);

   public abstract void update();

   public abstract void pause();

   public abstract void resume();

   public abstract void dispose();

   public abstract void show();

   public abstract boolean isCreated();
}
