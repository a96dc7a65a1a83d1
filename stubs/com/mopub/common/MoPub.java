// Stand-in for the MoPub SDK's MoPub entry class (the ad service is not rebuilt here):
// initialisation reports completion later on the main thread, and a switch decides whether this
// stand-in network fills ad requests.
package com.mopub.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class MoPub {
    /** Tests set this to false to make every MoPub banner and interstitial load answer NO_FILL. */
    public static boolean fills = true;

    private MoPub() {
    }

    public static void initializeSdk(Context context, SdkConfiguration configuration,
                                     SdkInitializationListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(listener::onInitializationFinished);
        }
    }
}
