/*
 * Builds and drives a difficulty-choice screen of three stacked menu buttons under a title.
 * onEnter creates every widget, and only then does the ready flag turn on. After that, onAction
 * and onRender pass each frame's update and draw calls to the widgets. onLeave turns the flag off
 * so those calls become no-ops. The widgets are public fields, so code holding this layout can
 * reach them once isReady() returns true.
 */
package com.jalreto.xuzhudetian.Elements.layouts;

import android.graphics.Color;

import com.jalreto.xuzhudetian.Elements.K;
import com.jalreto.xuzhudetian.Elements.R;
import com.jalreto.xuzhudetian.engine.GameObject;
import com.jalreto.xuzhudetian.engine.xuzhudetian;

public final class LayoutChooseDifficulty extends GameObject {
	public com.jalreto.xuzhudetian.engine.Button BtnEasy;
	public com.jalreto.xuzhudetian.engine.Button BtnHard;
	public com.jalreto.xuzhudetian.engine.Button BtnMedium;
	public com.jalreto.xuzhudetian.engine.Button lblTitle;
	/**
	 * Guards onAction and onRender. It stays false until onEnter has built every widget, so the
	 * loop never touches a null field. onLeave sets it back to false.
	 */
	private boolean ready;
	
	public boolean isReady() {
		return ready;
	}	
	
	/**
	 * Rebuilds all widgets from scratch on each call, with every size passed through
	 * LayoutUtils.s. The buttons share x 36 and width 252 and step down by 80 units (178, 258,
	 * 338). With height 55, that leaves a 25-unit gap between them, and the last button ends at
	 * 393.
	 */
	public void onEnter() {
		BtnEasy = new com.jalreto.xuzhudetian.engine.Button();
		BtnEasy.setX(LayoutUtils.s(36));
		BtnEasy.setY(LayoutUtils.s(178));
		BtnEasy.setW(LayoutUtils.s(252));
		BtnEasy.setH(LayoutUtils.s(55));
		BtnEasy.setTextColor(Color.WHITE);
		BtnEasy.setTextSize(LayoutUtils.s(28));
		BtnEasy.setBackgrounds(getBitmap(K.GFX_MENU_BOUTONOFF), getBitmap(K.GFX_MENU_BOUTONON), getBitmap(K.GFX_MENU_BOUTONON), null);
		BtnEasy.setNinePatch(false);
		BtnEasy.setText(R.string.res_easy);
		// A DEFAULT_BUTTON_SOUND of zero means no sound is looked up or attached, so getSound is
		// only called with a non-zero id.
		if (xuzhudetian.getParameters().DEFAULT_BUTTON_SOUND != 0) {
			BtnEasy.setSound(xuzhudetian.getSound(xuzhudetian.getParameters().DEFAULT_BUTTON_SOUND));
		}
		BtnMedium = new com.jalreto.xuzhudetian.engine.Button();
		BtnMedium.setX(LayoutUtils.s(36));
		BtnMedium.setY(LayoutUtils.s(258));
		BtnMedium.setW(LayoutUtils.s(252));
		BtnMedium.setH(LayoutUtils.s(55));
		BtnMedium.setTextColor(Color.WHITE);
		BtnMedium.setTextSize(LayoutUtils.s(28));
		BtnMedium.setBackgrounds(getBitmap(K.GFX_MENU_BOUTONOFF), getBitmap(K.GFX_MENU_BOUTONON), getBitmap(K.GFX_MENU_BOUTONON), null);
		BtnMedium.setNinePatch(false);
		BtnMedium.setText(R.string.res_medium);
		if (xuzhudetian.getParameters().DEFAULT_BUTTON_SOUND != 0) {
			BtnMedium.setSound(xuzhudetian.getSound(xuzhudetian.getParameters().DEFAULT_BUTTON_SOUND));
		}
		BtnHard = new com.jalreto.xuzhudetian.engine.Button();
		BtnHard.setX(LayoutUtils.s(36));
		BtnHard.setY(LayoutUtils.s(338));
		BtnHard.setW(LayoutUtils.s(252));
		BtnHard.setH(LayoutUtils.s(55));
		BtnHard.setTextColor(Color.WHITE);
		BtnHard.setTextSize(LayoutUtils.s(28));
		BtnHard.setBackgrounds(getBitmap(K.GFX_MENU_BOUTONOFF), getBitmap(K.GFX_MENU_BOUTONON), getBitmap(K.GFX_MENU_BOUTONON), null);
		BtnHard.setNinePatch(false);
		BtnHard.setText(R.string.res_hard);
		if (xuzhudetian.getParameters().DEFAULT_BUTTON_SOUND != 0) {
			BtnHard.setSound(xuzhudetian.getSound(xuzhudetian.getParameters().DEFAULT_BUTTON_SOUND));
		}
		// The title is a Button given four null backgrounds, so no bitmap is assigned to it. It
		// spans x 5 to 315, and its bottom edge at 158 sits 20 units above the first button.
		lblTitle = new com.jalreto.xuzhudetian.engine.Button();
		lblTitle.setX(LayoutUtils.s(5));
		lblTitle.setY(LayoutUtils.s(110));
		lblTitle.setW(LayoutUtils.s(310));
		lblTitle.setH(LayoutUtils.s(48));
		lblTitle.setTextColor(Color.WHITE);
		lblTitle.setTextSize(LayoutUtils.s(42));
		lblTitle.setBackgrounds(null, null, null, null);
		lblTitle.setNinePatch(false);
		lblTitle.setText(R.string.res_arcade);
		if (xuzhudetian.getParameters().DEFAULT_BUTTON_SOUND != 0) {
			lblTitle.setSound(xuzhudetian.getSound(xuzhudetian.getParameters().DEFAULT_BUTTON_SOUND));
		}
		ready = true;
	}
	
	@Override
	public void onAction() {
		if (ready) {
			BtnEasy.onAction();
			BtnMedium.onAction();
			BtnHard.onAction();
			lblTitle.onAction();
		}
	}
	
	@Override
	public void onRender() {
		if (ready) {
			BtnEasy.onRender();
			BtnMedium.onRender();
			BtnHard.onRender();
			lblTitle.onRender();
		}
	}
	
	/**
	 * Only clears the flag and requests a collection. The widget fields still hold their objects
	 * until the next onEnter replaces them.
	 */
	public void onLeave() {
		ready = false;
		System.gc();
	}
}
