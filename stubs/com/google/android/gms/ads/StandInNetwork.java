package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Google Mobile Ads service (play-services-ads 19.0.1 API), which is not rebuilt
 * here. No network is used: every request answers "no fill" on the main looper, unless a test's
 * own call sets {@link #fill} to true, in which case requests load and shown ads complete.
 */
public final class StandInNetwork {
    /** Set only by tests. */
    public static volatile boolean fill = false;

    private StandInNetwork() {
    }

    static void answer(AdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (fill) listener.onAdLoaded();
            else listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        });
    }
}
