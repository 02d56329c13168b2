/*
 * Holds SDK-wide static values: the external-storage wallpaper folder path and two mutable
 * globals.
 */
package com.ralrivel.commsdk.util;

import android.os.Environment;

public final class AppConstants {


	public static final String wallpaperDir = Environment.getExternalStorageDirectory()+"/"+"wallpaperMarket"+"_"+"WSCL/";
	
	public static float scale = 0;
	public static boolean enabled = false;
}
