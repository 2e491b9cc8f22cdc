/*
 * Checks the app's network-state tracking with connectivity faked through Robolectric shadows. The
 * first test registers a listener, broadcasts a Wi-Fi connection and then its loss, and checks
 * both the stored state and the order of the listener's calls. The second test checks how each
 * mobile APN maps to a network type, including unknown and missing APNs and a dropped connection.
 */
package com.my.bangle.netstate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

/** Job 13: the network state is kept and passed to the listeners. */
@RunWith(RobolectricTestRunner.class)
public class NetworkStateTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Replaces every known network with one of the given type and APN; a disconnected one also
	 * clears the active network, which becomes null.
	 */
	private NetworkInfo network(int type, boolean connected, String apn) {
		NetworkInfo info = ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED
				: NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, connected);
		shadowOf(info).setExtraInfo(apn);
		ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(manager).clearAllNetworks();
		shadowOf(manager).addNetwork(ShadowNetwork.newInstance(1), info);
		shadowOf(manager).setActiveNetworkInfo(connected ? info : null);
		return info;
	}

	@Test
	public void theListenersHearOfEachChange() {
		final List<Object> heard = new ArrayList<Object>();
		NetworkStateReceiver.addListener(new NetStateListener() {
			@Override
			public void onConnected(NetWorkUtil.NetType type) {
				heard.add(type);
			}

			@Override
			public void onDisconnected() {
				heard.add("disconnected");
			}
		});
		network(ConnectivityManager.TYPE_WIFI, true, null);
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(NetworkStateReceiver.isConnected());
		network(ConnectivityManager.TYPE_WIFI, false, null);
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(NetworkStateReceiver.isConnected());
		// The listener hears the connection with its type first, then the loss.
		assertEquals("[WIFI, disconnected]", heard.toString());
	}

	@Test
	public void mobileNetworksAreToldApartByTheirApn() {
		// Each APN pairs with the type at the same index. The case differs from ApnNames in both
		// directions, "#777" is a second CTNET name, and unknown or null APNs give noneNet.
		String[] apns = {"CMNET", "cmwap", "3gnet", "3gwap", "uniwap", "uninet", "ctnet", "#777", "other", null};
		NetWorkUtil.NetType[] types = {NetWorkUtil.NetType.CMNET, NetWorkUtil.NetType.CMWAP,
				NetWorkUtil.NetType.GNET_3, NetWorkUtil.NetType.GWAP_3, NetWorkUtil.NetType.UNIWAP,
				NetWorkUtil.NetType.UNINET, NetWorkUtil.NetType.CTNET, NetWorkUtil.NetType.CTNET,
				NetWorkUtil.NetType.noneNet, NetWorkUtil.NetType.noneNet};
		for (int i = 0; i < apns.length; i++) {
			network(ConnectivityManager.TYPE_MOBILE, true, apns[i]);
			// The APN is the assertion message, so a failure names the case.
			assertEquals(apns[i], types[i], NetWorkUtil.getNetType(app));
		}
		// A mobile network that is not connected gives noneNet whatever its APN.
		network(ConnectivityManager.TYPE_MOBILE, false, null);
		assertEquals(NetWorkUtil.NetType.noneNet, NetWorkUtil.getNetType(app));
	}
}
