/*
 * Saves and reads an address string and a first-run marker, each in its own SharedPreferences
 * file.
 */
package com.my.bangle.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefUtils
{
	 public static void saveAddress(Context context, String address) {
		 SharedPreferences sh = context.getSharedPreferences("adressSh",  Context.MODE_APPEND);
		 SharedPreferences.Editor edit = sh.edit();
		 edit.putString("adress", address).commit();
	 }
	 
	 
	 //获取第一次登陆
	public static boolean isFirstRun(Context context) {
		SharedPreferences sh = context.getSharedPreferences("isfirst",Context.MODE_APPEND);
		String version = sh.getString("versionname", "");
		// The first call writes a non-empty marker, so every later call returns false.
		if (version == null || "".equals(version)) {
			sh.edit().putString("versionname", "111").commit();
			return true;
		}
		return false;
	}
	
	 public static String getAddress(Context context) {
		 // Returns an empty string when no address has been saved.
		 return context.getSharedPreferences("adressSh", Context.MODE_APPEND).getString("adress", "");
	 }
	
}
