// Stand-in for the Play Games samples' GameHelper: there is no account service here, so a user's sign-in
// completes at once for a local player and tells the listener.
package com.googlesamples.gameutils;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public class GameHelper {
	private final GoogleApiClient mApiClient = new GoogleApiClient();
	private GameHelperListener mListener;
	private boolean mSignedIn;

	public GameHelper(final Activity pActivity, final int pClientsToUse) {
	}

	public void setup(final GameHelperListener pListener) {
		this.mListener = pListener;
	}

	public void onStart(final Activity pActivity) {
		// no connection to open here
	}

	public void onStop() {
		// no connection to close here
	}

	public boolean isSignedIn() {
		return this.mSignedIn;
	}

	public void beginUserInitiatedSignIn() {
		// Succeeds at once and calls the listener before returning, unlike the real asynchronous
		// sign-in.
		this.mSignedIn = true;
		this.mListener.onSignInSucceeded();
	}

	public GoogleApiClient getApiClient() {
		return this.mApiClient;
	}

	public void onActivityResult(final int pRequestCode, final int pResponseCode, final Intent pIntent) {
		// no sign-in screen answers here
	}

	public static interface GameHelperListener {
		public void onSignInFailed();

		public void onSignInSucceeded();
	}
}
