package com.jalreto.xuzhudetian.engine;

import android.graphics.Color;
import android.graphics.Paint;

/**
 * A line of text in its box, centred vertically; gravity 0 centres it, 1 aligns it left, 2 right.
 */
public class Label extends GameObject {

	private String text;
	private int color = Color.WHITE;
	private float size = xuzhudetian.scalef(20);
	private int gravity;
	private Painter painter = new Painter();
	private LabelShader shader;

	public Label() {
		visible = true;
	}

	public void setText(int resId) {
		text = xuzhudetian.getResString(resId);
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public void setSize(float size) {
		this.size = size;
	}

	public void setGravity(int gravity) {
		this.gravity = gravity;
	}

	public Painter getPainter() {
		return painter;
	}

	public void setPainter(Painter painter) {
		this.painter = painter;
	}

	public void setShader(LabelShader shader) {
		this.shader = shader;
	}

	public float getHeight() {
		return h;
	}

	@Override
	public void onRender() {
		if (!visible || text == null)
			return;
		if (shader != null)
			shader.onUpdate(this);
		painter.apply(color, size);
		float tw = painter.getTextWidth(text);
		float tx = gravity == 1 ? x : gravity == 2 ? x + w - tw : x + (w - tw) / 2;
		Paint fill = painter.getFillPaint();
		painter.draw(text, tx, y + h / 2 - (fill.ascent() + fill.descent()) / 2);
	}
}
