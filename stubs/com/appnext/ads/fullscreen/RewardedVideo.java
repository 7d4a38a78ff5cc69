// Plain stand-in for the Appnext ad SDK, written here because that SDK is not served by Maven Central.
package com.appnext.ads.fullscreen;

import android.content.Context;

import com.appnext.core.FullscreenAd;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnVideoEnded;

/** Like an interstitial, but also reports videoEnded between opened and closed. */
public class RewardedVideo extends FullscreenAd {
    public RewardedVideo(Context context, String placementId) {
        super(context, placementId);
    }

    /** A blank video is never clicked. */
    public void setOnAdClickedCallback(OnAdClicked callback) {
    }

    public void setOnVideoEndedCallback(OnVideoEnded callback) {
        onVideoEnded = callback;
    }
}
