/*
 * Shows a single centred-width label on a screen, behind the same ready flag. onEnter builds the
 * label, and onLeave switches the update and draw calls off.
 */
package com.jalreto.xuzhudetian.Elements.layouts;

import android.graphics.Color;

import com.jalreto.xuzhudetian.Elements.R;
import com.jalreto.xuzhudetian.engine.GameObject;

public final class LayoutChoosePack extends GameObject {
	public com.jalreto.xuzhudetian.engine.Label lblTitle;
	private boolean ready;
	
	public boolean isReady() {
		return ready;
	}	
	
	/**
	 * The label spans the full width from x 0 to 320 at y 20, with gravity 0. Calling onEnter
	 * again replaces it with a new Label.
	 */
	public void onEnter() {
		lblTitle = new com.jalreto.xuzhudetian.engine.Label();
		lblTitle.setX(LayoutUtils.s(0));
		lblTitle.setY(LayoutUtils.s(20));
		lblTitle.setW(LayoutUtils.s(320));
		lblTitle.setH(LayoutUtils.s(48));
		lblTitle.setColor(Color.WHITE);
		lblTitle.setSize(LayoutUtils.s(32));
		lblTitle.setText(R.string.res_cancel);
		lblTitle.setGravity(0);
		ready = true;
	}
	
	@Override
	public void onAction() {
		if (ready) {
			lblTitle.onAction();
		}
	}
	
	@Override
	public void onRender() {
		if (ready) {
			lblTitle.onRender();
		}
	}
	
	public void onLeave() {
		ready = false;
		System.gc();
	}
}
