// Stand-in for Google Mobile Ads' AdListener: never told of a loaded ad here, as no request is filled.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}
}
