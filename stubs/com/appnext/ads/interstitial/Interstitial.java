// Plain stand-in for the Appnext ad SDK, written here because that SDK is not served by Maven Central.
package com.appnext.ads.interstitial;

import android.content.Context;

import com.appnext.core.FullscreenAd;

public class Interstitial extends FullscreenAd {
    public Interstitial(Context context, String placementId) {
        super(context, placementId);
    }
}
