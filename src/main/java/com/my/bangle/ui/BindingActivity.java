/*
 * Settings screen of switches for the bracelet's features. Each switch change copies its state
 * into two DistanceConstants flags, an Enabled one and a Checked one, and most then send command 1
 * with SettingUtils.getSettingData() to the BLE service when one is held. onResume takes the
 * service from BaseApplication and then writes the Checked flags back onto the switches, so the
 * listeners attached in onCreate run again for any switch whose state differs. The phone-warning
 * and SMS switches share CheckMissService, starting it only while checkMissRunning is false.
 */
package com.my.bangle.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.my.bangle.BaseApplication;
import com.my.bangle.DistanceConstants;
import com.my.bangle.R;
import com.my.bangle.service.BluetoothLeService;
import com.my.bangle.service.CheckMissService;
import com.my.bangle.utils.SettingUtils;

/**
 * 
 * FileName:  BindingActivity.java
 * Class Description: 绑定界面
 */
public class BindingActivity extends BaseActivity implements View.OnClickListener,CompoundButton.OnCheckedChangeListener {

	BaseApplication application;
	/**
	 * Re-read from BaseApplication on every resume and may be null, so every send below is
	 * guarded.
	 */
	BluetoothLeService bluetoothService;
	
    /**
     * 根据界面上关闭或者开启对应的防丢开关
     */
	private void restoreToggleStates() {
		// Each setChecked that changes a switch fires onCheckedChanged, which rewrites the flags
		// and may send a command or start or stop CheckMissService; a setChecked that matches the
		// current state fires nothing.
		photoToggle.setChecked(DistanceConstants.photoChecked);
		loseWarnToggle.setChecked(DistanceConstants.loseWarnChecked);
		warnPhoneToggle.setChecked(DistanceConstants.warnPhoneChecked);
		smsSettingToggle.setChecked(DistanceConstants.smsChecked);
		twoWayCommunicationToggle.setChecked(DistanceConstants.twoWayChecked);
		trackPhoneToggle.setChecked(DistanceConstants.trackPhoneChecked);
		deviceToggle.setChecked(DistanceConstants.deviceChecked);
	}
	
	@Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.rela_my_bangle:
            Intent intent = new Intent(this,MyBangleActivity.class);
            startActivity(intent);
            break;
        case R.id.rela_lose_notice:
            // Opens the location screen only while the lose-warning switch is on; otherwise the
            // tap does nothing.
            if (loseWarnToggle.isChecked()) {
                Intent intent1 = new Intent(this,LocationActivity.class );
                startActivity(intent1);
            }
            break;
        case R.id.tb_warn_phone:
            Intent intent2 = new Intent(this, CheckMissService.class);
            // Same start rule as the switch's own listener, but stopping here does not look at the
            // SMS switch.
            if (warnPhoneToggle.isChecked()) {
                if (!DistanceConstants.checkMissRunning) {
                    startService(intent2);
                }
            }else{
                stopService(intent2);
                DistanceConstants.checkMissRunning = false;
            }
            break;

        default:
            break;
        }
    }

	@ViewInject(R.id.rela_my_bangle) private RelativeLayout myBangleLayout;
	@ViewInject(R.id.rela_lose_notice) private RelativeLayout loseNoticeLayout;
	@ViewInject(R.id.tb_photo) private ToggleButton photoToggle;
	@ViewInject(R.id.tb_lose_warn) private ToggleButton loseWarnToggle;
	@ViewInject(R.id.tb_warn_phone) private ToggleButton warnPhoneToggle;
	@ViewInject(R.id.tb_sms_setting) private ToggleButton smsSettingToggle;
	@ViewInject(R.id.tb_two_way_communication) private ToggleButton twoWayCommunicationToggle;
	@ViewInject(R.id.tb_device) private ToggleButton deviceToggle;
	@ViewInject(R.id.tb_track_phone) private ToggleButton trackPhoneToggle;
	
    /**
     * 绑定点击事件
     */
	private void initToggleViews() {
		// Must run after setContentView, since it looks the views up in the current content, and
		// before the injected fields are used below.
		ViewUtils.inject(this);
		TextView mtitle_ch = (TextView) findViewById(R.id.title_ch);
		TextView mtitle_en = (TextView) findViewById(R.id.title_en);
		mtitle_ch.setText(R.string.binding_title_ch);
		mtitle_en.setText(R.string.binding_title_en);
		myBangleLayout.setOnClickListener(this);
		loseNoticeLayout.setOnClickListener(this);
		photoToggle.setOnCheckedChangeListener(this);
		loseWarnToggle.setOnCheckedChangeListener(this);
		warnPhoneToggle.setOnCheckedChangeListener(this);	
		smsSettingToggle.setOnCheckedChangeListener(this);
		twoWayCommunicationToggle.setOnCheckedChangeListener(this);
		trackPhoneToggle.setOnCheckedChangeListener(this);
		deviceToggle.setOnCheckedChangeListener(this);
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.CompoundButton.OnCheckedChangeListener#onCheckedChanged(android.widget.CompoundButton, boolean)
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.tb_lose_warn:
			// Enabled and Checked get the same value in every case here; Checked is the one
			// restoreToggleStates reads back.
			DistanceConstants.loseWarnEnabled = isChecked;
			DistanceConstants.loseWarnChecked = isChecked;
			if (bluetoothService!= null) {
				// The flags are written first, so getSettingData() is called with the new state
				// already stored.
				bluetoothService.sendCommand(1, SettingUtils.getSettingData());
			}
			break;
		case R.id.tb_warn_phone:
			DistanceConstants.warnPhoneEnabled = isChecked;
			DistanceConstants.warnPhoneChecked = isChecked;
			if (bluetoothService != null) {
				bluetoothService.sendCommand(1, SettingUtils.getSettingData());
			}
			// CheckMissService also checks SMS, so turning the phone warning off stops it only while
			// the SMS switch is off too.
			Intent intent3 = new Intent(this, CheckMissService.class);
			if (isChecked) {
				DistanceConstants.warnPhoneEnabled = true;
				if (!DistanceConstants.checkMissRunning) {
					// Guarded by checkMissRunning so a second start is not issued while the
					// service is marked running.
					startService(intent3);
				}
			}else{
				DistanceConstants.warnPhoneEnabled = false;
				// Example: phone and SMS both on; turning phone off keeps the service because SMS
				// is checked, and turning SMS off afterwards finds phone unchecked and stops it.
				if (!smsSettingToggle.isChecked()) {
					stopService(intent3);
					// Cleared after stopping, so the next switch-on starts the service again.
					DistanceConstants.checkMissRunning = false;
				}							
			}
			break;
		case R.id.tb_sms_setting:
			DistanceConstants.smsEnabled = isChecked;
			DistanceConstants.smsChecked = isChecked;
			if (bluetoothService != null) {
				bluetoothService.sendCommand(1, SettingUtils.getSettingData());
			}
			Intent intent1 = new Intent(this, CheckMissService.class);
			// While the phone warning is on, CheckMissService runs for it and also checks SMS, so
			// the SMS switch starts or stops it only while the phone warning is off.
			if (!warnPhoneToggle.isChecked()) {
				DistanceConstants.smsEnabled = isChecked;
				if (isChecked) {
					if (!DistanceConstants.checkMissRunning) {
						startService(intent1);
					}
				}else{
					stopService(intent1);
					DistanceConstants.checkMissRunning = false;
				}
			}
			break;	
		case R.id.tb_two_way_communication:
			DistanceConstants.twoWayEnabled = isChecked;
			DistanceConstants.twoWayChecked = isChecked;
			if (bluetoothService != null) {
				bluetoothService.sendCommand(1, SettingUtils.getSettingData());
			}
			break;
		case R.id.tb_device:
			DistanceConstants.deviceEnabled = isChecked;
			DistanceConstants.deviceChecked = isChecked;
			if (bluetoothService != null) {
				bluetoothService.sendCommand(1, SettingUtils.getSettingData());
			}
			break;
		case R.id.tb_track_phone:
			DistanceConstants.trackPhoneEnabled = isChecked;
			DistanceConstants.trackPhoneChecked = isChecked;
			if (bluetoothService != null) {
				bluetoothService.sendCommand(1, SettingUtils.getSettingData());
			}
			break;
		case R.id.tb_photo:
			DistanceConstants.photoEnabled = isChecked;
			// The photo switch only stores its flags and sends nothing to the device.
			DistanceConstants.photoChecked = isChecked;
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initToggleViews, which injects views from it.
		setContentView(R.layout.activity_bind);
		initToggleViews();
	}

	
	@Override
    protected void onResume() {
        super.onResume();
        application = BaseApplication.getApplication();
        if (application != null) {
            // If the application is null, the previously held service is kept.
            bluetoothService = BaseApplication.getmBluetoothLeService();
        }
        // Runs after the service is fetched, so sends triggered by the restore can reach the
        // device.
        restoreToggleStates();
    }
	
}
