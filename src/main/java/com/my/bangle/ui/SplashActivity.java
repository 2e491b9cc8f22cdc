package com.my.bangle.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.TextView;

import com.my.bangle.BaseApplication;
import com.my.bangle.R;
import com.my.bangle.utils.PrefUtils;

/*
 * Show launcher
 */
public class SplashActivity extends BaseActivity {

	
	/**
	 * The handler holds this activity, so a pending delayed message keeps it alive until it fires.
	 */
	@SuppressLint("HandlerLeak")
	private Handler messageHandler = new SplashHandler(this);
	//use message Handler to get diffrent Activity

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		//inital bluetooth service .but is not open.
		BaseApplication.initBlueTooth();
		
		//test whether first run the foolows
		boolean flag = PrefUtils.isFirstRun(currentActivity);
		
		//inital view
		TextView tv_ch = (TextView)this.findViewById(R.id.title_ch);
		TextView tv_en = (TextView)this.findViewById(R.id.title_en);
		tv_ch.setText(R.string.welcome_title_ch);
		tv_en.setText(R.string.welcome_title_en);
		
		//Just for test
		Log.e("tag", "flag"+flag);
		
		//1.if user have open the app ,he will get in the main activity.
		//2.else he will open the app's introduction.
		if(flag){
			// First-run check picks the target: message 0 opens the guide, message 1 the Bluetooth
			// search, each after a 3000 ms delay.
			messageHandler.sendEmptyMessageDelayed(0, 3000);
		}else{
			messageHandler.sendEmptyMessageDelayed(1, 3000);
		}
		
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		// Coming back to this screen drops the pending message, re-reads the flag and posts a fresh
		// delayed one, so the splash forwards once, after another 3000 ms.
		messageHandler.removeCallbacksAndMessages(null);
		boolean flag = PrefUtils.isFirstRun(currentActivity);
		if(flag){
			messageHandler.sendEmptyMessageDelayed(0, 3000);
		}else{
			messageHandler.sendEmptyMessageDelayed(1, 3000);
		}		
	}
}
