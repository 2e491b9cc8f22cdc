/*
 * Bluetooth LE scan screen. Each resume builds a new device list adapter, shows the saved device
 * name, checks the scan switch and registers DeviceFoundReceiver for the CONNECT broadcast; each
 * pause stops scanning, unchecks the switch, clears the list and unregisters the receiver.
 * setScanning starts a scan with leScanCallback and schedules its stop 15 seconds later. Tapping
 * the device name opens BindingActivity only while DistanceConstants.connected is true, and Back
 * toggles an exit dialog whose confirm and cancel listeners get the activity and the dialog.
 */
package com.my.bangle.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.my.bangle.BaseApplication;
import com.my.bangle.DistanceConstants;
import com.my.bangle.R;

/**
 * 
 * FileName:  SearchBuletoothActivity.java
 * Class Description: 扫描界面
 */
public class SearchBuletoothActivity extends BaseActivity implements View.OnClickListener{
	
	/**
	 * Assigned outside these methods; setScanning(false) checks it for null but setScanning(true)
	 * does not, so a scan may start only once it is set.
	 */
	BluetoothAdapter bluetoothAdapter;
	BaseApplication application;
	/**
	 * Replaced on each resume and cleared on each pause.
	 */
	DeviceListAdapter deviceAdapter;
	BluetoothDevice device;
	@ViewInject(R.id.tv_device_name) TextView deviceNameView;    
    @ViewInject(R.id.tb_bule_tooth_search_start) private ToggleButton searchToggle;    
	@ViewInject(R.id.lv_bule_tooth) ListView deviceList;
	@ViewInject(R.id.scan_progress) ProgressBar scanProgress;
	private final BroadcastReceiver connectReceiver = new DeviceFoundReceiver(this);
	private Handler scanHandler;
	private AlertDialog dialog;
	
	/**
     * 初始化界面
     */
	private void initViews() {	    
        ViewUtils.inject(this);
        TextView mtitle_ch = (TextView) findViewById(R.id.title_ch);
        TextView mtitle_en = (TextView) findViewById(R.id.title_en);
        mtitle_ch.setText(R.string.search_title_ch);
        mtitle_en.setText(R.string.search_title_en);
	}
	
	public int percentWidth(float percent) {
        // Example: a 1080-pixel-wide display and 0.60 give 648; the cast drops any fraction.
        return (int)(getWindowManager().getDefaultDisplay().getWidth() * percent);
    }
	
	public int percentHeight(float percent) {
        return (int)(getWindowManager().getDefaultDisplay().getHeight() * percent);
    }
	
	public View inflateView(int resId) {
        LayoutInflater li = LayoutInflater.from(getApplicationContext());
        // With a null parent the layout's root size parameters are ignored; showDialog sets the
        // size on the window instead.
        return li.inflate(resId, null);
    }
	
	public AlertDialog showDialog(int resId, float widthRatio, float heightRatio) {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setCancelable(true);
        // show() comes before setContentView because AlertDialog installs its own layout on first
        // show, which would replace content set earlier.
        dialog.show();
        dialog.setContentView(inflateView(resId));
        // Clearing this flag lets the dialog's window take input method focus.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setLayout(percentWidth(widthRatio), percentHeight(heightRatio));
        return dialog;
    }
	
	private void setupDialog(AlertDialog dialog) {
        // The decor view holds the content inflated by showDialog, so the buttons are found
        // through it.
        View dialogView = dialog.getWindow().getDecorView();
        dialog.setCancelable(true);
        TextView confirm = (TextView) dialogView.findViewById(R.id.dialog_accounts_confirm);
        TextView cancel = (TextView) dialogView.findViewById(R.id.dialog_accounts_cancel);
        confirm.setOnClickListener(new DialogConfirmListener(this, dialog));
        cancel.setOnClickListener(new DialogCancelListener(this, dialog));  
    }
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@SuppressLint("NewApi")
	BluetoothAdapter.LeScanCallback leScanCallback = new LeScanCallbackImpl(this);
	Handler restartHandler = new ScanTimeoutHandler(this);
	
	/**
	 * The parameter shadows the isScanning field, which this method does not change.
	 */
	@SuppressLint("NewApi")
	void setScanning(boolean isScanning) {
		if(isScanning){
			//开始搜索蓝牙
			bluetoothAdapter.startLeScan(leScanCallback);
			scanProgress.setVisibility(View.VISIBLE);
			//主动停止蓝牙搜索
			// An earlier scan's pending stop is dropped first, so that it can't end this scan early.
			scanHandler.removeCallbacksAndMessages(null);
			// 15000 ms, so each scan stops by itself after 15 seconds unless restarted.
			scanHandler.postDelayed(new StopScanRunnable(this), 15000);
		}else{
		    scanProgress.setVisibility(View.GONE);
			if(bluetoothAdapter != null){
				bluetoothAdapter.stopLeScan(leScanCallback);	
			}
		}
	}
	
	private void bindListeners() {
		deviceNameView.setOnClickListener(this);
		searchToggle.setOnCheckedChangeListener(new ScanSwitchListener(this));
		deviceList.setOnItemClickListener(new DeviceClickListener(this));
		
	}
	
	boolean isScanning = false;
	
	public Handler uiHandler = new ScanHandler(this);
    
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_device_name:
			if (DistanceConstants.connected) {
				Intent intent = new Intent(this,BindingActivity.class);
				startActivity(intent);
			}
			break;

		default:
			break;
		}
	}

	final void exitApp() {
        // exiting is set and the service unbound only when application is non-null, which onResume
        // sets.
        if (application != null) {
        	DistanceConstants.exiting = true;
            application.unbindService(BaseApplication.mServiceConnection);
        }
        try {
            Thread.sleep(100);
        } catch (InterruptedException ex) {
            ex.printStackTrace();
        }
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        startActivity(home);
        // The home screen is started first, then the whole process ends.
        System.exit(0);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 按返回键时显示或关闭确认对话框
			if (dialog == null || !dialog.isShowing()) {
				// Dialog sized to 60% of screen width and 25% of height.
				dialog = showDialog(R.layout.dailog_accountsrecharge, 0.60f, 0.25f);
				setupDialog(dialog);
			}else if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
			// Back never reaches the superclass, so the default Back handling that would finish
			// the screen does not run.
			return false;
		}else{
			return super.onKeyDown(keyCode, event);
		}
	}
	
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_searchbluetooth);
		// Created before any scan can start, since setScanning uses it.
		scanHandler = new Handler();
		initViews();
		bindListeners();
		// Bluetooth setup is posted to the next loop pass, so it runs after onCreate and onResume
		// have finished, and before the scan switch's message that onResume sends.
		new Handler().postDelayed(new BluetoothInitRunnable(this), 0);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		setScanning(false);
		// Unchecked here, so that onResume's check fires the switch's listener again.
		searchToggle.setChecked(false);
		deviceAdapter.clear();
		unregisterReceiver(connectReceiver);
	}
	
    @Override
	protected void onResume() {
		super.onResume();
        application = BaseApplication.getApplication();
		deviceNameView.setText(DistanceConstants.deviceName);
		deviceAdapter = new DeviceListAdapter(this);
		deviceList.setAdapter(deviceAdapter);
		searchToggle.setChecked(true);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.example.bluetooth.CONNECT");
		// Registered here and unregistered in onPause, so each resume and pause pair up.
		registerReceiver(connectReceiver,filter);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}

}
