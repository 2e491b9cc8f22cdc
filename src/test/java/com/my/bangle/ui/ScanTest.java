/*
 * Drives the Bluetooth search screen with an enabled shadow adapter and a bound BLE service.
 * found() feeds a device to the single registered LE scan callback and idles the looper, acting as
 * a scan result. The tests cover results filling the list without duplicates and a tap connecting,
 * binding and saving the address. They also cover connection waiting for the service, the switch
 * and the 15 s timeout stopping the scan, and the back-key dialog, whose confirm exits the
 * process.
 */
package com.my.bangle.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.my.bangle.BaseApplication;
import com.my.bangle.Bracelet;
import com.my.bangle.DistanceConstants;
import com.my.bangle.R;
import com.my.bangle.service.BluetoothLeService;
import com.my.bangle.utils.PrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.security.Permission;
import java.time.Duration;

/** Job 4: scan, list, connect and bind; the exit dialog. */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {
	private ActivityController<SearchBuletoothActivity> controller;
	private SearchBuletoothActivity search;
	private BluetoothDevice bangle;

	@Before
	public void setUp() {
		// Bound before the screen is built; the second test shows that connecting waits while no
		// service is set.
		Bracelet.bindService();
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
		controller = Robolectric.buildActivity(SearchBuletoothActivity.class).setup();
		search = controller.get();
		shadowOf(Looper.getMainLooper()).idle();
		bangle = search.bluetoothAdapter.getRemoteDevice(Bracelet.ADDRESS);
		shadowOf(bangle).setName("Bangle");
	}

	private void found(BluetoothDevice device) {
		// getSingleLeScanCallback expects exactly one active scan. The rssi of -60 and an empty
		// scan record are the only data passed with the device.
		shadowOf(search.bluetoothAdapter).getSingleLeScanCallback().onLeScan(device, -60, new byte[0]);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void aTappedDeviceConnectsAndOpensTheBinding() {
		assertEquals(View.VISIBLE, search.scanProgress.getVisibility());
		found(bangle);
		found(bangle);
		found(search.bluetoothAdapter.getRemoteDevice("66:77:88:99:AA:BB"));
		// The repeated device must not add a row, so three results give two rows.
		assertEquals(2, search.deviceAdapter.getCount());
		View row = search.deviceAdapter.getView(1, null, search.deviceList);
		// The second device was given no name, so its row shows the fallback 未知设备.
		assertEquals("未知设备", ((TextView) row.findViewById(R.id.device_name)).getText().toString());

		shadowOf(search.deviceList).performItemClick(0);
		// The scan goes on and reports another device before the tapped one's link comes up.
		found(search.bluetoothAdapter.getRemoteDevice("66:77:88:99:AA:BB"));
		Bracelet.serve(bangle, 80);
		// Once the link is up, the connected flag is set, the address is saved in preferences and
		// the device name is copied to the static field.
		assertTrue(DistanceConstants.connected);
		assertEquals(Bracelet.ADDRESS, PrefUtils.getAddress(search));
		assertEquals("Bangle", DistanceConstants.deviceName);
		assertEquals(BindingActivity.class.getName(),
				shadowOf(search).getNextStartedActivity().getComponent().getClassName());
		// While connected, deviceNameView also opens the binding screen; the last test but one
		// shows it does nothing when disconnected.
		search.deviceNameView.performClick();
		assertEquals(BindingActivity.class.getName(),
				shadowOf(search).getNextStartedActivity().getComponent().getClassName());

		// The saved address reconnects by itself when the bracelet is seen again.
		found(bangle);
		// Two GATTs: one from the tap and one from the automatic reconnect.
		assertEquals(2, shadowOf(bangle).getBluetoothGatts().size());
	}

	@Test
	public void theSavedBraceletWaitsForTheServiceToConnect() {
		BluetoothLeService service = BaseApplication.getmBluetoothLeService();
		// With no service set, neither a result for the saved address nor a tap may open a GATT.
		BaseApplication.setmBluetoothLeService(null);
		PrefUtils.saveAddress(search, Bracelet.ADDRESS);
		found(bangle);
		shadowOf(search.deviceList).performItemClick(0);
		// The device still appears once in the list.
		assertEquals(1, search.deviceAdapter.getCount());
		assertTrue(shadowOf(bangle).getBluetoothGatts().isEmpty());

		BaseApplication.setmBluetoothLeService(service);
		// With the service restored, the next result for the saved address connects.
		found(bangle);
		assertEquals(1, shadowOf(bangle).getBluetoothGatts().size());
	}

	@Test
	public void theSwitchAndTheTimeoutStopTheScan() {
		// setUp already started a scan, so this first click turns it off and hides the list.
		search.findViewById(R.id.tb_bule_tooth_search_start).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shadowOf(search.bluetoothAdapter).getLeScanCallbacks().isEmpty());
		assertEquals(View.GONE, search.deviceList.getVisibility());
		search.findViewById(R.id.tb_bule_tooth_search_start).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(shadowOf(search.bluetoothAdapter).getLeScanCallbacks().isEmpty());
		// Fifteen seconds of looper time pass the scan timeout, which removes the scan callback.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
		assertTrue(shadowOf(search.bluetoothAdapter).getLeScanCallbacks().isEmpty());

		// Coming back to the screen starts a fresh scan.
		controller.pause().resume();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(shadowOf(search.bluetoothAdapter).getLeScanCallbacks().isEmpty());
		assertEquals(View.VISIBLE, search.deviceList.getVisibility());
	}

	@Test
	public void theDeviceNameOpensNothingWhileDisconnected() {
		DistanceConstants.connected = false;
		search.deviceNameView.performClick();
		assertNull(shadowOf(search).getNextStartedActivity());
	}

	@Test
	public void backAsksBeforeExiting() {
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// onKeyDown returns false, yet it shows a dialog instead of finishing the screen.
		assertFalse(search.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.dialog_accounts_cancel).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(search.isFinishing());

		search.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		// System.exit must not end the test JVM. A SecurityManager that allows everything except
		// exit turns the call into an exception carrying the status, and the previous manager is
		// restored in finally for later tests.
		SecurityManager before = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			dialog.findViewById(R.id.dialog_accounts_confirm).performClick();
			fail("the app did not exit");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			System.setSecurityManager(before);
		}
		// The exiting flag, the unbinding of the shared connection and the home intent are all in
		// place when exit is reached.
		assertTrue(DistanceConstants.exiting);
		assertTrue(shadowOf(BaseApplication.getApplication()).getUnboundServiceConnections()
				.contains(BaseApplication.mServiceConnection));
		Intent home = shadowOf(search).getNextStartedActivity();
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
	}
}
