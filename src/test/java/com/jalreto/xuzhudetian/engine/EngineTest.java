/*
 * Robolectric tests that run the engine through Game: each test starts a new game, registers a
 * recording stage under id 99, then steps frames, feeds touches, keys and cross-thread calls, and
 * checks what reaches stages, widgets, ads and the drawing buffer. Work posted to the main looper
 * runs only when Game.idle(0) is called, so tests call it before asserting on calls or ad
 * visibility.
 */
package com.jalreto.xuzhudetian.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.jalreto.xuzhudetian.Elements.Game;
import com.jalreto.xuzhudetian.Elements.StageHome;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The engine's own rules: frames, touches, Back, calls, ads, widgets and stages.
 */
@RunWith(RobolectricTestRunner.class)
public class EngineTest {

	/**
	 * Records what the engine hands to a stage.
	 */
	static class Probe extends GameStage {
		/**
		 * A call value of -1 means onCall has not run yet.
		 */
		int inits, enters, backs, call = -1;
		/**
		 * Kept so the test can check that onCall ran on the main looper's thread.
		 */
		Thread callThread;
		final List<String> touches = new ArrayList<String>();

		public void onInitialize() {
			inits++;
		}

		public void onEnter() {
			enters++;
		}

		public void onAction() {
			// Each flag set in one frame adds its own entry, in down, move, up order, with the
			// position the frame saw.
			String at = " " + TouchScreen.x + "," + TouchScreen.y;
			if (TouchScreen.eventDown)
				touches.add("down" + at);
			if (TouchScreen.eventMoving)
				touches.add("move" + at);
			if (TouchScreen.eventUp)
				touches.add("up" + at);
		}

		public void onBackButton() {
			backs++;
		}

		public void onCall(int callbackId) {
			call = callbackId;
			callThread = Thread.currentThread();
		}

		public boolean enterOnResume() {
			return false;
		}
	}

	/**
	 * JUnit 4 makes a new test instance for every test method, so each test gets its own Probe.
	 */
	Probe probe = new Probe();

	@Before
	public void start() {
		Game.start();
		StageManager.add(99, probe);
	}

	static ViewGroup root() {
		return (ViewGroup) Game.view().getParent();
	}

	@Test
	public void theHomeStageIsEnteredAndDrawnEveryFrame() {
		// Right after start, stage 2 is current and its object is a StageHome.
		assertEquals(2, StageManager.getStage());
		assertTrue(StageManager._currentStage instanceof StageHome);
		Bitmap buffer = xuzhudetian.getBuffer();
		for (int i = 0; i < 3; i++) {
			long tick = xuzhudetian.tick;
			// Painting the buffer magenta before each frame shows that this frame itself drew the
			// centre pixel.
			buffer.eraseColor(Color.MAGENTA);
			xuzhudetian.frame();
			assertEquals(tick + 1, xuzhudetian.tick);
			assertNotEquals(Color.MAGENTA, buffer.getPixel(buffer.getWidth() / 2, buffer.getHeight() / 2));
		}
	}

	@Test
	public void touchesBackAndCallsReachTheStage() throws Exception {
		xuzhudetian.setStage(99);
		Game.touch(MotionEvent.ACTION_DOWN, 10, 20);
		Game.touch(MotionEvent.ACTION_MOVE, 30, 40);
		Game.touch(MotionEvent.ACTION_MOVE, 50, 60);
		Game.touch(MotionEvent.ACTION_UP, 70, 80);
		for (int i = 0; i < 5; i++)
			xuzhudetian.frame();
		// Both moves appear as separate entries, so queued moves are not merged into one.
		assertEquals("[down 10,20, move 30,40, move 50,60, up 70,80]", probe.touches.toString());

		// Back is consumed and reaches the stage at once, with no idle needed.
		assertTrue(Game.activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(1, probe.backs);

		Thread loop = new Thread(new Runnable() {
			public void run() {
				probe.call(7);
			}
		});
		loop.start();
		loop.join();
		// Joining the thread is not enough: the call is still waiting for the main looper.
		assertEquals(-1, probe.call);
		Game.idle(0);
		assertEquals(7, probe.call);
		assertSame(Looper.getMainLooper().getThread(), probe.callThread);
	}

	@Test
	public void adsShowAndHideOnTheMainLooper() {
		View ad = root().getChildAt(1);
		xuzhudetian.showAds();
		Game.idle(0);
		assertEquals(View.VISIBLE, ad.getVisibility());
		xuzhudetian.hideAds();
		// hideAds does not change the view right away; it becomes GONE only after the looper runs.
		assertEquals(View.VISIBLE, ad.getVisibility());
		Game.idle(0);
		assertEquals(View.GONE, ad.getVisibility());
	}

	/**
	 * An event on the view, taken as a frame takes it.
	 */
	void event(int action, float x, float y) {
		Game.touch(action, x, y);
		// next takes the next queued event into TouchScreen's flags, as a frame does.
		TouchScreen.next();
	}

	/**
	 * A press at x1, y1 and a release at x2, y2, each taken by one onAction of b.
	 */
	void press(Button b, float x1, float y1, float x2, float y2) {
		event(MotionEvent.ACTION_DOWN, x1, y1);
		b.onAction();
		event(MotionEvent.ACTION_UP, x2, y2);
		b.onAction();
	}

	@Test
	public void aButtonClicksOnlyOnAReleaseOfAPressOnIt() {
		// Steps through events until no flag is set, so the button starts from a quiet screen.
		do
			TouchScreen.next();
		while (TouchScreen.eventDown || TouchScreen.eventMoving || TouchScreen.eventUp);
		Button b = new Button();
		b.setX(10);
		b.setY(10);
		b.setW(100);
		b.setH(50);
		event(MotionEvent.ACTION_DOWN, 50, 30);
		b.onAction();
		assertFalse(b.onClick);
		event(MotionEvent.ACTION_UP, 50, 30);
		b.onAction();
		assertTrue(b.onClick);
		TouchScreen.next();
		b.onAction();
		// With no event, the next onAction clears onClick, so a click lasts for one action.
		assertFalse(b.onClick);

		// The button covers x 10 to 110 and y 10 to 60, so (50,30) is inside and (200,200) is
		// outside. A click needs both the press and the release inside.
		press(b, 200, 200, 50, 30);
		assertFalse(b.onClick);
		press(b, 50, 30, 200, 200);
		assertFalse(b.onClick);

		press(b, 50, 30, 50, 30);
		// Once the button is hidden, an onAction with no event leaves onClick true, unlike the
		// visible case above.
		b.hide();
		TouchScreen.next();
		b.onAction();
		assertTrue(b.onClick);
	}

	/**
	 * Counts only the top 60 rows, which is the label's height.
	 */
	static int count(int color) {
		Bitmap buffer = xuzhudetian.getBuffer();
		int n = 0;
		for (int y = 0; y < 60; y++)
			for (int x = 0; x < buffer.getWidth(); x++)
				if (buffer.getPixel(x, y) == color)
					n++;
		return n;
	}

	@Test
	public void aPaintersFontWinsOverTheLabelsWhereSet() {
		Label label = new Label();
		label.setW(320);
		label.setH(60);
		label.setColor(Color.BLUE);
		label.setSize(40);
		label.setText("HHHH");
		Painter own = new Painter();
		own.setFontColor(Color.RED);
		own.setFontSize(30);
		label.setPainter(own);
		// The buffer is cleared to black so the counts see only this render.
		xuzhudetian.getBuffer().eraseColor(Color.BLACK);
		label.onRender();
		assertEquals(Color.RED, own.getFillPaint().getColor());
		assertEquals(30f, own.getFillPaint().getTextSize(), 0);
		// The painter's red and 30 are used, and no blue pixel is drawn.
		assertTrue(count(Color.RED) > 0 && count(Color.BLUE) == 0);

		Painter plain = new Painter();
		label.setPainter(plain);
		xuzhudetian.getBuffer().eraseColor(Color.BLACK);
		label.onRender();
		// A painter with no font set takes the label's blue and 40.
		assertEquals(Color.BLUE, plain.getFillPaint().getColor());
		assertEquals(40f, plain.getFillPaint().getTextSize(), 0);
		assertTrue(count(Color.BLUE) > 0);
	}

	@Test
	public void aStageIsInitializedOnceAndEnteredEachTime() {
		xuzhudetian.setStage(99);
		// Switching away and back again runs onEnter again but not onInitialize.
		xuzhudetian.setStage(2);
		xuzhudetian.setStage(99);
		assertEquals(1, probe.inits);
		assertEquals(2, probe.enters);
		assertEquals(99, StageManager.getStage());
	}
}
