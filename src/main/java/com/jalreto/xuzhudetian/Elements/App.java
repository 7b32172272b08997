package com.jalreto.xuzhudetian.Elements;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.preference.PreferenceManager;

import com.jalreto.xuzhudetian.engine.AppParameters;
import com.jalreto.xuzhudetian.engine.GamePak;
import com.jalreto.xuzhudetian.engine.GameSound;
import com.jalreto.xuzhudetian.engine.Painter;
import com.jalreto.xuzhudetian.engine.StageManager;
import com.jalreto.xuzhudetian.engine.xuzhudetian;

/**
 * The game's hub: its stages, sounds, data and shared drawing.
 */
public final class App {

	public static int Maxpack;
	public static DataPack pack;
	public static DataLevel level;
	public static float positionLogo;

	public static GameSound clickSound;
	public static GameSound sndSlide;
	public static GameSound sndSlideBois;
	public static GameSound sndSlideEau;
	public static GameSound sndSlideFeu;
	public static GameSound sndSlideMetal;
	public static GameSound sndSlideTerre;
	public static GameSound winSound;
	public static GameSound musicMain;

	private static boolean inGame;

	/**
	 * What the engine needs before it starts: its parameters (the ad ids are placeholders) and the
	 * packed data files.
	 */
	public static void configure() {
		AppParameters p = new AppParameters();
		p.DEFAULT_BUTTON_TEXT_COLOR = Color.rgb(30, 60, 120);
		p.gallera_ID = "banner";
		p.gallera_DEFAULT_NID = "nid";
		p.gallera_DEFAULT_ADMOBKEY = "key";
		p.GGADS_COMPANY_NAME = "Elements";
		p.GGADS_APP_NAME = "Elements";
		p.GGADS_CHANNEL_ID = "channel";
		p.GGADS_EXPAND_DIRECTION = "TOP";
		p.GGADS_KEYWORDS = "puzzle,game";
		xuzhudetian.setParameters(p);
		GamePak.setup(0, "elements.pak", K.OFFSETS, K.SIZES);
		GamePak.setup(1, "elements_hd.pak", KHD.OFFSETS, KHD.SIZES);
	}

	/**
	 * Creates the stages, sounds, music and data, then enters the home screen.
	 */
	public static void start() {
		GamePak.hd = getHDGraphics();
		pack = new DataPack();
		level = pack.get(0).get(0);

		clickSound = xuzhudetian.getSound(K.SFX_CLICK);
		sndSlide = xuzhudetian.getSound(K.SFX_SLIDE);
		winSound = xuzhudetian.getSound(K.SFX_WIN);
		sndSlideFeu = xuzhudetian.getSound(K.SFX_SFX_INGAME_MOVING_FIRE);
		sndSlideEau = xuzhudetian.getSound(K.SFX_SFX_INGAME_MOVING_WATER);
		sndSlideBois = xuzhudetian.getSound(K.SFX_SFX_INGAME_MOVING_WOOD);
		sndSlideMetal = xuzhudetian.getSound(K.SFX_SFX_INGAME_MOVING_METAL);
		sndSlideTerre = xuzhudetian.getSound(K.SFX_SFX_INGAME_MOVING_WIND);
		musicMain = xuzhudetian.getMusic(K.SFX_BGM_ELEMENTS_HOME);

		StageManager.add(1, new StageMode());
		StageManager.add(2, new StageHome());
		StageManager.add(3, new StageDifficulty());
		StageManager.add(4, new StageGame());
		StageManager.add(5, new StageChoosePackLevel());
		StageManager.add(6, new StageEndPack());
		StageManager.add(7, new StageSettings());
		setStage(2);
	}

	public static void setStage(int id) {
		xuzhudetian.setStage(id);
	}

	/**
	 * 0: the menu background with the title logo, moved up by positionLogo; 1: the settings
	 * background.
	 */
	public static void background(int id) {
		if (id == 0) {
			xuzhudetian.drawBitmap(xuzhudetian.getBitmap(K.GFX_MENU_BACKGROUND));
			Bitmap logo = xuzhudetian.getBitmap(K.GFX_MENU_LOGO_TITRE);
			xuzhudetian.drawBitmap(logo, (xuzhudetian.getBufferWidth() - logo.getWidth()) / 2f, positionLogo);
		} else {
			xuzhudetian.drawBitmap(xuzhudetian.getBitmap(K.GFX_MENU_BACKGROUND_MENU));
		}
	}

	/**
	 * The menus' shared step, run first in each menu frame; the menus share nothing more yet.
	 */
	public static void onActionAlias() {
	}

	public static void setInGame(boolean value) {
		inGame = value;
	}

	public static void exit() {
		xuzhudetian.getContext().finish();
	}

	/**
	 * A new painter with the menus' black outline; the label's own colour and size apply.
	 */
	public static Painter getDefaultPainter() {
		Painter p = new Painter();
		p.setStrokeColor(Color.BLACK);
		p.setStrokeWidth(xuzhudetian.scalef(4));
		return p;
	}

	public static Painter getDefaultPainter(float size) {
		Painter p = getDefaultPainter();
		p.setFontSize(size);
		return p;
	}

	/**
	 * The HD setting, read when the game starts.
	 */
	public static boolean getHDGraphics() {
		return PreferenceManager.getDefaultSharedPreferences(xuzhudetian.getContext()).getBoolean("hd", false);
	}

	public static void setHDGraphics(boolean hd) {
		PreferenceManager.getDefaultSharedPreferences(xuzhudetian.getContext()).edit().putBoolean("hd", hd).commit();
	}
}
