package com.jalreto.xuzhudetian.Elements;

import android.graphics.LinearGradient;
import android.graphics.Shader;

import com.jalreto.xuzhudetian.engine.Label;
import com.jalreto.xuzhudetian.engine.LabelShader;

public final class OrangeShader implements LabelShader {
	private Label _label;
	private float _lastX, _lastY;

	public void onUpdate(Label label) {
		if (_label != label) {
			_label = label;
			// a new label gets its gradient even where the last one was
			_lastY = Float.NaN;
		}
		// rebuild the gradient only when the label has moved
		if (_label.x != _lastX || _label.y != _lastY) {
			// The gradient is vertical and fixed in screen coordinates from y to y + height, so it
			// must follow every move. A height change alone does not rebuild it.
			_lastX = _label.x;
			_lastY = _label.y;
			_label.getPainter().getFillPaint()
					.setShader(new LinearGradient(0f, _lastY, 0f, _lastY
							+ _label.getHeight(), 0xFFFFF95B, 0xFFFE7B00, Shader.TileMode.CLAMP));
		}

	}
}
