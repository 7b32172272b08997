/*
 * Drives the game for all the tests. launch builds the splash, advances the paused main looper
 * until the splash starts GameActivity, and keeps that activity in static fields. frames then
 * ticks the engine once per 33 ms of looper time, and touch, tap, drag and slide turn buffer
 * coordinates into MotionEvents on the game's view. Everything runs on the main looper, so a test
 * only moves forward through idle and frames; stage and field reach the engine's stages and
 * private fields for assertions.
 */
package com.jalreto.xuzhudetian.Elements;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.jalreto.xuzhudetian.engine.GameObject;
import com.jalreto.xuzhudetian.engine.StageManager;
import com.jalreto.xuzhudetian.engine.xuzhudetian;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;

/**
 * Drives the game as a player and the host would: starts it from MainActivity, runs frames, and
 * taps, drags and presses Back on the game's view. Coordinates are buffer pixels.
 */
public final class Game {

	public static GameActivity activity;
	static ActivityController<GameActivity> controller;

	/**
	 * The host's part: media info for the music file, which Robolectric's MediaPlayer needs.
	 */
	static void hostMedia() {
		// Registers a 60 s duration for the music path so Robolectric's MediaPlayer can prepare it
		// instead of failing on an unknown source.
		File music = new File(RuntimeEnvironment.getApplication().getCacheDir(), "sfx" + K.SFX_BGM_ELEMENTS_HOME);
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(music.getPath()),
				new ShadowMediaPlayer.MediaInfo(60000, 0));
	}

	/**
	 * Shows the splash, lets it hand on and creates the game activity it starts.
	 */
	static void launch() {
		hostMedia();
		Activity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
		// 2.4 s of looper time lets the splash's delayed hand-off run, so the next started intent
		// exists.
		idle(2400);
		Intent next = shadowOf(splash).getNextStartedActivity();
		controller = Robolectric.buildActivity(GameActivity.class, next).setup();
		activity = controller.get();
	}

	/**
	 * Launches the game and runs frames until the home screen has slid in.
	 */
	public static GameActivity start() {
		launch();
		// Runs what creation posted before the first frame.
		idle(0);
		frames(20);
		return activity;
	}

	/**
	 * Starts the game and taps home's Play; frames until the mode screen is current.
	 */
	static StageMode openMode() {
		start();
		tap(Game.<StageHome>stage(2).layout.BtnPlay);
		until(1, 40);
		return stage(1);
	}

	/**
	 * The app's default preferences.
	 */
	static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	public static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/**
	 * n frames, each 33 ms of the clock, running what they post to the main thread.
	 */
	static void frames(int n) {
		for (int i = 0; i < n; i++) {
			xuzhudetian.frame();
			idle(33);
		}
	}

	/**
	 * Frames until stage id is current; fails after max frames.
	 */
	static void until(int id, int max) {
		// The stage is checked before each frame, so a stage that is already current costs no
		// frames.
		for (int i = 0; i < max && StageManager.getStage() != id; i++)
			frames(1);
		if (StageManager.getStage() != id)
			throw new AssertionError("stage " + StageManager.getStage() + ", expected " + id);
	}

	public static View view() {
		// The game view is the first child of the content view's first child.
		ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		return root.getChildAt(0);
	}

	public static void touch(int action, float x, float y) {
		View v = view();
		// Scales buffer pixels to view pixels; for example, a 640 px wide view over a 320 px
		// buffer doubles x. A view of zero size keeps a factor of 1.
		float sx = v.getWidth() == 0 ? 1 : (float) v.getWidth() / xuzhudetian.getBufferWidth();
		float sy = v.getHeight() == 0 ? 1 : (float) v.getHeight() / xuzhudetian.getBufferHeight();
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(now, now, action, x * sx, y * sy, 0);
		v.dispatchTouchEvent(e);
		e.recycle();
	}

	static void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		// Two frames let the engine handle the touch before the caller asserts.
		frames(2);
	}

	static void tap(GameObject o) {
		tap(o.getX() + o.getW() / 2, o.getY() + o.getH() / 2);
	}

	/**
	 * Down, one move per step, up; a frame after each.
	 */
	static void drag(float x, float y, float dx, float dy, int steps) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frames(1);
		for (int i = 1; i <= steps; i++) {
			// The last move lands exactly on x + dx, y + dy, where the up event is then sent.
			touch(MotionEvent.ACTION_MOVE, x + dx * i / steps, y + dy * i / steps);
			frames(1);
		}
		touch(MotionEvent.ACTION_UP, x + dx, y + dy);
		frames(1);
	}

	/**
	 * Drags the element in cell (c, r) from its centre two cells in direction dir, in steps moves.
	 */
	static StageGame.Bloc slide(int c, int r, int dir, int steps) {
		StageGame.Bloc b = StageGame.mat[c][r];
		// The point 16 px into the bloc is the drag's start; the direction's via entries are
		// scaled by 64 px.
		drag(b.x + 16, b.y + 16, 64 * StageGame.via[dir][0], 64 * StageGame.via[dir][1], steps);
		return b;
	}

	static void back() {
		// Down then up, in the order a real key press delivers them.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@SuppressWarnings("unchecked")
	static <T> T stage(int id) {
		// Unchecked: a wrong type shows up as a ClassCastException where the caller uses the
		// result.
		return (T) StageManager.getStage(id);
	}

	/**
	 * The value of o's private field name.
	 */
	@SuppressWarnings("unchecked")
	static <T> T field(Object o, String name) throws Exception {
		// getDeclaredField finds only fields declared on o's own class, not inherited ones.
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return (T) f.get(o);
	}
}
