package com.my.bangle;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;

import com.my.bangle.service.BluetoothLeService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test support: plays the phone's part in binding the app's Bluetooth service. */
public final class Bracelet {

	/** Makes bindService hand out the service's binder, as the phone does. */
	public static BluetoothLeService bindService() {
		Application app = RuntimeEnvironment.getApplication();
		BluetoothLeService service = Robolectric.setupService(BluetoothLeService.class);
		shadowOf(app).setComponentNameAndServiceForBindService(
				new ComponentName(app, BluetoothLeService.class), service.onBind(null));
		return service;
	}
}
