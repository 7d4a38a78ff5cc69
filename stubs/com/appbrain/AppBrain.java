// Plain stand-in for the AppBrain ad SDK, written here because that SDK is not served by Maven Central.
package com.appbrain;

import android.content.Context;

public class AppBrain {
    /**
     * Does nothing in this stub, whereas AppBrain.init sets up the AppBrain SDK.
     */
    public static void init(Context context) {
    }
}
