/*
 * Stand-in for the ad SDK's AdView: the ad service is not rebuilt here. It is an empty view of the
 * banner's height and loads and shows no ad.
 */
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
		setMinimumHeight((int) (adSize.height * activity.getResources().getDisplayMetrics().density));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec));
	}

	public void loadAd(AdRequest request) {
	}
}
