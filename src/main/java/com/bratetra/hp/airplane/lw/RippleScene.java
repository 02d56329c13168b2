/*
 * Simulates water ripples on a 50 by 50 grid and draws them as a flat textured mesh whose texture
 * coordinates are bent by the height slope, so the stones image appears to refract. create sets up
 * the camera, three height grids and the triangle indices. render advances a damped wave equation
 * in fixed steps, blends the last two steps into displayHeights and rebuilds the vertices through
 * updateMesh. touchDown, touchDragged, touchTap and touchDrop each cast a ray onto the z = 0 plane
 * and call addDrop, which dents previousHeights around the hit point.
 */
package com.bratetra.hp.airplane.lw;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.livewallpaper.InputProcessorLW;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Plane;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.Ray;

import java.util.Random;

public final class RippleScene extends BaseScene implements InputProcessorLW {

    public static short gridWidth = 50;
    public static short gridHeight = 50;
    /**
     * Computed once when the class loads, so a later change to gridWidth or gridHeight leaves
     * these at 1/50.
     */
    public static float invCellWidth = 1f / gridWidth;
    public static float invCellHeight = 1f / gridHeight;
    /**
     * Each simulation step multiplies every cell by this, so an undisturbed wave loses 10 percent
     * of its height per step.
     */
    public static float damping = 0.9f;
    /**
     * A drop pushes heights down by up to 40; addDrop also clamps each cell it touches to the
     * range -40 to 40.
     */
    public static float dropDepth = -40f;
    public static float timeStep = 0.045f;
    /**
     * Distance in cells at which a drop's cosine profile reaches zero.
     */
    public static int dropRadius = 2;
    /**
     * Indexed [x][z], one entry per vertex. currentHeights holds the newest step and
     * previousHeights the one before; each step writes its result over previousHeights and then
     * swaps the two references.
     */
    float[][] currentHeights;
    float[][] previousHeights;
    float[][] displayHeights;
    float[] vertexData;
    /**
     * Frame time not yet consumed by whole steps; at most timeStep after render's loop.
     */
    float timeAccumulator;
    PerspectiveCamera camera;
    SpriteBatch spriteBatch;
    Mesh mesh;
    Texture texture;
    boolean initialized = false;
    /**
     * The plane through the origin spanned by the x and y axes, i.e. z = 0, where the mesh
     * vertices lie.
     */
    Plane waterPlane = new Plane(new Vector3(), new Vector3(1, 0, 0), new Vector3(0, 1, 0));
    Vector3 touchPoint = new Vector3();
    long startTime = System.nanoTime();
    Random random = new Random();

    @Override
    public void create() {
        camera = new PerspectiveCamera(90, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        // Centred over the grid at height 25; looking down the default negative z direction with a
        // 90 degree view, the visible height there is 2 × 25 = 50 units, the grid's height.
        camera.position.set(gridWidth / 2f, gridHeight / 2f, gridWidth / 2f);
        camera.near = 0.1f;
        camera.far = 1000;

        currentHeights = new float[gridWidth + 1][gridHeight + 1];
        previousHeights = new float[gridWidth + 1][gridHeight + 1];
        displayHeights = new float[gridWidth + 1][gridHeight + 1];
        // 51 × 51 vertices × 5 floats (x, y, z, u, v) = 13005.
        vertexData = new float[(gridWidth + 1) * (gridHeight + 1) * 5];

        // Creating mesh: 3 position components and 2 texture coordinates per vertex
        mesh = new Mesh(false, (gridWidth + 1) * (gridHeight + 1), gridWidth * gridHeight * 6,
                new VertexAttribute(0, 3, "a_Position"),
                new VertexAttribute(3, 2, "a_texCoords"));

        // Loading the water texture with linear filtering
        texture = new Texture(Gdx.files.internal("stones.jpg"));
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        // Calculating the mesh indices
        short[] indices = new short[gridWidth * gridHeight * 6];
        // Two triangles per cell, 50 × 50 × 6 = 15000 indices; the highest vertex index, 2600,
        // fits in a short.
        int index = 0;
        for (int z = 0; z < gridHeight; z++) {
            // row is the cell's lower-left vertex, starting each grid row at 51 × z and advancing
            // one per cell. For z = 0, x = 0 the triangles are (0, 1, 51) and (1, 52, 51).
            short row = (short) ((gridWidth + 1) * z);
            for (int x = 0; x < gridWidth; x++) {
                indices[index++] = (row);
                indices[index++] = (short) (row + 1);
                indices[index++] = (short) (row + gridWidth + 1);

                indices[index++] = (short) (row + 1);
                indices[index++] = (short) (row + gridWidth + 2);
                indices[index++] = (short) (row + gridWidth + 1);
                row++;
            }
        }
        mesh.setIndices(indices);

        // Uploads vertices from the still-zero grid so the mesh has data before the first render.
        updateMesh(previousHeights);

        initialized = true;
        spriteBatch = new SpriteBatch();
        Gdx.input.setInputProcessor(this);
    }

    /**
     * Positions stay on the flat grid at z = 0; each texture coordinate is offset by the height
     * difference across the vertex. Example: x = 10, data[9][z] = 2, data[11][z] = -1 gives a = 3
     * and u = 13 / 50 = 0.26 instead of 0.2.
     */
    private void updateMesh(float[][] data) {
        int idx = 0;
        for (int z = 0; z <= gridHeight; z++)
            for (int x = 0; x <= gridWidth; x++) {
                float a = 0;
                float b = 0;
                // Edge vertices lack a neighbour on one side, so their offset stays zero and the
                // image border never moves.
                if (x > 0 && x < gridWidth && z > 0 && z < gridHeight) {
                    a = data[x - 1][z] - data[x + 1][z];
                    b = data[x][z - 1] - data[x][z + 1];
                }
                vertexData[idx++] = x;
                vertexData[idx++] = z;
                vertexData[idx++] = 0;
                vertexData[idx++] = (x + a) * invCellWidth;
                vertexData[idx++] = (z + b) * invCellHeight;
            }
        mesh.setVertices(vertexData);
    }

    /**
     * A cell at distance d gets dropDepth × cos(π/2 × d / dropRadius): -40 at the centre, about
     * -28.3 at d = 1, and 0 from d = 2 on, since negative cosines are cut to 0.
     */
    private void addDrop (Vector3 drop) {
        // Bounds are cut to the grid and the upper ones are exclusive, so at most 4 × 4 cells
        // change; a drop at (10.5, 20.3) covers x 8 to 11 and z 18 to 21.
        for (int z = Math.max (0, (int)drop.y - dropRadius); z < Math.min (gridHeight, (int)drop.y + dropRadius); z++)
            for (int x = Math.max (0, (int)drop.x - dropRadius); x < Math.min (gridWidth, (int)drop.x + dropRadius); x++) {
                float depth = previousHeights[x][z] + dropDepth * Math.max (0, (float)Math.cos (Math.PI / 2f * Math.sqrt (drop.dst2 (x, z, 0)) / dropRadius));
                if (depth < dropDepth)
                    depth = dropDepth;
                else if (depth > -dropDepth)
                    depth = -dropDepth;
                previousHeights[x][z] = depth;
            }
    }

    @Override
    public void render() {
        GL10 gl = Gdx.graphics.getGL10();
        gl.glViewport(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        // camera.combined becomes the fixed-function projection and the model-view stays identity,
        // so vertex coordinates are used as they are.
        camera.update();
        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glLoadMatrixf(camera.combined.val, 0);
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glLoadIdentity();

        // update the wave equation
        timeAccumulator += Gdx.graphics.getDeltaTime();
        // Runs whole steps until at most one step of time remains; 0.1 s pending runs two steps
        // (0.09 s) and keeps 0.01 s.
        while (timeAccumulator > timeStep) {
            timeAccumulator -= timeStep;
            for (int z = 0; z < gridHeight + 1; z++) {
                for (int x = 0; x < gridWidth + 1; x++) {
                    if (x > 0 && x < gridWidth && z > 0 && z < gridHeight) {
                        // New height = average of the four neighbours in currentHeights minus this
                        // cell's older height; writing in place is possible because that old value
                        // is read only for this cell.
                        previousHeights[x][z] = (currentHeights[x - 1][z] + currentHeights[x + 1][z]
                                + currentHeights[x][z + 1] + currentHeights[x][z - 1]) / 4 - previousHeights[x][z];
                    }
                    // Damping reaches border cells too, which the formula above leaves out.
                    previousHeights[x][z] *= damping;
                }
            }
            // swap buffers
            float[][] temp = previousHeights;
            previousHeights = currentHeights;
            currentHeights = temp;
        }

        // Fraction of the next step already elapsed, 0 to 1; 0.0225 s left gives alpha = 0.5, an
        // even blend.
        final float alpha = timeAccumulator / timeStep;
        final float invAlpha = 1f - alpha;
        for (int z = 0; z < gridHeight; z++) {
            for (int x = 0; x < gridWidth; x++) {
                displayHeights[x][z] = currentHeights[x][z] * alpha + invAlpha*previousHeights[x][z];
            }
        }

        updateMesh(displayHeights);

        gl.glEnable(GL10.GL_TEXTURE_2D);
        texture.bind();
        mesh.render(GL10.GL_TRIANGLES);

        spriteBatch.begin();
        spriteBatch.end();
    }

    @Override
    public boolean keyDown(int keycode) {
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        // The hit point is in grid units, so its x and y map straight to cell indices in addDrop.
        Ray pickRay = camera.getPickRay(x, y);
        Intersector.intersectRayPlane(pickRay, waterPlane, touchPoint);
        addDrop(touchPoint);
        return false;
    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchDragged(int x, int y, int pointer) {
        Ray pickRay = camera.getPickRay(x, y);
        Intersector.intersectRayPlane(pickRay, waterPlane, touchPoint);
        addDrop(touchPoint);
        return false;
    }

    @Override
    public boolean scrolled(int amount) {
        return false;
    }

    @Override
    public void touchTap(int x, int y) {
        Ray pickRay = camera.getPickRay(x, y);
        Intersector.intersectRayPlane(pickRay, waterPlane, touchPoint);

        addDrop(touchPoint);
    }

    @Override
    public void touchDrop(int x, int y) {
        Ray pickRay = camera.getPickRay(x, y);
        Intersector.intersectRayPlane(pickRay, waterPlane, touchPoint);

        addDrop(touchPoint);

    }

    @Override
    public boolean touchMoved(int x, int y) {
        return false;
    }
}
