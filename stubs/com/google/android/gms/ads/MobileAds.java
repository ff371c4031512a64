package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/** Stand-in for the Google Mobile Ads MobileAds entry point (19.0.1 API). */
public final class MobileAds {
    private MobileAds() {
    }

    /**
     * Does nothing here; the real call starts the ads SDK.
     */
    public static void initialize(Context context) {
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd() {
            private RewardedVideoAdListener listener;
            private boolean loaded;

            @Override
            public void setRewardedVideoAdListener(RewardedVideoAdListener l) {
                listener = l;
            }

            @Override
            public void loadAd(String adUnitId, AdRequest request) {
                // Ignores the ad unit id and the request and answers from StandInNetwork.fill
                // alone.
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (listener == null) return;
                    if (StandInNetwork.fill) {
                        loaded = true;
                        listener.onRewardedVideoAdLoaded();
                    } else {
                        listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                    }
                });
            }

            @Override
            public boolean isLoaded() {
                return loaded;
            }

            /** Plays a loaded ad to its end: opened, started, completed, rewarded, closed. */
            @Override
            public void show() {
                // Fires every callback at once on the caller's thread with a fixed reward of 1
                // "reward". A real ad plays a video, and its reward is set by the ad unit.
                if (!loaded || listener == null) return;
                loaded = false;
                listener.onRewardedVideoAdOpened();
                listener.onRewardedVideoStarted();
                listener.onRewardedVideoCompleted();
                listener.onRewarded(new RewardItem() {
                    @Override
                    public String getType() {
                        return "reward";
                    }

                    @Override
                    public int getAmount() {
                        return 1;
                    }
                });
                listener.onRewardedVideoAdClosed();
            }
        };
    }
}
