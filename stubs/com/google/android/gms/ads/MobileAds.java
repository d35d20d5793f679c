// Stand-in for the Google Mobile Ads entry point, an outside service not served here: it takes
// the request settings and serves no ads.
package com.google.android.gms.ads;

public class MobileAds {

	/**
	 * Ignores the configuration, where the real method applies it to later ad requests.
	 */
	public static void setRequestConfiguration(RequestConfiguration configuration) {
	}
}
