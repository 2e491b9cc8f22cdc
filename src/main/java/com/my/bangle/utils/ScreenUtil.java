package com.my.bangle.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/** 屏幕比率工具 **/
public final class ScreenUtil {

	/**
	 * 获取屏幕宽度
	 */
	public static int getScreenWidth(Context context) {
		DisplayMetrics dm = new DisplayMetrics();

		// Width in pixels of the current display metrics; dm is not used.
		return context.getResources().getDisplayMetrics().widthPixels;
	};

}
