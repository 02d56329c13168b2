/*
 * Holds the player's item counts in static fields and writes them all to preferences in one save.
 */
package com.bratetra.hp.airplane;

import com.badlogic.gdx.Preferences;
import com.bratetra.hp.airplane.audio.GameUtils;

public final class SaveData {
   public static int coinNum;
   public static int bombNum;
   public static int bombScoreNum;
   public static int bombTimeNum;
   public static int shieldNum;

   public static void save() {
      GameUtils.logTagged("Preferences>>>>>>>>>>>>>>>>", "save item");
      Preferences preferences = AdHelper.getPreferences(AdHelper.propsSuffix);
      // Clearing first means the stored file holds only these five keys after the flush.
      preferences.clear();
      preferences.putInteger("coinNum", coinNum);
      preferences.putInteger("bombNum", bombNum);
      preferences.putInteger("bombScoreNum", bombScoreNum);
      preferences.putInteger("bombTimeNum", bombTimeNum);
      // The shield count uses the key shiledNum exactly as spelled, and readers must match it.
      preferences.putInteger("shiledNum", shieldNum);
      preferences.flush();
   }
}
