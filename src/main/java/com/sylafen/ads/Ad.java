/*
 * Contract for an ad that takes a listener, loads from a request, stops loading and reports
 * readiness.
 */
package com.sylafen.ads;

public interface Ad {
	
	public void setAdListener(AdListener listener);
	
	public void loadAd(AdRequest adRequest);
	
	public void stopLoading();
	
	public boolean isReady();
}
