/*
 * Builds and drives the main menu screen. onEnter creates and positions its buttons, onAction and
 * onRender forward each frame to every button while the ready flag is set, and onLeave clears that
 * flag. rollOut starts exit animations on the options and more-games buttons and records a
 * caller's tag; onAction then polls both animations and, once both report finished, raises a
 * one-shot done flag that hasDone hands back a single time. onEnter must run before rollOut,
 * onAction or onRender, because every button field stays null until it does.
 */
package com.jalreto.xuzhudetian.Elements.layouts;

import android.graphics.Color;

import com.jalreto.xuzhudetian.Elements.AssetsManager;
import com.jalreto.xuzhudetian.Elements.K;
import com.jalreto.xuzhudetian.Elements.R;
import com.jalreto.xuzhudetian.engine.Animation;
import com.jalreto.xuzhudetian.engine.Button;
import com.jalreto.xuzhudetian.engine.GameObject;
import com.jalreto.xuzhudetian.engine.interpolation.AnticipateInterpolator;
import com.jalreto.xuzhudetian.engine.thirdparty.AppOfDayButton;
import com.jalreto.xuzhudetian.engine.xuzhudetian;

public final class LayoutMain extends GameObject {


	/**
	 * Built in onEnter at a fixed 10, 10 with a size from xuzhudetian.scalei(42), not through
	 * LayoutUtils.s like the other buttons; it exists alongside BtnAppOfDay, and both receive
	 * onAction and onRender.
	 */
	public AppOfDayButton BtnAppOfTheDay;
	public Button BtnPlay;
	public Button BtnMoreGames;
	public Button BtnOptions;
	public Button BtnShare;
	public Button BtnFacebook;
	public Button BtnAppOfDay;
	public Button BtnPegiAll;


    /**
     * Gates onAction and onRender: set true at the end of onEnter, false in onLeave.
     */
    private boolean ready;

    /**
     * Caller-supplied value stored by rollOut; it is not cleared when the roll-out completes, so
     * getActionTag still returns it afterwards.
     */
    private int _actionTag;
    /**
     * True from rollOut until onAction sees both exit animations finished; while true, further
     * rollOut calls are ignored.
     */
    private boolean _playing;
    /**
     * Raised by onAction when the roll-out completes and consumed by hasDone.
     */
    private boolean _done;

    
    public boolean isReady(){
        return ready;
    }
    
    public int getActionTag(){
        return _actionTag;
    }
    
    public LayoutMain(){
    }

    /**
     * Empty, so when onEnter calls it last the buttons simply stay at the positions onEnter gave
     * them.
     */
    public void rollIn(){
    }
    
    /**
     * Only the first call per roll-out takes effect; a second call while _playing is true changes
     * neither the animations nor the tag. The first Animation argument equals each button's X from
     * onEnter (s(236) for options, s(36) for more games). Calling this before onEnter throws
     * NullPointerException because BtnOptions is still null.
     */
    public void rollOut(int tag){
        if (!_playing) {
            BtnOptions.setAnimation(new Animation( LayoutUtils.s(236),  LayoutUtils.s(700),
                    new AnticipateInterpolator(), 2));
            BtnOptions.getAnimation().start();
            BtnMoreGames.setAnimation(new Animation( LayoutUtils.s(36),  LayoutUtils.s(700),
                    new AnticipateInterpolator(), 0));
            BtnMoreGames.getAnimation().start();
                        
            _actionTag = tag;
            _playing = true;
        }
    }
    
    /**
     * Read-and-clear: after a roll-out completes it returns true once, then false until the next
     * roll-out completes, so a caller polling every frame sees a single true per roll-out.
     */
    public boolean hasDone() {
        if (_done) {
            _done = false;
            return true;
        }
        return false;
    }
	
	
	/**
	 * Reads the animations that rollOut installs; onAction calls it only while _playing is true,
	 * which means rollOut has already set them.
	 */
	public boolean hasFinish(){
		return BtnOptions.getAnimation().hasFinish() && BtnMoreGames.getAnimation().hasFinish();
	}

	public void onEnter() {
		BtnPegiAll = new Button();
		// X is measured back from the buffer width, so this button follows the right edge whatever
		// the screen width.
		BtnPegiAll.setX(xuzhudetian.getBufferWidth()- LayoutUtils.s(43));
		BtnPegiAll.setY( LayoutUtils.s(0));
		BtnPegiAll.setW( LayoutUtils.s(46));
		BtnPegiAll.setH( LayoutUtils.s(50));
		BtnPegiAll.setBackgrounds(getBitmap(K.GFX_MENU_LOGOA), null, null, null);
		
		BtnShare = new Button();
		BtnShare.setX( LayoutUtils.s(64));
		BtnShare.setY( LayoutUtils.s(384));
		BtnShare.setW( LayoutUtils.s(48));
		BtnShare.setH( LayoutUtils.s(48));
		BtnShare.setTextColor(Color.WHITE);
		BtnShare.setTextSize( LayoutUtils.s(20));
		BtnShare.setBackgrounds(getBitmap(K.GFX_MENU_SHARE), getBitmap(K.GFX_MENU_SHARE_ON), getBitmap(K.GFX_MENU_SHARE_ON), null);
		BtnShare.setNinePatch(false);
		BtnShare.setText(null);
        // The sound is attached only when DEFAULT_BUTTON_SOUND is nonzero; a zero value leaves the
        // button with no sound set. The same check repeats for every button below.
        if (xuzhudetian.getParameters().DEFAULT_BUTTON_SOUND != 0) {
            BtnShare.setSound(xuzhudetian.getSound(xuzhudetian.getParameters().DEFAULT_BUTTON_SOUND));
        }	

		BtnOptions = new Button();
		BtnOptions.setX( LayoutUtils.s(236));
		BtnOptions.setY( LayoutUtils.s(384));
		BtnOptions.setW( LayoutUtils.s(48));
		BtnOptions.setH( LayoutUtils.s(48));
		BtnOptions.setTextColor(Color.BLACK);
		BtnOptions.setTextSize( LayoutUtils.s(28));
		BtnOptions.setBackgrounds(getBitmap(K.GFX_MENU_SETTINGS_OFF), getBitmap(K.GFX_MENU_SETTINGS_ON), getBitmap(K.GFX_MENU_SETTINGS_ON), null);
		BtnOptions.setNinePatch(false);
		BtnOptions.setText(null);
        if (xuzhudetian.getParameters().DEFAULT_BUTTON_SOUND != 0) {
            BtnOptions.setSound(xuzhudetian.getSound(xuzhudetian.getParameters().DEFAULT_BUTTON_SOUND));
        }	

		BtnPlay = new Button();
		BtnPlay.setX( LayoutUtils.s(36));
		BtnPlay.setY( LayoutUtils.s(200));
		BtnPlay.setW( LayoutUtils.s(252));
		BtnPlay.setH( LayoutUtils.s(55));
		BtnPlay.setTextColor(Color.WHITE);
		BtnPlay.setTextSize( LayoutUtils.s(28));
		BtnPlay.setBackgrounds(getBitmap(K.GFX_MENU_BOUTONOFF), getBitmap(K.GFX_MENU_BOUTONON), getBitmap(K.GFX_MENU_BOUTONON), null);
		BtnPlay.setNinePatch(false);
		BtnPlay.setText(R.string.res_play);
        if (xuzhudetian.getParameters().DEFAULT_BUTTON_SOUND != 0) {
            BtnPlay.setSound(xuzhudetian.getSound(xuzhudetian.getParameters().DEFAULT_BUTTON_SOUND));
        }	

		BtnFacebook = new Button();
		BtnFacebook.setX( LayoutUtils.s(148));
		BtnFacebook.setY( LayoutUtils.s(384));
		BtnFacebook.setW( LayoutUtils.s(48));
		BtnFacebook.setH( LayoutUtils.s(48));
		BtnFacebook.setTextColor(Color.WHITE);
		BtnFacebook.setTextSize( LayoutUtils.s(20));
		BtnFacebook.setBackgrounds(getBitmap(K.GFX_MENU_FACEBOOKBLUE_OFF), getBitmap(K.GFX_MENU_FACEBOOKBLUE_ON), getBitmap(K.GFX_MENU_FACEBOOKBLUE_ON), null);
		BtnFacebook.setNinePatch(false);
		BtnFacebook.setText(null);
        if (xuzhudetian.getParameters().DEFAULT_BUTTON_SOUND != 0) {
            BtnFacebook.setSound(xuzhudetian.getSound(xuzhudetian.getParameters().DEFAULT_BUTTON_SOUND));
        }	

		BtnMoreGames = new Button();
		BtnMoreGames.setX( LayoutUtils.s(36));
		BtnMoreGames.setY( LayoutUtils.s(260));
		BtnMoreGames.setW( LayoutUtils.s(252));
		BtnMoreGames.setH( LayoutUtils.s(55));
		BtnMoreGames.setTextColor(Color.WHITE);
		BtnMoreGames.setTextSize( LayoutUtils.s(28));
		BtnMoreGames.setBackgrounds(getBitmap(K.GFX_MENU_BOUTONOFF), getBitmap(K.GFX_MENU_BOUTONON), getBitmap(K.GFX_MENU_BOUTONON), null);
		BtnMoreGames.setNinePatch(false);
		BtnMoreGames.setText(R.string.res_more_games);
        if (xuzhudetian.getParameters().DEFAULT_BUTTON_SOUND != 0) {
            BtnMoreGames.setSound(xuzhudetian.getSound(xuzhudetian.getParameters().DEFAULT_BUTTON_SOUND));
        }	

		BtnAppOfDay = new Button();
		BtnAppOfDay.setX( LayoutUtils.s(16));
		BtnAppOfDay.setY( LayoutUtils.s(384));
		BtnAppOfDay.setW( LayoutUtils.s(48));
		BtnAppOfDay.setH( LayoutUtils.s(48));
		BtnAppOfDay.setTextColor(Color.WHITE);
		BtnAppOfDay.setTextSize( LayoutUtils.s(20));
		BtnAppOfDay.setBackgrounds(getBitmap(K.GFX_MENU_APP_DAY_OFF), getBitmap(K.GFX_MENU_APP_DAY_OFF), getBitmap(K.GFX_MENU_APP_DAY_OFF), null);
		BtnAppOfDay.setNinePatch(false);
		BtnAppOfDay.setText(null);
        if (xuzhudetian.getParameters().DEFAULT_BUTTON_SOUND != 0) {
            BtnAppOfDay.setSound(xuzhudetian.getSound(xuzhudetian.getParameters().DEFAULT_BUTTON_SOUND));
        }	

		BtnAppOfTheDay  = new AppOfDayButton(10, 10, xuzhudetian.scalei(42), xuzhudetian.scalei(42));
		
        // Resetting both flags here lets a re-entered screen accept rollOut again and start with
        // no pending done signal from an earlier roll-out.
        ready = true;
        _playing = false;
        _done = false;
        this.rollIn();
	}

	@Override
	public void onAction() {
		if (ready) {
			
			BtnShare.onAction();
			BtnOptions.onAction();
			BtnPlay.onAction();
			BtnFacebook.onAction();
			BtnMoreGames.onAction();
			BtnAppOfDay.onAction();
			BtnAppOfTheDay.onAction();
			
			// BtnPegiAll is built for every language but is only updated here, and drawn in
			// onRender, when AssetsManager.language is "ko".
			if(AssetsManager.language.equals("ko"))
				BtnPegiAll.onAction();
			
            // The completion check runs after the buttons' own onAction in the same frame. Once
            // both animations finish, _playing drops so the check stops and rollOut is accepted
            // again; until then _done is held false.
            if (_playing) {
                if (this.hasFinish()) {
                    _done = true;
                    _playing = false;
                }
                else {
                    _done = false;
                }
            }
		}
	}

	@Override
	public void onRender() {
		if (ready) {
			BtnShare.onRender();
			BtnOptions.onRender();
			BtnPlay.onRender();
			BtnFacebook.onRender();
			BtnMoreGames.onRender();
			BtnAppOfDay.onRender();
			BtnAppOfTheDay.onRender();
			
			if(AssetsManager.language.equals("ko"))
				BtnPegiAll.onRender();
		}
	}

    /**
     * Clearing ready stops all forwarding; the buttons stay referenced until the next onEnter
     * replaces them, and System.gc() only requests a collection.
     */
    public void onLeave() {
        this.ready = false;
        System.gc();
    }

}
