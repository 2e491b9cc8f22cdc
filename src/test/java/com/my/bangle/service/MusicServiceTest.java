/*
 * Checks that the alarm service plays the default alarm sound and stops itself once playback
 * completes. The alarm URI is first given fake media info so the shadow player can prepare and
 * play it. Moving the position to the end and firing the completion listener then simulates the
 * sound finishing.
 */
package com.my.bangle.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.RingtoneManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Job 8: the alarm plays the phone's default alarm sound and stops when it ends. */
@RunWith(RobolectricTestRunner.class)
public class MusicServiceTest {

	@Test
	public void playsTheAlarmUntilItEnds() {
		// MediaInfo(1000, 0) gives a 1000 ms clip with no preparation delay. The 1000 is why the
		// position is later set to 1000 before completion.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
				RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)), new ShadowMediaPlayer.MediaInfo(1000, 0));
		MusicService service = Robolectric.buildService(MusicService.class).create().startCommand(0, 1).get();
		assertTrue(service.player.isPlaying());
		shadowOf(service.player).setCurrentPosition(1000);
		shadowOf(service.player).invokeCompletionListener();
		assertTrue(shadowOf(service).isStoppedBySelf());
		assertEquals(ShadowMediaPlayer.State.PLAYBACK_COMPLETED, shadowOf(service.player).getState());
	}
}
