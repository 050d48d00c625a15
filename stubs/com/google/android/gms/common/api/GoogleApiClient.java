// Stand-in for Google Play services' GoogleApiClient: the signed-in connection, with no service behind it here.
package com.google.android.gms.common.api;

public class GoogleApiClient {
}
