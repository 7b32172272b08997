package com.jalreto.xuzhudetian.engine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.media.SoundPool;
import android.os.Build;
import android.os.Message;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.jalreto.xuzhudetian.engine.thirdparty.galleraAdsLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * The engine. It builds the game activity's views, runs the frames of the current stage into an
 * off-screen buffer laid out for a 320-wide screen and scaled to the display, and serves bitmaps,
 * sounds, files and settings to the game.
 */
public final class xuzhudetian {

	static final int MSG_CALL = 2;
	static final int FRAME_MS = 33;

	public static int _touchmode;
	public static long tick;
	public static int mBufferCW, mBufferCH;
	public static GameRenderMode renderMode = GameRenderMode.Realtime;

	private static final Object lock = new Object();
	private static final Object renderSignal = new Object();
	private static Activity mContext;
	private static AppParameters mParameters;
	private static GameMessageHandler mHandler;
	private static GameView mView;
	private static galleraAdsLayout mAdLayout;
	private static volatile SurfaceHolder mHolder;
	private static volatile Thread mThread;
	private static Bitmap mBuffer;
	private static Canvas mCanvas;
	private static float mScale;
	private static final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private static final Paint mAlphaPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private static final SparseArray<Bitmap> mBitmaps = new SparseArray<Bitmap>();
	private static final SparseArray<GameSound> mSounds = new SparseArray<GameSound>();
	private static SoundPool mSoundPool;
	private static boolean mSound, mMusic, mVibrate;

	public static void setParameters(AppParameters parameters) {
		mParameters = parameters;
	}

	public static AppParameters getParameters() {
		return mParameters;
	}

	public static Activity getContext() {
		return mContext;
	}

	// Activity

	static void onActivityCreate(GameActivity activity) {
		mContext = activity;
		mHandler = new GameMessageHandler();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
		mSound = prefs.getBoolean("sound", true);
		mMusic = prefs.getBoolean("music", true);
		mVibrate = prefs.getBoolean("vibrate", true);
		if (mSoundPool != null)
			mSoundPool.release();
		mSoundPool = new SoundPool.Builder().setMaxStreams(4).build();
		mBitmaps.clear();
		mSounds.clear();

		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		mBuffer = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888);
		mCanvas = new Canvas(mBuffer);
		mScale = dm.widthPixels / 320f;
		mBufferCW = dm.widthPixels / 2;
		mBufferCH = dm.heightPixels / 2;

		RelativeLayout rl = new RelativeLayout(activity);
		mView = new GameView(activity);
		mView.getHolder().addCallback(new GameSurfaceCallback());
		rl.addView(mView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		Wrapperyitianbi.check(mParameters);
		mAdLayout = new galleraAdsLayout(activity);
		mAdLayout.setVisibility(View.GONE);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		rl.addView(mAdLayout, lp);

		activity.onCreateViews(rl);
		activity.setContentView(rl);
	}

	static void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	/**
	 * Ignored when a newer game activity has taken over (as after restart()).
	 */
	static void onActivityDestroy() {
		if (mContext.isFinishing()) {
			stopLoop();
			mAdLayout.killAdsenseAndAdmobWebViewOnDestroy();
		}
	}

	/**
	 * Back goes to the current stage and is consumed.
	 */
	static boolean onActivityKeyDown(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK)
			return false;
		synchronized (lock) {
			if (StageManager._currentStage != null)
				StageManager._currentStage.onBackButton();
		}
		return true;
	}

	static boolean onActivityKeyUp(int keyCode, KeyEvent event) {
		return keyCode == KeyEvent.KEYCODE_BACK;
	}

	static void onActivityPause() {
		mAdLayout.onPause();
	}

	static void onActivityResume() {
		mAdLayout.onResume();
		synchronized (lock) {
			StageManager.onResume();
		}
	}

	static void onActivityStart() {
	}

	static void onActivityStop() {
	}

	// Surface and frames

	static void onSurfaceCreated(SurfaceHolder holder) {
		mHolder = holder;
		stopLoop();
		mThread = new Thread(new Runnable() {
			public void run() {
				loop();
			}
		}, "xuzhudetian");
		mThread.start();
	}

	static void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		mHolder = holder;
	}

	static void onSurfaceDestroyed(SurfaceHolder holder) {
		if (holder == mHolder) {
			stopLoop();
			mHolder = null;
		}
	}

	private static void loop() {
		Thread self = Thread.currentThread();
		try {
			while (mThread == self) {
				long start = SystemClock.uptimeMillis();
				frame();
				if (renderMode == GameRenderMode.OnDemand) {
					synchronized (renderSignal) {
						renderSignal.wait();
					}
				} else {
					long wait = FRAME_MS - (SystemClock.uptimeMillis() - start);
					Thread.sleep(wait > 0 ? wait : 1);
				}
			}
		} catch (InterruptedException e) {
			// stopped
		}
	}

	private static void stopLoop() {
		Thread t = mThread;
		mThread = null;
		if (t != null && t != Thread.currentThread()) {
			t.interrupt();
			try {
				t.join();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	/**
	 * Wakes the loop in OnDemand mode.
	 */
	static void requestRender() {
		synchronized (renderSignal) {
			renderSignal.notifyAll();
		}
	}

	/**
	 * One frame: the next touch event, the current stage's onAction, then its onRender into the
	 * buffer, which is copied to the surface when there is one.
	 */
	public static void frame() {
		synchronized (lock) {
			TouchScreen.next();
			if (StageManager._currentStage != null)
				StageManager._currentStage.onAction();
			if (StageManager._currentStage != null)
				StageManager._currentStage.onRender();
			tick++;
			SurfaceHolder holder = mHolder;
			Canvas c = holder == null ? null : holder.lockCanvas();
			if (c != null) {
				c.drawBitmap(mBuffer, null, new Rect(0, 0, c.getWidth(), c.getHeight()), mPaint);
				holder.unlockCanvasAndPost(c);
			}
		}
	}

	public static Bitmap getBuffer() {
		return mBuffer;
	}

	static float getTouchScaleX() {
		return mView == null || mView.getWidth() == 0 ? 1f : (float) getBufferWidth() / mView.getWidth();
	}

	static float getTouchScaleY() {
		return mView == null || mView.getHeight() == 0 ? 1f : (float) getBufferHeight() / mView.getHeight();
	}

	// Stages

	public static void setStage(int id) {
		synchronized (lock) {
			StageManager.setStage(id);
		}
	}

	public static IGameStage getCurrentStage() {
		return StageManager._currentStage;
	}

	static void call(IGameStage stage, int callbackId) {
		mHandler.sendMessage(mHandler.obtainMessage(MSG_CALL, callbackId, 0, stage));
	}

	public static void showAds() {
		mHandler.showAds();
	}

	public static void hideAds() {
		mHandler.hideAds();
	}

	static void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			mAdLayout.setVisibility(View.VISIBLE);
			break;
		case 1:
			mAdLayout.setVisibility(View.GONE);
			break;
		case MSG_CALL:
			synchronized (lock) {
				((IGameStage) msg.obj).onCall(msg.arg1);
			}
			break;
		case 7:
			Toast.makeText(mContext, (String) msg.obj, Toast.LENGTH_SHORT).show();
			break;
		case 65537:
			((AdLayout) msg.obj).setVisibility(View.VISIBLE);
			break;
		case 65538:
			((AdLayout) msg.obj).setVisibility(View.GONE);
			break;
		}
	}

	/**
	 * Starts the game activity anew, so settings read at start, such as the graphics pack, apply.
	 */
	public static void restart() {
		Activity a = mContext;
		a.startActivity(new Intent(a, a.getClass()));
		a.finish();
	}

	// Screen

	public static int getBufferWidth() {
		return mBuffer.getWidth();
	}

	public static int getBufferHeight() {
		return mBuffer.getHeight();
	}

	/**
	 * A length of the 320-wide layout in buffer pixels.
	 */
	public static int scalei(float n) {
		return (int) (n * mScale);
	}

	public static float scalef(float n) {
		return n * mScale;
	}

	public static Typeface getTypeface() {
		return Typeface.DEFAULT_BOLD;
	}

	public static String getResString(int id) {
		return mContext.getString(id);
	}

	public static int getAndroidSDKVersion() {
		return Build.VERSION.SDK_INT;
	}

	// Drawing into the buffer

	/**
	 * Stretched over the whole screen.
	 */
	public static void drawBitmap(Bitmap bitmap) {
		mCanvas.drawBitmap(bitmap, null, new Rect(0, 0, getBufferWidth(), getBufferHeight()), mPaint);
	}

	public static void drawBitmap(Bitmap bitmap, float x, float y) {
		mCanvas.drawBitmap(bitmap, x, y, mPaint);
	}

	public static void drawBitmap(Bitmap bitmap, float x, float y, Paint paint) {
		mCanvas.drawBitmap(bitmap, x, y, paint);
	}

	/**
	 * Centred on x, y and turned by degrees about its centre.
	 */
	public static void drawBitmap(Bitmap bitmap, float x, float y, float degrees, Paint paint) {
		mCanvas.save();
		mCanvas.rotate(degrees, x, y);
		mCanvas.drawBitmap(bitmap, x - bitmap.getWidth() / 2f, y - bitmap.getHeight() / 2f, paint);
		mCanvas.restore();
	}

	/**
	 * Stretched into the box x, y, w, h.
	 */
	static void drawBitmap(Bitmap bitmap, float x, float y, float w, float h) {
		mCanvas.drawBitmap(bitmap, null, new RectF(x, y, x + w, y + h), mPaint);
	}

	public static void drawBitmapAlpha(Bitmap bitmap, int x, int y, int alpha) {
		mAlphaPaint.setAlpha(alpha);
		mCanvas.drawBitmap(bitmap, x, y, mAlphaPaint);
	}

	public static void drawText(String text, float x, float y, Paint paint) {
		mCanvas.drawText(text, x, y, paint);
	}

	public static void drawRect(float x, float y, float w, float h, Paint paint) {
		mCanvas.drawRect(x, y, x + w, y + h, paint);
	}

	public static void drawLine(float x1, float y1, float x2, float y2, Paint paint) {
		mCanvas.drawLine(x1, y1, x2, y2, paint);
	}

	public static void drawColor(int color) {
		mCanvas.drawColor(color);
	}

	// Resources

	/**
	 * A new bitmap of entry id, scaled for the screen (the SD art is drawn for a 320-wide screen,
	 * the HD art for a 640-wide one), or null when it cannot be made.
	 */
	public static Bitmap loadBitmap(int id) {
		try {
			InputStream in = GamePak.getStreamEx(id);
			Bitmap b = BitmapFactory.decodeStream(in);
			in.close();
			if (b == null)
				return null;
			float s = getBufferWidth() / (GamePak.isHD(id) ? 640f : 320f);
			int w = Math.max(1, Math.round(b.getWidth() * s));
			int h = Math.max(1, Math.round(b.getHeight() * s));
			return w == b.getWidth() && h == b.getHeight() ? b : Bitmap.createScaledBitmap(b, w, h, true);
		} catch (Exception e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * One bitmap per id, loaded on first use.
	 */
	public static Bitmap getBitmap(int id) {
		synchronized (mBitmaps) {
			Bitmap b = mBitmaps.get(id);
			if (b == null) {
				b = loadBitmap(id);
				mBitmaps.put(id, b);
			}
			return b;
		}
	}

	public static GameSound getSound(int id) {
		synchronized (mSounds) {
			GameSound s = mSounds.get(id);
			if (s == null) {
				s = new GameSound(mSoundPool.load(extract(id), 1));
				mSounds.put(id, s);
			}
			return s;
		}
	}

	public static GameSound getMusic(int id) {
		return new GameSound(extract(id));
	}

	static void playSound(int soundId) {
		mSoundPool.play(soundId, 1f, 1f, 0, 0, 1f);
	}

	/**
	 * Copies entry id to a file of the cache, which the players read; gives its path.
	 */
	private static String extract(int id) {
		File f = new File(mContext.getCacheDir(), "sfx" + id);
		try {
			if (!f.exists()) {
				InputStream in = GamePak.getStreamEx(id);
				FileOutputStream out = new FileOutputStream(f);
				out.write(in.readAllBytes());
				out.close();
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return f.getPath();
	}

	public static boolean getSoundEnable() {
		return mSound;
	}

	public static void setSoundEnable(boolean enable) {
		mSound = enable;
		save("sound", enable);
	}

	public static boolean getMusicEnable() {
		return mMusic;
	}

	public static void setMusicEnable(boolean enable) {
		mMusic = enable;
		save("music", enable);
	}

	public static boolean getVibrateEnable() {
		return mVibrate;
	}

	public static void setVibrateEnable(boolean enable) {
		mVibrate = enable;
		save("vibrate", enable);
	}

	private static void save(String key, boolean value) {
		PreferenceManager.getDefaultSharedPreferences(mContext).edit().putBoolean(key, value).commit();
	}

	// Files

	/**
	 * The app's private file name, or null when there is none.
	 */
	public static InputStreamEx readFile(String name) {
		try {
			File f = mContext.getFileStreamPath(name);
			return f.exists() ? new InputStreamEx(f) : null;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Replaces the app's private file name; null when it cannot be opened.
	 */
	public static OutputStreamEx writeFile(String name) {
		try {
			return new OutputStreamEx(mContext.openFileOutput(name, Context.MODE_PRIVATE));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
