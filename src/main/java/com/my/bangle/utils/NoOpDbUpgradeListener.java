/*
 * Database upgrade callback that leaves the schema untouched for any old and new version.
 */
package com.my.bangle.utils;

import com.lidroid.xutils.DbUtils;

class NoOpDbUpgradeListener implements DbUtils.DbUpgradeListener {

	@Override
	public void onUpgrade(DbUtils db, int oldVersion, int newVersion) {
	}

}
