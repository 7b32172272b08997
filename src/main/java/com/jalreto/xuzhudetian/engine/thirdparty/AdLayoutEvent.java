/*
 * Declares pause, resume and destroy callbacks for ad layouts to implement.
 */
package com.jalreto.xuzhudetian.engine.thirdparty;

public interface AdLayoutEvent {
	public void onPause();
	public void onResume();
	public void onDestroy();
}
