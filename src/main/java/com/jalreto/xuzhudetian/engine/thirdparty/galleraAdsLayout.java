/*
 * Holds one galleraLayout ad view inside a LinearLayout. The constructor first writes the company,
 * app name, channel, expand direction and keywords into static adapter settings. It then adds the
 * ad view at full width, with a height given in dip. Pausing detaches the ad view and resuming
 * re-adds it with the same params, while visibility changes are forwarded to it.
 */
package com.jalreto.xuzhudetian.engine.thirdparty;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.jalreto.xuzhudetian.engine.AdLayout;
import com.jalreto.xuzhudetian.engine.AppParameters;
import com.jalreto.xuzhudetian.engine.xuzhudetian;
import com.gallera.adapters.galleraAdapter;
import com.gallera.galleraLayout;
import com.gallera.galleraTargeting;

public final class galleraAdsLayout extends LinearLayout implements AdLayoutEvent, AdLayout{

	private galleraLayout galleraLayout;
	private LinearLayout.LayoutParams mParams;
	
    public galleraAdsLayout(Context context) {
        this(context, null);
    }

    public galleraAdsLayout(Context context, AttributeSet attrs) {
    	super(context, attrs);

    	AppParameters options = xuzhudetian.getParameters();
		
        // The context must be an Activity, or this cast throws ClassCastException.
        final Activity a = (Activity) context;
        final float scale = getResources().getDisplayMetrics().density;
        
        // Configure the ad network.
        galleraAdapter.setyitianbixieAdSenseCompanyName(options.GGADS_COMPANY_NAME);
        galleraAdapter.setyitianbixieAdSenseAppName(options.GGADS_APP_NAME);
        galleraAdapter.setyitianbixieAdSenseChannel(options.GGADS_CHANNEL_ID);
        galleraAdapter.setyitianbixieAdSenseExpandDirection(options.GGADS_EXPAND_DIRECTION);
        galleraTargeting.setKeywords(options.GGADS_KEYWORDS);
        
        // Create an ad.
    	mParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, (int)(options.gallera_DIP_HEIGHT * scale)); 
        galleraLayout = new galleraLayout(a, options.gallera_ID);
        
        // Add the ad to the view.
        addView(galleraLayout, mParams);
    }
    
    public void killAdsenseAndAdmobWebViewOnDestroy() {
		if(galleraLayout!=null){
			galleraLayout.killAdsenseAndAdmobWebViewOnDestroy(null);
		}    	
    }
    
    @Override
    public void onDestroy() {
    	
    }

	@Override
	public void onPause() {
		// The ad view leaves the hierarchy but the field keeps it, so onResume can add it back.
		this.removeAllViews();
	}

	@Override
	public void onResume() {
		if (galleraLayout != null) {
			// Clearing first keeps a resume without a prior pause from adding a child that already
			// has a parent, which would throw.
			this.removeAllViews();
			this.addView(galleraLayout, mParams);
		}
	}
	
	@Override
	public void setVisibility(int visibility) {
		// Exceptions from the base call or the ad view are printed instead of reaching the caller.
		try {
			super.setVisibility(visibility);
			if (galleraLayout != null)
				galleraLayout.onWindowVisibilityChanged2(visibility);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
