/*
 * The callback that BluetoothLeService.connect gives each GATT connection. A connection sets the
 * shared connected flag, broadcasts CONNECT and starts service discovery. Discovery completion
 * turns on key notifications, after which each key press arrives in onCharacteristicChanged and
 * becomes a photo or find-phone broadcast. Successful battery-level reads are broadcast with their
 * raw bytes.
 */
package com.my.bangle.service;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;

import com.my.bangle.DistanceConstants;

/**
 * Turns the bracelet's link changes, keys and battery readings into the app's broadcasts.
 */
class GattCallback extends BluetoothGattCallback {
	/**
	 * Used both to look characteristics up and to send the broadcasts.
	 */
	final BluetoothLeService service;

	@Override
	public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
		if (newState == BluetoothProfile.STATE_CONNECTED) {
			DistanceConstants.connected = true;
			service.sendBroadcast(new Intent("com.example.bluetooth.CONNECT"));
			// Discovery must finish before BluetoothLeService finds any characteristic, including
			// the one sendCommand writes.
			gatt.discoverServices();
		} else if (newState == BluetoothProfile.STATE_DISCONNECTED && !DistanceConstants.exiting) {
			// 手环距离过远或关闭
			DistanceConstants.connected = false;
			service.sendBroadcast(new Intent("com.example.bluetooth.DISCONNECT"));
		}
	}

	@Override
	public void onServicesDiscovered(BluetoothGatt gatt, int status) {
		BluetoothGattCharacteristic keys = service.getCharacteristic(
				BluetoothLeService.BANGLE_SERVICE, BluetoothLeService.BANGLE_NOTIFY);
		// Both steps are needed: setCharacteristicNotification only lets this phone deliver
		// notifications, and writing the client configuration descriptor asks the bracelet to send
		// them.
		if (keys != null && gatt.setCharacteristicNotification(keys, true)) {
			BluetoothGattDescriptor descriptor = keys.getDescriptor(BluetoothLeService.CLIENT_CONFIG);
			if (descriptor != null) {
				descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
				gatt.writeDescriptor(descriptor);
			}
		}
	}

	@Override
	public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
		byte[] value = characteristic.getValue();
		// Other characteristics, null values and empty values are ignored. Only the first byte is
		// read, and codes other than the two keys are dropped.
		if (!BluetoothLeService.BANGLE_NOTIFY.equals(characteristic.getUuid()) || value == null
				|| value.length == 0) {
			return;
		}
		if (value[0] == BluetoothLeService.KEY_PHOTO_GRAPH) {
			// Ordered, so that an open camera screen takes it before DeviceReceiver.
			service.sendOrderedBroadcast(new Intent("com.example.bluetooth.PHOTO_GRAPH"), null);
		} else if (value[0] == BluetoothLeService.KEY_FIND_PHONE) {
			service.sendBroadcast(new Intent("com.example.bluetooth.FIND_PHONE"));
		}
	}

	@Override
	public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
		// Failed reads and other characteristics send nothing. The extra holds the standard
		// battery-level bytes, one unsigned percentage.
		if (status == BluetoothGatt.GATT_SUCCESS
				&& BluetoothLeService.BATTERY_LEVEL.equals(characteristic.getUuid())) {
			Intent intent = new Intent("com.example.bluetooth.ELECTRICITY");
			intent.putExtra("values", characteristic.getValue());
			service.sendBroadcast(intent);
		}
	}

	GattCallback(BluetoothLeService service) {
		this.service = service;
	}
}
