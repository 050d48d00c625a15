// Stand-in for Google Mobile Ads' InterstitialAd: there is no ad inventory here, so a request is never filled,
// isLoaded() stays false and show() shows nothing.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
	private String mAdUnitId;
	private AdListener mAdListener;

	public InterstitialAd(final Context pContext) {
	}

	public void setAdUnitId(final String pAdUnitId) {
		this.mAdUnitId = pAdUnitId;
	}

	public void setAdListener(final AdListener pAdListener) {
		this.mAdListener = pAdListener;
	}

	public void loadAd(final AdRequest pAdRequest) {
		// no ad inventory here: the request is never filled
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
		// nothing is loaded to show
	}
}
