/*
 * Device details screen. onCreate fills the name and Bluetooth address from DistanceConstants;
 * each resume registers BatteryReceiver for the ELECTRICITY broadcast and asks the held BLE
 * service to read its battery characteristic, and each pause unregisters the receiver, so
 * registrations stay paired.
 */
package com.my.bangle.ui;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.my.bangle.BaseApplication;
import com.my.bangle.DistanceConstants;
import com.my.bangle.R;
import com.my.bangle.service.BluetoothLeService;

public class MyBangleActivity extends BaseActivity{

	@ViewInject(R.id.tv_unit_type_value) private TextView unitTypeValue;
	@ViewInject(R.id.iv_electric) ImageView electricImage;
	@ViewInject(R.id.tv_buletooth_address_value) private TextView bluetoothAddressValue;
    @ViewInject(R.id.tv_unit_electric_value) TextView electricValue;
    BluetoothLeService bluetoothService;
    BaseApplication application;
	private Handler handler = new ElectricHandler(this);
	private final BroadcastReceiver electricityReceiver = new BatteryReceiver(this);
	
	@Override
	protected void onPause() {
		super.onPause();
		// Must match the registration in onResume; unregistering a receiver that is not registered
		// throws IllegalArgumentException.
		unregisterReceiver(electricityReceiver);		
	}

    @Override
	protected void onResume() {
		super.onResume();		
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.example.bluetooth.ELECTRICITY");
		// Registered before the read request, so the receiver is in place before any reply
		// broadcast.
		registerReceiver(electricityReceiver, filter);
		application = BaseApplication.getApplication();
		if (application != null) {
			bluetoothService = BaseApplication.getmBluetoothLeService();
			if (bluetoothService != null) {
				bluetoothService.readCharacteristic(bluetoothService.getBatteryCharacteristic());
			}
		}
	}

    private void loadDeviceInfo() {
        // Injection fills the fields set below.
        ViewUtils.inject(this);
        TextView mtitle_ch = (TextView) findViewById(R.id.title_ch);
        TextView mtitle_en = (TextView) findViewById(R.id.title_en);
        mtitle_ch.setText(R.string.my_title_ch);
        mtitle_en.setText(R.string.my_title_en);
        // Concatenation with an empty string shows a null name as the text null.
        unitTypeValue.setText(DistanceConstants.deviceName + "");
        bluetoothAddressValue.setText(DistanceConstants.bluetoothAddress);
    }
	
    /*
     * (non-Javadoc)
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mybangle);
		loadDeviceInfo();	
	}

}
