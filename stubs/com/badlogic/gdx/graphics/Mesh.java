// Stand-in for the libGDX engine (old API); it draws nothing.
package com.badlogic.gdx.graphics;

/** Takes its vertices and indices; render() draws nothing. */
public class Mesh {
	public Mesh(boolean isStatic, int maxVertices, int maxIndices, VertexAttribute... attributes) {
	}

	public void setVertices(float[] vertices) {
	}

	public void setIndices(short[] indices) {
	}

	public void render(int primitiveType) {
	}
}
