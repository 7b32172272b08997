/*
 * Runs the settings screen. onEnter builds the painters and checkbox images for the sound, music
 * and HD options, onAction turns a released touch into flag toggles, and onRender draws the layout
 * over a whitened background. The options live as static flags in Util. Each toggle flips its flag
 * and swaps the checkbox image, and preferences are saved and Util.actualize is called once per
 * touch. Back returns straight to stage 2 with the shared goingBack flag set.
 */
package com.jalreto.xuzhudetian.Elements;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.jalreto.xuzhudetian.Elements.layouts.LayoutOptions;
import com.jalreto.xuzhudetian.Elements.layouts.LayoutUtils;
import com.jalreto.xuzhudetian.engine.AboutDialog;
import com.jalreto.xuzhudetian.engine.Button;
import com.jalreto.xuzhudetian.engine.GameStage;
import com.jalreto.xuzhudetian.engine.Painter;
import com.jalreto.xuzhudetian.engine.TouchScreen;
import com.jalreto.xuzhudetian.engine.xuzhudetian;

public class StageSettings extends GameStage
{
	public LayoutOptions layout = new LayoutOptions();
	/**
	 * p styles the option labels and pt styles the title.
	 */
	private Painter p;
	private Painter pt;
	/**
	 * Fetched once when the class is initialized and shared by every instance.
	 */
	static Bitmap checkboxOFF = xuzhudetian.getBitmap(K.GFX_MENU_CASEOPTION);
	static Bitmap checkboxON = xuzhudetian.getBitmap(K.GFX_MENU_CASEOPTIONON);
	
	@Override
	public void onBackButton()
	{
		App.clickSound.play();
		AssetsManager.goingBack = true;
		App.setStage(2);
	}
	
	@Override
	public boolean enterOnResume()
	{
		return false;
	}

	@Override
	public void onEnter()
	{
		p = new Painter();
		p.setStrokeColor(Color.BLACK);
		p.setFontColor(Color.WHITE);
		p.setStrokeWidth(4.0f);
		p.setFontSize(xuzhudetian.scalei(25));
		// Arabic gets a smaller label font.
		if (AssetsManager.language.equals("ar"))
			p.setFontSize(xuzhudetian.scalei(16));
		pt = new Painter();
		pt.setStrokeColor(Color.BLACK);
		pt.setStrokeWidth(5.0f);
		pt.setFontColor(Color.rgb(255, 177, 55));
		pt.setFontSize(xuzhudetian.scalei(50));
		App.setInGame(false);
		xuzhudetian.showAds();
		layout.onEnter();
		layout.lblTitle.setY(xuzhudetian.scalei(50));
		layout.lblTitle.getLabel().setPainter(App.getDefaultPainter(xuzhudetian.scalei(30)));
		layout.lblTitle.getLabel().setPainter(pt);
		layout.BtnVersion.getLabel().setPainter(App.getDefaultPainter());
		if (AssetsManager.language.equals("ja"))
			layout.BtnVersion.setTextSize(xuzhudetian.scalei(17));
		AssetsManager.configure(layout.lblTitle);
		AssetsManager.configure(layout.lblSound);
		AssetsManager.configure(layout.lblMusic);
		AssetsManager.configure(layout.lblHD);
		AssetsManager.configure(layout.BtnVersion);
		
		if (AssetsManager.language.equals("de")||AssetsManager.language.equals("pt-br")||AssetsManager.language.equals("uk"))
			layout.lblTitle.setTextSize(LayoutUtils.s(40));
		
		checkbox(Util.sound, layout.BtnSound);
		checkbox(Util.Music, layout.BtnMusic);
		checkbox(Util.isHd, layout.BtnHD);
	}
	
	/**
	 * Shows a flag's state by setting the checked or unchecked image as the button's first
	 * background, passing null for the other three.
	 */
	void checkbox(boolean enabled, Button btn)
	{
		Bitmap w = enabled ? checkboxON : checkboxOFF;
		btn.setBackgrounds(w, null, null, null);
	}
	
	/**
	 * Resyncs the HD flag from App.getHDGraphics and redraws its checkbox to match.
	 */
	public void resetHdCheckbox()
	{
		Util.isHd = App.getHDGraphics();
		checkbox(Util.isHd, layout.BtnHD);
	}
	
	@Override
	public void onAction()
	{
		App.onActionAlias();
		layout.lblSound.setPainter(p);
		layout.lblMusic.setPainter(p);
		layout.lblHD.setPainter(p);
		
		if (!layout.isReady())
		{
			return;
		}
		layout.onAction();

		// Collects toggles from this release, so preferences are saved and applied once even if
		// several flags flip.
		boolean dirty = false;
		int y = TouchScreen.y;
		if (TouchScreen.eventUp)
		{
		
			float h = layout.BtnSound.getH();
			float my = layout.BtnSound.getY();
			// The hit test compares only the touch y with the checkbox's vertical band, edges
			// included, so a release anywhere across that row toggles it.
			if (y>=my && y<=my+h)
			{
				App.clickSound.play();
				Util.sound = !Util.sound;
				checkbox(Util.sound, layout.BtnSound);
				dirty = true;
			}
			
			h = layout.BtnMusic.getH();
			my = layout.BtnMusic.getY();
			if (y>=my && y<=my+h)
			{
				App.clickSound.play();
				Util.Music = !Util.Music;
				checkbox(Util.Music, layout.BtnMusic);
				dirty = true;
			}
			
			h = layout.BtnHD.getH();
			my = layout.BtnHD.getY();
			if (y>=my && y<=my+h)
			{
				App.clickSound.play();
				Util.isHd = !Util.isHd;
				checkbox(Util.isHd, layout.BtnHD);
				dirty = true;
			}
			
			if (layout.BtnVersion.onClick)
			{
				App.clickSound.play();
				AboutDialog.show(true);
				call(1);
			}
			
			if (dirty)
			{
				Util.savePreferences(xuzhudetian.getContext());
				Util.actualize(true);
			}
			
		
		}
		
	}

	@Override
	public void onRender()
	{
		App.background(1);
		xuzhudetian.drawColor(Color.argb(89, 255, 255, 255));
		if (!layout.isReady())
		return;
		
		layout.onRender();

		
	}
	
	@Override
	public void onCall(int callbackId)
	{
		// Only id 6666 is handled; it asks to change the resolution.
		if (callbackId==6666)
		{
			Util.askChangeResolution();
		}
	}
}
