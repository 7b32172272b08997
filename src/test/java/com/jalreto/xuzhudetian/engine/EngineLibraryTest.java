/*
 * Exercises the engine's helpers one at a time with fixed inputs. It covers the interpolators and
 * lerp helpers, the elastic ease and the stepping display number. It also covers the two object
 * lists, the binary stream reader, the pausable clock, the delayed animation and the velocity
 * tracker. The clock and the tracker read a time that ShadowSystemClock advances, so those tests
 * move time without sleeping.
 */
package com.jalreto.xuzhudetian.engine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint;

import com.jalreto.xuzhudetian.Elements.TimeBase;
import com.jalreto.xuzhudetian.engine.ex.BaseArray;
import com.jalreto.xuzhudetian.engine.ex.BaseEntity;
import com.jalreto.xuzhudetian.engine.interpolation.*;
import com.jalreto.xuzhudetian.engine.math.Ease;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.ByteArrayInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.time.Duration;

/**
 * The engine's library calls, each through its own rule.
 */
@RunWith(RobolectricTestRunner.class)
public class EngineLibraryTest {

	@Test
	public void interpolatorsMapProgress() {
		// At 0.5 the default accelerate curve gives 0.5² = 0.25; factor 1.5 gives 0.5³ = 0.125, as
		// the exponent is twice the factor.
		assertEquals(0.25f, new AccelerateInterpolator().getInterpolation(0.5f), 1e-6);
		assertEquals(0.125f, new AccelerateInterpolator(1.5f).getInterpolation(0.5f), 1e-6);
		// Decelerate gives 1 − (1 − 0.5)² = 0.75.
		assertEquals(0.75f, new DecelerateInterpolator().getInterpolation(0.5f), 1e-6);
		assertEquals(0.5f, new AccelerateDecelerateInterpolator().getInterpolation(0.5f), 1e-6);
		// Anticipate with its default tension 2 gives 0.25 × (3 × 0.5 − 2) = −0.125.
		assertEquals(-0.125f, new AnticipateInterpolator().getInterpolation(0.5f), 1e-6);
		assertTrue(new OvershootInterpolator().getInterpolation(0.75f) > 1.07f);
		// One cycle follows sin(2πt): a peak of 1 at 0.25 and 0 at 0.5.
		assertEquals(1f, new CycleInterpolator().getInterpolation(0.25f), 1e-6);
		assertEquals(0f, new CycleInterpolator().getInterpolation(0.5f), 1e-6);
		assertEquals(0.3f, new LinearInterpolator().getInterpolation(0.3f), 1e-6);
		assertEquals(0f, new BounceInterpolator().getInterpolation(0f), 1e-6);
		assertEquals(1f, new BounceInterpolator().getInterpolation(1f), 1e-6);
		// From 0 to 20 at 0.5, lerpDecelerate is three quarters of the way (15) and lerpAccelerate
		// one quarter (5).
		assertEquals(15f, MathUtils.lerpDecelerate(0, 20, 0.5f), 1e-6);
		assertEquals(5f, MathUtils.lerpAccelerate(0, 20, 0.5f), 1e-6);
	}

	@Test
	public void easeOutElasticStartsAndEndsOnItsValues() {
		// The value starts at 3 at time 0 and ends at 3 + 10 = 13 at time 2, and it is already
		// within 1 of the end at time 1.
		assertEquals(3f, Ease.OutElastic(0, 3, 10, 2, 0, 0), 1e-6);
		assertEquals(13f, Ease.OutElastic(2, 3, 10, 2, 0, 0), 1e-6);
		assertTrue(Math.abs(Ease.OutElastic(1, 3, 10, 2, 0, 0) - 13f) < 1f);
	}

	@Test
	public void incrementalIntStepsTowardsItsSeed() {
		IncrementalInt score = new IncrementalInt("Score ", " pts");
		score.setPaint(new Paint());
		// Adding 250 only moves the target; the shown value climbs on each onAction, reaching 249
		// after 15 calls and 250 on the 16th.
		score.add(250);
		for (int i = 0; i < 15; i++)
			score.onAction();
		assertEquals(249, score.getValue());
		score.onAction();
		assertEquals(250, score.getValue());
		assertEquals("Score 250 pts", score.toString());
		assertTrue(score.getWidth() > 0);
		score.add(-30);
		// realize jumps to the target at once, so −30 shows as 220 with no stepping.
		score.realize();
		assertEquals("Score 220 pts", score.toString());
	}

	@Test
	public void gameListActsSortsAndCleans() {
		GameList<GameObject> list = new GameList<GameObject>();
		GameObject low = new GameObject(), high = new GameObject();
		low.setY(50);
		high.setY(10);
		list.add(low);
		list.add(high);
		// Sorting puts the smaller y first, so high (y 10) leads low (y 50).
		list.onSort();
		assertEquals(high, list.get(0));
		low.enabled = false;
		list.clean();
		assertEquals(1, list.size());
		assertEquals(high, list.get(0));
	}

	@Test
	public void baseArrayDropsDisabledObjectsAfterActing() {
		BaseArray<BaseEntity> array = new BaseArray<BaseEntity>(BaseEntity.class);
		BaseEntity a = array.allocate(), b = array.allocate();
		// Each allocated entity gets its own pos object.
		assertNotSame(a.pos, b.pos);
		a.enabled = true;
		b.enabled = false;
		// Acting drops the disabled entry and keeps the enabled one.
		array.onAction();
		assertEquals(1, array.getSize());
		assertEquals(a, array.get(0));
	}

	@Test
	public void inputStreamExReadsItsFormats() throws IOException {
		// The reader skips the first two bytes, matching the 2 given to its constructor. Then 0 0
		// 0 7 reads as 7 and 0 0 1 0 as 256, big-endian. 0 2 'h' 'i' is a string with a 2 byte
		// length, then a plain 2 byte string, 2 raw bytes, and the short 0 5 = 5.
		byte[] data = { 9, 9, 0, 0, 0, 7, 0, 0, 1, 0, 0, 2, 'h', 'i', 'y', 'o', 3, 4, 0, 5 };
		// the same fields from a stream that gives one byte a read, as a pipe may
		InputStream[] streams = { new ByteArrayInputStream(data),
				new FilterInputStream(new ByteArrayInputStream(data)) {
					@Override
					public int read(byte[] b, int off, int len) throws IOException {
						// One byte per read checks that the reader keeps reading until each field
						// is complete.
						return super.read(b, off, Math.min(1, len));
					}
				} };
		for (InputStream s : streams) {
			InputStreamEx in = new InputStreamEx(s, 2);
			int[] ints = in.readInt(2);
			assertEquals(7, ints[0]);
			assertEquals(256, ints[1]);
			assertEquals("hi", in.readLString());
			assertEquals("yo", in.readString(2));
			assertArrayEquals(new byte[] { 3, 4 }, in.readBytes(2));
			assertEquals(5, in.readShort());
		}
	}

	static final class Chrono extends TimeBase {
		@Override
		protected void processDelta(long delta) {
			// Adding each elapsed delta makes this clock count plain running time.
			_time += delta;
		}
	}

	@Test
	public void timeBaseCountsOnlyWhileRunning() {
		Chrono chrono = new Chrono();
		chrono.start();
		// 65 s running shows as 01:05; the 30 s while paused are not counted, so 1 s after
		// resuming the total is 66000 ms.
		ShadowSystemClock.advanceBy(Duration.ofMillis(65000));
		assertEquals("01:05", chrono.toString());
		chrono.pause();
		ShadowSystemClock.advanceBy(Duration.ofMillis(30000));
		chrono.resume();
		ShadowSystemClock.advanceBy(Duration.ofMillis(1000));
		assertEquals(66000, chrono.getTime());
	}

	@Test
	public void animationMovesXAfterItsDelay() {
		GameObject o = new GameObject();
		// Nothing moves before start or during the two delay calls; after Animation.FRAMES more
		// calls the animation is done and x has reached 110.
		o.setAnimation(new Animation(10, 110, new LinearInterpolator(), 2));
		o.onAction();
		assertEquals(0f, o.getX(), 0);
		o.getAnimation().start();
		o.onAction();
		o.onAction();
		assertEquals(0f, o.getX(), 0);
		for (int i = 0; i < Animation.FRAMES; i++)
			o.onAction();
		assertTrue(o.getAnimation().hasFinish());
		assertEquals(110f, o.getX(), 1e-3);
	}

	@Test
	public void velocityTrackerMeasuresTheRecentMovement() {
		VelocityTracker tracker = VelocityTracker.obtain();
		tracker.addMovement(0, 500);
		ShadowSystemClock.advanceBy(Duration.ofMillis(1000));
		tracker.addMovement(0, 100);
		ShadowSystemClock.advanceBy(Duration.ofMillis(100));
		tracker.addMovement(0, 150);
		// The result, 50 per 100 ms unit, equals the last step alone: 100 to 150 in 100 ms. The
		// earlier step, 400 px back over a full second, is not counted.
		tracker.computeCurrentVelocity(100);
		assertEquals(50f, tracker.getYVelocity(), 1e-3);
	}
}
