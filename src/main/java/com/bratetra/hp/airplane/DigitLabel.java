/*
 * Draws a non-negative integer as a row of digit glyphs cut from one texture strip that holds 0 to
 * 9 side by side, placed left of, centered on or right of its x position. On every frame, draw
 * splits the value into digits, reshapes the shared region to each glyph in turn and draws it
 * tinted by the actor color.
 */
package com.bratetra.hp.airplane;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public final class DigitLabel extends Actor {
   private int value;
   private byte[] digits;
   private TextureRegion region;
   private int digitWidth;
   private int digitHeight;
   private int alignment;

   public DigitLabel(TextureRegion region, int alignment, String name) {
      super(name);
      this.region = region;
      // Each glyph is a tenth of the strip, so a 200 pixel strip gives 20 pixel digits.
      this.digitWidth = region.getRegionWidth() / 10;
      this.digitHeight = region.getRegionHeight();
      this.alignment = alignment;
   }

   public final void setValue(int value) {
      this.value = value;
   }

   public final float getTextWidth() {
      // Width is the decimal length times the digit width, so 4 digits of 20 pixels give 80.
      return String.valueOf(this.value).length() * this.digitWidth;
   }

   @Override
   public final void draw(SpriteBatch batch, float parentAlpha) {
      if(this.value < 0) {
         this.value = Math.abs(this.value);
      }

      int remaining = this.value;

      int count;
      // Counts digits by dividing until one digit is left: 345 gives a count of 3, and 0 gives 1.
      for(count = 1; remaining > 9; ++count) {
         remaining /= 10;
      }

      remaining = this.value;
      byte digit;
      if(this.digits == null) {
         this.digits = new byte[10];
      }

      if(count > this.digits.length) {
         this.digits = new byte[this.digits.length << 1];
      }

      byte slot = (byte)(count - 1);

      // Split the value into digits, most significant first
      for(byte done = 0; done < count; --slot) {
         // Filling from the last slot backwards, 345 stores 5, 4 and 3 into slots 2, 1 and 0.
         digit = (byte)(remaining % 10);
         remaining /= 10;
         this.digits[slot] = digit;
         ++done;
      }

      batch.setColor(this.color.r, this.color.g, this.color.b, this.color.a * parentAlpha);

      for(int index = 0; index < count; ++index) {
         digit = this.digits[index];
         if(digit >= 0 && digit <= 9) {
            switch(this.alignment) {
            case 1:
               // Alignment 1 centers the row on x: for 3 digits of 20 pixels, the first digit
               // starts at x minus 30.
               this.region.setRegion(digit * this.digitWidth, 0, this.digitWidth, this.digitHeight);
               batch.draw(this.region, this.x - count * this.digitWidth / 2 + this.digitWidth * index, this.y);
               break;
            case 8:
               this.region.setRegion(digit * this.digitWidth, 0, this.digitWidth, this.digitHeight);
               // Alignment 8 aligns the row left, starting at x.
               batch.draw(this.region, this.x + this.digitWidth * index, this.y);
               break;
            case 16:
               this.region.setRegion(digit * this.digitWidth, 0, this.digitWidth, this.digitHeight);
               // Alignment 16 aligns the row right, so the last digit ends exactly at x: index 0
               // of 3 digits starts at x minus 60.
               batch.draw(this.region, this.x - (count - index) * this.digitWidth, this.y);
            }
         }
      }

   }

   @Override
   public final Actor hit(float x, float y) {
      // Returning null keeps the label out of touch handling.
      return null;
   }
}
