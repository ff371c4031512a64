package com.google.android.gms.ads.reward;

/** Stand-in for the Google Mobile Ads RewardItem (19.0.1 API). */
public interface RewardItem {
    String getType();

    int getAmount();
}
