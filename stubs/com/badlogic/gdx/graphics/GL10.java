// Stand-in for the libGDX engine (old API); it draws nothing.
package com.badlogic.gdx.graphics;

public interface GL10 extends GLCommon {
}
