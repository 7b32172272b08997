/*
 * Holds one shared background bitmap, picked at random from three resources, and a radius that
 * sets the size of monster bitmaps; all state is static. setRadius is the entry point: a new
 * radius or a stale cache leads to unload and then load, which picks a new background and sets
 * upToDate and isReady. While generating is true, setRadius, load and unload do nothing. Monster
 * bitmaps are decoded with retries and scaled to a square twice the radius. The class also builds
 * the share strings and lays out menu buttons.
 */
package com.jalreto.xuzhudetian.Elements;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;

import com.jalreto.xuzhudetian.engine.Button;
import com.jalreto.xuzhudetian.engine.Label;
import com.jalreto.xuzhudetian.engine.xuzhudetian;

import java.util.Random;

public class AssetsManager {
   
    /**
     * True lorsque les ressources sont prêtes
     */
    public static boolean isReady;
    /**
     * True pendant la génération.
     */
    public static boolean generating = false;
    public static boolean goingBack;
    /**
     * True si les graphismes doivent être chargés.
     */
    public static boolean graphic = true;
    /**
     * True si le cache courant est correct.
     */
    public static boolean upToDate = false;
    
    static Random random;
    /**
     * Half the side of every monster bitmap; it changes only through setRadius.
     */
    static int radius = 0;
    static final int[] angles = new int[] {270,180,90,0};
    /**
     * changeBackground picks one of these three with equal chance.
     */
    static final int[] backgrounds = new int[] {K.GFX_BACKGROUNDS_BG_EAU, K.GFX_BACKGROUNDS_BG_FEU, K.GFX_BACKGROUNDS_BG_METAL};


    public static int backgroundColor = Color.rgb(41, 110, 170);
    public static int foregroundColor = Color.WHITE;    
    
    public static Bitmap currentBackground;
        
    /**
     * The cache is kept only when the radius is the same and upToDate is set. Otherwise unload
     * clears upToDate, so that the load call after it is not cut short by its own upToDate check.
     */
    public static void setRadius(int value) {
    	if (generating) {
    		return;
    	}
    	if (value==radius && upToDate) {
    		// Cache is fine
    		return;
    	} else {
    		// Cache clean required.
    		unload();
    	}
    	radius = value;
    	load();
    }

    private static void load() {
    	// When graphics are off, nothing is loaded and isReady stays false after an unload.
    	if (generating || !graphic || upToDate) {
    		return;
    	}
    	isReady = false;
		float t = SystemClock.elapsedRealtime();
		changeBackground();
		upToDate = true;
		float duration = SystemClock.elapsedRealtime()-t;
		isReady = true;
    }

    private static void unload() {
    	if (generating) {
    		return;
    	} 
		isReady = false;
		float t = SystemClock.elapsedRealtime();
		unloadBackground();
		upToDate = false;
		float duration = SystemClock.elapsedRealtime()-t;
    }



    private static Bitmap getBitmap(int resid) {
        Bitmap bitmap = null;
        // Up to three attempts, freeing memory after each failure
        for(int i=0; i<3; i++) {
            bitmap = xuzhudetian.loadBitmap(resid);
            if (bitmap == null) {
                System.gc();
            } else {
                break;
            }
        }
        // An exception is thrown rather than returning null, so callers never get a null bitmap.
        if (bitmap == null) {
            throw new RuntimeException("not enough memory to load bitmaps");
        }
        return bitmap;
    }    

    /**
     * Decodes at the resource's own size, then scales with filtering; for example, a radius of 40
     * gives 80 by 80 in loadMonster.
     */
    private static Bitmap loadBitmap(int resID, int width, int height) {
    	Bitmap srcBmp = getBitmap(resID);
    	return Bitmap.createScaledBitmap(srcBmp, width, height, true);
    }

    static Bitmap loadMonster(int monResId) {
    	int size = radius * 2;
    	return loadBitmap(monResId, size, size);
    }

    /**
     * Slot 0 holds the given normal bitmap and each id fills the next slot, so two ids give an
     * array of length 3.
     */
    static Bitmap[] loadMonsters(Bitmap normal, int[] monIds) {
    	Bitmap[] tab = new Bitmap[1 + monIds.length];
    	tab[0] = normal;
    	for(int i=0; i<monIds.length; i++) {
    		tab[i+1] = loadMonster(monIds[i]);
    	}
    	return tab;
    }
    
    static void unloadMonster(Bitmap[] target) {
        if (target != null) {
        	for(Bitmap b : target) {
        		if (b != null) {
        			if (b.isRecycled()) {
        			}
        		}
        	}
        }
    }

    /**
     * These are formatted when the class is first initialized, with the app name in place of the
     * format argument.
     */
    public static final String res_share_title = String.format(xuzhudetian.getResString(R.string.res_share_title), xuzhudetian.getResString(R.string.app_name));
    public static final String res_share_txt = String.format(xuzhudetian.getResString(R.string.res_share_txt), xuzhudetian.getResString(R.string.app_name));
    public static final String language = xuzhudetian.getResString(R.string.mmusia_lang);	
    
    /**
     * Sets a fixed scaled size and centres the button horizontally. If scalef gives a width of 231
     * on a 480-wide buffer, x = (480 - 231) / 2 = 124.5, which is truncated to 124.
     */
    public static void configure(Button label) {
        label.setW((int)xuzhudetian.scalef(231.5f));
        label.setH((int)xuzhudetian.scalef(56.5f));
        float x = (xuzhudetian.getBufferWidth()-label.getW()) / 2f;
        label.setX((int)x);
    }

    public static void configure(Label label) {
    }

    /**
     * Loads a background lazily when none is held or the held one has been recycled, so callers
     * may get a different random choice than before.
     */
    public static Bitmap getCurrentBackground() {
    	if (currentBackground==null || currentBackground.isRecycled()) {
    		changeBackground();
    	}
    	return currentBackground;
    }
    
    /**
     * Drops the reference to the old bitmap and creates the Random on first use. Then it decodes a
     * random entry from backgrounds, with an index from 0 to 2.
     */
    public static void changeBackground() {
    	if (currentBackground != null && !currentBackground.isRecycled()) {
    		currentBackground = null;
    	}
    	if (random==null) {
    		random=new Random();
    	}
		int i = random.nextInt(backgrounds.length);

		currentBackground = xuzhudetian.loadBitmap(backgrounds[i]);

    }
    
    public static void unloadBackground() {
    	if (currentBackground != null && !currentBackground.isRecycled()) {
    		currentBackground = null;
    	}
    }

}
