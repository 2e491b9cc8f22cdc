/*
 * Fragment listing previously stored locations: onCreateView binds views and sets the history
 * titles, and each onResume reloads every LatLngModel row through EntityDao and shows the rows
 * with LastLocationAdapter. The host must be a LocationActivity, because onAttach casts to it and
 * the click listener routes taps back through it. The loaded list stays in the package-visible
 * locations field so InformationItemClickListener can read the tapped row.
 */
package com.my.bangle.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.my.bangle.R;
import com.my.bangle.adapter.LastLocationAdapter;
import com.my.bangle.dao.EntityDao;
import com.my.bangle.entity.LatLngModel;
import com.my.bangle.ui.LocationActivity;

import java.util.List;

public class InformationFragment extends Fragment {

	@ViewInject(R.id.title_ch)
	private TextView titleCh;

	@ViewInject(R.id.title_en)
	private TextView titleEn;

	@ViewInject(R.id.last_address_list)
	private ListView historyList;
	private LastLocationAdapter adapter;

	List locations;
	LocationActivity locationActivity;

	@Override
	public void onAttach(Activity activity) {
		locationActivity = (LocationActivity) activity;
		super.onAttach(activity);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_imformation,
				container, false);
		ViewUtils.inject(this, rootView);
		titleCh.setText(R.string.historic_title_ch);
		titleEn.setText(R.string.historic_title_en);
		return rootView;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {

		// Clearing the adapter first means that a failed reload or an empty table leaves the list
		// empty rather than showing stale entries.
		historyList.setAdapter(null);

		try {
			EntityDao dao = new EntityDao(getActivity(), LatLngModel.class);
			locations = dao.findAll();
			// With zero rows no adapter is set, so the list stays empty.
			if (locations.size() > 0) {
				adapter = new LastLocationAdapter(getActivity(), locations);
				historyList.setAdapter(adapter);
			}
		} catch (Exception e) {
			// An exception from the DAO or from locations.size() ends up here and is only logged.
			e.printStackTrace();
		}
		super.onResume();
		// The listener is set again on each resume; it reads locations at click time, so it sees
		// the list loaded above.
		historyList.setOnItemClickListener(new InformationItemClickListener(this));
	}

}
