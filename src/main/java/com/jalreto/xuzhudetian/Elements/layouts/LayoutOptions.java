/*
 * Builds an options screen. onEnter creates a title, three small square boxes, a full-size about
 * button and three row captions, then sets ready. onAction and onRender forward to each of them
 * while ready is true, and onLeave clears it. Rows are 60 units apart: sound at Y s(172), music at
 * s(232) and HD graphics at s(292), each with its caption at X s(50) and its box at X s(230).
 * Nothing here reacts to a press; the elements are public fields.
 */
package com.jalreto.xuzhudetian.Elements.layouts;

import android.graphics.Color;

import com.jalreto.xuzhudetian.Elements.K;
import com.jalreto.xuzhudetian.Elements.R;
import com.jalreto.xuzhudetian.engine.Button;
import com.jalreto.xuzhudetian.engine.GameObject;
import com.jalreto.xuzhudetian.engine.Label;
import com.jalreto.xuzhudetian.engine.xuzhudetian;

public final class LayoutOptions extends GameObject {
	

	/**
	 * A Button used as a heading: all four backgrounds are null and it shows res_options, yet it
	 * still gets the default sound and receives onAction like the real buttons.
	 */
	public Button lblTitle;
	public Button BtnMusic;
	public Button BtnSound;
	public Button BtnHD;
	public Button BtnVersion;
	public Label lblMusic;
	public Label lblSound;
	public Label lblHD;
	

    /**
     * Gates onAction and onRender; it is true only between onEnter and onLeave.
     */
    private boolean ready;
    
    
    public boolean isReady(){
        return ready;
    }
    
    public LayoutOptions(){
    }

	
	public void onEnter() {
		lblTitle = new Button();
		lblTitle.setX( LayoutUtils.s(5));
		lblTitle.setY( LayoutUtils.s(110));
		lblTitle.setW( LayoutUtils.s(310));
		lblTitle.setH( LayoutUtils.s(48));
		lblTitle.setTextColor(Color.WHITE);
		lblTitle.setTextSize( LayoutUtils.s(42));
		lblTitle.setBackgrounds(null, null, null, null);
		lblTitle.setNinePatch(false);
		lblTitle.setText(R.string.res_options);
        // The sound is attached only when DEFAULT_BUTTON_SOUND is nonzero; zero leaves no sound
        // set. The same check repeats for each button below.
        if (xuzhudetian.getParameters().DEFAULT_BUTTON_SOUND != 0) {
            lblTitle.setSound(xuzhudetian.getSound(xuzhudetian.getParameters().DEFAULT_BUTTON_SOUND));
        }

		BtnMusic = new Button();
		BtnMusic.setX( LayoutUtils.s(230));
		BtnMusic.setY( LayoutUtils.s(232));
		BtnMusic.setW( LayoutUtils.s(40));
		BtnMusic.setH( LayoutUtils.s(40));
		BtnMusic.setTextColor(Color.WHITE);
		BtnMusic.setTextSize( LayoutUtils.s(20));
		// Only the normal-state bitmap is set; the other states are null. All three small buttons
		// use K.GFX_MENU_CASEOPTION.
		BtnMusic.setBackgrounds(getBitmap(K.GFX_MENU_CASEOPTION), null, null, null);
		BtnMusic.setNinePatch(false);
		BtnMusic.setText(null);
        if (xuzhudetian.getParameters().DEFAULT_BUTTON_SOUND != 0) {
            BtnMusic.setSound(xuzhudetian.getSound(xuzhudetian.getParameters().DEFAULT_BUTTON_SOUND));
        }

		// Created after BtnMusic but placed above it on screen, on the first row at Y s(172),
		// level with lblSound.
		BtnSound = new Button();
		BtnSound.setX( LayoutUtils.s(230));
		BtnSound.setY( LayoutUtils.s(172));
		BtnSound.setW( LayoutUtils.s(40));
		BtnSound.setH( LayoutUtils.s(40));
		BtnSound.setTextColor(Color.WHITE);
		BtnSound.setTextSize( LayoutUtils.s(20));
		BtnSound.setBackgrounds(getBitmap(K.GFX_MENU_CASEOPTION), null, null, null);
		BtnSound.setNinePatch(false);
		BtnSound.setText(null);
        if (xuzhudetian.getParameters().DEFAULT_BUTTON_SOUND != 0) {
            BtnSound.setSound(xuzhudetian.getSound(xuzhudetian.getParameters().DEFAULT_BUTTON_SOUND));
        }

		BtnHD = new Button();
		BtnHD.setX( LayoutUtils.s(230));
		BtnHD.setY( LayoutUtils.s(292));
		BtnHD.setW( LayoutUtils.s(40));
		BtnHD.setH( LayoutUtils.s(40));
		BtnHD.setTextColor(Color.WHITE);
		BtnHD.setTextSize( LayoutUtils.s(20));
		BtnHD.setBackgrounds(getBitmap(K.GFX_MENU_CASEOPTION), null, null, null);
		BtnHD.setNinePatch(false);
		BtnHD.setText(null);
        if (xuzhudetian.getParameters().DEFAULT_BUTTON_SOUND != 0) {
            BtnHD.setSound(xuzhudetian.getSound(xuzhudetian.getParameters().DEFAULT_BUTTON_SOUND));
        }

		// The only full-size button on this screen, s(228) wide and s(55) tall, with off and on
		// backgrounds and res_about as its text.
		BtnVersion = new Button();
		BtnVersion.setX( LayoutUtils.s(36));
		BtnVersion.setY( LayoutUtils.s(360));
		BtnVersion.setW( LayoutUtils.s(228));
		BtnVersion.setH( LayoutUtils.s(55));
		BtnVersion.setTextColor(Color.WHITE);
		BtnVersion.setTextSize( LayoutUtils.s(28));
		BtnVersion.setBackgrounds(getBitmap(K.GFX_MENU_BOUTONOFF), getBitmap(K.GFX_MENU_BOUTONON), getBitmap(K.GFX_MENU_BOUTONON), null);
		BtnVersion.setNinePatch(false);
		BtnVersion.setText(R.string.res_about);
        if (xuzhudetian.getParameters().DEFAULT_BUTTON_SOUND != 0) {
            BtnVersion.setSound(xuzhudetian.getSound(xuzhudetian.getParameters().DEFAULT_BUTTON_SOUND));
        }

		lblMusic = new Label();
		lblMusic.setX( LayoutUtils.s(50));
		lblMusic.setY( LayoutUtils.s(232));
		lblMusic.setW( LayoutUtils.s(96));
		lblMusic.setH( LayoutUtils.s(48));
		lblMusic.setColor(Color.WHITE);
		lblMusic.setSize( LayoutUtils.s(22));
		lblMusic.setText(R.string.res_music);
		lblMusic.setGravity(1);

		lblSound = new Label();
		lblSound.setX( LayoutUtils.s(50));
		lblSound.setY( LayoutUtils.s(172));
		lblSound.setW( LayoutUtils.s(96));
		lblSound.setH( LayoutUtils.s(48));
		lblSound.setColor(Color.WHITE);
		lblSound.setSize( LayoutUtils.s(22));
		lblSound.setText(R.string.res_sound);
		lblSound.setGravity(1);

		// Sits on BtnHD's row (Y s(292)) and shows res_hdgraphics.
		lblHD = new Label();
		lblHD.setX( LayoutUtils.s(50));
		lblHD.setY( LayoutUtils.s(292));
		lblHD.setW( LayoutUtils.s(96));
		lblHD.setH( LayoutUtils.s(48));
		lblHD.setColor(Color.WHITE);
		lblHD.setSize( LayoutUtils.s(22));
		lblHD.setText(R.string.res_hdgraphics);
		lblHD.setGravity(1);

        // Set only after every field exists, so forwarding never reaches a null component.
        ready = true;
        
	}

	@Override
	public void onAction() {
		// Update order is title, boxes, about button, then captions; onRender follows the same
		// order.
		if (ready) {
			lblTitle.onAction();
			BtnMusic.onAction();
			BtnSound.onAction();
			BtnHD.onAction();
			BtnVersion.onAction();
			lblMusic.onAction();
			lblSound.onAction();
			lblHD.onAction();
		}
	}

	@Override
	public void onRender() {
		if (ready) {
			lblTitle.onRender();
			BtnMusic.onRender();
			BtnSound.onRender();
			BtnHD.onRender();
			BtnVersion.onRender();
			lblMusic.onRender();
			lblSound.onRender();
			lblHD.onRender();
		}
	}

    /**
     * Stops forwarding; the fields stay referenced until onEnter replaces them, and System.gc()
     * only requests a collection.
     */
    public void onLeave() {
        this.ready = false;
        System.gc();
    }

}
