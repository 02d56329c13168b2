/*
 * Base for scene2d screens: each screen renders its Stage, sends input through a multiplexer that
 * gives the stage first chance at events before this screen's own key handling, and keeps its own
 * back and menu key capture flags. Screen changes go through transitionTo, which blocks input and
 * swaps screens only when the given action finishes. enableInputAfter is the matching way to turn
 * input back on once an entry action ends.
 */
package com.bratetra.hp.airplane;

import android.view.KeyEvent;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.bratetra.hp.airplane.audio.InputController;

public abstract class BaseScreen extends InputAdapter implements ScreenLifecycle {
   protected boolean created;
   public Stage stage;
   protected Color clearColor = Color.BLACK;
   private AirplaneGame game;
   private InputMultiplexer multiplexer;
   private InputController inputController;
   private boolean catchBackKey;
   private boolean catchMenuKey;

   public BaseScreen(Stage stage, AirplaneGame game, InputController inputController) {
      this.game = game;
      this.stage = stage;
      // The stage comes first in the multiplexer, so stage actors see each event before keyUp here
      // does.
      this.multiplexer = new InputMultiplexer(stage, this);
      this.inputController = inputController;
      // Each new screen starts with both keys released; disableBackKey turns back key capture on
      // for a screen.
      Gdx.input.setCatchBackKey(false);
      Gdx.input.setCatchMenuKey(false);
   }

   @Override
   public void create() {
      this.created = true;
   }

   @Override
   public final boolean isCreated() {
      return this.created;
   }

   @Override
   public void update() {
   }

   @Override
   public void render(float delta) {
      Color color = this.clearColor;
      // The clear color is set after the clear, so it takes effect on the next frame.
      Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
      Gdx.gl.glClearColor(color.r, color.g, color.b, color.a);
      this.stage.act(delta);
      this.stage.draw();
   }

   @Override
   public void pause() {
   }

   @Override
   public void resume() {
      // Key capture is a global input setting that every screen's constructor resets, so the flags
      // this screen stored are reapplied on resume.
      Gdx.input.setCatchBackKey(this.catchBackKey);
      Gdx.input.setCatchMenuKey(this.catchMenuKey);
   }

   @Override
   public boolean keyUp(int keycode) {
      switch(keycode) {
      case KeyEvent.KEYCODE_BACK:
         this.onBackPressed();
         break;
      default:
      }

      // Handling the back key does not consume it; the result is whatever InputAdapter returns.
      return super.keyUp(keycode);
   }

   protected void onBackPressed() {
   }

   public final AirplaneGame getGame() {
      return this.game;
   }

   public final void transitionTo(ScreenLifecycle next, Action action) {
      // Input stays off for the whole transition so taps cannot start a second one. Nothing here
      // turns it back on; enableInputAfter or setInputEnabled(true) must do that.
      this.setInputEnabled(false);
      // The listener is attached before the action runs on the root, and setScreen is called only
      // from it, so the switch happens when the action completes.
      this.stage.getRoot().action(action.setCompletionListener(new OnActionCompleted() {
         @Override
         public final void completed(Action completedAction) {
            BaseScreen.this.getGame().setScreen(next);
         }
      }));
   }

   public final void setInputEnabled(boolean enabled) {
      Input input = Gdx.input;
      InputProcessor processor;
      if(enabled) {
         // Enabled means the multiplexer and disabled means no processor at all, so every touch
         // and key is dropped.
         processor = this.multiplexer;
      } else {
         processor = null;
      }

      input.setInputProcessor(processor);
   }

   public final void enableInputAfter(Action action) {
      this.stage.getRoot().action(action.setCompletionListener(new OnActionCompleted() {
         @Override
         public final void completed(Action completedAction) {
            BaseScreen.this.setInputEnabled(true);
         }
      }));
   }

   protected final void disableBackKey() {
      this.catchBackKey = true;
      Gdx.input.setCatchBackKey(this.catchBackKey);
   }
}
