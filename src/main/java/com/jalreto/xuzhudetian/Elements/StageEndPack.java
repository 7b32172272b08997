/*
 * End-of-pack screen. onEnter configures the layout, hides one label, sizes the share button for
 * English or French, and fills the progress label's format string with the pack counts. onAction
 * then checks three buttons: next goes to stage 5, as the back button also does; rate opens the
 * store page for this app's package; share opens a system chooser with the share text.
 */
package com.jalreto.xuzhudetian.Elements;

import android.content.Context;
import android.content.Intent;

import com.jalreto.xuzhudetian.Elements.layouts.LayoutEndPack;
import com.jalreto.xuzhudetian.Elements.layouts.LayoutUtils;
import com.jalreto.xuzhudetian.engine.GameStage;
import com.jalreto.xuzhudetian.engine.xuzhudetian;

public class StageEndPack extends GameStage {

	private LayoutEndPack layout = new LayoutEndPack();
	/**
	 * Zero-based; onEnter shows this value plus one.
	 */
	public static int packNumber;
	private boolean isReady = false;

	@Override
	public boolean enterOnResume() {
		return false;
	}

	@Override
	public void onEnter() {
		xuzhudetian.showAds();

		layout.onEnter();

		AssetsManager.configure(layout.lblTitle);
		layout.lblTitle.setTextColor(0xFF19B200);
		AssetsManager.configure(layout.BtnRate);
		AssetsManager.configure(layout.BtnShare);
		AssetsManager.configure(layout.BtnNext);
		AssetsManager.configure(layout.lblProgress);
		AssetsManager.configure(layout.lblPlease);

		layout.lblPlease.hide();

		layout.lblProgress.setSize(LayoutUtils.s(30));

		if (xuzhudetian.getResString(R.string.mmusia_lang).equals("en")) {
			layout.BtnShare.setTextSize(LayoutUtils.s(24));
		}
		if (xuzhudetian.getResString(R.string.mmusia_lang).equals("fr")) {
			layout.BtnShare.setTextSize(LayoutUtils.s(21));
		}

		String txt = layout.lblProgress.getText();
		// The label's own text is the format template, taking two string arguments; pack index 2
		// in a pack list of size 10 gives "3" and "10".
		txt = String.format(txt, "" + (packNumber + 1), "" + App.pack.getSize());
		layout.lblProgress.setText(txt);

		isReady = true;
	}

	@Override
	public void onAction() {
		// No button is checked until onEnter has finished and the layout reports ready.
		if ((!isReady) || (!layout.isReady()))
			return;
		layout.onAction();

		if (layout.BtnNext.onClick) {
			App.clickSound.play();

			App.setStage(5);
		}
		if (layout.BtnRate.onClick) {
			App.clickSound.play();
			Util.openMarket(xuzhudetian.getContext(), xuzhudetian.getContext().getPackageName());
		}
		if (layout.BtnShare.onClick) {
			App.clickSound.play();

			String title = AssetsManager.res_share_title;
			String text = AssetsManager.res_share_txt;

			Intent iSend = new Intent(Intent.ACTION_SEND, null);
			iSend.putExtra(Intent.EXTRA_TEXT, text);
			iSend.setType("text/*");

			Context ctx = xuzhudetian.getContext();
			ctx.startActivity(Intent.createChooser(iSend, title));
		}
	}

	@Override
	public void onRender() {
		App.background(0);
		if ((!isReady) || (!layout.isReady()))
			return;
		layout.onRender();
	}

	@Override
	public void onBackButton() {
		App.clickSound.play();
		App.setStage(5);
	}
}
