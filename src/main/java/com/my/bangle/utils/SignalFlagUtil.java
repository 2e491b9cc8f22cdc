package com.my.bangle.utils;

import android.util.Log;

import com.my.bangle.DistanceConstants;

public class SignalFlagUtil {
	public static byte[] buildFlags() {
		byte flags[] = new byte[1];
		flags[0] = (byte) 0x0;

		// Each switch that is on sets one bit in the single byte, gated by its group; bit 3 (the
		// device switch) needs no group. Example: bit7 (lose-warn) and bit5 (track-phone) in group
		// one give 0xA0, which prints as -96 since byte is signed.
		if (DistanceConstants.loseWarnEnabled && DistanceConstants.groupOneEnabled) {
			flags[0] = (byte) (flags[0] | (0x1 << 7));
		}

		if (DistanceConstants.trackPhoneEnabled && DistanceConstants.groupOneEnabled) {
			flags[0] = (byte) (flags[0] | (0x1 << 5));
		}

		if (DistanceConstants.warnPhoneEnabled && DistanceConstants.groupTwoEnabled) {
			flags[0] = (byte) (flags[0] | (0x1 << 6));
		}

		if (DistanceConstants.smsEnabled && DistanceConstants.groupTwoEnabled) {
			flags[0] = (byte) (flags[0] | (0x1 << 4));
		}

		if (DistanceConstants.twoWayEnabled && DistanceConstants.groupThreeEnabled) {

			flags[0] = (byte) (flags[0] | (0x1 << 2));
		}
		if (DistanceConstants.deviceEnabled == true)
		{
			flags[0] = (byte) (flags[0] | (0x1 << 3));
		}
		Log.e("rssi", "bb1"+flags[0]);
		return flags;
	}
}
