/*
 * Lays out a pack-level header: a text-only title flanked by two square previous and next buttons.
 * onEnter builds all three widgets and then sets ready. Until then, and after onLeave, onAction
 * and onRender do nothing. The update and draw calls reach the widgets in the order title,
 * previous, next.
 */
package com.jalreto.xuzhudetian.Elements.layouts;

import android.graphics.Color;

import com.jalreto.xuzhudetian.Elements.R;
import com.jalreto.xuzhudetian.engine.GameObject;
import com.jalreto.xuzhudetian.engine.xuzhudetian;

public final class LayoutChoosePackLevel extends GameObject {
	public com.jalreto.xuzhudetian.engine.Button lblTitle;
	public com.jalreto.xuzhudetian.engine.Button BtnPreviousPack;
	public com.jalreto.xuzhudetian.engine.Button BtnNextPack;
	private boolean ready;
	
	public boolean isReady() {
		return ready;
	}	
	
	public void onEnter() {
		lblTitle = new com.jalreto.xuzhudetian.engine.Button();
		lblTitle.setX(LayoutUtils.s(5));
		// A y of -9 puts the title's 48-unit box between -9 and 39, starting above the layout
		// origin.
		lblTitle.setY(LayoutUtils.s(-9));
		lblTitle.setW(LayoutUtils.s(310));
		lblTitle.setH(LayoutUtils.s(48));
		lblTitle.setTextColor(Color.WHITE);
		lblTitle.setTextSize(LayoutUtils.s(32));
		lblTitle.setBackgrounds(null, null, null, null);
		lblTitle.setNinePatch(false);
		lblTitle.setText(R.string.res_ok);
		if (xuzhudetian.getParameters().DEFAULT_BUTTON_SOUND != 0) {
			lblTitle.setSound(xuzhudetian.getSound(xuzhudetian.getParameters().DEFAULT_BUTTON_SOUND));
		}
		// Both arrow buttons are 48 by 48 at y 5 and get no setBackgrounds call and null text
		// here. Any picture or label on them is whatever the Button holds by default or is set
		// later through the public field.
		BtnPreviousPack = new com.jalreto.xuzhudetian.engine.Button();
		BtnPreviousPack.setX(LayoutUtils.s(10));
		BtnPreviousPack.setY(LayoutUtils.s(5));
		BtnPreviousPack.setW(LayoutUtils.s(48));
		BtnPreviousPack.setH(LayoutUtils.s(48));
		BtnPreviousPack.setTextColor(Color.WHITE);
		BtnPreviousPack.setTextSize(LayoutUtils.s(20));
		BtnPreviousPack.setNinePatch(false);
		BtnPreviousPack.setText(null);
		if (xuzhudetian.getParameters().DEFAULT_BUTTON_SOUND != 0) {
			BtnPreviousPack.setSound(xuzhudetian.getSound(xuzhudetian.getParameters().DEFAULT_BUTTON_SOUND));
		}
		BtnNextPack = new com.jalreto.xuzhudetian.engine.Button();
		// The next button sits at x 286, so with its 48-unit width its right edge lands at 334.
		// The previous button sits at x 10.
		BtnNextPack.setX(LayoutUtils.s(286));
		BtnNextPack.setY(LayoutUtils.s(5));
		BtnNextPack.setW(LayoutUtils.s(48));
		BtnNextPack.setH(LayoutUtils.s(48));
		BtnNextPack.setTextColor(Color.WHITE);
		BtnNextPack.setTextSize(LayoutUtils.s(20));
		BtnNextPack.setNinePatch(false);
		BtnNextPack.setText(null);
		if (xuzhudetian.getParameters().DEFAULT_BUTTON_SOUND != 0) {
			BtnNextPack.setSound(xuzhudetian.getSound(xuzhudetian.getParameters().DEFAULT_BUTTON_SOUND));
		}
		ready = true;
	}
	
	@Override
	public void onAction() {
		if (ready) {
			lblTitle.onAction();
			BtnPreviousPack.onAction();
			BtnNextPack.onAction();
		}
	}
	
	@Override
	public void onRender() {
		if (ready) {
			lblTitle.onRender();
			BtnPreviousPack.onRender();
			BtnNextPack.onRender();
		}
	}
	
	public void onLeave() {
		ready = false;
		System.gc();
	}
}
