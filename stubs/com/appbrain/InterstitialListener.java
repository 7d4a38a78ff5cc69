// Plain stand-in for the AppBrain ad SDK, written here because that SDK is not served by Maven Central.
package com.appbrain;

public interface InterstitialListener {
    enum InterstitialError {
        NO_FILL,
        ERROR
    }

    void onAdLoaded();

    void onAdFailedToLoad(InterstitialError error);

    void onPresented();

    void onClick();

    void onDismissed(boolean clickOccured);
}
