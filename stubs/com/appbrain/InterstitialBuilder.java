// Plain stand-in for the AppBrain ad SDK, written here because that SDK is not served by Maven Central.
package com.appbrain;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Preloads a blank interstitial; showing it opens an empty Dialog that closes right away. */
public class InterstitialBuilder {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private InterstitialListener listener;
    private boolean preloaded;

    public static InterstitialBuilder create() {
        return new InterstitialBuilder();
    }

    public InterstitialBuilder setListener(InterstitialListener listener) {
        this.listener = listener;
        return this;
    }

    public InterstitialBuilder setAdId(AdId adId) {
        return this;
    }

    /**
     * This stub always reports onAdLoaded one main-looper post later, with or without a network,
     * unlike AppBrain, which can call onAdFailedToLoad.
     */
    public InterstitialBuilder preload(Context context) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                preloaded = true;
                listener.onAdLoaded();
            }
        });
        return this;
    }

    /**
     * This stub opens an empty Dialog instead of an ad and always reports no click.
     */
    public boolean show(Context context) {
        if (!preloaded) {
            return false;
        }
        preloaded = false;
        final Dialog dialog = new Dialog(context);
        dialog.show();
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onPresented();
            }
        });
        handler.post(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                listener.onDismissed(false);
            }
        });
        return true;
    }
}
