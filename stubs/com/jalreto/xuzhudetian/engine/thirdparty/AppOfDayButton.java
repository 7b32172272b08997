package com.jalreto.xuzhudetian.engine.thirdparty;

import com.jalreto.xuzhudetian.Elements.K;
import com.jalreto.xuzhudetian.engine.Button;

/**
 * Stand-in for the app-of-the-day ad: a button that shows its placeholder image.
 */
public class AppOfDayButton extends Button {

	public AppOfDayButton(int x, int y, int w, int h) {
		setX(x);
		setY(y);
		setW(w);
		setH(h);
		setBackgrounds(getBitmap(K.GFX_MENU_APP_DAY_ON), null, null, null);
	}
}
