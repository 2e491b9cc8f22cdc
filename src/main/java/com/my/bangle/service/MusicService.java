/*
 * Sounds the phone's default alarm tone once, then stops the service when playback completes. A
 * start while the tone is already playing does not restart it. If no player can be created, the
 * service stops at once.
 */
package com.my.bangle.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.IBinder;

/**
 * 报警：播放手机默认的闹铃声，播完后停止
 */
public class MusicService extends Service implements MediaPlayer.OnCompletionListener {
	MediaPlayer player;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The player is kept across starts until onDestroy releases it.
		if (player == null) {
			player = MediaPlayer.create(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM));
		}
		// MediaPlayer.create gives null when the tone cannot be prepared, for example when no
		// default alarm is set.
		if (player == null) {
			stopSelf();
		} else if (!player.isPlaying()) {
			player.setOnCompletionListener(this);
			player.start();
		}
		// Not sticky: a killed service is not restarted to replay the alarm.
		return START_NOT_STICKY;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		stopSelf();
	}

	@Override
	public void onDestroy() {
		if (player != null) {
			player.release();
			player = null;
		}
		super.onDestroy();
	}
}
