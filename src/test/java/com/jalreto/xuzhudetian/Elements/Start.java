/*
 * Launches the game and runs the surface callbacks by hand. It lets the real game loop run until
 * its tick counter has moved on by the requested number of frames, then destroys the surface and
 * saves the final buffer as a PNG. The wait sleeps and idles the main looper in 10 ms steps, so
 * both the loop thread and the main thread make progress.
 */
package com.jalreto.xuzhudetian.Elements;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.jalreto.xuzhudetian.engine.xuzhudetian;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (see README): runs the game from MainActivity as a device would, the host
 * making only the surface callbacks and giving the music's media info, for -Dframes frames (60 by
 * default), then writes what the screen shows to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void run() throws Exception {
		int frames = Integer.getInteger("frames", 60);
		Game.launch();

		SurfaceView view = (SurfaceView) Game.view();
		SurfaceHolder holder = view.getHolder();
		for (SurfaceHolder.Callback c : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
			c.surfaceCreated(holder);
			c.surfaceChanged(holder, 0, view.getWidth(), view.getHeight());
		}
		// The target is relative to the current tick: with tick 12 and 60 frames, the wait ends at
		// 72.
		long end = xuzhudetian.tick + frames;
		while (xuzhudetian.tick < end) {
			Thread.sleep(10);
			Game.idle(10);
		}
		for (SurfaceHolder.Callback c : shadowOf(view).getFakeSurfaceHolder().getCallbacks())
			c.surfaceDestroyed(holder);

		File png = new File("target/screen.png");
		FileOutputStream out = new FileOutputStream(png);
		// PNG is lossless and ignores the quality argument.
		xuzhudetian.getBuffer().compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Screen after " + frames + " frames: " + png.getAbsolutePath());
	}
}
