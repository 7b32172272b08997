/*
 * Builds a mode-selection menu. onEnter creates three full-width buttons and six labels at fixed
 * positions, then sets ready; onAction and onRender forward to all of them only while ready is
 * true, and onLeave turns it off. The buttons sit at Y s(108), s(218) and s(328), 110 units apart
 * and each s(55) tall. Each label pair shares a row near one of them, with a caption on the left
 * at X s(54) and a value field further right. All components are public fields and are null until
 * onEnter runs.
 */
package com.jalreto.xuzhudetian.Elements.layouts;

import android.graphics.Color;

import com.jalreto.xuzhudetian.Elements.K;
import com.jalreto.xuzhudetian.Elements.R;
import com.jalreto.xuzhudetian.engine.Button;
import com.jalreto.xuzhudetian.engine.GameObject;
import com.jalreto.xuzhudetian.engine.Label;
import com.jalreto.xuzhudetian.engine.xuzhudetian;

public final class LayoutMenu extends GameObject {
	
	public Button BtnChallenge;
	public Button BtnArcade;
	public Button BtnChrono;
	public Label lblPackNumber;
	public Label lblLevelNumber;
	public Label lblArcadeScoreLabel;
	public Label lblArcadeScore;
	public Label lblChronoScoreLabel;
	public Label lblChronoScore;
	
    /**
     * Gates onAction and onRender; it is true only between onEnter and onLeave.
     */
    private boolean ready;
    
    public boolean isReady() {
        return ready;
    }
    
    /**
     * Empty: nothing is built until onEnter.
     */
    public LayoutMenu() {

    }
    
    public void onEnter() {
    	BtnChallenge = new Button();
    	BtnChallenge.setX( LayoutUtils.s(36));
    	BtnChallenge.setY( LayoutUtils.s(108));
    	BtnChallenge.setW( LayoutUtils.s(252));
    	BtnChallenge.setH( LayoutUtils.s(55));
    	BtnChallenge.setTextColor(Color.WHITE);
    	BtnChallenge.setTextSize( LayoutUtils.s(28));
    	BtnChallenge.setBackgrounds(getBitmap(K.GFX_MENU_BOUTONOFF), getBitmap(K.GFX_MENU_BOUTONON), getBitmap(K.GFX_MENU_BOUTONON), null);
    	BtnChallenge.setNinePatch(false);
    	BtnChallenge.setText(R.string.res_challenge);
        // The sound is attached only when DEFAULT_BUTTON_SOUND is nonzero; zero leaves the button
        // with no sound set. The same check repeats for each button.
        if (xuzhudetian.getParameters().DEFAULT_BUTTON_SOUND != 0) {
            BtnChallenge.setSound(xuzhudetian.getSound(xuzhudetian.getParameters().DEFAULT_BUTTON_SOUND));
        }	

    	BtnArcade = new Button();
    	BtnArcade.setX( LayoutUtils.s(36));
    	BtnArcade.setY( LayoutUtils.s(218));
    	BtnArcade.setW( LayoutUtils.s(252));
    	BtnArcade.setH( LayoutUtils.s(55));
    	BtnArcade.setTextColor(Color.WHITE);
    	BtnArcade.setTextSize( LayoutUtils.s(28));
    	BtnArcade.setBackgrounds(getBitmap(K.GFX_MENU_BOUTONOFF), getBitmap(K.GFX_MENU_BOUTONON), getBitmap(K.GFX_MENU_BOUTONON), null);
    	BtnArcade.setNinePatch(false);
    	BtnArcade.setText(R.string.res_arcade);
        if (xuzhudetian.getParameters().DEFAULT_BUTTON_SOUND != 0) {
            BtnArcade.setSound(xuzhudetian.getSound(xuzhudetian.getParameters().DEFAULT_BUTTON_SOUND));
        }	

    	BtnChrono = new Button();
    	BtnChrono.setX( LayoutUtils.s(36));
    	BtnChrono.setY( LayoutUtils.s(328));
    	BtnChrono.setW( LayoutUtils.s(252));
    	BtnChrono.setH( LayoutUtils.s(55));
    	BtnChrono.setTextColor(Color.WHITE);
    	BtnChrono.setTextSize( LayoutUtils.s(28));
    	BtnChrono.setBackgrounds(getBitmap(K.GFX_MENU_BOUTONOFF), getBitmap(K.GFX_MENU_BOUTONON), getBitmap(K.GFX_MENU_BOUTONON), null);
    	BtnChrono.setNinePatch(false);
    	BtnChrono.setText(R.string.res_chrono);
        if (xuzhudetian.getParameters().DEFAULT_BUTTON_SOUND != 0) {
            BtnChrono.setSound(xuzhudetian.getSound(xuzhudetian.getParameters().DEFAULT_BUTTON_SOUND));
        }	

    	// Starts with null text, as do lblLevelNumber, lblArcadeScore and lblChronoScore; no code
    	// in this class fills them. Left-hand labels use gravity 1 and right-hand value labels
    	// gravity 2.
    	lblPackNumber = new Label();
    	lblPackNumber.setX( LayoutUtils.s(54));
    	lblPackNumber.setY( LayoutUtils.s(151));
    	lblPackNumber.setW( LayoutUtils.s(96));
    	lblPackNumber.setH( LayoutUtils.s(48));
    	lblPackNumber.setColor(Color.WHITE);
    	lblPackNumber.setSize( LayoutUtils.s(20));
    	lblPackNumber.setText(null);
    	lblPackNumber.setGravity(1);

    	// Sits on nearly the same row as lblPackNumber (Y s(148) against s(151)), to its right at
    	// X s(204).
    	lblLevelNumber = new Label();
    	lblLevelNumber.setX( LayoutUtils.s(204));
    	lblLevelNumber.setY( LayoutUtils.s(148));
    	lblLevelNumber.setW( LayoutUtils.s(100));
    	lblLevelNumber.setH( LayoutUtils.s(48));
    	lblLevelNumber.setColor(Color.WHITE);
    	lblLevelNumber.setSize( LayoutUtils.s(20));
    	lblLevelNumber.setText(null);
    	lblLevelNumber.setGravity(2);

    	// The arcade caption (Y s(259)) and value (Y s(260)) fall inside the BtnArcade span, which
    	// runs from s(218) to s(273).
    	lblArcadeScoreLabel = new Label();
    	lblArcadeScoreLabel.setX( LayoutUtils.s(54));
    	lblArcadeScoreLabel.setY( LayoutUtils.s(259));
    	lblArcadeScoreLabel.setW( LayoutUtils.s(96));
    	lblArcadeScoreLabel.setH( LayoutUtils.s(48));
    	lblArcadeScoreLabel.setColor(Color.WHITE);
    	lblArcadeScoreLabel.setSize( LayoutUtils.s(20));
    	lblArcadeScoreLabel.setText(R.string.res_score);
    	lblArcadeScoreLabel.setGravity(1);

    	lblArcadeScore = new Label();
    	lblArcadeScore.setX( LayoutUtils.s(166));
    	lblArcadeScore.setY( LayoutUtils.s(260));
    	lblArcadeScore.setW( LayoutUtils.s(100));
    	lblArcadeScore.setH( LayoutUtils.s(48));
    	lblArcadeScore.setColor(Color.WHITE);
    	lblArcadeScore.setSize( LayoutUtils.s(20));
    	lblArcadeScore.setText(null);
    	lblArcadeScore.setGravity(2);

    	// The chrono caption and value share Y s(370), overlapping the lower part of BtnChrono,
    	// which runs from s(328) to s(383).
    	lblChronoScoreLabel = new Label();
    	lblChronoScoreLabel.setX( LayoutUtils.s(54));
    	lblChronoScoreLabel.setY( LayoutUtils.s(370));
    	lblChronoScoreLabel.setW( LayoutUtils.s(96));
    	lblChronoScoreLabel.setH( LayoutUtils.s(48));
    	lblChronoScoreLabel.setColor(Color.WHITE);
    	lblChronoScoreLabel.setSize( LayoutUtils.s(20));
    	lblChronoScoreLabel.setText(R.string.res_best_score);
    	lblChronoScoreLabel.setGravity(1);

    	lblChronoScore = new Label();
    	lblChronoScore.setX( LayoutUtils.s(166));
    	lblChronoScore.setY( LayoutUtils.s(370));
    	lblChronoScore.setW( LayoutUtils.s(100));
    	lblChronoScore.setH( LayoutUtils.s(48));
    	lblChronoScore.setColor(Color.WHITE);
    	lblChronoScore.setSize( LayoutUtils.s(20));
    	lblChronoScore.setText(null);
    	lblChronoScore.setGravity(2);
    	
        // Set only after all nine components exist, so onAction and onRender never forward to a
        // null field.
        ready = true;
    }
    
    @Override
    public void onAction() {
        // Buttons are updated before labels, and onRender keeps the same order, so the labels are
        // drawn after the buttons they overlap.
        if (ready) {
        	BtnChallenge.onAction();
        	BtnArcade.onAction();
        	BtnChrono.onAction();
        	lblPackNumber.onAction();
        	lblLevelNumber.onAction();
        	lblArcadeScoreLabel.onAction();
        	lblArcadeScore.onAction();
        	lblChronoScoreLabel.onAction();
        	lblChronoScore.onAction();
        }
    }
    
    @Override
    public void onRender() {
        if (ready) {
        	BtnChallenge.onRender();
        	BtnArcade.onRender();
        	BtnChrono.onRender();
        	lblPackNumber.onRender();
        	lblLevelNumber.onRender();
        	lblArcadeScoreLabel.onRender();
        	lblArcadeScore.onRender();
        	lblChronoScoreLabel.onRender();
        	lblChronoScore.onRender();
        }
    }

    /**
     * Stops forwarding; the components stay referenced until the next onEnter replaces them, and
     * System.gc() is only a request.
     */
    public void onLeave() {
        this.ready = false;
        System.gc();
    }

}
