/*
 * Builds the end-of-pack screen: a title, two text blocks, and three menu buttons. onEnter creates
 * all six widgets and sets ready last, onAction and onRender forward to them only while ready is
 * true, and onLeave turns that forwarding off again. Every widget is a public field, so the owner
 * can react to presses or change text after onEnter.
 */
package com.jalreto.xuzhudetian.Elements.layouts;

import android.graphics.Color;

import com.jalreto.xuzhudetian.Elements.AssetsManager;
import com.jalreto.xuzhudetian.Elements.K;
import com.jalreto.xuzhudetian.Elements.R;
import com.jalreto.xuzhudetian.engine.GameObject;
import com.jalreto.xuzhudetian.engine.xuzhudetian;

public final class LayoutEndPack extends GameObject {
	public com.jalreto.xuzhudetian.engine.Label lblPlease;
	public com.jalreto.xuzhudetian.engine.Button BtnRate;
	public com.jalreto.xuzhudetian.engine.Button BtnShare;
	public com.jalreto.xuzhudetian.engine.Button BtnNext;
	public com.jalreto.xuzhudetian.engine.Button lblTitle;
	public com.jalreto.xuzhudetian.engine.Label lblProgress;
	private boolean ready;
	
	public boolean isReady() {
		return ready;
	}	
	
	public void onEnter() {
		// This label is 168 units tall, spanning y 96 to 264, so its box runs down past the top of
		// BtnRate at 220. It uses gravity 0 and the smaller text size 20.
		lblPlease = new com.jalreto.xuzhudetian.engine.Label();
		lblPlease.setX(LayoutUtils.s(36));
		lblPlease.setY(LayoutUtils.s(96));
		lblPlease.setW(LayoutUtils.s(252));
		lblPlease.setH(LayoutUtils.s(168));
		lblPlease.setColor(Color.WHITE);
		lblPlease.setSize(LayoutUtils.s(20));
		lblPlease.setText(R.string.res_ok);
		lblPlease.setGravity(0);
		// The three buttons share x 36, width 252 and height 55, at y 220, 280 and 360. That gives
		// a 5-unit gap between rate and share and a 25-unit gap between share and next. All three
		// get the off bitmap first and the on bitmap in the second and third slots.
		BtnRate = new com.jalreto.xuzhudetian.engine.Button();
		BtnRate.setX(LayoutUtils.s(36));
		BtnRate.setY(LayoutUtils.s(220));
		BtnRate.setW(LayoutUtils.s(252));
		BtnRate.setH(LayoutUtils.s(55));
		BtnRate.setTextColor(Color.WHITE);
		BtnRate.setTextSize(LayoutUtils.s(28));
		BtnRate.setBackgrounds(getBitmap(K.GFX_MENU_BOUTONOFF), getBitmap(K.GFX_MENU_BOUTONON), getBitmap(K.GFX_MENU_BOUTONON), null);
		BtnRate.setNinePatch(false);
		BtnRate.setText(R.string.res_rateme);
		if (xuzhudetian.getParameters().DEFAULT_BUTTON_SOUND != 0) {
			BtnRate.setSound(xuzhudetian.getSound(xuzhudetian.getParameters().DEFAULT_BUTTON_SOUND));
		}
		BtnShare = new com.jalreto.xuzhudetian.engine.Button();
		BtnShare.setX(LayoutUtils.s(36));
		BtnShare.setY(LayoutUtils.s(280));
		BtnShare.setW(LayoutUtils.s(252));
		BtnShare.setH(LayoutUtils.s(55));
		BtnShare.setTextColor(Color.WHITE);
		BtnShare.setTextSize(LayoutUtils.s(28));
		BtnShare.setBackgrounds(getBitmap(K.GFX_MENU_BOUTONOFF), getBitmap(K.GFX_MENU_BOUTONON), getBitmap(K.GFX_MENU_BOUTONON), null);
		BtnShare.setNinePatch(false);
		// Unlike the other widgets, the share button's text comes from the
		// AssetsManager.res_share_title field rather than from an R.string id.
		BtnShare.setText(AssetsManager.res_share_title);
		if (xuzhudetian.getParameters().DEFAULT_BUTTON_SOUND != 0) {
			BtnShare.setSound(xuzhudetian.getSound(xuzhudetian.getParameters().DEFAULT_BUTTON_SOUND));
		}
		BtnNext = new com.jalreto.xuzhudetian.engine.Button();
		BtnNext.setX(LayoutUtils.s(36));
		BtnNext.setY(LayoutUtils.s(360));
		BtnNext.setW(LayoutUtils.s(252));
		BtnNext.setH(LayoutUtils.s(55));
		BtnNext.setTextColor(Color.WHITE);
		BtnNext.setTextSize(LayoutUtils.s(28));
		BtnNext.setBackgrounds(getBitmap(K.GFX_MENU_BOUTONOFF), getBitmap(K.GFX_MENU_BOUTONON), getBitmap(K.GFX_MENU_BOUTONON), null);
		BtnNext.setNinePatch(false);
		BtnNext.setText(R.string.res_next_pack);
		if (xuzhudetian.getParameters().DEFAULT_BUTTON_SOUND != 0) {
			BtnNext.setSound(xuzhudetian.getSound(xuzhudetian.getParameters().DEFAULT_BUTTON_SOUND));
		}
		// The title is a Button with all four backgrounds null and text size 42, spanning x 5 to
		// 315 from y 20. It still gets the default sound when one is configured.
		lblTitle = new com.jalreto.xuzhudetian.engine.Button();
		lblTitle.setX(LayoutUtils.s(5));
		lblTitle.setY(LayoutUtils.s(20));
		lblTitle.setW(LayoutUtils.s(310));
		lblTitle.setH(LayoutUtils.s(48));
		lblTitle.setTextColor(Color.WHITE);
		lblTitle.setTextSize(LayoutUtils.s(42));
		lblTitle.setBackgrounds(null, null, null, null);
		lblTitle.setNinePatch(false);
		lblTitle.setText(R.string.res_ok);
		if (xuzhudetian.getParameters().DEFAULT_BUTTON_SOUND != 0) {
			lblTitle.setSound(xuzhudetian.getSound(xuzhudetian.getParameters().DEFAULT_BUTTON_SOUND));
		}
		// lblProgress spans y 84 to 132, which falls inside the box of lblPlease. Both are drawn,
		// with lblProgress drawn after lblPlease in onRender.
		lblProgress = new com.jalreto.xuzhudetian.engine.Label();
		lblProgress.setX(LayoutUtils.s(48));
		lblProgress.setY(LayoutUtils.s(84));
		lblProgress.setW(LayoutUtils.s(240));
		lblProgress.setH(LayoutUtils.s(48));
		lblProgress.setColor(Color.WHITE);
		lblProgress.setSize(LayoutUtils.s(20));
		lblProgress.setText(R.string.res_end_pack);
		lblProgress.setGravity(0);
		ready = true;
	}
	
	/**
	 * Forwards the update in creation order: lblPlease, the three buttons, then the title and
	 * lblProgress.
	 */
	@Override
	public void onAction() {
		if (ready) {
			lblPlease.onAction();
			BtnRate.onAction();
			BtnShare.onAction();
			BtnNext.onAction();
			lblTitle.onAction();
			lblProgress.onAction();
		}
	}
	
	@Override
	public void onRender() {
		if (ready) {
			lblPlease.onRender();
			BtnRate.onRender();
			BtnShare.onRender();
			BtnNext.onRender();
			lblTitle.onRender();
			lblProgress.onRender();
		}
	}
	
	public void onLeave() {
		ready = false;
		System.gc();
	}
}
