// Plain stand-in for the Appnext ad SDK, written here because that SDK is not served by Maven Central.
package com.appnext.ads.fullscreen;

import android.content.Context;

import com.appnext.core.FullscreenAd;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnVideoEnded;

/** Like an interstitial, but also reports videoEnded between opened and closed. */
public class RewardedVideo extends FullscreenAd {
    private OnAdClicked onAdClicked;

    public RewardedVideo(Context context, String placementId) {
        super(context, placementId);
    }

    public void setOnAdClickedCallback(OnAdClicked callback) {
        onAdClicked = callback;
    }

    public void setOnVideoEndedCallback(OnVideoEnded callback) {
        onVideoEnded = callback;
    }
}
