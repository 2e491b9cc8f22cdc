/*
 * Base for the app's screens: onCreate hides the window title and records each new activity in
 * both the AppManager singleton and the application's activity list, and Back calls
 * AppManager.popActivity after the default handling.
 */
package com.my.bangle.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;

import com.my.bangle.BaseApplication;
import com.my.bangle.utils.AppManager;

/**
 * 
 * FileName:  BaseActivity.java
 * Class Description: 基类
 */
public class BaseActivity extends FragmentActivity {
	/** Activity */
	public Activity currentActivity;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Subclasses call setContentView only after this returns, and the title request must come
		// before it.
		super.onCreate(savedInstanceState);
		// 隐藏标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		currentActivity = this;
		// 加入到Activity管理类里
		AppManager.getInstance().addActivity(this);
		((BaseApplication) getApplication()).getListActivity().add(this);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		AppManager.getInstance().popActivity();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
