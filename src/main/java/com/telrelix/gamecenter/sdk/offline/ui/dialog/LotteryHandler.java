/*
 * Plays the lottery sound effects on the main thread. Message 1 plays the button sound, 2 the
 * wheel-stop sound and 3 the award sound, each at the music stream's current volume. Other message
 * numbers are ignored.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class LotteryHandler extends Handler {
	final LotteryDialog owner;

	LotteryHandler(LotteryDialog owner, Looper looper) {
		super(looper);
		this.owner = owner;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			{
				AudioManager am = (AudioManager) owner.context.getSystemService(Context.AUDIO_SERVICE);
				float maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
				float current = am.getStreamVolume(AudioManager.STREAM_MUSIC);
				// Volume is the music stream level as a fraction, e.g. level 6 of 15 gives 0.4 for
				// both channels. play is called with priority 1, no loop and normal rate.
				float volume = current / maxVolume;
				owner.soundPool.play(owner.soundIds.get(1), volume, volume, 1, 0,
					1.0F);
				break;
				
			}
		case 2:
			{
				AudioManager am = (AudioManager) owner.context.getSystemService(Context.AUDIO_SERVICE);
				float maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
				float current = am.getStreamVolume(AudioManager.STREAM_MUSIC);
				float volume = current / maxVolume;
				owner.soundPool.play(owner.soundIds.get(2), volume, volume, 1, 0,
						1.0F);
				break;
			}
			
		case 3:
			{
				AudioManager am = (AudioManager) owner.context.getSystemService(Context.AUDIO_SERVICE);
				float maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
				float current = am.getStreamVolume(AudioManager.STREAM_MUSIC);
				float volume = current / maxVolume;
				owner.soundPool.play(owner.soundIds.get(3), volume, volume, 1, 0,
						1.0F);
				break;
			}
		default:
			break;
		}
	}
}
