package com.bratetra.hp.airplane.render;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.bratetra.hp.airplane.GameConfig;

/**
 * An animated actor backed by a {@link SpriteSheet} loaded from a ".sprite" file.
 * <p/>
 * Provides methods for setting and getting the active action and frame, drawing
 * the current frame, starting/stopping the animation and testing collisions.
 * <p/>
 * Play mode bits: 1 = forward, 2 = backward, 4 = rest on the last frame when done,
 * 8 = rest on the start frame when done, 16 = hide when done.
 */
public class SpriteActor extends Actor implements Cloneable {

    /**
     * Degrees in the range -359 to 359, always stored through setAngle, which applies value % 360.
     */
    int angle;
    int typeId;
    Sprite[] sprites;

    int animIndex;
    int frameIndex;

    int loopsLeft;
    int startFrame;
    int playMode;
    /**
     * Time of the last frame change in SpriteUtils.timeMillis() units; while paused it is shifted
     * by pauseTime when play resumes.
     */
    int lastTick;
    int pauseTime;
    int frameDelay;

    /**
     * Fixed-point scale where 10000 means 1.0; FramePart treats 10000 on both axes as "no
     * scaling".
     */
    int scaleX;
    int scaleY;

    boolean playing;
    boolean paused;
    boolean visible;
    SpriteSheet data;

    public SpriteActor(String assetDir, TextureAtlas atlas, String sprfilename) {

        System.out.println("FileName:" + sprfilename);
        SpriteSheet sheet = SpriteSheet.load(assetDir + sprfilename + ".sprite");

        SpriteUtils.loadSprites(sheet, atlas, sprfilename);

        // Scale =1
        scaleX = 10000;
        scaleY = 10000;

        // Loop the animation without limit
        this.setLoops(-1);

        // Set initial state
        visible = true;

        // Assign arrays
        data = sheet;
        // Base per-frame delay in milliseconds; in delay mode 1 each frame's extra delay is added
        // on top.
        this.frameDelay = 50;
    }


    /**
     * Searches for the action whose id matches the parameter and makes it the
     * active action. Nothing changes if no action matches.
     *
     * @param anKind The action id to look for
     */
    public final void setAnimationKind(int anKind) {
        // Loop through the action ids
        int i = 0;
        for (i = 0; i < data.extraIds.length; i++) {
            // If found an action with the parameter as the id, exit loop
            if (data.extraIds[i] == anKind) {
                break;
            }
        }
        // After the loop, i equals the array length when nothing matched; that case is mapped to
        // -1 and ignored.
        if (i >= data.extraIds.length) {
            i = -1;
        }
        // If not found, leave the active action unchanged
        if (i == -1) {
            return;
        }
        animIndex = i;
        // Back to the first frame, as setAnimIndex does, so the frame index is valid for the new
        // action.
        setFrameIndex(0);
    }

    /**
     * Set the current action, the default is 0
     *
     * @param index Index of the action
     */

    public final void setAnimIndex(int index) {
        // Out-of-range indices are ignored and leave the current action and frame unchanged.
        if (index >= 0 && index < data.extraIds.length) {
            animIndex = index;
            // Runs after animIndex changes so the range check uses the new action's frame count.
            setFrameIndex(0);

        }
    }

    /**
     * Returns the current animIndex.
     *
     * @return Current animIndex
     */

    public final int getAnimIndex() {
        return animIndex;
    }

    /**
     * Returns the number of frames according to the current action.
     *
     * @return Number of frames for the current action
     */

    private int frameCount() {
        // Return the length of the current action's frame array
        return data.actions[animIndex].delays.length;
    }


    /**
     * Returns the current frame index in the current action.
     *
     * @return Current frame index in an action
     */

    public final int getFrameIndex() {
        return frameIndex;
    }

    /**
     * Returns the id of the current frame in the current action.
     *
     * @return ID of the current frame
     */
    private int currentFrameId() {
        // Return the ID of the current frame
        return data.actions[animIndex].delays[frameIndex];
    }

    /**
     * Sets the frame to look for in the current action.
     * The parameter passed in must be a value between 0 and the frame count of the current action.
     *
     * @param value The index of the requested frame within the current action
     */
    public final void setFrameIndex(int value) {
        // If passed value is within range
        if (value >= 0 && value < data.actions[animIndex].delays.length) {
            // Assign as new current frame index
            frameIndex = value;
        }
    }

    public final void setSlowDelay() {
        this.frameDelay = 35;
    }

    /**
     * Checks whether the last frame of the action is shown
     *
     * @return TRUE if the current frame is the last of this action
     */

    public final boolean isLastFrame() {
        // With zero frames, frameCount() - 1 is -1, so this returns true for any frame index of 0
        // or more.
        return frameIndex >= frameCount() - 1;
    }

    /**
     * Draws the elements of the current frame when the object is visible
     *
     * @param r       Handler to draw element
     * @param offsetX X offset to draw the patterns from (0 if no offset)
     * @param offsetY Y offset to draw patterns from (0 if no offset)
     * @param zRef    Alpha value passed on to the renderer
     */

    public final void drawParts(Renderer r, float offsetX, float offsetY, float zRef) {
        if (visible) {
            // Local references
            SpriteSheet data = this.data;
            Sprite[] sprites = this.sprites;

            // The action's "delays" entries are group ids that select which element group draws
            // this frame.
            int groupId = data.actions[animIndex].delays[frameIndex];

            Element elements[] = data.groups[groupId].elements;
            // Loop through the elements of the current frame
            for (int i = 0; i < elements.length; i++) {
                if (elements[i] != null) {
                    elements[i].draw(data, this, r, sprites, offsetX, offsetY, zRef);
                }
            }
        }
    }

    /**
     * Sets the visible flag of the object.
     * If false, the object is not drawn.
     *
     * @param value Visibility flag
     */
    public final void setVisible(boolean value) {
        visible = value;
    }

    /**
     * Returns visible flag
     *
     * @return visible?
     */
    public final boolean isVisible() {
        return visible;
    }

    /**
     * Sets the position of the object.
     *
     * @param x Horizontal position
     * @param y Vertical position
     */
    public final void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Sets the object's rotation angle in degrees
     *
     * @param value Object rotation angle in degrees
     */

    public final void setAngle(int value) {
        // Java's % keeps the sign, so -90 stays -90 and 450 becomes 90.
        this.angle = value % 360;
    }

    /**
     * Sets the number of times the animation is played.
     * Ignored while an animation is running.
     *
     * @param value Number of loops
     */
    public final void setLoops(int value) {
        // The loop count is only taken while stopped; callers must stop first, as Enemy.tick does
        // before setLoops.
        if (!playing) {
            loopsLeft = value;
        }
    }

    /**
     * Call the method start(5): play forward and rest on the last frame
     */
    public final void startDefault() {
        start(5);
    }

    /**
     * Starts the animation in the given mode, or toggles the paused state
     * if it is paused.
     *
     * @return false if the animation could not be started
     */
    public final boolean start(int animMode) {
        // A paused animation resumes without checking loops or restarting frames, so the animMode
        // argument is ignored in that case.
        if (this.paused) {
            togglePause();
        } else if (loopsLeft == 0) {
            return false;
        } else if (frameCount() <= 0) {
            return false;
        } else if (playing) {
            return false;
        } else {
            // Set the first frame
            setFrameIndex(0);
            // Set the start frame
            startFrame = 0;
            // Assign anim mode
            playMode = animMode;
            // Starting time of the animation
            lastTick = SpriteUtils.timeMillis();
            playing = true;
        }
        return true;
    }

    /**
     * Toggles the {@code paused} flag of a running animation; frames are not
     * advanced while it is set.
     */

    private void togglePause() {
        if (playing) {
            int now = SpriteUtils.timeMillis();
            if (paused) {
                // When resuming, this stores the time that passed since the last tick (now -
                // lastTick) while paused. With now = 1500 and lastTick = 1000, pauseTime becomes
                // 500.
                pauseTime = now - lastTick;
            } else {
                // When pausing, lastTick is set to now + pauseTime, using the pauseTime from the
                // previous resume.
                lastTick = (now + pauseTime);
            }
            paused = !paused;
        }
    }

    /**
     * Abort anim of the object
     */

    public final void stopPlaying() {
        playing = false;
        paused = false;
        // Resets the loops to 1 so a later start() is not refused because loopsLeft is 0.
        loopsLeft = 1;
    }

    /**
     * Called each frame to check and update anim logic:
     * advances the frame according to the play mode and counts the loops.
     */
    public final void update() {
        int now = SpriteUtils.timeMillis();

        if (playing && !paused) {
            // Time elapsed since the last frame change
            int elapsed = now - lastTick;
            // Current action
            ActionDelay act = data.actions[animIndex];
            // Delay of the current frame in milliseconds
            int frameDelay = 0;

            // Mode 1: each frame adds its own delay
            if (act.delayMode == 1) {
                // extras is indexed by frame, so it must have at least as many entries as delays
                // when delayMode is 1.
                frameDelay = this.frameDelay + act.extras[frameIndex];
            } else {
                frameDelay = this.frameDelay;
            }
            // Advance only when enough time has passed
            if (elapsed >= frameDelay) {
                // Play forward
                if ((playMode & 1) != 0) {
                    // Forward wins when both bits 1 and 2 are set; with neither bit set the frame
                    // never moves, but loop counting still runs.
                    frameIndex = (frameIndex + 1) % frameCount();
                } else if ((playMode & 2) != 0) {
                    // Play backward
                    if (frameIndex == 0) {
                        frameIndex = frameCount() - 1;
                    } else {
                        frameIndex--;
                    }
                }
                // Check if this is the end of a loop, then decrease the number of loops
                if (frameIndex == startFrame) {
                    // A negative count, such as the constructor's -1, is never decremented, so it
                    // loops until stopped.
                    if (loopsLeft > 0) {
                        loopsLeft--;
                    }
                    // If there are no more loops, then stop
                    if (loopsLeft == 0) {
                        stopPlaying();
                    }
                }
                // Reset to now rather than advanced by frameDelay, so any time overshoot is
                // dropped and long frames do not catch up.
                lastTick = now;
            }

            // Checked every update, but only true on the tick that stopped playing, because the
            // outer test needs playing.
            if (!playing) {
                // Rest on the start frame
                if ((playMode & 8) != 0) {
                    // Bit 8 takes priority over bit 4 when both are set.
                    setFrameIndex(startFrame);
                } else if ((playMode & 4) != 0) {
                    // Rest on the last frame
                    setFrameIndex(frameCount() - 1);
                }
                // Hide the object when the animation stops
                if ((playMode & 16) != 0) {
                    visible = false;
                }
            }
        }
    }

    /**
     * Builds and return the collider of this object for the current frame
     *
     * @return the collision rectangle, or null if the frame has none
     */
    private Rect buildHitBox() {
        // Check whether there are collision data
        if (data.groups[currentFrameId()].areas.length <= 0) {
            return null;
        }
        // Retrieve hit zone data, flip, scale, move
        Rect r = new Rect(data.groups[currentFrameId()].areas[0]);
        // Only the first collision area of the frame is used; it is flipped by typeId, scaled,
        // then placed at the actor's position.
        r.flip(typeId);
        r.scale(scaleX, scaleY);
        r.translate(x, y);
        return r;
    }

    /**
     * Compares the position of this object with that of another object to test
     * and return true if they overlap.
     *
     * @param other Other SpriteActor reference to test against
     * @return TRUE if the two objects collide
     */
    public final boolean collidesWith(SpriteActor other) {
        // If no other object is passed in as reference, return false
        if (other == null) {
            return false;
        }

        // Retrieve the collision of the two objects
        // 'self' and 'other'
        Rect a = this.buildHitBox();
        Rect b = other.buildHitBox();
        if (a == null || a == null) {
            System.out.println("精灵无碰撞数据");
            return false;
        }
        if (b == null) {
            return false;
        }

        // Retrieve the start coordinate and end coordinate of object 'other'
        int a_x1 = b.left, a_y1 = b.top, a_x2 = b.right, a_y2 = b.bottom;
        int b_x1, b_x2, b_y1, b_y2;

        // Order the coordinates of this object so that 1 is the smaller
        if (a.left < a.right) {
            b_x1 = a.left;
            b_x2 = a.right;
        } else {
            b_x2 = a.left;
            b_x1 = a.right;
        }
        // Same on y
        if (a.top < a.bottom) {
            b_y1 = a.top;
            b_y2 = a.bottom;
        } else {
            b_y2 = a.top;
            b_y1 = a.bottom;
        }
        // Same for the other object
        if (a_x1 > a_x2) {
            int temp = a_x1;
            a_x1 = a_x2;
            a_x2 = temp;
        }

        if (a_y1 > a_y2) {
            int temp = a_y2;
            a_y2 = a_y1;
            a_y1 = temp;
        }

        // The rectangles overlap unless one lies entirely beside the other
        if (((a_y2 < b_y1) || (a_y1 > b_y2) || (a_x2 < b_x1) || (a_x1
                > b_x2)) == false) {
            return true;
        }
        return false;
    }

    @Override
    public void draw(SpriteBatch spriteBatch, float parentAlpha) {
        // Created lazily on the first draw and bound to the first batch passed in; later batches
        // are not picked up.
        if (renderer == null) {
            renderer = new SpriteRenderer();
            renderer.batch = spriteBatch;

        }
        drawParts(renderer, x, y + GameConfig.drawOffsetY, parentAlpha);
    }

    @Override
    public Actor hit(float x, float y) {
        return null;
    }

    private SpriteRenderer renderer;

    @Override
    public Object clone() {
        SpriteActor o = null;
        try {
            // 调用Object.clone()方法
            o = (SpriteActor) super.clone();
        } catch (CloneNotSupportedException e) {
            System.out.println(e.toString());
        }
        return o;
    }
}
