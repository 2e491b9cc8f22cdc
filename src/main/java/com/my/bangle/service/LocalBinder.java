package com.my.bangle.service;

import android.os.Binder;

/**
 * Hands the running BluetoothLeService to the components that bind it.
 */
public class LocalBinder extends Binder {
	final BluetoothLeService service;

	public BluetoothLeService getService() {
		return service;
	}

	LocalBinder(BluetoothLeService service) {
		this.service = service;
	}
}
