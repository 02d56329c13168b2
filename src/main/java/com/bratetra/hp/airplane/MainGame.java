/*
 * Game entry point that stores the ad host in a static field and applies graphics settings before
 * the base game's create runs.
 */
package com.bratetra.hp.airplane;

import com.bratetra.hp.airplane.android.AdCallback;

public final class MainGame extends AirplaneGame {
   public static AdCallback androidHost = null;
   boolean running = true;

   public MainGame(AdCallback host) {
      androidHost = host;
   }

   @Override
   public final void create() {
      GameConfig.applyGraphicsSettings();
      super.create();
   }
}
