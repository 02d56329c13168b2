/*
 * Shows short-lived message and number popups on a separate stage drawn over the game. Each show
 * method builds a FadeNumberActor from an atlas region, places it and records the time. update,
 * called each frame, advances the popups, removes those that became invisible and can hold the
 * game screen paused. The overlay writes the screen's paused flag and owns its stage and both
 * atlases until dispose.
 */
package com.bratetra.hp.airplane;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;

public final class MessageOverlay {
   private Stage stage;
   private GameScreen screen;
   private TextureAtlas atlas;
   private TextureAtlas numberAtlas;
   private long lastMessageTime;

   public MessageOverlay(int width, int height, GameScreen screen) {
      this.screen = screen;
      this.stage = new Stage(width, height, true);
      // Both atlases read their texture pages from the UI directory itself.
      this.atlas = new TextureAtlas(Gdx.files.internal(GameConfig.uiDir + "pack_message"), Gdx.files.internal(GameConfig.uiDir));
      this.numberAtlas = new TextureAtlas(Gdx.files.internal(GameConfig.uiDir + "pack_num01"), Gdx.files.internal(GameConfig.uiDir));
   }

   public final void showMessage(String regionName, boolean pause, boolean animated) {
      // A message may pause the game; update clears the pause two seconds after the last popup was
      // shown.
      this.screen.paused = pause;
      AtlasRegion region = this.atlas.findRegion(regionName);
      FadeNumberActor message = new FadeNumberActor(region, "msg" + this.stage.getActors().size(), animated);
      // Placed at the stage center, half the width and half the height.
      message.x = this.stage.width() / 2.0F;
      message.y = this.stage.height() / 2.0F;
      this.stage.addActor(message);
      this.lastMessageTime = System.currentTimeMillis();
   }

   public final void showMessageAt(String regionName, float x, float y) {
      this.screen.paused = false;
      AtlasRegion region = this.atlas.findRegion(regionName);
      FadeNumberActor message = new FadeNumberActor(region, "msg" + this.stage.getActors().size(), true);
      message.x = x;
      message.y = y;
      this.stage.addActor(message);
      this.lastMessageTime = System.currentTimeMillis();
   }

   public final void showNumber(float x, float y) {
      this.screen.paused = false;
      AtlasRegion region = this.numberAtlas.findRegion("num01");
      // Uses the num01 region, and every number popup gets the same actor name.
      FadeNumberActor message = new FadeNumberActor("msgNumber", region);
      message.x = x;
      message.y = y;
      this.stage.addActor(message);
      this.lastMessageTime = System.currentTimeMillis();
   }

   public final void update() {
      // While paused, messages stay frozen for up to two seconds
      if(this.screen.paused) {
         if(System.currentTimeMillis() - this.lastMessageTime > 2000L) {
            this.screen.paused = false;
         }
      } else {
         // Removing an actor shifts later ones down one slot, so the index steps back to update
         // the actor that moved into it.
         for(int index = 0; index < this.stage.getActors().size(); ++index) {
            // The cast relies on the show methods being the only code that adds actors to this
            // stage.
            FadeNumberActor message = (FadeNumberActor)this.stage.getActors().get(index);
            message.update();
            if(!message.visible) {
               this.stage.removeActor(message);
               --index;
            }
         }
      }

      // Drawing happens in both branches, so paused popups stay on screen.
      this.stage.draw();
      this.stage.act(Gdx.graphics.getDeltaTime());
   }

   public final void dispose() {
      // Releases the textures this overlay loaded; the overlay must not be used after this.
      this.atlas.dispose();
      this.numberAtlas.dispose();
      this.stage.dispose();
   }
}
