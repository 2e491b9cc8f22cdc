/*
 * Forwards a tap on the history list to the fragment's LocationActivity, asking it to show
 * fragment index 0 at the tapped row's latitude and longitude; the position indexes directly into
 * the fragment's locations list.
 */
package com.my.bangle.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.my.bangle.entity.LatLngModel;

class InformationItemClickListener implements AdapterView.OnItemClickListener {
	final InformationFragment fragment;

	InformationItemClickListener(InformationFragment informationFragment) {
		this.fragment = informationFragment;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		fragment.locationActivity.showFragment(0, ((LatLngModel) fragment.locations.get(position)).getLatitude(),
				((LatLngModel) fragment.locations.get(position)).getLongitude());
	}
}
