/*
 * Starts the app as a splash screen that then hands over to GameActivity.
 */
package com.jalreto.xuzhudetian.Elements;

import com.jalreto.xuzhudetian.engine.SplashActivity;

public class MainActivity extends SplashActivity {
	
	public MainActivity() {
		super(GameActivity.class, "magmamobilegames.png", 400, 2000);
	}
}
