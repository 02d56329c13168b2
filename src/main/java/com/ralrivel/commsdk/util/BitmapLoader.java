/*
 * Decodes an image file downsampled for a fixed 480x800 target, reading its bounds first and then
 * choosing an inSampleSize from them.
 */
package com.ralrivel.commsdk.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public final class BitmapLoader {

	/**
	 * Throws FileNotFoundException when the path is missing; the stream is closed in finally even
	 * if decoding fails.
	 */
	public static Bitmap loadBitmap(String filePath) throws FileNotFoundException {
		File file = new File(filePath);
		if (!file.exists()) {
			throw new FileNotFoundException();
		}

		FileInputStream is = new FileInputStream(file);

		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		// The bounds-only pass fills outWidth and outHeight without allocating pixels.
		BitmapFactory.decodeFile(filePath, opts);

		Rect screenRect = new Rect(0, 0, 480, 800);
		int screenSize = screenRect.width();
		if (screenSize < screenRect.height()) {
			screenSize = screenRect.height();
		}

		// E.g. a 1920x3200 image: density sample sqrt(6144000/384000) is 4, long-edge sample
		// min(floor(1920/800), floor(3200/800)) is 2, so the ratio stays 4 and the sample size is
		// 4.
		opts.inSampleSize = calculateSampleSize(opts, screenSize, screenRect.width() * screenRect.height());
		opts.inJustDecodeBounds = false;

		Bitmap result;
		try {
			result = BitmapFactory.decodeStream(is, null, opts);
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return result;
	}

	/**
	 * Uses the larger of a pixel-count sample and a long-edge sample; -1 disables either limit,
	 * and with both disabled the ratio is 1.
	 */
	private static int calculateSampleSize(BitmapFactory.Options opts, int maxSize, int maxPixel) {
		double width = opts.outWidth;
		double heigth = opts.outHeight;

		int densitySample = 1;
		if (maxPixel != -1) {
			double density = width * heigth / maxPixel;
			densitySample = (int) Math.ceil(Math.sqrt(density));
		}

		int longEdgeSample;
		if (maxSize != -1) {
			longEdgeSample = (int) Math.min(Math.floor(width / maxSize), Math.floor(heigth / maxSize));
		} else {
			longEdgeSample = 128;
		}

		int ratio = densitySample;
		if (longEdgeSample >= densitySample) {
			if (maxPixel == -1 && maxSize == -1) {
				ratio = 1;
			} else {
				if (maxSize != -1) {
					ratio = longEdgeSample;
				}
			}
		}

		// Ratios up to 8 round up to a power of two, e.g. 3 becomes 4 and 0 becomes 1; e.g. 9
		// becomes 16 below.
		if (ratio <= 8) {
			int n = 1;
			while (n < ratio) {
				n <<= 1;
			}
			return n;
		}

		// round up to a multiple of 8
		return ((ratio + 7) / 8) * 8;
	}
}
