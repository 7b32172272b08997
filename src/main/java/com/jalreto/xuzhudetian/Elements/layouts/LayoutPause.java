/*
 * Builds the pause menu from four buttons that share one size, style, background bitmaps and
 * optional click sound, plus a title label. onEnter has to run first, since it creates every
 * widget and only then sets the ready flag. onAction and onRender forward to the widgets only
 * while that flag is set, and onLeave clears it. The widget fields are public, so other code can
 * reach them, but they stay null until the first onEnter.
 */
package com.jalreto.xuzhudetian.Elements.layouts;

import android.graphics.Color;

import com.jalreto.xuzhudetian.Elements.K;
import com.jalreto.xuzhudetian.Elements.R;
import com.jalreto.xuzhudetian.engine.GameObject;
import com.jalreto.xuzhudetian.engine.xuzhudetian;

public final class LayoutPause extends GameObject {
	
	/**
	 * True only from the end of onEnter until the next onLeave, because onEnter sets it last,
	 * after every widget exists.
	 */
	private boolean ready;
	public boolean isReady() { return ready; }
	
	/**
	 * Declared in a different order from their place on screen: from the top, unscaled y is 108
	 * Continue, 168 Undo All, 288 More Games, 350 Back To Menu.
	 */
	public com.jalreto.xuzhudetian.engine.Button BtnContinue;
	public com.jalreto.xuzhudetian.engine.Button BtnBackToMenu;
	public com.jalreto.xuzhudetian.engine.Button BtnUndoAll;
	public com.jalreto.xuzhudetian.engine.Button BtnMoreGames;
	public com.jalreto.xuzhudetian.engine.Label lblTitle;
	
	public LayoutPause() {
		super();
	}
	
	public void onEnter() {

		BtnContinue = new com.jalreto.xuzhudetian.engine.Button();
		// Every position, size and text size goes through LayoutUtils.s, so the literals here are
		// unscaled layout units.
		BtnContinue.setX(LayoutUtils.s(48));
		BtnContinue.setY(LayoutUtils.s(108));
		BtnContinue.setW(LayoutUtils.s(228));
		BtnContinue.setH(LayoutUtils.s(55));
		BtnContinue.setTextColor(Color.WHITE);
		BtnContinue.setTextSize(LayoutUtils.s(28));
		// The same bitmap fills the second and third background slots, and the fourth slot is
		// null.
		BtnContinue.setBackgrounds(getBitmap(K.GFX_MENU_BOUTONOFF), getBitmap(K.GFX_MENU_BOUTONON), getBitmap(K.GFX_MENU_BOUTONON), null);
		BtnContinue.setNinePatch(false);
		BtnContinue.setText(R.string.res_continue);
		// A sound is attached only when the parameter is non-zero; zero leaves setSound uncalled.
		if (xuzhudetian.getParameters().DEFAULT_BUTTON_SOUND != 0) {
			BtnContinue.setSound(xuzhudetian.getSound(xuzhudetian.getParameters().DEFAULT_BUTTON_SOUND));
		}

		BtnBackToMenu = new com.jalreto.xuzhudetian.engine.Button();
		BtnBackToMenu.setX(LayoutUtils.s(48));
		BtnBackToMenu.setY(LayoutUtils.s(350));
		BtnBackToMenu.setW(LayoutUtils.s(228));
		BtnBackToMenu.setH(LayoutUtils.s(55));
		BtnBackToMenu.setTextColor(Color.WHITE);
		BtnBackToMenu.setTextSize(LayoutUtils.s(28));
		BtnBackToMenu.setBackgrounds(getBitmap(K.GFX_MENU_BOUTONOFF), getBitmap(K.GFX_MENU_BOUTONON), getBitmap(K.GFX_MENU_BOUTONON), null);
		BtnBackToMenu.setNinePatch(false);
		BtnBackToMenu.setText(R.string.res_quit_level);
		if (xuzhudetian.getParameters().DEFAULT_BUTTON_SOUND != 0) {
			BtnBackToMenu.setSound(xuzhudetian.getSound(xuzhudetian.getParameters().DEFAULT_BUTTON_SOUND));
		}

		BtnUndoAll = new com.jalreto.xuzhudetian.engine.Button();
		BtnUndoAll.setX(LayoutUtils.s(48));
		// Starts 5 units below Continue's bottom edge (108 + 55 = 163).
		BtnUndoAll.setY(LayoutUtils.s(168));
		BtnUndoAll.setW(LayoutUtils.s(228));
		BtnUndoAll.setH(LayoutUtils.s(55));
		BtnUndoAll.setTextColor(Color.WHITE);
		BtnUndoAll.setTextSize(LayoutUtils.s(28));
		BtnUndoAll.setBackgrounds(getBitmap(K.GFX_MENU_BOUTONOFF), getBitmap(K.GFX_MENU_BOUTONON), getBitmap(K.GFX_MENU_BOUTONON), null);
		BtnUndoAll.setNinePatch(false);
		BtnUndoAll.setText(R.string.res_undo_all);
		if (xuzhudetian.getParameters().DEFAULT_BUTTON_SOUND != 0) {
			BtnUndoAll.setSound(xuzhudetian.getSound(xuzhudetian.getParameters().DEFAULT_BUTTON_SOUND));
		}

		BtnMoreGames = new com.jalreto.xuzhudetian.engine.Button();
		BtnMoreGames.setX(LayoutUtils.s(48));
		// Leaves a 65-unit gap after Undo All, which ends at 168 + 55 = 223.
		BtnMoreGames.setY(LayoutUtils.s(288));
		BtnMoreGames.setW(LayoutUtils.s(228));
		BtnMoreGames.setH(LayoutUtils.s(55));
		BtnMoreGames.setTextColor(Color.WHITE);
		BtnMoreGames.setTextSize(LayoutUtils.s(28));
		BtnMoreGames.setBackgrounds(getBitmap(K.GFX_MENU_BOUTONOFF), getBitmap(K.GFX_MENU_BOUTONON), getBitmap(K.GFX_MENU_BOUTONON), null);
		BtnMoreGames.setNinePatch(false);
		BtnMoreGames.setText(R.string.res_more_games);
		if (xuzhudetian.getParameters().DEFAULT_BUTTON_SOUND != 0) {
			BtnMoreGames.setSound(xuzhudetian.getSound(xuzhudetian.getParameters().DEFAULT_BUTTON_SOUND));
		}

		lblTitle = new com.jalreto.xuzhudetian.engine.Label();
		// The title covers unscaled x 120 to 192 and y 48 to 84, ending 24 units above the first
		// button.
		lblTitle.setX(LayoutUtils.s(120));
		lblTitle.setY(LayoutUtils.s(48));
		lblTitle.setW(LayoutUtils.s(72));
		lblTitle.setH(LayoutUtils.s(36));
		lblTitle.setColor(Color.WHITE);
		lblTitle.setSize(LayoutUtils.s(20));
		lblTitle.setText(R.string.res_pause);
		lblTitle.setGravity(0);
		
		ready = true;
	}
	
	public void onAction() {
		if (ready){
			BtnContinue.onAction();
			BtnBackToMenu.onAction();
			BtnUndoAll.onAction();
			BtnMoreGames.onAction();
			lblTitle.onAction();
		}
	}
	
	public void onRender() {
		if (ready){
			BtnContinue.onRender();
			BtnBackToMenu.onRender();
			BtnUndoAll.onRender();
			BtnMoreGames.onRender();
			lblTitle.onRender();
		}
	}
	
	public void onLeave() {
		// Only the flag is cleared, so a later onEnter builds fresh widgets and replaces the old
		// references.
		ready = false;
		System.gc();
	}
}
