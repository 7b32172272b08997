package com.jalreto.xuzhudetian.engine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shows an asset image, fading in over fadeMs, then after fadeMs + showMs starts the next
 * activity and finishes.
 */
public class SplashActivity extends Activity {

	private final Class<? extends Activity> next;
	private final String image;
	private final int fadeMs;
	private final int showMs;

	public SplashActivity(Class<? extends Activity> next, String image, int fadeMs, int showMs) {
		this.next = next;
		this.image = image;
		this.fadeMs = fadeMs;
		this.showMs = showMs;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ImageView view = new ImageView(this);
		view.setBackgroundColor(Color.BLACK);
		view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		try {
			InputStream in = getAssets().open(image);
			view.setImageBitmap(BitmapFactory.decodeStream(in));
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		AlphaAnimation fade = new AlphaAnimation(0f, 1f);
		fade.setDuration(fadeMs);
		view.startAnimation(fade);
		setContentView(view);
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			public void run() {
				if (!isFinishing()) {
					startActivity(new Intent(SplashActivity.this, next));
					finish();
				}
			}
		}, fadeMs + showMs);
	}
}
