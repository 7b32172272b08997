/*
 * Builds the level-won screen: a title, a two-column table of captions and values, and three
 * stacked action buttons. onEnter creates every widget and sets ready last, and onAction and
 * onRender forward to all twelve widgets only while ready is true. The value labels start with
 * null text, and because they are public fields the owner can fill them in after onEnter. onLeave
 * clears ready, and a Path held for the object's lifetime is reset after each drawn frame.
 */
package com.jalreto.xuzhudetian.Elements.layouts;

import android.graphics.Color;
import android.graphics.Path;

import com.jalreto.xuzhudetian.Elements.K;
import com.jalreto.xuzhudetian.Elements.R;
import com.jalreto.xuzhudetian.engine.GameObject;
import com.jalreto.xuzhudetian.engine.xuzhudetian;

public final class LayoutEndGame extends GameObject {
	public com.jalreto.xuzhudetian.engine.Label lblTitle;
	public com.jalreto.xuzhudetian.engine.Button BtnNextGame;
	public com.jalreto.xuzhudetian.engine.Label lblMoves;
	public com.jalreto.xuzhudetian.engine.Label lblTime;
	public com.jalreto.xuzhudetian.engine.Label lblTimeInfo;
	public com.jalreto.xuzhudetian.engine.Label lblScoreInfo;
	public com.jalreto.xuzhudetian.engine.Label lblMovesInfo;
	public com.jalreto.xuzhudetian.engine.Label lblProgressInfo;
	public com.jalreto.xuzhudetian.engine.Button BtnRetry;
	public com.jalreto.xuzhudetian.engine.Button btnLvl;
	public com.jalreto.xuzhudetian.engine.Label lblNew;
	public com.jalreto.xuzhudetian.engine.Label lblNewInfo;
	private boolean ready;
	
	public boolean isReady() {
		return ready;
	}	
	
	/**
	 * The caption column uses x 36, width 96 and gravity 1. The value column uses x 184, width 100
	 * and gravity 2. Rows step by 48 units: time at 108, moves at 156, and the new-record row at
	 * 204. The buttons below are ordered by y as btnLvl 238, BtnNextGame 300 and BtnRetry 363.
	 */
	public void onEnter() {
		lblTitle = new com.jalreto.xuzhudetian.engine.Label();
		lblTitle.setX(LayoutUtils.s(0));
		lblTitle.setY(LayoutUtils.s(50));
		lblTitle.setW(LayoutUtils.s(320));
		lblTitle.setH(LayoutUtils.s(48));
		lblTitle.setColor(Color.WHITE);
		lblTitle.setSize(LayoutUtils.s(32));
		lblTitle.setText(R.string.res_win_level);
		lblTitle.setGravity(0);
		BtnNextGame = new com.jalreto.xuzhudetian.engine.Button();
		BtnNextGame.setX(LayoutUtils.s(48));
		BtnNextGame.setY(LayoutUtils.s(300));
		BtnNextGame.setW(LayoutUtils.s(228));
		BtnNextGame.setH(LayoutUtils.s(55));
		BtnNextGame.setTextColor(Color.WHITE);
		BtnNextGame.setTextSize(LayoutUtils.s(28));
		// The second background is null on the end-game buttons, while the menu layouts pass
		// K.GFX_MENU_BOUTONON there.
		BtnNextGame.setBackgrounds(getBitmap(K.GFX_MENU_BOUTONOFF), null, getBitmap(K.GFX_MENU_BOUTONON), null);
		BtnNextGame.setNinePatch(false);
		if (xuzhudetian.getParameters().DEFAULT_BUTTON_SOUND != 0) {
			BtnNextGame.setSound(xuzhudetian.getSound(xuzhudetian.getParameters().DEFAULT_BUTTON_SOUND));
		}
		// This caption sits on the 156 row, below the time caption at 108, although it is created
		// first.
		lblMoves = new com.jalreto.xuzhudetian.engine.Label();
		lblMoves.setX(LayoutUtils.s(36));
		lblMoves.setY(LayoutUtils.s(156));
		lblMoves.setW(LayoutUtils.s(96));
		lblMoves.setH(LayoutUtils.s(48));
		lblMoves.setColor(Color.WHITE);
		lblMoves.setSize(LayoutUtils.s(28));
		lblMoves.setText(R.string.res_moves);
		lblMoves.setGravity(1);
		lblTime = new com.jalreto.xuzhudetian.engine.Label();
		lblTime.setX(LayoutUtils.s(36));
		lblTime.setY(LayoutUtils.s(108));
		lblTime.setW(LayoutUtils.s(96));
		lblTime.setH(LayoutUtils.s(48));
		lblTime.setColor(Color.WHITE);
		lblTime.setSize(LayoutUtils.s(28));
		lblTime.setText(R.string.res_time);
		lblTime.setGravity(1);
		// The value labels are created with null text, so they draw nothing meaningful until code
		// holding the public fields sets their text. They span x 184 to 284.
		lblTimeInfo = new com.jalreto.xuzhudetian.engine.Label();
		lblTimeInfo.setX(LayoutUtils.s(184));
		lblTimeInfo.setY(LayoutUtils.s(108));
		lblTimeInfo.setW(LayoutUtils.s(100));
		lblTimeInfo.setH(LayoutUtils.s(48));
		lblTimeInfo.setColor(Color.WHITE);
		lblTimeInfo.setSize(LayoutUtils.s(28));
		lblTimeInfo.setText(null);
		lblTimeInfo.setGravity(2);
		// lblScoreInfo and lblMovesInfo share exactly the same rectangle: x 184, y 156, and 100 by
		// 48.
		lblScoreInfo = new com.jalreto.xuzhudetian.engine.Label();
		lblScoreInfo.setX(LayoutUtils.s(184));
		lblScoreInfo.setY(LayoutUtils.s(156));
		lblScoreInfo.setW(LayoutUtils.s(100));
		lblScoreInfo.setH(LayoutUtils.s(48));
		lblScoreInfo.setColor(Color.WHITE);
		lblScoreInfo.setSize(LayoutUtils.s(28));
		lblScoreInfo.setText(null);
		lblScoreInfo.setGravity(2);
		lblMovesInfo = new com.jalreto.xuzhudetian.engine.Label();
		lblMovesInfo.setX(LayoutUtils.s(184));
		lblMovesInfo.setY(LayoutUtils.s(156));
		lblMovesInfo.setW(LayoutUtils.s(100));
		lblMovesInfo.setH(LayoutUtils.s(48));
		lblMovesInfo.setColor(Color.WHITE);
		lblMovesInfo.setSize(LayoutUtils.s(28));
		lblMovesInfo.setText(null);
		lblMovesInfo.setGravity(2);
		// The progress value sits at y 216, between the new-record row at 204 and btnLvl at 238,
		// and it has no caption label of its own.
		lblProgressInfo = new com.jalreto.xuzhudetian.engine.Label();
		lblProgressInfo.setX(LayoutUtils.s(184));
		lblProgressInfo.setY(LayoutUtils.s(216));
		lblProgressInfo.setW(LayoutUtils.s(100));
		lblProgressInfo.setH(LayoutUtils.s(48));
		lblProgressInfo.setColor(Color.WHITE);
		lblProgressInfo.setSize(LayoutUtils.s(28));
		lblProgressInfo.setText(null);
		lblProgressInfo.setGravity(2);
		// BtnRetry uses the same background pattern as BtnNextGame, and its top at 363 sits 8
		// units below BtnNextGame's bottom edge of 355.
		BtnRetry = new com.jalreto.xuzhudetian.engine.Button();
		BtnRetry.setX(LayoutUtils.s(48));
		BtnRetry.setY(LayoutUtils.s(363));
		BtnRetry.setW(LayoutUtils.s(228));
		BtnRetry.setH(LayoutUtils.s(55));
		BtnRetry.setTextColor(Color.WHITE);
		BtnRetry.setTextSize(LayoutUtils.s(28));
		BtnRetry.setBackgrounds(getBitmap(K.GFX_MENU_BOUTONOFF), null, getBitmap(K.GFX_MENU_BOUTONON), null);
		BtnRetry.setNinePatch(false);
		BtnRetry.setText(R.string.res_retry);
		if (xuzhudetian.getParameters().DEFAULT_BUTTON_SOUND != 0) {
			BtnRetry.setSound(xuzhudetian.getSound(xuzhudetian.getParameters().DEFAULT_BUTTON_SOUND));
		}
		btnLvl = new com.jalreto.xuzhudetian.engine.Button();
		btnLvl.setX(LayoutUtils.s(48));
		btnLvl.setY(LayoutUtils.s(238));
		btnLvl.setW(LayoutUtils.s(228));
		btnLvl.setH(LayoutUtils.s(55));
		btnLvl.setTextColor(Color.WHITE);
		btnLvl.setTextSize(LayoutUtils.s(28));
		btnLvl.setBackgrounds(getBitmap(K.GFX_MENU_BOUTONOFF), null, getBitmap(K.GFX_MENU_BOUTONON), null);
		btnLvl.setNinePatch(false);
		btnLvl.setText(R.string.res_ok);
		if (xuzhudetian.getParameters().DEFAULT_BUTTON_SOUND != 0) {
			btnLvl.setSound(xuzhudetian.getSound(xuzhudetian.getParameters().DEFAULT_BUTTON_SOUND));
		}
		lblNew = new com.jalreto.xuzhudetian.engine.Label();
		lblNew.setX(LayoutUtils.s(36));
		lblNew.setY(LayoutUtils.s(204));
		lblNew.setW(LayoutUtils.s(96));
		lblNew.setH(LayoutUtils.s(48));
		lblNew.setColor(Color.WHITE);
		lblNew.setSize(LayoutUtils.s(28));
		lblNew.setText(R.string.res_new_time);
		lblNew.setGravity(1);
		// lblNewInfo is offset from the other values, at x 192 and width 96, and uses text size 20
		// rather than 28.
		lblNewInfo = new com.jalreto.xuzhudetian.engine.Label();
		lblNewInfo.setX(LayoutUtils.s(192));
		lblNewInfo.setY(LayoutUtils.s(204));
		lblNewInfo.setW(LayoutUtils.s(96));
		lblNewInfo.setH(LayoutUtils.s(48));
		lblNewInfo.setColor(Color.WHITE);
		lblNewInfo.setSize(LayoutUtils.s(20));
		lblNewInfo.setText(null);
		lblNewInfo.setGravity(2);
		ready = true;
	}
	
	/**
	 * Forwards the update to all twelve widgets in their declaration order, including the plain
	 * labels.
	 */
	@Override
	public void onAction() {
		if (ready) {
			lblTitle.onAction();
			BtnNextGame.onAction();
			lblMoves.onAction();
			lblTime.onAction();
			lblTimeInfo.onAction();
			lblScoreInfo.onAction();
			lblMovesInfo.onAction();
			lblProgressInfo.onAction();
			BtnRetry.onAction();
			btnLvl.onAction();
			lblNew.onAction();
			lblNewInfo.onAction();
		}
	}
	
	/**
	 * Created once with the object rather than in onEnter, so the same Path persists across
	 * onLeave and onEnter cycles. onRender empties it after every drawn frame.
	 */
	Path roundPath = new Path(); 
	@Override
	public void onRender() {
		if (ready) {
			lblTitle.onRender();
			BtnNextGame.onRender();
			lblMoves.onRender();
			lblTime.onRender();
			lblTimeInfo.onRender();
			lblScoreInfo.onRender();
			lblMovesInfo.onRender();
			lblProgressInfo.onRender();
			BtnRetry.onRender();
			btnLvl.onRender();
			lblNew.onRender();
			lblNewInfo.onRender();

			// Clear path between onRender().
			roundPath.reset();
		}
	}
	
	/**
	 * Only switches off updates and drawing and asks for a collection. The widgets and roundPath
	 * stay referenced.
	 */
	public void onLeave() {
		ready = false;
		System.gc();
	}
}
