package com.ralrivel.commsdk.service;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Where the full-screen promotion pictures are kept: one file per picture, named after the last
 * path segment of its URL.
 */
public final class ImageFileUtils {

	public static String getImageDir(Context context) {
		File dir = new File(context.getFilesDir(), "images");
		// The result of mkdirs is ignored, since the directory usually exists already.
		dir.mkdirs();
		return dir.getAbsolutePath() + File.separator;
	}

	/** Copies the resource at url into file; a copy that fails leaves no file. */
	static void download(String url, File file) {
		try {
			InputStream in = new URL(url).openStream();
			OutputStream out = new FileOutputStream(file);
			try {
				byte[] buffer = new byte[4096];
				// The loop ends on -1 at end of stream; read returns 0 only for an empty buffer.
				for (int n; (n = in.read(buffer)) > 0;) {
					out.write(buffer, 0, n);
				}
			} finally {
				out.close();
				in.close();
			}
		} catch (Exception e) {
			// The partial file is deleted, so an exists() check later does not take it for a
			// finished copy.
			file.delete();
			e.printStackTrace();
		}
	}
}
