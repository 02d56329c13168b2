// Stand-in for the libGDX engine (old API); it draws nothing.
package com.badlogic.gdx;

import com.badlogic.gdx.files.FileHandle;

public interface Files {
	FileHandle internal(String path);
}
