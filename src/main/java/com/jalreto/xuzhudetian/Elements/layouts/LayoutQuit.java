/*
 * Builds a quit confirmation screen with three equally styled buttons and a large title label.
 * onEnter creates and configures every widget and then sets the ready flag. onAction and onRender
 * pass each frame to the widgets only while that flag is set, and onLeave clears it and requests a
 * garbage collection through System.gc.
 */
package com.jalreto.xuzhudetian.Elements.layouts;

import android.graphics.Color;

import com.jalreto.xuzhudetian.Elements.K;
import com.jalreto.xuzhudetian.Elements.R;
import com.jalreto.xuzhudetian.engine.GameObject;
import com.jalreto.xuzhudetian.engine.xuzhudetian;

public final class LayoutQuit extends GameObject {
	
	/**
	 * Gates the forwarding methods, since the widget fields are null before the first onEnter.
	 */
	private boolean ready;
	public boolean isReady() { return ready; }
	
	public com.jalreto.xuzhudetian.engine.Button BtnQuit;
	public com.jalreto.xuzhudetian.engine.Button BtnDontQuit;
	public com.jalreto.xuzhudetian.engine.Button BtnOtherGames;
	public com.jalreto.xuzhudetian.engine.Label lblTitle;
	
	public LayoutQuit() {
		super();
	}
	
	public void onEnter() {

		BtnQuit = new com.jalreto.xuzhudetian.engine.Button();
		BtnQuit.setX(LayoutUtils.s(36));
		// The buttons share x 36 and width 252 in unscaled units, spanning 36 to 288 with a
		// midpoint of 162.
		BtnQuit.setY(LayoutUtils.s(179));
		BtnQuit.setW(LayoutUtils.s(252));
		BtnQuit.setH(LayoutUtils.s(55));
		BtnQuit.setTextColor(Color.WHITE);
		BtnQuit.setTextSize(LayoutUtils.s(28));
		BtnQuit.setBackgrounds(getBitmap(K.GFX_MENU_BOUTONOFF), getBitmap(K.GFX_MENU_BOUTONON), getBitmap(K.GFX_MENU_BOUTONON), null);
		BtnQuit.setNinePatch(false);
		BtnQuit.setText(R.string.res_yes);
		// The sound is set only for a non-zero parameter; the same check is repeated for each
		// button.
		if (xuzhudetian.getParameters().DEFAULT_BUTTON_SOUND != 0) {
			BtnQuit.setSound(xuzhudetian.getSound(xuzhudetian.getParameters().DEFAULT_BUTTON_SOUND));
		}

		BtnDontQuit = new com.jalreto.xuzhudetian.engine.Button();
		BtnDontQuit.setX(LayoutUtils.s(36));
		// Sits 10 units below the Yes button's bottom edge (179 + 55 = 234).
		BtnDontQuit.setY(LayoutUtils.s(244));
		BtnDontQuit.setW(LayoutUtils.s(252));
		BtnDontQuit.setH(LayoutUtils.s(55));
		BtnDontQuit.setTextColor(Color.WHITE);
		BtnDontQuit.setTextSize(LayoutUtils.s(28));
		BtnDontQuit.setBackgrounds(getBitmap(K.GFX_MENU_BOUTONOFF), getBitmap(K.GFX_MENU_BOUTONON), getBitmap(K.GFX_MENU_BOUTONON), null);
		BtnDontQuit.setNinePatch(false);
		BtnDontQuit.setText(R.string.res_no);
		if (xuzhudetian.getParameters().DEFAULT_BUTTON_SOUND != 0) {
			BtnDontQuit.setSound(xuzhudetian.getSound(xuzhudetian.getParameters().DEFAULT_BUTTON_SOUND));
		}

		BtnOtherGames = new com.jalreto.xuzhudetian.engine.Button();
		BtnOtherGames.setX(LayoutUtils.s(36));
		// Set apart from the two answer buttons: No ends at 244 + 55 = 299, which leaves 59 units
		// before this one.
		BtnOtherGames.setY(LayoutUtils.s(358));
		BtnOtherGames.setW(LayoutUtils.s(252));
		BtnOtherGames.setH(LayoutUtils.s(55));
		BtnOtherGames.setTextColor(Color.WHITE);
		BtnOtherGames.setTextSize(LayoutUtils.s(28));
		BtnOtherGames.setBackgrounds(getBitmap(K.GFX_MENU_BOUTONOFF), getBitmap(K.GFX_MENU_BOUTONON), getBitmap(K.GFX_MENU_BOUTONON), null);
		BtnOtherGames.setNinePatch(false);
		BtnOtherGames.setText(R.string.res_other_games);
		if (xuzhudetian.getParameters().DEFAULT_BUTTON_SOUND != 0) {
			BtnOtherGames.setSound(xuzhudetian.getSound(xuzhudetian.getParameters().DEFAULT_BUTTON_SOUND));
		}

		lblTitle = new com.jalreto.xuzhudetian.engine.Label();
		// Spans 84 to 240, so its midpoint, 162, matches the buttons'; vertically it covers 84 to
		// 156, ending 23 units above the first button.
		lblTitle.setX(LayoutUtils.s(84));
		lblTitle.setY(LayoutUtils.s(84));
		lblTitle.setW(LayoutUtils.s(156));
		lblTitle.setH(LayoutUtils.s(72));
		lblTitle.setColor(Color.WHITE);
		lblTitle.setSize(LayoutUtils.s(50));
		lblTitle.setText(R.string.res_ask_quit);
		lblTitle.setGravity(0);
		
		ready = true;
	}
	
	public void onAction() {
		if (ready){
			BtnQuit.onAction();
			BtnDontQuit.onAction();
			BtnOtherGames.onAction();
			lblTitle.onAction();
		}
	}
	
	public void onRender() {
		if (ready){
			BtnQuit.onRender();
			BtnDontQuit.onRender();
			BtnOtherGames.onRender();
			lblTitle.onRender();
		}
	}
	
	public void onLeave() {
		// Widget references stay in place; a later onEnter replaces them with new instances.
		ready = false;
		System.gc();
	}
}
