/*
 * Launches the splash through the package's launch intent. It checks the two titles, that
 * BluetoothLeService is started and bound through BaseApplication's shared connection, and that
 * the next screen opens at 3000 ms and not at 2500. The first launch must route to the guide and
 * the second to the search screen, so the two launch() calls depend on their order: state left by
 * the first run changes the route.
 */
package com.my.bangle.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.my.bangle.BaseApplication;
import com.my.bangle.Bracelet;
import com.my.bangle.R;
import com.my.bangle.service.BluetoothLeService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Job 1: the launcher starts the splash, which routes on after 3 s. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	private String launch() {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
		String titles = ((TextView) splash.findViewById(R.id.title_ch)).getText() + " / "
				+ ((TextView) splash.findViewById(R.id.title_en)).getText();
		assertEquals("欢迎使用 / Welcome", titles);
		assertEquals(BluetoothLeService.class.getName(),
				shadowOf(app).getNextStartedService().getComponent().getClassName());
		// Idling delivers the service connection, so the bound service is set before it is
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertSame(BaseApplication.mServiceConnection, shadowOf(app).getBoundServiceConnections().get(0));
		assertNotNull(BaseApplication.getmBluetoothLeService());
		// Half a second short of the delay nothing has started; the next 500 ms cross it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
		assertEquals(null, shadowOf(splash).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		String next = shadowOf(splash).getNextStartedActivity().getComponent().getShortClassName();
		// Prints the launch intent's class, the titles and the screen routed to, for example [欢迎使用
		// / Welcome] -> .ui.GuideActivity.
		System.out.println(launch.getComponent().getShortClassName() + " [" + titles + "] -> " + next);
		return next;
	}

	@Before
	public void setUp() {
		Bracelet.bindService();
	}

	@Test
	public void firstRunOpensTheGuideAndLaterRunsTheSearch() {
		assertEquals(".ui.GuideActivity", launch());
		assertEquals(".ui.SearchBuletoothActivity", launch());
	}
}
