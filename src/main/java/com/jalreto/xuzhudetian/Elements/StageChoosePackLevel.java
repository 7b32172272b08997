/*
 * Shows the levels of each pack as a vertically scrolling list of rows, and lets the player swipe
 * or press arrows to move between packs. onEnter loads the shared bitmaps, fills the packs array
 * lazily and restores the last pack and scroll position. onAction runs every frame and turns
 * touches into a drag with a decaying fling, a tap on a row, or a horizontal slide that snaps to a
 * pack. Launching a level takes two steps: a tap sets selected, drawLevel sets canGo when it draws
 * that row highlighted, and the next onAction then enters stage 4. onRender draws the current pack
 * flanked by its neighbours, so the neighbours must be loaded first.
 */
package com.jalreto.xuzhudetian.Elements;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.widget.Toast;

import com.jalreto.xuzhudetian.Elements.layouts.LayoutChoosePackLevel;
import com.jalreto.xuzhudetian.Elements.layouts.LayoutUtils;
import com.jalreto.xuzhudetian.engine.GameStage;
import com.jalreto.xuzhudetian.engine.Painter;
import com.jalreto.xuzhudetian.engine.TouchScreen;
import com.jalreto.xuzhudetian.engine.VelocityTracker;
import com.jalreto.xuzhudetian.engine.xuzhudetian;

/**
 * 
 * Manages the choice of a level of a package of levels
 * 
 */
public class StageChoosePackLevel extends GameStage {

	/**
	 * Row icons are scaled once by loadSomeBitmaps and shared by every instance. Unlocked's height
	 * plus LayoutUtils.s(10) is the row pitch h that every scroll and hit computation uses.
	 */
	static Bitmap Unlocked;
	static Bitmap Locked;
	static Bitmap Done;
	static Bitmap Star;

	/**
	 * Scroll offset at touch down. On release it is compared with the current scroll to tell a tap
	 * from a drag.
	 */
	private static float _oldScrollY;
	private static float _ly;
	private static float _velocity;

	/**
	 * Obtained once in onEnter and kept across entries; it is fed on down, move and up.
	 */
	private static VelocityTracker _tracker;

	/**
	 * Height of the header strip. Rows start below it, and touches on it are left to the arrow
	 * buttons.
	 */
	static final int marginTop = (int) xuzhudetian.scalef(72f);
	static final Bitmap headerBitmap = xuzhudetian.loadBitmap(K.GFX_CARRE3);

	int marginBottom = LayoutUtils.s(44);
	/**
	 * The list area is the screen minus side margins of one twelfth of the width. drawPack changes
	 * marginLeft and realW while it draws, then restores them.
	 */
	int marginLeft = xuzhudetian.getBufferWidth() / 12;
	int marginRight = marginLeft;
	int realW = xuzhudetian.getBufferWidth() - marginLeft - marginRight;
	int realH = xuzhudetian.getBufferHeight() - marginTop - marginBottom;

	static int sizeStar;

	/**
	 * Set by a tap on an unlocked row. onAction launches the level only once canGo is also set.
	 */
	boolean selected;
	public static int selectedLevel;
	public static final String res_level = xuzhudetian.getResString(R.string.res_level);
	public static final String res_levels = xuzhudetian.getResString(R.string.res_levels);
	public static final String res_tutorial = xuzhudetian.getResString(R.string.res_tutorial);
	public static final String res_pack = xuzhudetian.getResString(R.string.res_pack);
	public static final String res_score = xuzhudetian.getResString(R.string.res_score);

	/**
	 * Index of the pack in focus, kept within 0 to len-1 by setCurrentPack.
	 */
	int currentPack;
	/**
	 * Entries stay null until loadPack fills them, which happens only for the current pack and its
	 * two neighbours.
	 */
	DataWorld[] packs;
	private static Painter paint;
	private static Painter paint2;
	private static Painter paint3;
	private static Painter paint4;
	private static Paint highlight;

	int len;

	// Animate movement
	float decalageX;
	boolean canGo;
	boolean slidingHoriz;
	boolean movedY;
	boolean released;
	/**
	 * One vertical offset in pixels per pack, kept between 0 and h*s - realH, so each pack
	 * remembers its own position.
	 */
	float[] scrolls;
	long lastTick;
	int lastY, lastX;

	final int[] angles = new int[] { 180, 90, 0, 270 };

	/**
	 * Stays false until onEnter finishes; onAction and onRender do nothing before then.
	 */
	boolean isReady = false;

	LayoutChoosePackLevel layout = new LayoutChoosePackLevel();

	static final Bitmap arrowRightGreen;
	static final Bitmap arrowLeftGreen;
	static {
		Bitmap _arrowRightGreen = xuzhudetian.loadBitmap(K.GFX_MENU_ARROW1);
		// Both arrows are scaled to a square half the header height.
		final int size = marginTop / 2;
		arrowRightGreen = Bitmap.createScaledBitmap(_arrowRightGreen, size, size, true);
		Bitmap _arrowLeftGreen = xuzhudetian.loadBitmap(K.GFX_MENU_ARROW2);
		arrowLeftGreen = Bitmap.createScaledBitmap(_arrowLeftGreen, size, size, true);

		paint = App.getDefaultPainter(xuzhudetian.scalef(28));
		paint2 = App.getDefaultPainter(xuzhudetian.scalef(20));
		paint3 = App.getDefaultPainter(xuzhudetian.scalef(18));
		paint4 = App.getDefaultPainter(xuzhudetian.scalef(17));

		highlight = new Paint();
		highlight.setColor(AssetsManager.backgroundColor);
	}

	public StageChoosePackLevel() {

	}

	/**
	 * 
	 * Nothing special is done when entering this stage on resume.
	 */
	@Override
	public boolean enterOnResume() {
		return false;
	}

	/**
	 * 
	 * Run when the stage is entered. We create the layout of this stage and we
	 * center the view on the current pack and level.
	 */
	@Override
	public void onEnter() {

		currentPack = 0;

		xuzhudetian.showAds();

		App.setInGame(false);
		loadSomeBitmaps();
		decalageX = 0;
		selected = false;
		canGo = false;
		// The tracker survives later entries, so it is obtained only once.
		if (_tracker == null)
			_tracker = VelocityTracker.obtain();
		len = App.pack.getSize();

		// Allocated only on the first entry. Later entries keep the loaded packs and each pack's
		// scroll, and scrolls keeps the length len had at that time.
		if (packs == null) {
			packs = App.pack.getAll();
			scrolls = new float[len];
		}

		layout.onEnter();

		layout.BtnNextPack.setBackgrounds(arrowRightGreen, null, null, null);
		layout.BtnNextPack.setH(arrowRightGreen.getHeight());
		layout.BtnNextPack.setH(arrowRightGreen.getWidth());
		// The next arrow sits at the right edge, inset by a fifth of the margin; the previous
		// arrow mirrors it on the left. Both are centred in the header minus scalef(20).
		layout.BtnNextPack.setX(xuzhudetian.getBufferWidth() - arrowRightGreen.getWidth() - marginLeft / 5);
		layout.BtnNextPack.setY((marginTop - arrowRightGreen.getHeight() - xuzhudetian.scalef(20)) / 2);
		layout.BtnPreviousPack.setBackgrounds(arrowLeftGreen, null, null, null);
		layout.BtnPreviousPack.setH(arrowLeftGreen.getHeight());
		layout.BtnPreviousPack.setH(arrowLeftGreen.getWidth());
		layout.BtnPreviousPack.setX(marginLeft / 5);
		layout.BtnPreviousPack.setY((marginTop - arrowLeftGreen.getHeight() - xuzhudetian.scalef(20)) / 2);

		// The pack is set before focusing because focusOnLevel reads packs[currentPack], which
		// setCurrentPack loads.
		setCurrentPack(Util.currentPack);
		focusOnLevel(Util.currentLevel);

		isReady = true;

	}

	/**
	 * 
	 * Load a pack
	 * 
	 * @param id
	 *            the id of the pack to load
	 */
	void loadPack(int id) {
		// Out-of-range ids are ignored, so asking for the neighbours of the first or last pack is
		// harmless. A pack that is already loaded is not fetched again. A failed load is rethrown
		// as a bare RuntimeException.
		if (id >= 0 && id < len) {
			if (packs[id] == null) {
				long t = SystemClock.elapsedRealtime();
				try {
					packs[id] = App.pack.get(id);
				} catch (Exception e) {
					e.printStackTrace();
					throw new RuntimeException();
				}
				long elapsed = SystemClock.elapsedRealtime() - t;
			}
		}
	}

	/**
	 * 
	 * Change id of the current opened pack
	 * 
	 * @param id
	 *            the id of the pack, clamped to the valid range
	 */
	void setCurrentPack(int id) {
		if (id < 0 || id >= len) {
			// For example, with len 5, id 7 becomes min(4,7) = 4, and id -1 stays -1 after min and
			// then becomes max(0,-1) = 0.
			id = Math.min(len - 1, id);
			id = Math.max(0, id);
		}

		// Neighbours are preloaded so onRender can draw them beside the current pack during a
		// slide.
		loadPack(id - 1);
		loadPack(id);
		loadPack(id + 1);

		currentPack = id;
		layout.lblTitle.setText(res_pack + Integer.toString(currentPack + 1));

		if (id == 0) {
			// We are on the first pack, go to next pack only
			layout.BtnPreviousPack.onClick = false;
			layout.BtnPreviousPack.hide();
		} else
			layout.BtnPreviousPack.show();

		if (id == packs.length - 1) {
			// we are on the last one, go to previous pack only
			layout.BtnNextPack.onClick = false;
			layout.BtnNextPack.hide();
		} else
			layout.BtnNextPack.show();
	}

	/**
	 * 
	 * Scroll the current opened pack to the given level
	 * 
	 * @param lvl
	 *            the level to show
	 */
	void focusOnLevel(int lvl) {
		// Keep 2 levels above displayed, if possible.
		int h = Unlocked.getHeight() + LayoutUtils.s(10);
		// Example: h=60 and lvl=10 give margin 8 and scroll 480. With 20 levels and realH=900 the
		// limit is 1200-900=300, so the scroll becomes 300.
		int margin = Math.max(0, lvl - 2);

		scrolls[currentPack] = margin * h;

		int s = packs[currentPack].getSize();

		// The zero floor is applied last, so a pack shorter than the view stays at the top.
		scrolls[currentPack] = Math.min(scrolls[currentPack], h * s - realH);

		scrolls[currentPack] = Math.max(0, scrolls[currentPack]);
	}

	@Override
	public void onAction() {

		// Called every frame, before the readiness check.
		App.onActionAlias();

		if (!isReady || !layout.isReady())
			return;

		layout.onAction();

		int h, s;

		// The buttons are handled before the header filter below, so taps on the header still
		// change pack.
		if (layout.BtnPreviousPack.onClick) {
			App.clickSound.play();
			setCurrentPack(currentPack - 1);

		}
		if (layout.BtnNextPack.onClick) {
			App.clickSound.play();
			setCurrentPack(currentPack + 1);
		}

		// Touches on the header strip only drive the buttons above. Only the release of a gesture
		// begun below it goes on, to end that gesture, and frames without a touch go on easing.
		if (TouchScreen.y < marginTop
				&& (TouchScreen.eventDown || TouchScreen.eventMoving || (TouchScreen.eventUp && released)))
			return;

		// A new touch records the start state that the direction, tap and slide tests below
		// compare against.
		if (TouchScreen.eventDown) {
			_oldScrollY = scrolls[currentPack];
			lastTick = xuzhudetian.tick;
			lastX = TouchScreen.x;
			lastY = TouchScreen.y;
			released = false;
			slidingHoriz = false;
			movedY = false;
		}

		// The direction locks to horizontal when x movement from the down point exceeds y
		// movement, unless a vertical scroll has already begun. It stays horizontal until release.
		if (!movedY && (slidingHoriz || Math.abs(TouchScreen.x - lastX) > Math.abs(TouchScreen.y - lastY))) {
			slidingHoriz = true;
		}

		h = Unlocked.getHeight() + LayoutUtils.s(10);
		s = packs[currentPack].getSize();

		if (!slidingHoriz)

		{
			if (TouchScreen.eventUp) {
				_tracker.addMovement(TouchScreen.x, TouchScreen.y);
				_tracker.computeCurrentVelocity(100);
				// Negated because the scroll grows when the finger moves up: a downward finger
				// velocity must reduce the scroll.
				_velocity = -_tracker.getYVelocity();

			} else if (TouchScreen.eventDown) {
				_tracker.addMovement(TouchScreen.x, TouchScreen.y);
				_ly = TouchScreen.y;
				_velocity = 0;

			} else if (TouchScreen.eventMoving) {
				_tracker.addMovement(TouchScreen.x, TouchScreen.y);
				// Dragging the finger up 30 px raises the scroll by 30, moving the content up with
				// the finger.
				scrolls[currentPack] += (_ly - TouchScreen.y);
				_ly = TouchScreen.y;

			}

			float oldY = scrolls[currentPack];

			// Velocity is applied on every frame, touched or not, which produces the fling after
			// release.
			scrolls[currentPack] += _velocity;

			if (oldY != scrolls[currentPack])
				movedY = true;

			scrolls[currentPack] = Math.min(scrolls[currentPack], h * s - realH);
			scrolls[currentPack] = Math.max(0, scrolls[currentPack]);

			if (_velocity != 0) {
				// The fling decays by 10% per frame and snaps to 0 below 1. Starting at 20, it
				// stops after 29 frames, since 20*0.9^29 < 1.
				_velocity = _velocity * .9f;
				if (Math.abs(_velocity) < 1f)
					_velocity = 0f;
			}

		}

		// This runs on the frame after drawLevel has drawn the selected row and set canGo. Locked
		// levels are skipped, and both flags are cleared either way.
		if (selected && canGo) {
			DataLevel l = packs[currentPack].get(selectedLevel);
			if (l.unlocked) {
				App.level = l;
				App.setStage(4);

			}
			selected = false;
			canGo = false;
		}

		// A tap means no fling, under 10 px of scroll since touch down, and a finger within 10 px
		// of its down point on each axis.
		if (_velocity == 0 && Math.abs(_oldScrollY - scrolls[currentPack]) < 10 && Math.abs(lastY - TouchScreen.y) < 10
				&& Math.abs(lastX - TouchScreen.x) < 10) {
			if (TouchScreen.x >= marginLeft && TouchScreen.x <= marginLeft + realW) {
				if (TouchScreen.eventUp) {
					// Row index = (y + scroll - marginTop) / h. For example, y=400, scroll=300,
					// marginTop=144 and h=60 give 556/60 = 9, which is the tenth level.
					int id = (int) ((TouchScreen.y + scrolls[currentPack] - marginTop) / h);

					if (id >= 0 && id < packs[currentPack].getSize()) {
						if (!packs[currentPack].get(id).unlocked) {
							// Tapping a locked row triggers onCall, which shows the unlock rule.
							call(1);
						} else {
							App.clickSound.play();
							selectedLevel = id;
							selected = true;
						}
					}
				}
			}
		}

		if (slidingHoriz) {
			if (TouchScreen.eventMoving) {
				// The slide offset is the x displacement since down, clamped to ±(realW -
				// marginLeft). The first pack cannot be pulled right and the last cannot be pulled
				// left.
				int decalage = TouchScreen.x - lastX;
				int max = realW - marginLeft;
				decalageX = Math.max(-max, Math.min(max, decalage));
				if (currentPack == 0)
					decalageX = Math.min(0, decalageX);
				else if (currentPack + 1 == packs.length)
					decalageX = Math.max(0, decalageX);
			}
		}

		// released stays true until the next touch down, so the snap below keeps running every
		// frame.
		if (TouchScreen.eventUp) {
			released = true;
			slidingHoriz = false;
			movedY = false;
		}

		if (released) {

			// Past half the width, the slide switches pack and rebases the offset so the new pack
			// continues from where it was drawn. For example, realW=600 and offset -350 move to
			// the next pack at offset 250. Otherwise the offset halves each frame back toward 0.
			if (decalageX < -realW / 2f && currentPack + 1 < len) {
				setCurrentPack(currentPack + 1);
				decalageX = realW + decalageX;
			} else if (decalageX > realW / 2f && currentPack > 0) {
				setCurrentPack(currentPack - 1);
				decalageX = decalageX - realW;
			} else {
				decalageX = decalageX / 2;
			}

		}

	}

	/**
	 * 
	 * Run when calling some action using events with actionID; shows the
	 * unlock rule of the levels.
	 */
	@Override
	public void onCall(int actionID) {
		// actionID is ignored; every call shows the same toast.
		Toast toastLevel = Toast.makeText(xuzhudetian.getContext(),
				xuzhudetian.getResString(R.string.puzzle_level_unlock_rule), Toast.LENGTH_SHORT);

		toastLevel.show();
	}

	/**
	 * 
	 * Use to render the stage.
	 */
	@Override
	public void onRender() {
		// The background is painted even before the stage is ready.
		App.background(0);
		xuzhudetian.drawColor(Color.argb(63, 255, 255, 255));
		if (!isReady || !layout.isReady())
			return;
		// Neighbours are drawn a full realW to each side of the current pack. Darkness follows
		// coeff = |offset| / max: at offset 0 the current pack is clear and its neighbours are at
		// 0.3.
		int x = (int) decalageX;
		int max = realW - marginLeft;
		float coeff = Math.abs(decalageX) / max;
		int w2 = realW + x;
		drawPack(currentPack - 1, x - realW, .3f * (1 - coeff));
		drawPack(currentPack, x, .3f * coeff);
		drawPack(currentPack + 1, w2, .3f * (1 - coeff));
	}

	/**
	 * 
	 * Draw a pack.
	 * 
	 * @param id
	 *            id the id of the pack to draw
	 * @param decX
	 *            the position where to draw the pack
	 * @param opacity
	 *            the opacity where draw the pack
	 */
	void drawPack(int id, int decX, float opacity) {
		int h, s, sy, y;
		int height;

		// The first pack has no left margin; the last one gets the left margin
		// added to its width
		if (id == 0) {
			// The first pack drops its left margin and widens realW to match. The last pack widens
			// realW by the margin, and other ids get the default values.
			realW = realW + marginLeft;
			marginLeft = 0;
		} else if (id == packs.length - 1) {
			realW = realW + marginLeft;
		} else {
			realW = xuzhudetian.getBufferWidth() - marginLeft - marginRight;
			marginLeft = xuzhudetian.getBufferWidth() / 12;
		}

		if (id < 0 || id >= packs.length)
			return;

		// Drawing starts at the first row partly visible (scroll / h) and stops at the first row
		// that starts below the screen.
		h = Unlocked.getHeight() + LayoutUtils.s(10);
		s = packs[id].getSize();
		sy = (int) Math.floor(scrolls[id] / h);

		for (int i = sy; i < s; i++) {
			y = (int) (marginTop + i * h - scrolls[id]);
			if (y > xuzhudetian.getBufferHeight()) {
				break;
			}
			drawLevel(id, i, y, decX);
		}

		// The header is drawn after the rows so it covers rows scrolled beneath it.
		xuzhudetian.drawBitmap(headerBitmap, marginLeft + (decX + 0), 0);

		// Draw vertical bars
		highlight.setColor(Color.rgb(255, 177, 55));
		xuzhudetian.drawLine(marginLeft + (decX + 0), 0, marginLeft + (decX + 0), xuzhudetian.getBufferHeight(),
				highlight);
		xuzhudetian.drawLine(marginLeft + (decX + realW), 0, marginLeft + (decX + realW), xuzhudetian.getBufferHeight(),
				highlight);

		// Scroll Cursor
		highlight.setColor(Color.rgb(226, 180, 34));
		height = (xuzhudetian.getBufferHeight() - marginTop - marginBottom - LayoutUtils.s(5));

		int maxScroll = h * s - realH;
		int lines = 7;
		// The cursor is sized as if 7 rows were visible, for example 900*7/30 = 210 px for 30
		// levels. Its position moves in proportion to scroll / maxScroll.
		int cursorHeight = height * lines / s;

		float min2 = marginTop + LayoutUtils.s(2);
		float relativePosition = (scrolls[id] / maxScroll);
		float relativeToHeight = (height - cursorHeight);
		int cursorY = (int) (min2 + relativePosition * relativeToHeight);

		xuzhudetian.drawRect(marginLeft + (decX + realW - LayoutUtils.s(7)), cursorY, LayoutUtils.s(5), cursorHeight,
				highlight);
		// Scroll Cursor inside
		highlight.setColor(Color.rgb(226, 180, 34));

		xuzhudetian.drawRect(marginLeft + (decX + realW - LayoutUtils.s(6)), cursorY + LayoutUtils.s(1), LayoutUtils.s(3),
				cursorHeight - LayoutUtils.s(2), highlight);

		// Header text
		layout.lblTitle.hide();
		// Each drawn pack gets its own title at its offset, which is why the shared label is
		// hidden. Packs after the first are shifted right by scalef(20).
		String lb = res_pack + " " + Integer.toString(id + 1);
		if (id > 0)
			paint.draw(lb, decX + (realW - paint.getTextWidth(lb)) / 2 + xuzhudetian.scalef(20), (int) xuzhudetian
					.scalef(30));
		else
			paint.draw(lb, decX + (realW - paint.getTextWidth(lb)) / 2, (int) xuzhudetian.scalef(30));

		paint3.setFontColor(Color.YELLOW);

		// Darken the pack according to the given opacity
		highlight.setColor(Color.argb((int) (255 * opacity), 0, 0, 0));
		// The overlay alpha is 255*opacity, at most about 76 for the 0.3 that onRender passes.
		xuzhudetian.drawRect(marginLeft + (decX + 0), 0, realW, xuzhudetian.getBufferHeight(), highlight);
		layout.onRender();

		// Restore the default margins for the next pack to display
		marginLeft = xuzhudetian.getBufferWidth() / 12;
		realW = xuzhudetian.getBufferWidth() - marginLeft - marginRight;
	}

	static void loadSomeBitmaps() {
		// Loaded once. The star is two fifths of the icon size, for example 20 px for a 50 px
		// icon.
		int size = (int) xuzhudetian.scalef(50);
		if (Unlocked == null) {
			Bitmap _Unlocked = xuzhudetian.loadBitmap(K.GFX_MENU_VGN_LEVEL_UNLOCKED);
			Unlocked = Bitmap.createScaledBitmap(_Unlocked, size, size, true);
		}
		if (Locked == null) {
			Bitmap _Locked = xuzhudetian.loadBitmap(K.GFX_MENU_VGN_LEVEL_LOCKED);
			Locked = Bitmap.createScaledBitmap(_Locked, size, size, true);
		}
		if (Done == null) {
			Bitmap _Done = xuzhudetian.loadBitmap(K.GFX_MENU_VGN_LEVEL_FINISHED);
			Done = Bitmap.createScaledBitmap(_Done, size, size, true);
		}
		if (Star == null) {
			sizeStar = size * 2 / 5;
			Bitmap _Star = xuzhudetian.loadBitmap(K.GFX_MENU_ELM_ACHIEVEMENT_FULL);
			Star = Bitmap.createScaledBitmap(_Star, sizeStar, sizeStar, true);
		}
	}

	/**
	 * 
	 * Draws a single Level inside the app
	 */
	void drawLevel(int currentPack, int nLevel, int ypos, int decX) {

		// Packs or levels not yet loaded are skipped quietly.
		if (packs == null)
			return;
		if (packs[currentPack] == null)
			return;
		if (packs[currentPack].get(nLevel) == null)
			return;

		Bitmap lvl;
		int txtCol;
		if (packs[currentPack].get(nLevel).done) {
			lvl = Done;
		} else if (packs[currentPack].get(nLevel).unlocked) {
			lvl = Unlocked;
		} else
			lvl = Locked;

		// Stripes alternate by level plus pack parity, so neighbouring packs have opposite stripe
		// patterns.
		if ((nLevel + currentPack) % 2 == 1) {
			highlight.setColor(Color.argb(85, 0xd9, 0xa3, 0x25));
			xuzhudetian.drawRect(marginLeft + (decX + 0), ypos, realW, LayoutUtils.s(10) + lvl.getHeight(), highlight);
		}

		xuzhudetian.drawBitmap(lvl, marginLeft + (decX + LayoutUtils.s(7)), ypos + LayoutUtils.s(5));

		txtCol = Color.rgb(255, 216, 0);
		if (selected && selectedLevel == nLevel) {
			txtCol = Color.rgb(205, 126, 23);
			// Setting canGo here links rendering to onAction: a selection proceeds only after its
			// row has been drawn highlighted.
			canGo = true;
		}

		paint2.setFontColor(txtCol);

		String txt = res_level + " " + (nLevel + 1);
		if (lvl == Locked) {
			paint2.setFontColor(Color.rgb(255, 255, 255));
		}
		int padL = marginLeft + decX + LayoutUtils.s(5) + lvl.getWidth() + LayoutUtils.s(15);
		paint2.draw(txt, padL, lvl.getHeight() / 2 + ypos);

		// A score up to 1 shows three stars, a score above 1 up to 2 shows two, and a score above
		// 2 but below 3 shows one. Stars are right-aligned in the row.
		float score = packs[currentPack].get(nLevel).score;
		if (score > 0) {
			paint4.setFontColor(0xffffd200);

			int padS = 0;
			// The parameter shadows the field here, so this refers to the field, not to the pack
			// being drawn.
			if (this.currentPack == 100)
				padS = 0;
			else
				padS = marginLeft;
			int ya = lvl.getHeight() / 2 + ypos - sizeStar / 2;
			if (score <= 1f) {
				xuzhudetian.drawBitmap(Star, decX + padS + realW - LayoutUtils.s(7) - (LayoutUtils.s(5) + sizeStar) * 3, ya,
						null);
				xuzhudetian.drawBitmap(Star, decX + padS + realW - LayoutUtils.s(7) - (LayoutUtils.s(5) + sizeStar) * 2, ya,
						null);
				xuzhudetian.drawBitmap(Star, decX + padS + realW - LayoutUtils.s(7) - (LayoutUtils.s(5) + sizeStar) * 1, ya,
						null);
			}
			if (score > 1f && score <= 2f) {
				xuzhudetian.drawBitmap(Star, decX + padS + realW - LayoutUtils.s(7) - (LayoutUtils.s(5) + sizeStar) * 2, ya,
						null);
				xuzhudetian.drawBitmap(Star, decX + padS + realW - LayoutUtils.s(7) - (LayoutUtils.s(5) + sizeStar) * 1, ya,
						null);
			}
			if (score > 2f && score < 3f) {
				xuzhudetian.drawBitmap(Star, decX + padS + realW - LayoutUtils.s(7) - (LayoutUtils.s(5) + sizeStar) * 1, ya,
						null);
			}
		}
	}

	@Override
	public void onBackButton() {
		App.clickSound.play();
		// goingBack is set before the stage change to 1.
		AssetsManager.goingBack = true;
		App.setStage(1);

	}
}
