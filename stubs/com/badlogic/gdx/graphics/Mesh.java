// Stand-in for the libGDX engine (old API); it draws nothing.
package com.badlogic.gdx.graphics;

/** Keeps copies of its vertices and indices; render() draws nothing. */
public class Mesh {
	final float[] vertices;
	final short[] indices;
	final VertexAttribute[] attributes;

	public Mesh(boolean isStatic, int maxVertices, int maxIndices, VertexAttribute... attributes) {
		this.attributes = attributes;
		int size = 0;
		for (VertexAttribute a : attributes) size += a.numComponents;
		vertices = new float[maxVertices * size];
		indices = new short[maxIndices];
	}

	public void setVertices(float[] vertices) {
		System.arraycopy(vertices, 0, this.vertices, 0, vertices.length);
	}

	public void setIndices(short[] indices) {
		System.arraycopy(indices, 0, this.indices, 0, indices.length);
	}

	public void render(int primitiveType) {
	}
}
