/*
 * Builds the two-byte settings payload: the first flag byte from SignalFlagUtil, then the distance
 * scale, for example 4.
 */
package com.my.bangle.utils;

import com.my.bangle.DistanceConstants;

/**
 * 设置数据：开关标志位和报警距离
 */
public class SettingUtils {
	public static byte[] getSettingData() {
		return new byte[] { SignalFlagUtil.buildFlags()[0], (byte) DistanceConstants.distance };
	}
}
