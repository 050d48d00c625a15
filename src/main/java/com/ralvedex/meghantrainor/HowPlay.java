/*
 * Shows a static how-to-play screen from the howplay layout, loads a banner into the layout's ad
 * view and also loads an interstitial, showing the interstitial once it finishes loading. The back
 * button opens the menu activity.
 */
package com.ralvedex.meghantrainor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class HowPlay extends Activity implements View.OnClickListener {
	
	private Button backhome;
	
	private InterstitialAd interstitial;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.howplay);
		
		backhome = findViewById(R.id.backhome);
		backhome.setOnClickListener(this);
		
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getResources().getString(R.string.admob_id_interstitial));
		AdRequest adRequest = new AdRequest.Builder().build();
		AdView mAdView = findViewById(R.id.adview);
		mAdView.loadAd(adRequest);
		// One AdRequest serves both the banner and the interstitial; the listener below calls
		// displayInterstitial when the interstitial's load completes.
		interstitial.loadAd(adRequest);
		interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                displayInterstitial();
            }
        });
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.backhome){
			Intent backhomeIntent = new Intent(HowPlay.this, MenuActivity.class);
			// This screen is not finished here, so it stays on the back stack under the new menu.
			startActivity(backhomeIntent);
		}
	}
	
	private void displayInterstitial() {
        // Guard so show() is only called on an ad that has loaded.
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }

}
