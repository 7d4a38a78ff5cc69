// Plain stand-in for the Appnext ad SDK, written here because that SDK is not served by Maven Central.
package com.appnext.base;

import android.content.Context;

public class Appnext {
    /**
     * Does nothing in this stub, whereas Appnext.init sets up the Appnext SDK.
     */
    public static void init(Context context) {
    }
}
