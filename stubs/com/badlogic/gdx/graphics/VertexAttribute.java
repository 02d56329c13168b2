// Stand-in for the libGDX engine (old API); it draws nothing.
package com.badlogic.gdx.graphics;

public class VertexAttribute {
	public VertexAttribute(int usage, int numComponents, String alias) {
	}
}
