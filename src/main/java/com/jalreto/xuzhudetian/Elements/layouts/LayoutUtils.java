/*
 * Gives layouts a short name for the engine's integer scaling call, xuzhudetian.scalei.
 */
package com.jalreto.xuzhudetian.Elements.layouts;

import com.jalreto.xuzhudetian.engine.xuzhudetian;

public final class LayoutUtils {
	public static int s(int n) { return xuzhudetian.scalei(n); }
}
