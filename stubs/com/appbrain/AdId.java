// Plain stand-in for the AppBrain ad SDK, written here because that SDK is not served by Maven Central.
package com.appbrain;

public class AdId {
    public static final AdId HOME_SCREEN = new AdId();

    private AdId() {
    }
}
