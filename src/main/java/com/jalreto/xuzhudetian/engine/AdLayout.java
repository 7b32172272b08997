package com.jalreto.xuzhudetian.engine;

/**
 * An ad view that the engine shows and hides.
 */
public interface AdLayout {
	public void setVisibility(int visibility);
}
