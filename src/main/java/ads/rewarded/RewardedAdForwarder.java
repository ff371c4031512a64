/*
 * Relays rewarded-video events from the Google Mobile Ads listener to the Callback held by a
 * RewardedAdLoader. Reward, load failure, close and open events map to onRewarded,
 * onAdFailedToLoad, onAdDismissed and onAdShown. The callback is read from the loader on each
 * event and skipped when null. Loaded, started, left-application and completed events do nothing.
 */
package ads.rewarded;

public final class RewardedAdForwarder implements com.google.android.gms.ads.reward.RewardedVideoAdListener {


    public final  RewardedAdLoader loader;
    public RewardedAdForwarder(RewardedAdLoader loader) {
        this.loader = loader;
    }
    public void onRewarded(com.google.android.gms.ads.reward.RewardItem reward) {
        RewardedAdListener.Callback<com.google.android.gms.ads.reward.RewardItem> callback = loader.callback;
        if (callback != null)
            callback.onRewarded(reward);
    }
    /**
     * The SDK supplies only a numeric error code here, so the reason string is passed as null.
     */
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        RewardedAdListener.Callback<com.google.android.gms.ads.reward.RewardItem> callback = loader.callback;
        if (callback != null)
            callback.onAdFailedToLoad(errorCode, null);
    }
    public void onRewardedVideoAdLoaded() { }
    public void onRewardedVideoStarted() { }
    public void onRewardedVideoAdClosed() {
        RewardedAdListener.Callback<com.google.android.gms.ads.reward.RewardItem> callback = loader.callback;
        if (callback != null)
            callback.onAdDismissed();
    }
    public void onRewardedVideoAdLeftApplication() { }
    public void onRewardedVideoCompleted() { }
    public void onRewardedVideoAdOpened() {
        RewardedAdListener.Callback<com.google.android.gms.ads.reward.RewardItem> callback = loader.callback;
        if (callback != null)
            callback.onAdShown();
    }
}
