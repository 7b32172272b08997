package com.jalreto.xuzhudetian.engine;

/**
 * Called before each draw of the label it is set on.
 */
public interface LabelShader {
	public void onUpdate(Label label);
}
