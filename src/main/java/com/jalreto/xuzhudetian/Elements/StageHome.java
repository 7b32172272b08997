/*
 * Main menu with a built-in quit confirmation. onEnter places the bottom icon row and the play and
 * more-games buttons, builds the quit layout, and then initTransition records every resting X.
 * Three slides run on onAction frames, each stepping 0.07: the menu coming in (animTransition),
 * the menu going out (animQuit, also used to push the menu aside while quitting) and the quit
 * layout coming in or going out (animLayoutQuit). The back button toggles quitting. Menu buttons
 * either act at once or set nextStage, so that decaleQuit switches stage after the exit slide;
 * App.positionLogo moves the shared logo along with the menu.
 */
package com.jalreto.xuzhudetian.Elements;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import com.jalreto.mmusia.MMUSIA;
import com.jalreto.mmusia.activities.MMUSIAMoreGamesActivity;
import com.jalreto.xuzhudetian.Elements.layouts.LayoutMain;
import com.jalreto.xuzhudetian.Elements.layouts.LayoutQuit;
import com.jalreto.xuzhudetian.engine.GameObject;
import com.jalreto.xuzhudetian.engine.GameStage;
import com.jalreto.xuzhudetian.engine.Painter;
import com.jalreto.xuzhudetian.engine.thirdparty.sylafenAnalytics;
import com.jalreto.xuzhudetian.engine.xuzhudetian;

public final class StageHome extends GameStage {
	public LayoutMain layout = new LayoutMain();
	static final int size = xuzhudetian.scalei(48);

	/**
	 * Nonzero once a button picks a target stage; decaleQuit then switches to that stage after
	 * sliding the menu out.
	 */
	int nextStage;
	float animTransition;
	Painter p;

	// quit
	float animQuit;
	/**
	 * True while the quit confirmation is requested; onBackButton toggles it and the don't-quit
	 * button clears it.
	 */
	boolean quitting;

	float xBtnFacebook;
	float xBtnSettings;
	float xBtnShare;
	float xBtnAppOfDay;
	float xBtnAppOfTheDay;
	float xBtnPlay;
	float xBtnArcade;
	float xBtnChrono;
	float xBtnChallenge;
	float xBtnScoreLoop;
	float xBtnFeedBack;
	float xBtnMoreGames;
	float xLogo;
	float xLblOptions;
	float xLblFacebook;
	float xLblShare;
	float xLblScoreLoop;

	float xQuitLblTitle;
	float xQuitBtnQuit;
	float xQuitBtnDontQuit;
	float xQuitBtnOtherGames;

	boolean isReady;
	LayoutQuit layoutQuit;
	/**
	 * 0 when the quit layout is hidden and 1 when it is fully in; it rises while quitting and
	 * falls back otherwise.
	 */
	float animLayoutQuit;
	/**
	 * Makes showAds run once each time the quit layout arrives, not on every rendered frame.
	 */
	private boolean adshown;

	@Override
	public boolean enterOnResume() {
		return false;
	}

	@Override
	public void onEnter() {
		super.onEnter();
		adshown = false;
		isReady = false;
		quitting = false;
		animLayoutQuit = 0f;
		App.setInGame(false);
		xuzhudetian.hideAds();

		layout.onEnter();

		layout.BtnPlay.getLabel().setPainter(App.getDefaultPainter());
		layout.BtnMoreGames.getLabel().setPainter(App.getDefaultPainter());
		AssetsManager.configure(layout.BtnPlay);
		AssetsManager.configure(layout.BtnMoreGames);

		int s48 = xuzhudetian.scalei(48);
		int s73 = xuzhudetian.scalei(73);
		// Gap that spreads four 48-unit icons evenly across the width with five equal gaps; at
		// width 480 and scale 1 this is (480-192)/5 = 57.6, so slot k starts at 57.6 + k*105.6
		// before the 73-unit shift.
		float s = ((float) xuzhudetian.getBufferWidth() - s48 * 4) / 5;
		layout.BtnFacebook.setX(s + 2 * (s48 + s) - s73);
		layout.BtnShare.setX(s + 3 * (s48 + s) - s73);
		layout.BtnOptions.setX(s + 4 * (s48 + s) - s73);
		layout.BtnAppOfDay.setX(s + 1 * (s48 + s) - s73);
		// Centred horizontally on the app-of-day icon, using half the difference of their widths.
		layout.BtnAppOfTheDay.setX(s + 1 * (s48 + s) - xuzhudetian.scalei(66)
				+ (layout.BtnAppOfDay.w - layout.BtnAppOfTheDay.w) / 2);

		// The icon row sits 65 scaled units above the bottom; more-games goes 70 units above it
		// and play 30 above that, each also raised by its own height.
		float y = xuzhudetian.getBufferHeight() - xuzhudetian.scalei(35.0f);
		y -= xuzhudetian.scalei(30.0f);
		layout.BtnFacebook.setY(y);
		layout.BtnShare.setY(y);
		layout.BtnOptions.setY(y);
		layout.BtnAppOfDay.setY(y);
		layout.BtnAppOfTheDay.setY(xuzhudetian.scalei(6) + y);
		y = y - xuzhudetian.scalei(70) - layout.BtnMoreGames.getH();
		layout.BtnMoreGames.setY(y);
		y = y - xuzhudetian.scalei(30) - layout.BtnPlay.getH();
		layout.BtnPlay.setY(y);

		layoutQuit = new LayoutQuit();
		layoutQuit.onEnter();

		AssetsManager.configure(layoutQuit.lblTitle);
		AssetsManager.configure(layoutQuit.BtnQuit);
		AssetsManager.configure(layoutQuit.BtnDontQuit);
		AssetsManager.configure(layoutQuit.BtnOtherGames);

		p = new Painter();
		p.setStrokeColor(Color.BLACK);
		p.setStrokeWidth(5);
		p.setFontColor(Color.rgb(255, 177, 55));
		p.setFontSize(xuzhudetian.scalei(50));
		if (AssetsManager.language.equals("ko")
				|| xuzhudetian.getResString(R.string.mmusia_lang).equals("it")) {
			p.setFontSize(xuzhudetian.scalei(32));
		}
		layoutQuit.lblTitle.setPainter(p);

		layoutQuit.BtnDontQuit.getLabel().setPainter(App.getDefaultPainter());
		layoutQuit.BtnOtherGames.getLabel().setPainter(App.getDefaultPainter());
		layoutQuit.BtnQuit.getLabel().setPainter(App.getDefaultPainter());

		// Must follow the manual positioning above, because it records these positions as the
		// slide targets.
		initTransition();
		isReady = true;

		if (AssetsManager.language.equals("ar")
				|| AssetsManager.language.equals("el")) {
			layout.BtnMoreGames.setTextSize(xuzhudetian.scalei(20));
		}
	}

	void initTransition() {
		animTransition = 0f;
		animQuit = 0f;
		nextStage = 0;

		xBtnFacebook = layout.BtnFacebook.getX();
		xBtnSettings = layout.BtnOptions.getX();
		xBtnShare = layout.BtnShare.getX();
		xBtnAppOfDay = layout.BtnAppOfDay.getX();
		xBtnAppOfTheDay = layout.BtnAppOfTheDay.getX();
		xBtnPlay = layout.BtnPlay.getX();
		xBtnMoreGames = layout.BtnMoreGames.getX();

		xQuitLblTitle = layoutQuit.lblTitle.getX();
		xQuitBtnQuit = layoutQuit.BtnQuit.getX();
		xQuitBtnDontQuit = layoutQuit.BtnDontQuit.getX();
		xQuitBtnOtherGames = layoutQuit.BtnOtherGames.getX();

	}

	void decaleItems() {
		float logoTravel = xuzhudetian.scalei(162.5f);
		// Logo offset goes from -logoTravel at t=0 to 0 at t=1.
		App.positionLogo = (animTransition - 1) * logoTravel;
		decaleButton(xBtnPlay, layout.BtnPlay, animTransition);
		decaleButton(xBtnMoreGames, layout.BtnMoreGames, animTransition);
		decaleButton(xBtnSettings, layout.BtnOptions, animTransition);
		decaleButton(xBtnShare, layout.BtnShare, animTransition);
		decaleButton(xBtnFacebook, layout.BtnFacebook, animTransition);
		decaleButton(xBtnAppOfDay, layout.BtnAppOfDay, animTransition);

		// The app-of-the-day badge has no slide of its own; it follows the app-of-day icon at a
		// fixed 9 by 6 offset.
		layout.BtnAppOfTheDay.setX(layout.BtnAppOfDay.x
				+ xuzhudetian.scalef(9));
		layout.BtnAppOfTheDay.setY(layout.BtnAppOfDay.y
				+ xuzhudetian.scalef(6));

	}

	void decaleButton(float xPos, GameObject b, float t) {
		float dx = xuzhudetian.getBufferWidth() * (1 - t) + xPos * t;
		if (AssetsManager.goingBack)
			dx = xPos * t - xuzhudetian.getBufferWidth() * (1 - t);
		b.setX(dx);
	}

	void decaleQuit() {
		// Here the increment comes first and the value is clamped to 1, so with no target stage
		// (the quit screen) the menu just stays a full width off to the left.
		animQuit += 0.07;
		if (animQuit > 1) {
			animQuit = 1;
			if (nextStage != 0) {
				// Cleared before switching, so this stage ignores frames until it is entered
				// again.
				isReady = false;
				App.setStage(nextStage);
				return;
			}
		}

		float t = animQuit;
		float dx = -xuzhudetian.getBufferWidth() * (t * t);
		float logoTravel = xuzhudetian.scalei(162.5f);
		if (AssetsManager.language.equals("ko")) {
			// Korean adds an extra 30-unit offset on top of the logo slide.
			App.positionLogo = (-t) * logoTravel - xuzhudetian.scalei(30);
		} else {
			App.positionLogo = (-t) * logoTravel;
		}
		layout.BtnOptions.setX(xBtnSettings + dx);
		layout.BtnPlay.setX(xBtnPlay + dx);
		layout.BtnMoreGames.setX(xBtnMoreGames + dx);
		layout.BtnShare.setX(xBtnShare + dx);
		layout.BtnFacebook.setX(xBtnFacebook + dx);
		layout.BtnAppOfDay.setX(xBtnAppOfDay + dx);
		layout.BtnAppOfTheDay.setX(xBtnAppOfTheDay + dx);

	}

	void decaleLayoutQuit() {
		animLayoutQuit += 0.07;
		if (animLayoutQuit > 1) {
			animLayoutQuit = 1;
		} else {
			// Reversed quadratic: the offset is a full width at 0 and shrinks to 0 as
			// animLayoutQuit reaches 1.
			float t = 1 - animLayoutQuit;
			float dx = xuzhudetian.getBufferWidth() * (t * t);
			layoutQuit.lblTitle.setX(xQuitLblTitle + dx);
			layoutQuit.BtnQuit.setX(xQuitBtnQuit + dx);
			layoutQuit.BtnDontQuit.setX(xQuitBtnDontQuit + dx);
			layoutQuit.BtnOtherGames.setX(xQuitBtnOtherGames + dx);

			// decaleItemsLayoutQuit then sets each quit element's X again with the linear blend,
			// using animLayoutQuit as t.
			decaleItemsLayoutQuit();

		}
	}

	void decaleItemsLayoutQuit() {
		// Uses the shared decaleButton, so AssetsManager.goingBack decides which side the quit
		// layout comes from or leaves toward.
		decaleButton(xQuitLblTitle, layoutQuit.lblTitle, animLayoutQuit);
		decaleButton(xQuitBtnQuit, layoutQuit.BtnQuit, animLayoutQuit);
		decaleButton(xQuitBtnDontQuit, layoutQuit.BtnDontQuit, animLayoutQuit);
		decaleButton(xQuitBtnOtherGames, layoutQuit.BtnOtherGames,
				animLayoutQuit);
	}

	@Override
	public void onCall(int actionId) {
		// Each call opens the rate prompt, whatever the actionId.
		Util.showAsk4Rate(xuzhudetian.getContext());
	}

	@Override
	public void onAction() {
		App.onActionAlias();

		if (!isReady)
			return;

		if (!layout.isReady())
			return;

		// While quitting, each frame pushes the menu out and slides the quit layout in; the menu's
		// own buttons are not checked.
		if (quitting) {
			if (!layoutQuit.isReady())
				return;

			decaleQuit();
			decaleLayoutQuit();
			// Held at 0.07 so that, once quitting ends, the menu slide-in restarts near its
			// beginning instead of staying off screen.
			animTransition = 0.07f;
			layoutQuit.onAction();

			layout.BtnPegiAll.hide();
			if (layoutQuit.BtnQuit.onClick) {
				App.clickSound.play();
				App.exit();
			}
			if (layoutQuit.BtnDontQuit.onClick) {
				quitting = false;
			}

			if (layoutQuit.BtnOtherGames.onClick) {
				App.clickSound.play();
				MMUSIA.launchBeforeExit(xuzhudetian.getContext(), 999999);
			}
			return;
		} else {
			// Quitting has ended but the quit layout is still visible, so it steps back out by
			// 0.07 per frame.
			if (animLayoutQuit != 0) {
				animQuit = 0f;
				animLayoutQuit -= 0.07f;
				if (animLayoutQuit < 0)
					animLayoutQuit = 0;
				// With goingBack false, the quit layout leaves toward the right edge; setting it
				// true afterwards makes the menu come back in from the left, and it is cleared
				// again when animTransition reaches 1.
				AssetsManager.goingBack = false;
				decaleItemsLayoutQuit();
				AssetsManager.goingBack = true;
				layout.BtnPegiAll.show();
			}
		}

		// A target stage replaces all other work with the exit slide.
		if (nextStage != 0) {
			decaleQuit();
			return;
		}

		if (animTransition <= 1) {
			decaleItems();
			animTransition += 0.07f;
			if (animTransition > 1) {
				AssetsManager.goingBack = false;
				animTransition = 1;
			}
		}

		layout.onAction();

		if (layout.BtnFacebook.onClick) {
			App.clickSound.play();
			sylafenAnalytics.track("menu/facebook");
			Util.openUrl(xuzhudetian.getContext(),
					"http://social.example/gamestudio");
		}

		if (layout.BtnOptions.onClick) {
			sylafenAnalytics.track("menu/settings");
			App.clickSound.play();
			nextStage = 7;
		}

		if (layout.BtnShare.onClick) {
			sylafenAnalytics.track("menu/share");
			App.clickSound.play();

			String title = AssetsManager.res_share_title;
			String text = AssetsManager.res_share_txt;

			Intent iSend = new Intent(Intent.ACTION_SEND, null);
			iSend.putExtra(Intent.EXTRA_TEXT, text);
			iSend.setType("text/*");

			Context ctx = xuzhudetian.getContext();
			ctx.startActivity(Intent.createChooser(iSend, title));
		}

		if (layout.BtnPlay.onClick) {
			sylafenAnalytics.track("menu/play");
			App.clickSound.play();
			nextStage = 1;
		}

		if (layout.BtnMoreGames.onClick) {
			sylafenAnalytics.track("menu/moregames");
			App.clickSound.play();
			xuzhudetian.getContext().startActivityForResult(
					new Intent(xuzhudetian.getContext(),
							MMUSIAMoreGamesActivity.class), 99998);
		}

	}

	@Override
	public void onRender() {
		App.background(0);
		if ((!isReady) || (!layout.isReady()) || animTransition == 0)
			return;
		layout.onRender();

		// The quit layout is drawn on top of the menu whenever any part of it is on screen.
		if (animLayoutQuit > 0) {
			if (animLayoutQuit >= 1) {
				animLayoutQuit = 1;
				if (!adshown) {
					adshown = true;
					xuzhudetian.showAds();
				}
			}
			layoutQuit.onRender();
		} else {
			// Ads are hidden on every frame that the quit layout is absent.
			xuzhudetian.hideAds();
			adshown = false;
		}
	}

	@Override
	public void onBackButton() {
		// Toggles only when no slide is midway; animTransition at exactly 0.07, the value held
		// while quitting, does not block, so the third test only catches the normal menu slide-in.
		if (!((animLayoutQuit > 0) && (animLayoutQuit < 1))
				&& !((animQuit > 0) && (animQuit < 1))
				&& !((animTransition > 0.07f) && (animTransition < 1))) {
			App.clickSound.play();
			quitting = !quitting;
		}
	}
}
