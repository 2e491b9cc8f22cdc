/*
 * Detection screen shown before the Bluetooth search. Each resume resets it: searchReady goes
 * false, the waiting layout shows, the success layout hides and a new AnimationThread starts; the
 * search button opens SearchBuletoothActivity only once searchReady is true.
 */
package com.my.bangle.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.my.bangle.R;

/**
 * 
 * FileName:  MainActivity.java
 * Class Description: 主界面
 */
public class MainActivity extends BaseActivity implements View.OnClickListener{	
	@ViewInject(R.id.btnSearch) ImageView searchButton;	
	@ViewInject(R.id.detection_after) LinearLayout detectionAfterLayout;
	@ViewInject(R.id.detection_succe) LinearLayout detectionSuccessLayout;
	boolean searchReady;
	AnimationThread detectionThread;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnSearch:
			if(searchReady){
				Intent intent = new Intent(this, SearchBuletoothActivity.class );
				startActivity(intent);
			}
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {	
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		//注入控件
		ViewUtils.inject(this);
		TextView mtitle_ch = (TextView) findViewById(R.id.title_ch);
		TextView mtitle_en = (TextView) findViewById(R.id.title_en);
		mtitle_ch.setText(R.string.detection_title_ch);
		mtitle_en.setText(R.string.detection_title_en);
		searchButton.setOnClickListener(this);
	}
	
	@Override
	protected void onPause() {
		// The screen finishes whenever it leaves the foreground, so it is not resumed from the
		// back stack.
		finish();
		// detectionThread is set by onResume, which runs before any onPause, so it is not null
		// here.
		detectionThread.frame = 19;
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		searchReady = false;
		detectionAfterLayout.setVisibility(View.VISIBLE);
		detectionSuccessLayout.setVisibility(View.GONE);
		// A fresh thread per resume, since a Java thread can be started only once.
		detectionThread = new AnimationThread(this);
		detectionThread.start();
	}
	
	Handler handler = new MainFrameHandler(this);
}
