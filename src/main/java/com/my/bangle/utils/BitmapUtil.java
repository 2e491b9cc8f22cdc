package com.my.bangle.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * Scales bitmaps into new ones, so the originals may be recycled.
 */
public class BitmapUtil {

	public static Bitmap scale(Bitmap bitmap, int width, int height) {
		Bitmap scaled = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		new Canvas(scaled).drawBitmap(bitmap, null, new Rect(0, 0, width, height), null);
		return scaled;
	}

	/** 按宽度等比缩放 */
	public static Bitmap scale(Bitmap bitmap, int width) {
		return scale(bitmap, width, bitmap.getHeight() * width / bitmap.getWidth());
	}
}
