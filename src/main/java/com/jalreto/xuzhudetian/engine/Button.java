package com.jalreto.xuzhudetian.engine;

import android.graphics.Bitmap;

/**
 * A box drawn from its backgrounds with a centred label. onClick is true after the onAction of the
 * frame in which a touch pressed on it was released on it, and false after the next onAction. A
 * hidden or disabled button neither acts nor changes onClick.
 */
public class Button extends GameObject {

	public boolean onClick;
	private final Bitmap[] backgrounds = new Bitmap[4];
	private final Label label = new Label();
	private GameSound sound;
	private boolean pressed;

	public Button() {
		visible = true;
	}

	public void setBackgrounds(Bitmap normal, Bitmap pressed, Bitmap selected, Bitmap disabled) {
		backgrounds[0] = normal;
		backgrounds[1] = pressed;
		backgrounds[2] = selected;
		backgrounds[3] = disabled;
	}

	public Label getLabel() {
		return label;
	}

	public void setText(int resId) {
		label.setText(resId);
	}

	public void setText(String text) {
		label.setText(text);
	}

	public void setTextColor(int color) {
		label.setColor(color);
	}

	public void setTextSize(float size) {
		label.setSize(size);
	}

	/**
	 * The placeholder art has no nine-patch borders, so a background is always stretched to the
	 * box.
	 */
	public void setNinePatch(boolean ninePatch) {
	}

	public void setSound(GameSound sound) {
		this.sound = sound;
	}

	@Override
	public void onAction() {
		if (!visible || !enabled)
			return;
		super.onAction();
		onClick = false;
		boolean inside = TouchScreen.x >= x && TouchScreen.x <= x + w && TouchScreen.y >= y
				&& TouchScreen.y <= y + h;
		if (TouchScreen.eventDown) {
			pressed = inside;
		} else if (TouchScreen.eventUp) {
			onClick = pressed && inside;
			pressed = false;
			if (onClick && sound != null)
				sound.play();
		}
	}

	@Override
	public void onRender() {
		if (!visible)
			return;
		Bitmap b = !enabled ? backgrounds[3] : pressed ? backgrounds[1] : onClick ? backgrounds[2] : null;
		if (b == null)
			b = backgrounds[0];
		if (b != null)
			xuzhudetian.drawBitmap(b, x, y, w, h);
		label.setX(x);
		label.setY(y);
		label.setW(w);
		label.setH(h);
		label.onRender();
	}
}
