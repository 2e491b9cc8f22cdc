package com.my.bangle.utils;

import android.content.Context;

/** 屏幕比率工具 **/
public final class ScreenUtil {

	/**
	 * 获取屏幕宽度
	 */
	public static int getScreenWidth(Context context) {
		// Width in pixels of the current display metrics.
		return context.getResources().getDisplayMetrics().widthPixels;
	};

}
