/*
 * Builds a pack presentation screen from one large button and a name label, creating both in
 * onEnter and then passing each frame's onAction and onRender calls to them. A private ready flag,
 * set at the end of onEnter and cleared by onLeave, gates that forwarding so no call reaches the
 * widgets before they exist.
 */
package com.jalreto.xuzhudetian.Elements.layouts;

import android.graphics.Color;

import com.jalreto.xuzhudetian.Elements.R;
import com.jalreto.xuzhudetian.engine.GameObject;
import com.jalreto.xuzhudetian.engine.xuzhudetian;

public final class LayoutPackPresentation extends GameObject {
	
	private boolean ready;
	public boolean isReady() { return ready; }
	
	/**
	 * Null until the first onEnter; onLeave clears only the flag and keeps this reference.
	 */
	public com.jalreto.xuzhudetian.engine.Button BtnSelectPack;
	public com.jalreto.xuzhudetian.engine.Label lblPackName;
	
	public LayoutPackPresentation() {
		super();
	}
	
	public void onEnter() {

		BtnSelectPack = new com.jalreto.xuzhudetian.engine.Button();
		BtnSelectPack.setX(LayoutUtils.s(40));
		BtnSelectPack.setY(LayoutUtils.s(90));
		BtnSelectPack.setW(LayoutUtils.s(240));
		BtnSelectPack.setH(LayoutUtils.s(300));
		BtnSelectPack.setTextColor(Color.WHITE);
		BtnSelectPack.setTextSize(LayoutUtils.s(20));
		BtnSelectPack.setNinePatch(false);
		BtnSelectPack.setText(null);
		if (xuzhudetian.getParameters().DEFAULT_BUTTON_SOUND != 0) {
			BtnSelectPack.setSound(xuzhudetian.getSound(xuzhudetian.getParameters().DEFAULT_BUTTON_SOUND));
		}

		lblPackName = new com.jalreto.xuzhudetian.engine.Label();
		lblPackName.setX(LayoutUtils.s(0));
		lblPackName.setY(LayoutUtils.s(168));
		lblPackName.setW(LayoutUtils.s(320));
		lblPackName.setH(LayoutUtils.s(48));
		lblPackName.setColor(Color.WHITE);
		lblPackName.setSize(LayoutUtils.s(28));
		// The label box covers unscaled y 168 to 216, inside the button's 90 to 390 band, and is
		// wider than it (0 to 320 against 40 to 280).
		lblPackName.setText(R.string.app_name);
		lblPackName.setGravity(0);
		
		ready = true;
	}
	
	public void onAction() {
		if (ready){
			BtnSelectPack.onAction();
			lblPackName.onAction();
		}
	}
	
	public void onRender() {
		if (ready){
			BtnSelectPack.onRender();
			// Rendered after the button, so the label is drawn last where the two overlap.
			lblPackName.onRender();
		}
	}
	
	public void onLeave() {
		ready = false;
		System.gc();
	}
}
