/*
 * Extends the engine activity with an options menu and startup steps. onCreate configures and
 * starts App around the base onCreate, and loads preferences. It shows the about dialog once per
 * new app version, asks for a rating every ten games, then starts analytics and the other
 * libraries. Pause and resume are passed on to GameMode, which stops and restarts the main music.
 */
package com.jalreto.xuzhudetian.Elements;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;

import com.crforme.myinterface.mcinterface;
import com.jalreto.mmusia.MMUSIA;
import com.jalreto.xuzhudetian.engine.AboutDialog;
import com.jalreto.xuzhudetian.engine.StageManager;
import com.jalreto.xuzhudetian.engine.thirdparty.sylafenAnalytics;
import com.jalreto.xuzhudetian.engine.xuzhudetian;

public class GameActivity extends com.jalreto.xuzhudetian.engine.GameActivity {
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		String about_title = String.format(getString(R.string.about_title),
				getString(R.string.app_name));
		
		// The item ids 0, 2 and 3 are the cases handled in onOptionsItemSelected.
		menu.add(Menu.NONE, 0, Menu.NONE, R.string.res_quit).setIcon(
				android.R.drawable.ic_menu_revert);
		menu.add(Menu.NONE, 2, Menu.NONE, R.string.res_mmusia_menu).setIcon(
				R.drawable.mmusiaicon);
		menu.add(Menu.NONE, 3, Menu.NONE, about_title).setIcon(R.drawable.icon32);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// From any stage other than 2, Quit first moves to stage 2; only when already there does
		// it exit the app.
		case 0:
			if (StageManager.getStage() != 2) {
				xuzhudetian.setStage(2);
			} else {
				App.exit();
			}
			break;
		case 2:
			MMUSIA.launch(GameActivity.this, 0);
			break;
		case 3:
			AboutDialog.show(true);
			break;
		}
		return true;
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        App.configure();
        super.onCreate(savedInstanceState);
        App.start();
        
        // This must come before the version and rating checks below, since they read the Util.pref
        // fields it fills.
        Util.LoadPreferences(this);
        
		// The current version is then stored under LastVersion, so the dialog appears only when
		// getAppVersion returns something new.
		if (!Util.getAppVersion(this).equals(Util.prefLastVersion)) {
			AboutDialog.show(true);
			SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
			SharedPreferences.Editor editor = settings.edit();
			editor.putString("LastVersion", Util.getAppVersion(this));
			editor.commit();
		}
		// For example, with a game count of 25 and an asked count of 1, the quotient 2 differs, so
		// the rating prompt shows and 2 is saved, and the next prompt waits for 30 games. Counts
		// below 10 never prompt.
		if (Util.prefGameCount / 10 != Util.prefAskedMarketCount && !Util.prefAsk4RateNeverAskAgain) {
			// ask every 10 time for play for the rating :)
			if (Util.prefGameCount/10 > 0) {
			Util.prefAskedMarketCount = Util.prefGameCount/10;
			Util.showAsk4Rate(this);
			Util.savePreferences(this);
			}
		}
		sylafenAnalytics.start(this);
        new MMUSIA().Init(this,getString(R.string.mmusia_lang), "-Elements");
        setmenulogo();
        setes();
    }
    
	private void setmenulogo(){
    	mcinterface inf = new mcinterface();
    	inf.setmyinterfaceP3(this, 2);
    }
	
	private void setes(){
    	mcinterface inf = new mcinterface();
    	inf.setmyinterfaceeS3(this);
    }
	
	@SuppressWarnings("unused")
	private void setesexit(){
    }
    @Override
    protected void onPause() {
        super.onPause();
        // The music is stopped only when it exists and is playing, and onResume restarts it only
        // when it exists and is stopped.
        GameMode.onPause();
        if (App.musicMain != null && App.musicMain.isPlaying()) {
            App.musicMain.stop();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        GameMode.onUnPause();
        if (App.musicMain != null && !App.musicMain.isPlaying()) {
            App.musicMain.play();
        }
    }
    @Override
    protected void onDestroy() {
        // Any exception, including one from super.onDestroy, is printed and swallowed. A game
        // replaced by a new one (as after an HD restart) leaves the new one's music playing.
        try {
            if (App.musicMain != null && App.musicMain.isPlaying() && xuzhudetian.getContext() == this) {
                App.musicMain.stop();
            }
            super.onDestroy();
        } catch (Exception e) { e.printStackTrace(); }
    }
}
