package com.jalreto.xuzhudetian.engine;

import android.media.MediaPlayer;

/**
 * A sound effect played through the engine's SoundPool, or a looping music played through a
 * MediaPlayer. Neither plays while its setting is off.
 */
public final class GameSound {

	private final int soundId;
	private final boolean music;
	private MediaPlayer player;

	GameSound(int soundId) {
		this.soundId = soundId;
		music = false;
	}

	GameSound(String path) {
		soundId = 0;
		music = true;
		try {
			player = new MediaPlayer();
			player.setDataSource(path);
			player.setLooping(true);
			player.prepare();
		} catch (Exception e) {
			e.printStackTrace();
			player = null;
		}
	}

	public void play() {
		if (!music) {
			if (xuzhudetian.getSoundEnable())
				xuzhudetian.playSound(soundId);
		} else if (player != null && xuzhudetian.getMusicEnable() && !player.isPlaying()) {
			player.start();
		}
	}

	public void pause() {
		if (isPlaying())
			player.pause();
	}

	/**
	 * Stops and rewinds, so the next play starts from the beginning.
	 */
	public void stop() {
		if (isPlaying()) {
			player.pause();
			player.seekTo(0);
		}
	}

	public boolean isPlaying() {
		return player != null && player.isPlaying();
	}
}
