package com.my.bangle;

/**
 * The app's shared state: the bound bracelet, the alert switches and the flags that the screens,
 * receivers and services pass to each other.
 */
public class DistanceConstants {
	/** 绑定的手环 */
	public static String bluetoothAddress = "";
	public static String deviceName = "";
	public static boolean connected = false;
	public static boolean deviceConnected = false;
	/** 正在退出，断开连接不报警 */
	public static boolean exiting = false;

	/** 防丢开关（Enabled 供收发使用，Checked 供界面恢复） */
	public static boolean photoEnabled = false;
	public static boolean photoChecked = false;
	public static boolean loseWarnEnabled = false;
	public static boolean loseWarnChecked = false;
	public static boolean warnPhoneEnabled = false;
	public static boolean warnPhoneChecked = false;
	public static boolean smsEnabled = false;
	public static boolean smsChecked = false;
	public static boolean twoWayEnabled = false;
	public static boolean twoWayChecked = false;
	public static boolean deviceEnabled = false;
	public static boolean deviceChecked = false;
	public static boolean trackPhoneEnabled = false;
	public static boolean trackPhoneChecked = false;

	/** 距离刻度：0、2、4、6 */
	public static int distance = 0;

	/** 设置数据的分组开关 */
	public static boolean groupOneEnabled = true;
	public static boolean groupTwoEnabled = true;
	public static boolean groupThreeEnabled = true;

	/** 来电、短信提醒 */
	public static boolean notificationsEnabled = true;
	public static boolean callActive = false;
	public static boolean smsPending = false;
	public static boolean checkMissRunning = false;

	/** 拍照完成前不再拍照 */
	public static boolean canTakePhoto = true;
}
