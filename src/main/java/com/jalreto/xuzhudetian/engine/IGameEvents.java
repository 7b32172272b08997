/*
 * The two per-frame callbacks, update then draw, that game objects and lists implement.
 */
package com.jalreto.xuzhudetian.engine;

public interface IGameEvents {
	public abstract void onAction();

    public abstract void onRender();
}
