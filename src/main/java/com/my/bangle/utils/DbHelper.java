/*
 * Opens the app's xUtils database file at schema version 1, with an upgrade listener that does
 * nothing.
 */
package com.my.bangle.utils;

import android.content.Context;

import com.lidroid.xutils.DbUtils;

public class DbHelper {

	public static synchronized DbUtils getDbUtils(Context context) {
		return DbUtils.create(context, "oxbixframwork.db", 1,
				new NoOpDbUpgradeListener());
	}
}
