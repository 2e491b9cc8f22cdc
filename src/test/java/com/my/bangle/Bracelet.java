/*
 * Test helper that acts as both the phone's binder and the bracelet's GATT server under
 * Robolectric. bindService makes the app's bindService calls receive a real BluetoothLeService.
 * connect runs the app's own Bluetooth setup, connects to ADDRESS and hands the link to serve.
 * serve builds services with the UUIDs BluetoothLeService uses, then simulates the connection, so
 * GattCallback discovers them and turns on key notifications. press then feeds key codes to that
 * callback, and resetState undoes what one test left in DistanceConstants.
 */
package com.my.bangle;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.ComponentName;
import android.os.Looper;

import com.my.bangle.service.BluetoothLeService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Test support: plays the phone's part in binding the app's Bluetooth service, and the bracelet's
 * GATT server (the UUIDs that BluetoothLeService chose, and the standard battery service).
 */
public final class Bracelet {
	/**
	 * Fixed address of the test bracelet; the app's GATT links to it are looked up through the
	 * same address.
	 */
	public static final String ADDRESS = "00:11:22:33:44:55";
	private static final UUID SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
	private static final UUID NOTIFY = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
	private static final UUID WRITE = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
	private static final UUID BATTERY = UUID.fromString("0000180f-0000-1000-8000-00805f9b34fb");
	private static final UUID LEVEL = UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb");
	private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

	/**
	 * Snapshot of DistanceConstants' public fields, taken on the first resetState call in this
	 * JVM.
	 */
	private static Map<Field, Object> initialState;

	/** Puts DistanceConstants back as it was when this JVM's first test began. */
	public static void resetState() throws IllegalAccessException {
		// The first call only records the values it can restore; every later call writes them back
		// before a test.
		if (initialState == null) {
			initialState = new HashMap<Field, Object>();
			for (Field field : DistanceConstants.class.getFields()) {
				initialState.put(field, field.get(null));
			}
		}
		for (Map.Entry<Field, Object> entry : initialState.entrySet()) {
			entry.getKey().set(null, entry.getValue());
		}
	}

	/** Makes bindService hand out the service's binder, as the phone does. */
	public static BluetoothLeService bindService() {
		Application app = RuntimeEnvironment.getApplication();
		// setupService creates the service and runs onCreate.
		BluetoothLeService service = Robolectric.setupService(BluetoothLeService.class);
		shadowOf(app).setComponentNameAndServiceForBindService(
				new ComponentName(app, BluetoothLeService.class), service.onBind(null));
		return service;
	}

	/** Binds the service the way the app does, and connects it to a bracelet at ADDRESS. */
	public static BluetoothGatt connect(int batteryLevel) {
		bindService();
		BaseApplication.initBlueTooth();
		// Idling delivers the bind result, so BaseApplication holds the service before connect is
		// called.
		shadowOf(Looper.getMainLooper()).idle();
		// Forgets services started during setup, so a test's getNextStartedService sees only what
		// the test caused.
		shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
		BaseApplication.getmBluetoothLeService().connect(ADDRESS);
		return serve(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ADDRESS), batteryLevel);
	}

	/** Answers the app's latest GATT connection to the device as the bracelet. */
	public static BluetoothGatt serve(BluetoothDevice device, int batteryLevel) {
		List<BluetoothGatt> gatts = shadowOf(device).getBluetoothGatts();
		// The last GATT belongs to the newest connect, because each connect opens a new one.
		BluetoothGatt gatt = gatts.get(gatts.size() - 1);
		BluetoothGattService bangle = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
		BluetoothGattCharacteristic keys = characteristic(bangle, NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY);
		// GattCallback writes this descriptor to turn notifications on, so without it no key press
		// would be enabled.
		keys.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE));
		characteristic(bangle, WRITE, BluetoothGattCharacteristic.PROPERTY_WRITE);
		BluetoothGattService battery = new BluetoothGattService(BATTERY, BluetoothGattService.SERVICE_TYPE_PRIMARY);
		// The battery level becomes the single byte of the level value; for example 80 gives {80}.
		characteristic(battery, LEVEL, BluetoothGattCharacteristic.PROPERTY_READ).setValue(new byte[] {(byte) batteryLevel});
		shadowOf(gatt).addDiscoverableService(bangle);
		shadowOf(gatt).addDiscoverableService(battery);
		// Lets the app's setCharacteristicNotification call succeed on the key characteristic.
		shadowOf(gatt).allowCharacteristicNotification(keys);
		// Triggers GattCallback.onConnectionStateChange, which starts discovery of the services
		// added above.
		shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
		// Runs the posted callbacks, including discovery, before the test continues.
		shadowOf(Looper.getMainLooper()).idle();
		return gatt;
	}

	/** The bracelet presses a key: a notification on its key characteristic. */
	public static void press(BluetoothGatt gatt, int key) {
		// The key code is the first byte, which GattCallback reads: 1 takes a photo and 2 finds
		// the phone.
		BluetoothGattCharacteristic keys = gatt.getService(SERVICE).getCharacteristic(NOTIFY);
		keys.setValue(new byte[] {(byte) key});
		shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, keys);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Adds a characteristic with the given property, readable and writable, to the service.
	 */
	private static BluetoothGattCharacteristic characteristic(BluetoothGattService service, UUID uuid, int property) {
		BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(uuid, property,
				BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
		service.addCharacteristic(c);
		return c;
	}
}
