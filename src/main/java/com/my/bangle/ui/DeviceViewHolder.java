/*
 * Caches a device row's name and address views, kept as the row's tag.
 */
package com.my.bangle.ui;

import android.widget.TextView;

class DeviceViewHolder {

	TextView name;
	TextView address;

	DeviceViewHolder() {
	}
}
