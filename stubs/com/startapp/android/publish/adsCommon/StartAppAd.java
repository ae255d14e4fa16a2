// Stand-in for the StartApp ad SDK: it shows no ads.
package com.startapp.android.publish.adsCommon;

public class StartAppAd {
	public static void disableSplash() {
	}
}
