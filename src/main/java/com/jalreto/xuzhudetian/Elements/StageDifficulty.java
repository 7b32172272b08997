/*
 * Difficulty-selection screen. onEnter sets up the painters and the layout, then initTransition
 * records where each element rests. Each onAction frame first slides the title and the three
 * buttons in from off screen, then checks the buttons. Choosing a difficulty stores the hardness
 * in GameMode and sets nextStage; from then on the frames run decaleQuit, which slides everything
 * out and then calls App.setStage. The back button works the same way with nextStage 1, except
 * that items slide out to the right and AssetsManager.goingBack is raised for the next screen.
 */
package com.jalreto.xuzhudetian.Elements;

import android.graphics.Color;
import android.graphics.Paint;

import com.jalreto.xuzhudetian.Elements.layouts.LayoutChooseDifficulty;
import com.jalreto.xuzhudetian.engine.Button;
import com.jalreto.xuzhudetian.engine.GameStage;
import com.jalreto.xuzhudetian.engine.Painter;
import com.jalreto.xuzhudetian.engine.xuzhudetian;

public class StageDifficulty extends GameStage {
	/** Difficulté choisie */
	enum Difficulty {EASY, MEDIUM, HARD}

	public LayoutChooseDifficulty layout = new LayoutChooseDifficulty();
	Difficulty choiceOfDifficulty = Difficulty.MEDIUM;

	// Partie interne du Stage

	float xLblTitle;
	float yLblTitle;
	float fontSizeLblTitle;
	
	/**
	 * Resting X positions recorded by initTransition; the slide animations blend from these
	 * positions or add offsets to them.
	 */
	float xBtnEasy;
	float xBtnMedium;
	float xBtnHard;

	/**
	 * Both values grow by 0.07 per frame, so each slide takes about 15 frames.
	 */
	float animTransition;
	float animQuit;
	/**
	 * 0 means stay on this screen; any other value is the stage that decaleQuit switches to once
	 * its slide ends.
	 */
	int nextStage;

	Paint p; //TODO : utile ou pas ?

	public Painter pe;

	/**
	 * Stays false until onEnter has finished, so onAction and onRender do nothing on a half-built
	 * screen.
	 */
	boolean isReady = false;

	@Override
	public boolean enterOnResume() {
		return false;
	}

	/** Appelé à chaque affichage du Stage */
	@Override
	public void onEnter() {
		isReady = false;

		App.setInGame(false); xuzhudetian.showAds();

		p = new Paint(); // TODO : utile ou pas ?
		p.setColor(Color.BLACK);
		p.setTextSize(30);

		this.pe = new Painter();
		this.pe.setStrokeWidth(5);
		this.pe.setFontColor(Color.rgb(255, 177, 55));
		this.pe.setStrokeColor(Color.BLACK);
		this.pe.setFontSize(xuzhudetian.scalef(50));

		layout.onEnter();

		layout.lblTitle.getLabel().setPainter(this.pe);

		layout.BtnEasy.getLabel().setPainter(App.getDefaultPainter());
		layout.BtnMedium.getLabel().setPainter(App.getDefaultPainter());
		layout.BtnHard.getLabel().setPainter(App.getDefaultPainter());

		AssetsManager.configure(layout.lblTitle);
		AssetsManager.configure(layout.BtnEasy);
		AssetsManager.configure(layout.BtnMedium);
		AssetsManager.configure(layout.BtnHard);

		// Must run after layout.onEnter, because it records the laid-out positions as the slide
		// targets.
		initTransition();
		nextStage = 0;
		isReady = true;
	}

	/** Initialiser transition entre stages */
	void initTransition() {
		animQuit = 0f;
		animTransition = 0f;
		nextStage = 0;

		yLblTitle = layout.lblTitle.getY();
		fontSizeLblTitle = xuzhudetian.scalef(48);

		xLblTitle = layout.lblTitle.getX();

		xBtnEasy = layout.BtnEasy.getX();
		xBtnMedium = layout.BtnMedium.getX();
		xBtnHard = layout.BtnHard.getX();
	}

	/** Appliquer un décalage aux positions des éléments du Stage */
	void decaleItems() {

		decaleButton(xLblTitle, layout.lblTitle);

		decaleButton(xBtnEasy, layout.BtnEasy); 
		decaleButton(xBtnMedium, layout.BtnMedium);
		decaleButton(xBtnHard, layout.BtnHard);
	}

	/** Appliquer un décalage aux positions d'un élément du Stage */
	void decaleButton(float xPos, Button b) {
		float t = animTransition;
		// Linear blend from the right edge at t=0 to xPos at t=1; with width 480, xPos 100 and t
		// 0.5, the element lands at 240 + 50 = 290.
		float dx = xuzhudetian.getBufferWidth() * (1 - t) + xPos * t;
		// When returning from a later stage the element enters from the left instead, from -width.
		if (AssetsManager.goingBack)
			dx = xPos * t - xuzhudetian.getBufferWidth() * (1 - t);
		b.setX(dx);
	}

	/** Appliquer un décalage aux positions des éléments du Stage lors de la transition extérieure */
	void decaleQuit() {
		// The check comes before the increment, so the stage only changes on the frame after
		// animQuit passes 1, when the last offset has already pushed everything past the edge.
		if (animQuit > 1) {
			// Leaving with nextStage 1 tells the next stage to slide its items in from the left.
			AssetsManager.goingBack = nextStage == 1;
			App.setStage(nextStage);
			nextStage = 0;
			return;
		}

		animQuit += 0.07;

		float t = animQuit;
		// Quadratic ease: at t 0.5 the elements are a quarter of the width to the left, and at t 1
		// a full width; nextStage 1 flips the sign so they leave to the right.
		float dx = -xuzhudetian.getBufferWidth() * (t * t);
		if (nextStage == 1)
			dx = -dx;

		layout.lblTitle.setX(xLblTitle + dx);
		layout.BtnEasy.setX(xBtnEasy + dx);
		layout.BtnMedium.setX(xBtnMedium + dx);
		layout.BtnHard.setX(xBtnHard + dx);
	}

	@Override
	public void onAction() {
		App.onActionAlias();

		if (!isReady)
			return;

		if (!layout.isReady())
			return;

		// Once a target is set, only the exit slide runs and the buttons are no longer checked.
		if (nextStage != 0) {
			decaleQuit();
			return;
		}

		if (animTransition <= 1) {
			decaleItems();
			animTransition += 0.07f;
			// Clamping to exactly 1 stops further decaleItems calls and clears goingBack, so later
			// entries come from the right by default.
			if (animTransition > 1) {
				animTransition = 1;
				AssetsManager.goingBack = false;
			}
		}

		layout.onAction();

		if (layout.BtnEasy.onClick) {
			App.clickSound.play();
			GameMode.setHardness(GameMode.Hardness.EASY);
			nextStage = 4;
		}
		
		if (layout.BtnMedium.onClick) {
			App.clickSound.play();
			GameMode.setHardness(GameMode.Hardness.NORMAL);
			nextStage = 4;
		}

		if (layout.BtnHard.onClick) {
			App.clickSound.play();
			GameMode.setHardness(GameMode.Hardness.HARD);
			nextStage = 4;
		}
	}

	@Override
	public void onBackButton() {
		App.clickSound.play();
		nextStage = 1;
	}

	@Override
	public void onRender() {
		App.background(0);
		// animTransition stays 0 until the first onAction frame has placed the elements off
		// screen, so nothing is drawn at the raw layout positions first.
		if ((!isReady) || (!layout.isReady()) || animTransition == 0)
			return;
		layout.onRender();
	}
}
