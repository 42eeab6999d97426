// Stand-in for the Google Play services API client: a plain token of a signed-in player.
package com.google.android.gms.common.api;

/**
 * Empty here, while the real GoogleApiClient is abstract and built with a Builder.
 */
public class GoogleApiClient {
}
