package com.my.bangle.utils;

/**
 * 提醒命令：手环收到后振动提醒
 */
public class CommandUtil {
	/** The alert code; the app chose it, the bracelet's own protocol is not in the code. */
	private static final byte ALERT = 0x01;

	public static byte[] createCommand() {
		return new byte[] { ALERT };
	}
}
