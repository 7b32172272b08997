/*
 * Selects between two frame-drawing policies: continuous or on request.
 */
package com.jalreto.xuzhudetian.engine;

public enum GameRenderMode {
	Realtime, OnDemand
}
