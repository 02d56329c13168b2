/*
 * Actor that draws a horizontal bar by cropping a texture region to a width proportional to
 * progress, optionally over a background, and ignores touches.
 */
package com.bratetra.hp.airplane;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public final class ProgressBar extends Actor {
   private TextureRegion background;
   private TextureRegion foreground;
   private int unusedOffset = 0;
   private float fullWidth;
   private float barHeight;
   private int maxProgress = 100;
   private int currentWidth = 0;

   public ProgressBar(String name, TextureRegion region) {
      super(name);
      if(region != null && region.getTexture() != null) {
         this.foreground = region;
         // The full width comes from the region, so a fraction of 1 draws the whole texture.
         this.fullWidth = region.getRegionWidth();
         this.barHeight = this.height;
      }

   }

   public final void setProgress(float fraction) {
      // Truncates to whole pixels: a full width of 200 and 0.35 give 70. The fraction is used as
      // given, with no clamping.
      this.currentWidth = (int)(this.fullWidth * fraction);
   }

   @Override
   public final void draw(SpriteBatch batch, float parentAlpha) {
      if(this.background != null && this.background.getTexture() != null) {
         batch.draw(this.background, this.x, this.y, this.background.getRegionWidth(), this.background.getRegionHeight());
      }

      if(this.foreground != null && this.foreground.getTexture() != null) {
         // Cropping changes the passed region itself, so any code sharing that region sees the
         // cropped width.
         this.foreground.setRegionWidth(this.currentWidth);
         batch.draw(this.foreground, this.x, this.y);
      }

   }

   @Override
   public final Actor hit(float x, float y) {
      return null;
   }
}
