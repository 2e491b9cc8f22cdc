/*
 * Runs the location screen with a fixed GPS fix at 30.5, 114.3 and a shadow Geocoder whose answer
 * each test chooses. The map tab must centre on the fix, add one overlay and save the place with
 * its address, with EntityDao reading the saved places back. The history tab lists saved places
 * newest first, and a tapped row recentres the map. The distance tab's dial turns touches into the
 * static DistanceConstants.distance, and that value must survive the activity being recreated.
 */
package com.my.bangle.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.my.bangle.DistanceConstants;
import com.my.bangle.R;
import com.my.bangle.dao.EntityDao;
import com.my.bangle.entity.LatLngModel;
import com.my.bangle.view.DistanceView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** Job 7: the map, history and distance tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LocationTest.AddressBook.class)
public class LocationTest {
	/** Plays the geocoding server: every position has the one address given, or none. */
	@Implements(Geocoder.class)
	public static class AddressBook {
		/**
		 * Static, because Robolectric makes the shadow for whatever Geocoder the activity creates,
		 * so a test can only reach it through a class field.
		 */
		static List<Address> found;

		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
			// Position and maxResults are ignored, so every lookup gets the same list.
			return found;
		}
	}

	private Context app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// Registered as the last known GPS location; the map checks below expect exactly these
		// coordinates.
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(30.5);
		fix.setLongitude(114.3);
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
	}

	private static void addressIs(String line) {
		Address address = new Address(Locale.CHINA);
		address.setAddressLine(0, line);
		// A null line means no address: an empty list is returned, not null. For example,
		// addressIs(null) must lead to the no-result toast and nothing saved.
		AddressBook.found = line == null ? Collections.<Address>emptyList() : Collections.singletonList(address);
	}

	private static BaiduMap map(LocationActivity activity) {
		return ((MapView) activity.findViewById(R.id.mapView)).getMap();
	}

	@Test
	public void theMapSavesThePlaceAndTheHistoryListsItNewestFirst() {
		// One older place is saved first, so the history should hold two rows with the new one on
		// top.
		new EntityDao(app, LatLngModel.class).saveEntity(new LatLngModel(1.0, 2.0, "旧地址", "old"));
		addressIs("湖北省武汉市");
		LocationActivity activity = Robolectric.buildActivity(LocationActivity.class).setup().get();
		assertEquals(1, map(activity).getOverlays().size());
		assertEquals(30.5, map(activity).getCenter().latitude, 0);
		assertEquals(114.3, map(activity).getCenter().longitude, 0);
		// fragments[0] is the map pane, [1] history and [2] distance; only the map pane starts
		// shown.
		assertTrue(activity.fragments[1].isHidden());

		activity.informationRadio.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.fragments[0].isHidden());
		assertTrue(activity.fragments[1].isVisible());
		ListView history = (ListView) activity.findViewById(R.id.last_address_list);
		assertEquals(2, history.getAdapter().getCount());
		// getView builds the row straight from the adapter, so its text is checked without laying
		// out the list.
		TextView first = (TextView) history.getAdapter().getView(0, null, history)
				.findViewById(R.id.tv_location_address_chinese);
		assertEquals("湖北省武汉市", first.getText().toString());

		// Tapping the older row switches back to the map tab.
		shadowOf(history).performItemClick(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.fragments[0].isVisible());
		// The old row was saved as (1.0, 2.0) and recentres to latitude 2.0, longitude 1.0. So the
		// model's first two arguments are taken as longitude, then latitude.
		assertEquals(2.0, map(activity).getCenter().latitude, 0);
		assertEquals(1.0, map(activity).getCenter().longitude, 0);
	}

	@Test
	public void aPlaceWithoutAnAddressIsNotSaved() {
		addressIs(null);
		Robolectric.buildActivity(LocationActivity.class).setup();
		assertEquals("抱歉，未能找到结果", ShadowToast.getTextOfLatestToast());
		assertEquals(0, new EntityDao(app, LatLngModel.class).findAll().size());
	}

	@Test
	public void theDialKeepsThePickedDistance() throws Exception {
		ActivityController<LocationActivity> controller = Robolectric.buildActivity(LocationActivity.class).setup();
		LocationActivity activity = controller.get();
		activity.adjustDistanceRadio.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		DistanceView dial = (DistanceView) activity.findViewById(R.id.distanceview);
		// Both coordinates are measured from half the screen width, so the dial's centre is taken
		// to be (w/2, w/2).
		int center = app.getResources().getDisplayMetrics().widthPixels / 2;
		// Up and right of the centre: 45 degrees, distance 4.
		touch(dial, MotionEvent.ACTION_UP, center + 50, center - 50);
		// The picked distance is stored both in the static field and in the view.
		assertEquals(4, DistanceConstants.distance);
		assertEquals(4, dial.getDistance());
		// Straight down lies in the sector the pointer may not enter.
		touch(dial, MotionEvent.ACTION_UP, center, center + 50);
		// An ACTION_UP in the forbidden sector leaves the earlier value of 4 unchanged.
		assertEquals(4, DistanceConstants.distance);

		// Turning the phone rebuilds the screen on the distance tab, its own pane and label.
		LocationActivity rebuilt = controller.recreate().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(rebuilt.fragments[0].isHidden());
		assertTrue(rebuilt.fragments[2].isVisible());
		// Tab selection shows as text colour: the chosen radio uses ischeck and the map radio must
		// not.
		int checked = app.getResources().getColor(R.color.ischeck);
		assertEquals(checked, rebuilt.adjustDistanceRadio.getCurrentTextColor());
		assertTrue(checked != rebuilt.mapRadio.getCurrentTextColor());
		DistanceView shown = (DistanceView) rebuilt.findViewById(R.id.distanceview);
		// The angle has no getter, so reflection reads the private mDgree. This checks that the
		// rebuilt dial points at the same 45 degrees, not only that it holds the same number.
		java.lang.reflect.Field angle = DistanceView.class.getDeclaredField("mDgree");
		angle.setAccessible(true);
		assertEquals(45, angle.getInt(shown));
		assertEquals(4, shown.getDistance());
	}

	private static void touch(DistanceView dial, int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		// A single event is sent with both times set to the current uptime; there is no preceding
		// ACTION_DOWN.
		dial.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}
}
