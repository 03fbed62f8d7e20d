/* Stand-in for the legacy AdMob SDK class of this name: no ad service is reached and no ad is served. */
package com.google.ads;

import android.app.Activity;
import android.widget.RelativeLayout;

/** The banner's place, as big as its size; it stays empty. */
public class AdView extends RelativeLayout {

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
		float density = activity.getResources().getDisplayMetrics().density;
		setMinimumWidth((int) (adSize.getWidth() * density));
		setMinimumHeight((int) (adSize.getHeight() * density));
	}

	/** Serves no ad: there is no ad service here. */
	public void loadAd(AdRequest request) {
	}
}
