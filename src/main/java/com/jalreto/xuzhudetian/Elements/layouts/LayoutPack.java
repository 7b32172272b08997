/*
 * Shows a single heading with res_pack text. onEnter builds a Button with no backgrounds near the
 * top at Y s(20) and sets ready. onAction and onRender forward to it only while ready is true, and
 * onLeave clears the flag and requests garbage collection.
 */
package com.jalreto.xuzhudetian.Elements.layouts;

import android.graphics.Color;

import com.jalreto.xuzhudetian.Elements.R;
import com.jalreto.xuzhudetian.engine.Button;
import com.jalreto.xuzhudetian.engine.GameObject;
import com.jalreto.xuzhudetian.engine.xuzhudetian;

public final class LayoutPack extends GameObject {
	

	public Button lblTitle;

    private boolean ready;
    
    
    public boolean isReady(){
        return ready;
    }
    
    public LayoutPack(){
    }
    
	public void onEnter() {
		lblTitle = new Button();
		lblTitle.setX( LayoutUtils.s(5));
		lblTitle.setY( LayoutUtils.s(20));
		lblTitle.setW( LayoutUtils.s(310));
		lblTitle.setH( LayoutUtils.s(48));
		lblTitle.setTextColor(Color.WHITE);
		lblTitle.setTextSize( LayoutUtils.s(36));
		lblTitle.setBackgrounds(null, null, null, null);
		lblTitle.setNinePatch(false);
		lblTitle.setText(R.string.res_pack);
        // The sound is attached only when DEFAULT_BUTTON_SOUND is nonzero, even though this
        // heading has no backgrounds.
        if (xuzhudetian.getParameters().DEFAULT_BUTTON_SOUND != 0) {
            lblTitle.setSound(xuzhudetian.getSound(xuzhudetian.getParameters().DEFAULT_BUTTON_SOUND));
        }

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
        this.ready = false;
        System.gc();
    }

}
