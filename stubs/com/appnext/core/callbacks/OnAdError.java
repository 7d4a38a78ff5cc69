// Plain stand-in for the Appnext ad SDK, written here because that SDK is not served by Maven Central.
package com.appnext.core.callbacks;

public interface OnAdError {
    void adError(String error);
}
