// Plain stand-in for the Appnext ad SDK, written here because that SDK is not served by Maven Central.
package com.appnext.banners;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.appnext.core.ECPM;
import com.appnext.core.callbacks.OnECPMLoaded;

/** A blank banner. */
public class BannerView extends View {
    public BannerView(Context context) {
        super(context);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This stub always reports an eCPM of 0.
     */
    public void getECPM(BannerAdRequest request, final OnECPMLoaded callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.ecpm(new ECPM(0));
            }
        });
    }

    /**
     * Empty in this stub, unlike Appnext's BannerView, which loads and shows a banner.
     */
    public void loadAd(BannerAdRequest request) {
    }
}
