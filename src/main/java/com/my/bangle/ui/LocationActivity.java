/*
 * Location screen with three panes, map, information and distance adjustment, declared as
 * fragments in the layout and switched by hiding all three and showing one in a single
 * transaction. The radio group selects tabs through LocationTabListener, while showFragment picks
 * a pane by index, updates the radio group and, for the map, passes coordinates to
 * MapFragment.showLocation.
 */
package com.my.bangle.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.my.bangle.R;
import com.my.bangle.fragment.MapFragment;

public class LocationActivity extends BaseActivity{

	@ViewInject(R.id.main_radio) private RadioGroup radioGroup;
	@ViewInject(R.id.map) RadioButton mapRadio;
	@ViewInject(R.id.information) RadioButton informationRadio;
	@ViewInject(R.id.adjustdistance) RadioButton adjustDistanceRadio;
	/**
	 * Index order is 0 map, 1 information, 2 distance adjustment, matching showFragment's cases.
	 */
	Fragment fragments[];
	FragmentManager fragmentManager;
	FragmentTransaction trx;

	public void setupListeners() {
		// Listeners are attached on create and on every resume, each time replacing the previous one.
		radioGroup.setOnCheckedChangeListener(new LocationTabListener(this));
	}
	
	/**
	 * 初始化Fragment
	 */
	private void initFragments() {
		fragments = new Fragment[3];
		fragmentManager = getSupportFragmentManager();
		fragments[0] = fragmentManager.findFragmentById(R.id.frangment_map);
		fragments[1] = fragmentManager.findFragmentById(R.id.frangment_information);
		fragments[2] = fragmentManager.findFragmentById(R.id.frangment_adjustdistance);
		// Hiding all three and showing one in the same commit leaves exactly one pane visible.
		trx = fragmentManager.beginTransaction().hide(fragments[0]).hide(fragments[1]).hide(fragments[2]);
		trx.show(fragments[0]).commit();
	}

	public void showFragment(int index, double latitude, double longitude) {
		switch (index) {
			case 0:
				trx = fragmentManager.beginTransaction().hide(fragments[0]).hide(fragments[1]).hide(fragments[2]);
				trx.show(fragments[0]).commit();
				MapFragment mapFragment = (MapFragment)fragments[0];
				// Coordinates are used only for index 0; the other indices ignore them.
				mapFragment.showLocation(latitude, longitude);
				// check() notifies the group's listener only when the selected tab changes.
				radioGroup.check(R.id.map);
				break;
			case 1:
				trx = fragmentManager.beginTransaction().hide(fragments[0]).hide(fragments[1]).hide(fragments[2]);
				trx.show(fragments[1]).commit();
				radioGroup.check(R.id.information);
				break;
			case 2:
				trx = fragmentManager.beginTransaction().hide(fragments[0]).hide(fragments[1]).hide(fragments[2]);
				trx.show(fragments[2]).commit();
				radioGroup.check(R.id.adjustdistance);
				break;
			// Any other index leaves the current pane and tab unchanged.
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_location);
		// Injection must precede setupListeners, which uses radioGroup.
		ViewUtils.inject(this);
		initFragments();
		// Set before the checked radio is restored, so the restored tab shows its own pane.
		setupListeners();
		// 默认进入地图
		radioGroup.check(R.id.map);
		// Only the map tab's text color is set here.
		mapRadio.setTextColor(getResources().getColor(R.color.ischeck));
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		setupListeners();
		super.onResume();
	}

}
