/*
 * Runs the Bluetooth link to the bracelet for the components that bind it through LocalBinder.
 * initialize must succeed before connect, which otherwise returns false. connect replaces any
 * earlier connection with a new GATT link whose GattCallback turns link changes, key presses and
 * battery reads into broadcasts. Characteristics are looked up in the services that link
 * discovered, so battery reads and sendCommand have no effect until connection and discovery have
 * finished. onDestroy closes the link.
 */
package com.my.bangle.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Intent;
import android.os.IBinder;

import java.util.UUID;

/**
 * 蓝牙服务：连接手环，发送命令，把手环的按键和断开变成广播
 */
public class BluetoothLeService extends Service {
	/*
	 * The bracelet's own service, characteristics and key codes are not in the code: the app chose
	 * these. The battery service and the notification descriptor are Bluetooth's standard ones.
	 */
	static final UUID BANGLE_SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
	static final UUID BANGLE_NOTIFY = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
	static final UUID BANGLE_WRITE = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
	/**
	 * Compared by GattCallback with the first byte of each key notification.
	 */
	static final byte KEY_PHOTO_GRAPH = 0x01;
	static final byte KEY_FIND_PHONE = 0x02;
	static final UUID BATTERY_SERVICE = UUID.fromString("0000180f-0000-1000-8000-00805f9b34fb");
	static final UUID BATTERY_LEVEL = UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb");
	static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

	/**
	 * Created once, so every bind gets the same binder and thus this same service.
	 */
	private final IBinder binder = new LocalBinder(this);
	private BluetoothAdapter bluetoothAdapter;
	private BluetoothGatt bluetoothGatt;

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	/**
	 * Returns false when the phone has no Bluetooth adapter; connect then keeps refusing, because
	 * it checks the adapter.
	 */
	public boolean initialize() {
		BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(BLUETOOTH_SERVICE);
		bluetoothAdapter = bluetoothManager.getAdapter();
		return bluetoothAdapter != null;
	}

	/** 连接手环 */
	public boolean connect(String address) {
		if (bluetoothAdapter == null || address == null) {
			return false;
		}
		// Closes the earlier link first so only one connection and one callback stay open.
		if (bluetoothGatt != null) {
			bluetoothGatt.close();
		}
		// autoConnect is false, so this is a single direct attempt; the result arrives later in
		// GattCallback.onConnectionStateChange.
		bluetoothGatt = bluetoothAdapter.getRemoteDevice(address)
				.connectGatt(this, false, new GattCallback(this));
		return bluetoothGatt != null;
	}

	/** 电量特征，服务发现之前为 null */
	public BluetoothGattCharacteristic getBatteryCharacteristic() {
		return getCharacteristic(BATTERY_SERVICE, BATTERY_LEVEL);
	}

	/**
	 * Asynchronous: the value comes back in GattCallback.onCharacteristicRead, which broadcasts
	 * battery levels.
	 */
	public void readCharacteristic(BluetoothGattCharacteristic characteristic) {
		if (bluetoothGatt != null && characteristic != null) {
			bluetoothGatt.readCharacteristic(characteristic);
		}
	}

	/** 发送命令：命令号后面跟数据 */
	public void sendCommand(int command, byte[] data) {
		BluetoothGattCharacteristic characteristic = getCharacteristic(BANGLE_SERVICE, BANGLE_WRITE);
		if (characteristic != null) {
			// The command byte goes first, then the data; for example command 1 with
			// createCommand's {1} writes {1, 1}. A null data array is not handled.
			byte[] value = new byte[data.length + 1];
			value[0] = (byte) command;
			System.arraycopy(data, 0, value, 1, data.length);
			characteristic.setValue(value);
			// bluetoothGatt is non-null here, because a characteristic was only found through it.
			bluetoothGatt.writeCharacteristic(characteristic);
		}
	}

	/**
	 * Package-private so GattCallback uses the same lookup; gives null when not connected, before
	 * discovery, or when the service or characteristic is absent.
	 */
	BluetoothGattCharacteristic getCharacteristic(UUID serviceUuid, UUID characteristicUuid) {
		BluetoothGattService service = bluetoothGatt == null ? null : bluetoothGatt.getService(serviceUuid);
		return service == null ? null : service.getCharacteristic(characteristicUuid);
	}

	@Override
	public void onDestroy() {
		// Nulled after closing so a later lookup finds nothing instead of using the closed link.
		if (bluetoothGatt != null) {
			bluetoothGatt.close();
			bluetoothGatt = null;
		}
		super.onDestroy();
	}
}
