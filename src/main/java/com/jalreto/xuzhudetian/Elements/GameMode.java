/*
 * Holds the static play state for the three modes and the difficulty, and moves it through
 * lifecycle hooks. onEnter starts a session, and onAction advances the countdowns and checks the
 * time limit. onPause, onUnPause, onReset and onNextLevel move the clock, onWin scores and saves
 * progress, and onRender draws the overlays and the header strip. Time is measured from startTime
 * with SystemClock.elapsedRealtime, and a paused span is tracked in pauseStart and added to
 * startTime on unpause. Call order matters: in time attack, onWin computes nextTime and onReset
 * then copies it into maxTime.
 */
package com.jalreto.xuzhudetian.Elements;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.SystemClock;

import com.jalreto.xuzhudetian.engine.thirdparty.sylafenAnalytics;
import com.jalreto.xuzhudetian.engine.xuzhudetian;

public class GameMode {

	public static enum Mode {
		CHALLENGE, ARCADE, TIMEATTACK
	}

	public static enum Hardness {
		EASY, NORMAL, HARD
	}

	public static Mode mode;

	public static Hardness hardness;

	public static boolean visible;

	public static boolean paused;

	/**
	 * Clock origin in elapsedRealtime milliseconds; unPauseTime shifts it forward by each paused
	 * span, so elapsedTime leaves pauses out.
	 */
	public static long startTime;

	/**
	 * Time-attack limit in milliseconds for the current level, copied from nextTime in onReset;
	 * challenge and arcade set it to 0, and arcade adds it to the elapsed time it shows.
	 */
	public static long maxTime;

	/**
	 * Time-attack budget for the next level: 46000 ms at the start and at time-out, otherwise the
	 * remaining time plus the bonus from onWin.
	 */
	public static long nextTime;

	public static long previousTime;

	public static float score;
	public static int countNext = 0;
	public static boolean timeOver;

	/**
	 * Progress from 0 to 1 of the 3-2-1-GO countdown; each quarter shows one step.
	 */
	public static float go123;

	public static boolean clignotteVisible;

	/**
	 * elapsedRealtime at which the current pause began, or 0 when no pause is open; pauseTime and
	 * getPauseTime test for that 0.
	 */
	static long pauseStart;

	public static long lastClignotte;

	/**
	 * Progress from 0 to 1 of the time-up banner; onRender sets StageGame.timesup once it reaches
	 * 1.
	 */
	public static float golose;
	/**
	 * Makes the time-out reload of the time-attack level happen once; nothing in this class sets
	 * it back to false.
	 */
	public static boolean alreadyload = false;

	public static void setMode(Mode m) {
		mode = m;
	}
	
	public static Mode getMode() {
		return mode;
	}

	public static void setHardness(Hardness h) {
		hardness = h;
		switch (hardness) {
			case EASY: {
				break;
			}
			case NORMAL: {
				break;
			}
			case HARD: {
				break;
			}
		}
	}

	/**
	 * Difficulty labels in Hardness order, filled by the static block.
	 */
	static final String[] res_hardness = new String[3];
	static final Bitmap headerBitmap;

	static {
		// Runs when the class loads, so the engine's resources must be reachable before GameMode
		// is first used.
		res_hardness[0] = xuzhudetian.getResString(R.string.res_easy);
		res_hardness[1] = xuzhudetian.getResString(R.string.res_medium);
		res_hardness[2] = xuzhudetian.getResString(R.string.res_hard);
		headerBitmap = xuzhudetian.loadBitmap(K.GFX_CARRE2);
	}

	/**
	 * A Java switch on a null enum throws NullPointerException, so mode must be set before this is
	 * called.
	 */
	public static void onBackButton() {
		AssetsManager.goingBack = true;
		switch (mode) {
			case CHALLENGE:
				App.setStage(5);
				break;
			case ARCADE:
				App.setStage(3);
				break;
			case TIMEATTACK:
				App.setStage(1);
				break;
		}
	}

	/**
	 * Tags are sent as "Elements/xuzhudetian/<mode>/<tag>"; exceptions are printed and swallowed,
	 * so a tracking failure does not stop the game flow.
	 */
	private static void analytics(String ntag) {
		try {
			sylafenAnalytics.trackAndDispatch("Elements/xuzhudetian/" + mode + "/" + ntag);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void onEnter() {
		countNext = 0;
		analytics("start");
		paused = false;
		score = 0;

		timeOver = false;
		// When returning with StageGame.moregames set, the countdown and time-up progress are kept
		// and the flag is consumed.
		if (!StageGame.moregames) {
			go123 = 0;
			golose = 0;
		} else {
			StageGame.moregames = false;
		}

		switch (mode) {
			case CHALLENGE: {

				nextTime = 0;
				startTime = SystemClock.elapsedRealtime();
				maxTime = 0;
				break;
			}
			case ARCADE: {
				nextTime = 0;
				startTime = SystemClock.elapsedRealtime();

				if (StageGame.lev == 0)
					score = 0;
				maxTime = 0;
				visible = false;
				break;
			}
			case TIMEATTACK: {
				visible = true;
				clignotteVisible = true;
				lastClignotte = SystemClock.elapsedRealtime();
				// previousTime starts 1000 ms below the 46000 ms budget; maxTime gets that budget
				// only when onReset runs.
				nextTime = 46000;
				previousTime = nextTime - 1000;
				startTime = SystemClock.elapsedRealtime();
				score = 0;

				break;
			}
		}
	}

	public static void onAction() {
		// While paused, the blink stays on and no timing is updated.
		if (paused) {
			clignotteVisible = true;
			return;
		} else {
			if (mode == Mode.TIMEATTACK) {
				// Each call adds 0.012, so the countdown takes 84 calls to pass 1. Restarting
				// startTime on every call means the countdown uses none of the level's time.
				if (go123 < 1) {
					go123 += 0.012f;
					clignotteVisible = true;
					startTime = SystemClock.elapsedRealtime();
					return;
				} else {
					if (go123 > 1) {
						go123 = 1;
					}
				}
			}
		}

		long now = SystemClock.elapsedRealtime();

		if (mode == Mode.TIMEATTACK) {

			// Closes any open pause whenever the time-up banner is not showing, which resumes the
			// clock after the countdown or a pause.
			if (!StageGame.showHint) {

				unPauseTime();
			}
		}

		if (mode == Mode.TIMEATTACK) {

			// The banner grows by 0.05 per call, so it is full after 20 calls.
			if (StageGame.showHint && golose < 1) {
				golose += 0.05f;

			}

			// Uses now minus startTime plus any open pause span against maxTime; timeOver makes
			// this fire once per level.
			if (!timeOver && now - startTime + getPauseTime() > maxTime) {
				timeOver = true;

				clignotteVisible = true;
				nextTime = 46000;

				// Only when StageGame.sl is 0 is the time-attack level reloaded, at most once
				// because of alreadyload, and the time-up banner shown.
				if (StageGame.sl == 0) {
					StageGame.noreset = false;
					if (!alreadyload) {
						StageGame.loadLevel(StageGame.lvl_ta, null);
						alreadyload = true;
					}
					StageGame.showHint = true;
				}
				// Opens a pause so the clock stops at time-out.
				pauseTime();
			}

			// The blink toggles when the gap since the last toggle, taken modulo 100, is below 40:
			// a 30 ms or 130 ms gap toggles, a 50 ms gap does not.
			if ((now - lastClignotte) % 100 < 40) {

				clignotteVisible = !clignotteVisible;
				lastClignotte = now;
			}
		}

	}

	public static void onPause() {

		// The guard keeps repeated calls from restarting the pause.
		if (!paused) {
			paused = true;
			visible = true;
			pauseTime();
			if (mode == Mode.TIMEATTACK)
				clignotteVisible = true;
		}

	}

	/**
	 * Keeps the earliest start if a pause is already open, so nested pauses are counted once.
	 */
	public static void pauseTime() {

		if (pauseStart == 0) {
			pauseStart = SystemClock.elapsedRealtime();
		}

	}

	public static long getPauseTime() {

		return pauseStart != 0 ? SystemClock.elapsedRealtime() - pauseStart : 0;

	}

	/**
	 * Example: startTime 1000, paused at 5000 and resumed at 8000 gives startTime 4000, so
	 * elapsedTime at 8000 is 4000 ms, the same as just before the pause.
	 */
	public static void unPauseTime() {

		startTime += getPauseTime();
		pauseStart = 0;
	}

	public static void onUnPause() {
		// With moregames set, only the flag is cleared and the clock stays paused.
		if (!StageGame.moregames) {
			unPauseTime();
			paused = false;
			if (mode == Mode.TIMEATTACK) {
				visible = true;
				clignotteVisible = true;
			}
		} else {
			StageGame.moregames = false;
		}
	}
	public static void onWin() {
		if (mode == Mode.CHALLENGE) {
			Util.prefGameCount++;
		}
		// Preferences are saved in every mode, so the challenge game count is stored at once.
		Util.savePreferences(xuzhudetian.getContext());
		if (Mode.CHALLENGE.equals(mode))
			analytics("win/pack" + (App.level.getWorld().getIndex() + 1) + "/lvl" + (App.level.getIndex() + 1));
		else
			analytics("win/");
		clignotteVisible = true;

		if (mode == Mode.CHALLENGE) {
			// With stars shown, the score is the move count divided by parseLevel.nb_moves;
			// otherwise it is 3 and stars are switched on for later wins.
			if (StageGame.showstar) {
				score = (float) StageGame.moves / parseLevel.nb_moves;
			} else {
				score = 3.0f;
				StageGame.showstar = true;
			}
			App.level.score = score;
			App.level.done = true;
			DataLevel next = App.level.getNext();
			// A next level that was still locked becomes the saved current pack and level before
			// it is unlocked; one already unlocked leaves those untouched.
			if (next != null) {
				if (!next.unlocked) {
					Util.currentPack = next.getWorld().getIndex();
					Util.currentLevel = next.getIndex() ;
					Util.savePreferences(xuzhudetian.getContext());
				}
				next.unlocked = true;
				next.save();
			}
			App.level.save();
		}
		if (mode == Mode.ARCADE) {

			// Adds 100 times the ratio plus one; a ratio of 2 adds 300. The best arcade score is
			// raised only when beaten.
			score += (StageGame.moves / parseLevel.nb_moves + 1) * 100;

			if (Util.getScoreArcade() < score) {
				Util.setScoreArcade(score);
			}

		}

		if (mode == Mode.TIMEATTACK) {

			Util.setMaxLevelTimeAttack(Math.max(
					Util.getMaxLevelTimeAttack(), StageGame.lvl_ta));
			analytics("maxlvl/" + Util.getMaxLevelTimeAttack());

    
			// Opens a pause first so the clock stays still between levels.
			pauseTime();
			// Carries over the remaining time plus 5 seconds per element. Example: maxTime 46000,
			// 4 elements (20000 ms bonus) and 30000 ms elapsed give nextTime 36000.
			nextTime = maxTime + StageGame.elements * 10 / 2 * 1000
					- elapsedTime();
			previousTime += nextTime;

		}
		
		
	}

	/**
	 * In time attack, any open pause is closed, the clock restarts, and the budget prepared by
	 * onWin becomes the new limit.
	 */
	public static void onReset() {
		if(mode == Mode.CHALLENGE) {
			startTime = SystemClock.elapsedRealtime();
			score = 0;
		}
		if (mode == Mode.ARCADE) {
			nextTime = 0;
			startTime = SystemClock.elapsedRealtime();
			score = 0;			
		}
		if (mode == Mode.TIMEATTACK) {
			score = 0;

			unPauseTime();

			
			startTime = SystemClock.elapsedRealtime();
			golose = 0;
			maxTime = nextTime;

		}
	}

	/**
	 * Unpauses before resetting so the pause span is closed first; arcade skips onReset and keeps
	 * its score, restarting only its clock.
	 */
	public static void onNextLevel() {
		AssetsManager.changeBackground();
		countNext++;
		onUnPause();
		if (mode != Mode.ARCADE)
			onReset();
		analytics("Play/" + countNext + "_games");
		if (mode == Mode.CHALLENGE) {
			score = 0;
		}
		if (mode == Mode.ARCADE) {
			nextTime = 0;
			startTime = SystemClock.elapsedRealtime();
		}
	}

	public static void onRender() {

		Paint mPaint = null;
		// 3-2-1-GO countdown before a time attack round
		if (!StageGame.paused && mode == Mode.TIMEATTACK) {
			// v runs from 0 to 1 inside each countdown quarter and stays at 0.75 during GO!.
			float v = 0;
			if (go123 < 0.25f)
				v = 4 * (go123 - 0);
			else if (go123 < 0.5f)
				v = 4 * (go123 - 0.25f);
			else if (go123 < 0.75f)
				v = 4 * (go123 - 0.5f);
			else if (go123 < 1)
				v = 0.75f;

			mPaint = new Paint();

			mPaint.setTypeface(xuzhudetian.getTypeface());
			mPaint.setColor(xuzhudetian.getParameters().DEFAULT_BUTTON_TEXT_COLOR);
			// Text shrinks from 200 to 120 units as v rises; at go123 = 0.375, v = 0.5 gives 160.
			float tsize = xuzhudetian.scalef((1 - v) * 200 + v * 120);
			mPaint.setTextSize(tsize);
			mPaint.setTextAlign(Paint.Align.CENTER);

			Rect r = new Rect();
			int cx = xuzhudetian.getBufferWidth() / 2;
			int cy = xuzhudetian.getBufferHeight() / 2;
			if (go123 < 0.25f) {
				mPaint.getTextBounds("3", 0, 1, r);
				// r.top is negative above the baseline, so subtracting half of it moves the
				// baseline down and centres the glyph on cy.
				xuzhudetian.drawText("3", cx, cy - r.top / 2, mPaint);
				// Drawing the same text again as a white stroke of tsize/50 outlines the filled
				// glyph.
				mPaint.setStrokeWidth(tsize / 50);
				mPaint.setColor(Color.WHITE);
				mPaint.setStyle(Paint.Style.STROKE);
				xuzhudetian.drawText("3", cx, cy - r.top / 2, mPaint);
			} else if (go123 < 0.5f) {
				mPaint.getTextBounds("2", 0, 1, r);
				xuzhudetian.drawText("2", cx, cy - r.top / 2, mPaint);
				mPaint.setStrokeWidth(tsize / 50);
				mPaint.setColor(Color.WHITE);
				mPaint.setStyle(Paint.Style.STROKE);
				xuzhudetian.drawText("2", cx, cy - r.top / 2, mPaint);
			} else if (go123 < 0.75f) {
				mPaint.getTextBounds("1", 0, 1, r);
				xuzhudetian.drawText("1", cx, cy - r.top / 2, mPaint);
				mPaint.setStrokeWidth(tsize / 50);
				mPaint.setColor(Color.WHITE);
				mPaint.setStyle(Paint.Style.STROKE);
				xuzhudetian.drawText("1", cx, cy - r.top / 2, mPaint);
			} else if (go123 < 1) {
				mPaint.setColor(Color.rgb(255, 177, 55));
				mPaint.getTextBounds("GO!", 0, 2, r);
				xuzhudetian.drawText("GO!", cx, cy - r.top / 2, mPaint);
				mPaint.setStrokeWidth(tsize / 50);
				mPaint.setColor(Color.WHITE);
				mPaint.setStyle(Paint.Style.STROKE);
				xuzhudetian.drawText("GO!", cx, cy - r.top / 2, mPaint);
			}

		}

		if (mode == Mode.TIMEATTACK && StageGame.showHint) {
			float v = 0;
			// v is 4 × golose, so it passes 1 after golose reaches 0.25 and the size keeps
			// falling: at golose 0.9, v = 3.6 gives 150 − 108 = 42 units.
			if (golose < 1)
				v = 4 * (golose - 0);

			mPaint = new Paint();

			mPaint.setTypeface(xuzhudetian.getTypeface());
			mPaint.setColor(xuzhudetian.getParameters().DEFAULT_BUTTON_TEXT_COLOR);
			float tsize = xuzhudetian.scalef((1 - v) * 150 + v * 120);
			mPaint.setTextSize(tsize);
			mPaint.setTextAlign(Paint.Align.CENTER);

			Rect r = new Rect();
			int cx = xuzhudetian.getBufferWidth() / 2;
			int cy = xuzhudetian.getBufferHeight() / 2;
			if (golose < 1) {
				mPaint.getTextBounds(xuzhudetian.getResString(R.string.res_time_is_up), 0, 1,
						r);
				xuzhudetian.drawText(xuzhudetian.getResString(R.string.res_time_is_up), cx, cy
						- r.top / 2, mPaint);
				mPaint.setStrokeWidth(tsize / 50);
				mPaint.setColor(Color.WHITE);
				mPaint.setStyle(Paint.Style.STROKE);
				xuzhudetian.drawText(xuzhudetian.getResString(R.string.res_time_is_up), cx, cy
						- r.top / 2, mPaint);
			}
			if (golose >= 1)
				StageGame.timesup = true;
		}

		mPaint = new Paint();

		int this_header_height = xuzhudetian.scalei(20);
		// Tiles the header bitmap across the top; the count is 20 more than the width needs, so
		// tiles run past the right edge.
		int numberOfHeaders = 20 + xuzhudetian.getBufferWidth() / headerBitmap.getWidth();

		for (int i = 0; i < numberOfHeaders; ++i) {
			xuzhudetian.drawBitmap(headerBitmap, i * headerBitmap.getWidth(), 0);
		}

		mPaint.setColor(Color.BLACK);
		mPaint.setTextSize(xuzhudetian.scalei(25));
		mPaint.setTypeface(xuzhudetian.getTypeface());
		if (mode == Mode.CHALLENGE) {
			// Each header text is drawn twice: black fill-and-stroke of width 4 as an outline,
			// then an orange fill over it.
			mPaint.setTextAlign(Paint.Align.LEFT);
			mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
			mPaint.setStrokeWidth(xuzhudetian.scalei(4));
		
			
			String txtpack = " "
					+ (App.level.getWorld().getIndex() + 1) + " - ";
			xuzhudetian.drawText(
					txtpack,
					xuzhudetian.scalei(2),
					(this_header_height - xuzhudetian.scalei(4))
							+ xuzhudetian.scalei(13), mPaint);
			mPaint.setColor(Color.rgb(255, 177, 55));
			mPaint.setStyle(Paint.Style.FILL);
			xuzhudetian.drawText(
					txtpack,
					xuzhudetian.scalei(2),
					(this_header_height - xuzhudetian.scalei(4))
							+ xuzhudetian.scalei(13), mPaint);
			mPaint.setTextAlign(Paint.Align.RIGHT);

			mPaint.setColor(Color.BLACK);
			mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
			
			String txtlvl = " "
					+ (App.level.getIndex() + 1);
			// The right-aligned level number is placed at x 56 for levels below 10, at 65 when the
			// pack number is below 10, otherwise at 85.
			if (App.level.getIndex() + 1 < 10) {
				xuzhudetian.drawText(txtlvl,
						xuzhudetian.scalei(56),
						(this_header_height - xuzhudetian.scalei(4))
								+ xuzhudetian.scalei(13), mPaint);
			} else if (App.level.getWorld().getIndex() + 1 < 10)
				xuzhudetian.drawText(txtlvl,
						xuzhudetian.scalei(65),
						(this_header_height - xuzhudetian.scalei(4))
								+ xuzhudetian.scalei(13), mPaint);
			else
				xuzhudetian.drawText(txtlvl,
						xuzhudetian.scalei(85),
						(this_header_height - xuzhudetian.scalei(4))
								+ xuzhudetian.scalei(13), mPaint);
			mPaint.setColor(Color.rgb(255, 177, 55));
			mPaint.setStyle(Paint.Style.FILL);
			
			
			if (App.level.getIndex() + 1 < 10) {
				xuzhudetian.drawText(txtlvl,
						xuzhudetian.scalei(56),
						(this_header_height - xuzhudetian.scalei(4))
								+ xuzhudetian.scalei(13), mPaint);
			} else if (App.level.getWorld().getIndex() + 1 < 10)
				xuzhudetian.drawText(txtlvl,
						xuzhudetian.scalei(65),
						(this_header_height - xuzhudetian.scalei(4))
								+ xuzhudetian.scalei(13), mPaint);
			else
				xuzhudetian.drawText(txtlvl,
						xuzhudetian.scalei(85),
						(this_header_height - xuzhudetian.scalei(4))
								+ xuzhudetian.scalei(13), mPaint);
		}

		else {
			if (mode == Mode.ARCADE) {
				// Arcade counts up from maxTime plus the time played.
				long realtime = maxTime + elapsedTime();
				String timeinfo = timeToString((int) (realtime / 1000));

				mPaint.setTextAlign(Paint.Align.LEFT);
				if(timeinfo == null) timeinfo = "";
				mPaint.setColor(Color.BLACK);
				mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
				mPaint.setStrokeWidth(xuzhudetian.scalei(4));
				xuzhudetian.drawText(timeinfo, 5, (this_header_height - xuzhudetian.scalei(4)) +xuzhudetian.scalei(13), mPaint);
				
				mPaint.setColor(Color.rgb(255, 177, 55));
				mPaint.setStyle(Paint.Style.FILL);
				xuzhudetian.drawText(timeinfo, 5, (this_header_height - xuzhudetian.scalei(4)) +xuzhudetian.scalei(13), mPaint);
				
				mPaint.setTextAlign(Paint.Align.RIGHT);
				mPaint.setTextAlign(Paint.Align.CENTER);
				
				String txthardness;

				// A null difficulty falls through to the third label.
				if (hardness == GameMode.Hardness.EASY) {
					txthardness = res_hardness[0];
				} else if (hardness == GameMode.Hardness.NORMAL) {
					txthardness = res_hardness[1];
				} else {
					txthardness = res_hardness[2];
				}
				
				mPaint.setColor(Color.BLACK);
				mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
				mPaint.setStrokeWidth(xuzhudetian.scalei(4));
				xuzhudetian.drawText(txthardness, xuzhudetian.getBufferWidth() / 2, (this_header_height - xuzhudetian.scalei(4)) +xuzhudetian.scalei(13), mPaint);
				
				mPaint.setColor(Color.rgb(255, 177, 55));
				mPaint.setStyle(Paint.Style.FILL);
				xuzhudetian.drawText(txthardness, xuzhudetian.getBufferWidth() / 2, (this_header_height - xuzhudetian.scalei(4)) +xuzhudetian.scalei(13), mPaint);

				
			}

			if (mode == Mode.TIMEATTACK) {
				// Time attack counts down; timeToString shows any negative remainder as 00:00.
				long realtime = maxTime - elapsedTime();

				String timeinfo = timeToString((int) (realtime / 1000));

				mPaint.setTextAlign(Paint.Align.LEFT);

				// Without a level and world, the timer is not drawn.
				if (App.level == null || App.level.getWorld() == null)
					return;

				mPaint.setColor(Color.BLACK);
				mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
				mPaint.setStrokeWidth(xuzhudetian.scalei(4));
				xuzhudetian.drawText(timeinfo, 5, (this_header_height - xuzhudetian.scalei(4)) +xuzhudetian.scalei(13), mPaint);
				
				mPaint.setColor(Color.rgb(255, 177, 55));
				mPaint.setStyle(Paint.Style.FILL);
				xuzhudetian.drawText(timeinfo, 5, (this_header_height - xuzhudetian.scalei(4)) +xuzhudetian.scalei(13), mPaint);

			}

		}

	}

	/**
	 * 125 gives "02:05"; minutes have no cap, so 6000 gives "100:00".
	 */
	public static String timeToString(int sec) {
		String r;
		if (sec < 0)
			r = "00:00";
		else {
			int s = sec % 60;
			int m = sec / 60;
			r = (m < 10 ? "0" : "") + m + ":" + (s < 10 ? "0" : "") + s;
		}
		return r;
	}

	/**
	 * Subtracting the open pause span freezes the value while paused.
	 */
	public static long elapsedTime() {
		return SystemClock.elapsedRealtime() - startTime - getPauseTime();
	}

	public static String getElapsedTime() {
		return timeToString((int) (elapsedTime() / 1000));
	}

}
