/*
 * Runs the mode-selection menu. onEnter styles the three mode buttons and six info labels and
 * records each item's resting x. onAction then slides the items in, reacts to clicks, and once a
 * target stage is chosen slides everything out before switching. nextStage, animTransition and
 * animQuit hold the state shared by these steps: nextStage 0 means the menu takes input, and any
 * other value means the exit animation is running toward that stage. Arcade and Time Attack need
 * Util.currentLevel of at least 5; below that, call(0) or call(1) is issued, and onCall maps those
 * ids to locked-mode toasts.
 */
package com.jalreto.xuzhudetian.Elements;

import android.graphics.Color;
import android.widget.Toast;

import com.jalreto.xuzhudetian.Elements.layouts.LayoutMenu;
import com.jalreto.xuzhudetian.Elements.layouts.LayoutUtils;
import com.jalreto.xuzhudetian.engine.GameObject;
import com.jalreto.xuzhudetian.engine.GameStage;
import com.jalreto.xuzhudetian.engine.Painter;
import com.jalreto.xuzhudetian.engine.xuzhudetian;

/**
 * Select a game mode : Challenge, Arcade, Time Attack.
 * Arcade and Time Attack stay locked below level 5.
 */
public class StageMode extends GameStage
{
	public static enum Difficulty
	{
		EASY,
		MEDIUM,
		HARD
	}

	public LayoutMenu layout = new LayoutMenu();
	public Painter p;
	/**
	 * Guards onAction and onRender. It is false until onEnter has finished its setup, and it is
	 * cleared again just before switching stage.
	 */
	public boolean isReady;
	
	// Text's
	public static final String res_lvl = xuzhudetian.getResString(R.string.res_level);
	
	/**
	 * 0 while the menu accepts input; 2, 3, 4 or 5 once a target stage is chosen, which starts the
	 * exit animation.
	 */
	public int nextStage;
	// Transition effects
	public float xBtnChallenge, xBtnChrono, xBtnArcade;
	public float xLblPackNumber, xLblLevelNumber, xLblArcadeScoreLabel, xLblArcadeScore, xLblChronoScoreLabel, xLblChronoScore;
	/**
	 * animTransition runs from 0 to 1 for the slide-in and animQuit from 0 past 1 for the
	 * slide-out, each growing by 0.07 per onAction frame.
	 */
	public float animTransition, animQuit;

	public Difficulty	choiceOfDifficulty = Difficulty.MEDIUM;
	public float yLblTitle, xLblTitle, fontSizeLblTitle;

	public StageMode()
	{
		super();
		isReady = false;
	}

	@Override
	public void onEnter()
	{
		isReady = false;
		App.setInGame(false);
		xuzhudetian.showAds();
		p = new Painter();
		Util.LoadPreferences(xuzhudetian.getContext());
		p.setStrokeColor(Color.WHITE);
		p.setStrokeWidth(4.0f);
		layout.onEnter();
		layout.BtnArcade.getLabel().setPainter(App.getDefaultPainter());
		layout.BtnChallenge.getLabel().setPainter(App.getDefaultPainter());
		layout.BtnChrono.getLabel().setPainter(App.getDefaultPainter());
		AssetsManager.configure(layout.BtnArcade);
		AssetsManager.configure(layout.BtnChallenge);
		AssetsManager.configure(layout.BtnChrono);
		if (AssetsManager.language.equals("fr") || AssetsManager.language.equals("el"))
			layout.BtnChrono.setTextSize(xuzhudetian.scalei(26));
		if (AssetsManager.language.equals("de"))
			layout.BtnChallenge.setTextSize(LayoutUtils.s(26));
		// Must run after layout.onEnter so that the captured x values are the laid-out resting
		// positions.
		initTransition();
		nextStage = 0;
		isReady = true;
		int color = xuzhudetian.getParameters().DEFAULT_BUTTON_TEXT_COLOR;
		layout.lblPackNumber.setColor(color);
		layout.lblPackNumber.setPainter(p);
		layout.lblLevelNumber.setColor(color);
		layout.lblLevelNumber.setPainter(p);
		layout.lblArcadeScoreLabel.setColor(color);
		layout.lblArcadeScoreLabel.setPainter(p);
		layout.lblArcadeScore.setColor(color);
		layout.lblArcadeScore.setPainter(p);
		layout.lblChronoScoreLabel.setColor(color);
		layout.lblChronoScoreLabel.setPainter(p);
		layout.lblChronoScore.setColor(color);
		layout.lblChronoScore.setPainter(p);
		// The pack index is shown 1-based; the level number is shown as stored.
		layout.lblPackNumber.setText(StageChoosePackLevel.res_pack + " " + (Util.currentPack+1));
		layout.lblLevelNumber.setText(res_lvl + " " + Util.currentLevel);
		layout.lblPackNumber.setSize(LayoutUtils.s(18));
		layout.lblLevelNumber.setSize(LayoutUtils.s(18));
		layout.lblArcadeScore.setText(""+Util.getScoreArcade());
		layout.lblChronoScore.setText(""+Util.getMaxLevelTimeAttack());
		layout.lblChronoScoreLabel.setText(R.string.res_max_level);
		// This check reads a language resource string rather than AssetsManager.language.
		if (xuzhudetian.getResString(R.string.mmusia_lang).equals("cs"))
		{
			layout.BtnChrono.setTextSize(LayoutUtils.s(22));
			layout.lblChronoScoreLabel.setSize(LayoutUtils.s(16));
		}
	}
	void initTransition()
	{
		animQuit = 0;
		animTransition = 0;
		nextStage = 0;
		fontSizeLblTitle = xuzhudetian.scalei(48.0f);
		xBtnChallenge = layout.BtnChallenge.getX();
		xBtnArcade = layout.BtnArcade.getX();
		xBtnChrono = layout.BtnChrono.getX();
		xLblPackNumber = layout.lblPackNumber.getX();
		xLblLevelNumber = layout.lblLevelNumber.getX();
		xLblArcadeScoreLabel = layout.lblArcadeScoreLabel.getX();
		xLblArcadeScore = layout.lblArcadeScore.getX();
		xLblChronoScoreLabel = layout.lblChronoScoreLabel.getX();
		xLblChronoScore = layout.lblChronoScore.getX();
	}
	void decaleItems()
	{
		decaleButton(xBtnChallenge, layout.BtnChallenge);
		decaleButton(xBtnArcade, layout.BtnArcade);
		decaleButton(xBtnChrono, layout.BtnChrono);
		decaleButton(xLblPackNumber, layout.lblPackNumber);
		decaleButton(xLblLevelNumber, layout.lblLevelNumber);
		decaleButton(xLblArcadeScoreLabel, layout.lblArcadeScoreLabel);
		decaleButton(xLblArcadeScore, layout.lblArcadeScore);
		decaleButton(xLblChronoScoreLabel, layout.lblChronoScoreLabel);
		decaleButton(xLblChronoScore, layout.lblChronoScore);
	}
	void decaleButton(float xPos, GameObject button)
	{
		float w = xuzhudetian.getBufferWidth();
		float t = animTransition;
		// Slides from the right edge to the resting x as t goes 0 to 1. For example, with w=480,
		// xPos=100 and t=0.5 the result is 290. When goingBack is set, the items enter from the
		// other side, from -w.
		float newpos = t * xPos + (1-t) * w;
		if (AssetsManager.goingBack)
			newpos = t * xPos - (1-t) * w;
		button.setX(newpos);
	}
	/**
	 * Each frame adds 0.07 to animQuit and shifts every item by animQuit squared times the buffer
	 * width. The shift is leftward, or rightward when the target is stage 2, so the motion
	 * accelerates. For example, with a width of 480 and animQuit 0.5 the offset is -120. After 15
	 * frames animQuit reaches 1.05, and the next call switches stage instead of moving items.
	 */
	void decaleQuit()
	{
		if (animQuit > 1)
		{
			// Cleared before App.setStage, so any further onAction or onRender call on this stage
			// returns early.
			isReady = false;
			// The next stage is flagged as entered backwards only when returning to stage 2.
			AssetsManager.goingBack = (nextStage == 2);
			App.setStage(nextStage);
			return;
		}
		animQuit += 0.07;
		float w = -xuzhudetian.getBufferWidth();
		float t = animQuit;
		float newpos = t*t * w;
		if (nextStage == 2)
			newpos = -newpos;
		layout.BtnChallenge.setX(xBtnChallenge + newpos);
		layout.BtnArcade.setX(xBtnArcade + newpos);
		layout.BtnChrono.setX(xBtnChrono + newpos);
		layout.lblPackNumber.setX(xLblPackNumber + newpos);
		layout.lblLevelNumber.setX(xLblLevelNumber + newpos);
		layout.lblArcadeScore.setX(xLblArcadeScore + newpos);
		layout.lblArcadeScoreLabel.setX(xLblArcadeScoreLabel + newpos);
		layout.lblChronoScore.setX(xLblChronoScore + newpos);
		layout.lblChronoScoreLabel.setX(xLblChronoScoreLabel + newpos);
	}

	/**
	 * Per-frame logic, in order: wait for setup and the layout, run the exit animation if a target
	 * is set, otherwise advance the slide-in, then let the layout process input and check the
	 * three buttons.
	 */
	@Override
	public void onAction()
	{
		App.onActionAlias();
		if (!isReady)
		return;
		
		if (!layout.isReady())
		{
		return;
		}
		
		if (nextStage!=0)
		{
			decaleQuit();
			return;
		}
		
		// decaleItems runs before the increment, so the first frame places items at t=0, one
		// buffer width off screen. After the clamp, animTransition stays at 1 and later frames
		// keep setting items at their resting x.
		if (animTransition <= 1)
		{
			decaleItems();
			animTransition += 0.07f;
			if (animTransition > 1)
			{
				animTransition = 1;
				// The reverse-direction entry applies only to this slide-in, so the flag is
				// cleared once the slide-in completes.
				AssetsManager.goingBack = false;
			}
		}
		
		layout.onAction();
		
		// Challenge
		if (layout.BtnChallenge.onClick)
		{
			App.clickSound.play();
			GameMode.setMode(GameMode.Mode.CHALLENGE);
			nextStage = 5;
		}
		
		// Arcade
		if (layout.BtnArcade.onClick)
		{
			// Below level 5, call(0) leads to the arcade toast in onCall and nextStage stays 0.
			if (Util.currentLevel < 5)
				call(0);
			else
			{
				App.clickSound.play();
				GameMode.setMode(GameMode.Mode.ARCADE);
				nextStage = 3;
			}
		}

		// Time attack
			if (layout.BtnChrono.onClick)
			{
				if (Util.currentLevel < 5)
					call(1);
				else
				{
					App.clickSound.play();
					GameMode.setMode(GameMode.Mode.TIMEATTACK);
					nextStage = 4;
				}
			}
		
	}

	@Override
	public void onBackButton()
	{
		App.clickSound.play();
		// Starts the exit animation toward stage 2, which slides right because decaleQuit flips
		// the offset for that target.
		nextStage = 2;
	}
	
	@Override
	public boolean enterOnResume() {
		return false;
	}

	@Override
	public void onRender()
	{
		App.background(0);
		if (!isReady)
		return;
		
		if (!layout.isReady())
		{
		return;
		}
		
		// Before the first slide-in step, only the background is drawn. This avoids a frame
		// showing items at their resting x before decaleItems moves them off screen.
		if (animTransition!=0)
		{
		// Frames are placed relative to the labels' current x, so they slide along with them.
		xuzhudetian.drawBitmap(xuzhudetian.getBitmap(K.GFX_MENU_BTN_FRAME), layout.lblPackNumber.getX()-xuzhudetian.scalei(10), layout.lblPackNumber.getY() +xuzhudetian.scalei(10));
		xuzhudetian.drawBitmap(xuzhudetian.getBitmap(K.GFX_MENU_BTN_FRAME), layout.lblArcadeScoreLabel.getX()-xuzhudetian.scalei(10), layout.lblArcadeScoreLabel.getY() +xuzhudetian.scalei(12));
		xuzhudetian.drawBitmap(xuzhudetian.getBitmap(K.GFX_MENU_BTN_FRAME), layout.lblChronoScoreLabel.getX()-xuzhudetian.scalei(10), layout.lblChronoScoreLabel.getY() +xuzhudetian.scalei(12));
		layout.onRender();
		}
		
	}
	/**
	 * Shows the locked-mode message for callback id 0 (Arcade) or 1 (Time Attack); other ids do
	 * nothing.
	 */
	@Override
	public void onCall(int callbackId)
	{
		if (callbackId == 0)
			Toast.makeText(xuzhudetian.getContext(), R.string.res_locked_arcade, Toast.LENGTH_SHORT).show();
		else if (callbackId == 1)
		{
			Toast.makeText(xuzhudetian.getContext(), R.string.res_locked_timeattack, Toast.LENGTH_SHORT).show();
		}
			
			
	}

}
