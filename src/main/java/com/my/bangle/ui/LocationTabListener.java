/*
 * Switches the location screen between three fragments as the tab radio group changes. One
 * transaction hides all three, then shows and commits the one for the checked tab. The three tab
 * labels are recolored so only the checked one uses the checked color.
 */
package com.my.bangle.ui;

import android.widget.RadioGroup;

import com.my.bangle.R;

class LocationTabListener implements RadioGroup.OnCheckedChangeListener {
	final LocationActivity activity;

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The transaction is kept on the activity; for an id matching no tab it is never
		// committed, so the fragments stay as they were.
		activity.trx = activity.fragmentManager.beginTransaction()
				.hide(activity.fragments[0]).hide(activity.fragments[1])
				.hide(activity.fragments[2]);
		if (checkedId == R.id.map) {
			activity.mapRadio.setTextColor(activity.getResources().getColor(
					R.color.ischeck));
			activity.informationRadio.setTextColor(activity.getResources()
					.getColor(R.color.uncheck));
			activity.adjustDistanceRadio.setTextColor(activity.getResources()
					.getColor(R.color.uncheck));
			// Index 0 is the map, 1 information, 2 distance adjustment; the fragments array must
			// follow this order.
			activity.trx.show(activity.fragments[0]).commit();
		} else if (checkedId == R.id.information) {
			activity.mapRadio.setTextColor(activity.getResources().getColor(
					R.color.uncheck));
			activity.informationRadio.setTextColor(activity.getResources()
					.getColor(R.color.ischeck));
			activity.adjustDistanceRadio.setTextColor(activity.getResources()
					.getColor(R.color.uncheck));
			activity.trx.show(activity.fragments[1]).commit();
		} else if (checkedId == R.id.adjustdistance) {
			activity.mapRadio.setTextColor(activity.getResources().getColor(
					R.color.uncheck));
			activity.informationRadio.setTextColor(activity.getResources()
					.getColor(R.color.uncheck));
			activity.adjustDistanceRadio.setTextColor(activity.getResources()
					.getColor(R.color.ischeck));
			activity.trx.show(activity.fragments[2]).commit();
		}
	}

	LocationTabListener(LocationActivity activity) {
		this.activity = activity;
	}
}
