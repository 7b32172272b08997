package com.jalreto.xuzhudetian.engine;

import android.graphics.Bitmap;

import com.jalreto.xuzhudetian.engine.ex.BaseObject;

/**
 * An object with a box in buffer pixels, hidden until shown (widgets start shown). Lists of them
 * sort by y, top first.
 */
public class GameObject extends BaseObject implements Comparable<GameObject> {

	public float x, y, w, h;
	private Animation animation;

	public GameObject() {
		enabled = true;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public float getW() {
		return w;
	}

	public float getH() {
		return h;
	}

	public void setX(float x) {
		this.x = x;
	}

	public void setY(float y) {
		this.y = y;
	}

	public void setW(float w) {
		this.w = w;
	}

	public void setH(float h) {
		this.h = h;
	}

	public void show() {
		visible = true;
	}

	public void hide() {
		visible = false;
	}

	public boolean isVisible() {
		return visible;
	}

	public Bitmap getBitmap(int id) {
		return xuzhudetian.getBitmap(id);
	}

	public Animation getAnimation() {
		return animation;
	}

	public void setAnimation(Animation animation) {
		this.animation = animation;
	}

	@Override
	public void onAction() {
		if (animation != null)
			animation.onAction(this);
	}

	public int compareTo(GameObject o) {
		return Float.compare(y, o.y);
	}
}
