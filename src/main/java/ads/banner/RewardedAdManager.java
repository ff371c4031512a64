/*
 * Wraps a rewarded video ad in a small lifecycle. prepareAd creates the loader with the context,
 * the ad unit id and a callback. loadAd requests an ad into that loader, isReady reports whether
 * one has loaded, and showAd shows it now or once it loads. Until prepareAd runs, those three do
 * nothing or report false. Load and display events come back through RewardedCallback, which
 * updates loadFailed, logs load errors and passes each event to the optional listener.
 */
package ads.banner;

import android.content.Context;

import app.ads.logging.AnalyticsErrorLogger;
import app.ads.logging.ErrorLogger;
import ads.rewarded.RewardedAdLoader;
import ads.rewarded.RewardedAdForwarder;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import kotlin.jvm.internal.Intrinsics;

public final class RewardedAdManager {

   /**
    * Null until prepareAd, the only assignment in this class; isReady, loadAd and showAd cast it
    * to RewardedAdLoader, so it must hold that type.
    */
   public ads.rewarded.RewardedAdListener fullScreenAd;

   /**
    * Starts as the literal default and is replaced by the app's admob_rewarded_ad_id string
    * resource when that resolves; prepareAd hands it to the loader, whose copy is what loadAd
    * requests.
    */
   public String adUnitId;

   /**
    * Set true only when an ad fails to load; load, prepare and dismissal reset it to false.
    */
   public boolean loadFailed;


   /**
    * Optional receiver of closed, opened, rewarded and load-failed events; each callback checks it
    * for null, so leaving it unset just drops the events.
    */
   public RewardedAdListener listener;


   public final Context context;

     /**
      * Receives the numeric code of each failed load from RewardedCallback.
      */
     public final ErrorLogger errorLogger;

  public RewardedAdManager(Context context) {
    if (context == null) {
      Intrinsics.checkNotNullParameter(context, "context");
      throw null;
    }
    // The returned id is discarded; the literal on the next line is the default that stays if the
    // resource lookup fails.
    RewardedAdLoader.companion.getTestAdUnitId();
    adUnitId = "ca-app-pub-3940256099942544/5224354917";
    this.context = context;
     this.errorLogger = new AnalyticsErrorLogger(context);
    try {
      Context applicationContext = context.getApplicationContext();
      // Looks the id up by resource name; getIdentifier yields 0 when no such string exists,
      // getString(0) then throws, and the catch keeps the default.
      String string = applicationContext.getString(applicationContext.getResources().getIdentifier("admob_rewarded_ad_id", "string", applicationContext.getPackageName()));
      Intrinsics.checkNotNullExpressionValue(string, "context.getApplicationCo\u2026          )\n            )");
      adUnitId = string;
    } catch (Exception e) {
      // Retain default test ad unit id if resolving resource fails
    }
  }


  /**
   * True only when a loader exists and its RewardedVideoAd is non-null and reports isLoaded; any
   * missing link gives false.
   */
  public final boolean isReady() {
    ads.rewarded.RewardedAdListener current = fullScreenAd;
      boolean ready = false;
      if (current != null) {
        RewardedAdLoader rewardAd = (RewardedAdLoader) current;
        RewardedVideoAd rewardedAd = rewardAd.rewardedAd;
          if (rewardedAd != null) {
            ready = rewardedAd.isLoaded();
          }
      }
      return ready;
  }


  /**
   * Clears loadFailed, then stores a rewarded ad instance for the loader's context on the loader.
   * It routes that ad's events to a RewardedAdForwarder and starts a load with the loader's ad
   * unit id. Nothing happens before prepareAd.
   */
  public final void loadAd() {
    loadFailed = false;
    ads.rewarded.RewardedAdListener current = fullScreenAd;
    if (current != null) {
      RewardedAdLoader rewardAd = (RewardedAdLoader) current;
         Context loaderContext = rewardAd.context;
           // A new instance is fetched on every call and overwrites the one the loader held.
           rewardAd.rewardedAd = MobileAds.getRewardedVideoAdInstance(loaderContext);
           RewardedVideoAd rewardedAd = rewardAd.rewardedAd;
           if (rewardedAd != null) {
               RewardedAdForwarder loadListener = new RewardedAdForwarder(rewardAd);
               rewardedAd.setRewardedVideoAdListener(loadListener);
           }

           AdRequest.Builder requestBuilder = new AdRequest.Builder();
           // Marks the device with this id as a test device; the request is otherwise empty.
           requestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
           RewardedVideoAd loadingAd = rewardAd.rewardedAd;
           if (loadingAd != null) {
               String unitId = rewardAd.adUnitId;
               AdRequest request = requestBuilder.build();
               loadingAd.loadAd(unitId, request);
           }
    }

  }


  /**
   * Shows an ad that is ready, or loads one and shows it once it has loaded. Only the listener's
   * reward callback (onRewarded) tells that the user earned the reward. Does nothing before
   * prepareAd.
   */
  public final void showAd() {
    RewardedAdLoader rewardAd = (RewardedAdLoader) fullScreenAd;
    if (rewardAd == null) {
      return;
    }
    // A loaded ad is shown at once, and the listener set by loadAd stays in place.
    if (isReady()) {
      rewardAd.rewardedAd.show();
      return;
    }
    // Otherwise a new load starts; the next lines swap loadAd's plain forwarder for a wrapper that
    // still forwards every event and also shows the ad once it loads.
    loadAd();
    RewardedVideoAd rewardedAd = rewardAd.rewardedAd;
    if (rewardedAd != null) {
      rewardedAd.setRewardedVideoAdListener(new ShowWhenLoaded(new RewardedAdForwarder(rewardAd), rewardedAd));
    }
  }

  /**
   * Forwards every event to the loader's forwarder, and shows the ad when it has loaded.
   */
  private static final class ShowWhenLoaded implements RewardedVideoAdListener {
    private final RewardedAdForwarder forwarder;
    private final RewardedVideoAd ad;

    ShowWhenLoaded(RewardedAdForwarder forwarder, RewardedVideoAd ad) {
      this.forwarder = forwarder;
      this.ad = ad;
    }

    /**
     * The loaded event is forwarded before show is called on the same ad.
     */
    @Override public void onRewardedVideoAdLoaded() {
      forwarder.onRewardedVideoAdLoaded();
      ad.show();
    }

    @Override public void onRewarded(RewardItem reward) { forwarder.onRewarded(reward); }
    @Override public void onRewardedVideoAdFailedToLoad(int errorCode) { forwarder.onRewardedVideoAdFailedToLoad(errorCode); }
    @Override public void onRewardedVideoStarted() { forwarder.onRewardedVideoStarted(); }
    @Override public void onRewardedVideoAdClosed() { forwarder.onRewardedVideoAdClosed(); }
    @Override public void onRewardedVideoAdLeftApplication() { forwarder.onRewardedVideoAdLeftApplication(); }
    @Override public void onRewardedVideoCompleted() { forwarder.onRewardedVideoCompleted(); }
    @Override public void onRewardedVideoAdOpened() { forwarder.onRewardedVideoAdOpened(); }
  }

  /**
   * Clears loadFailed and replaces fullScreenAd with a new loader built from context, adUnitId and
   * a fresh RewardedCallback; any earlier loader is dropped.
   */
  public final void prepareAd() {
    loadFailed = false;

      Context currentContext = context;
      // 6 & 2 equals 2, so the first branch always runs and the testId null check below never
      // throws.
      String testId;
      // The test ad unit id is only checked here; the configured id is used below
      if ((6 & 2) != 0) {
          RewardedAdLoader.companion.getTestAdUnitId();
          testId = "ca-app-pub-3940256099942544/5224354917";
      } else {
          testId = null;
      }
      if (currentContext == null) {
          Intrinsics.checkNotNullParameter(currentContext, "currentContext");
          throw null;
      }
      if (testId == null) {
          Intrinsics.checkNotNullParameter(testId, "id");
          throw null;
      }
      String id = adUnitId;
      // adUnitId is public and may be set to null from outside; a null id stops prepareAd with an
      // exception before any loader is made.
      if (id == null) {
          Intrinsics.checkNotNullParameter(id, "id");
          throw null;
      }
      RewardedCallback callback = new RewardedCallback();
      fullScreenAd = new RewardedAdLoader(currentContext, id, callback, null);
  }


  /**
   * Implemented by callers and set on listener; onRewarded carries no reward item, only the fact
   * that one was earned.
   */
  public interface RewardedAdListener {

    void onAdClosed();

    void onAdOpened();

    void onRewarded();

    /**
     * Called after the error code is logged and loadFailed is set.
     */
    void onAdFailedToLoad();

  }


    /**
     * Inner class, so it reads and writes the enclosing manager's loadFailed, listener and
     * errorLogger directly.
     */
    private final class RewardedCallback extends ads.rewarded.RewardedAdListener.Callback<RewardItem> {

        @Override
        public void onAdDismissed() {
            RewardedAdManager manager = RewardedAdManager.this;
            // A dismissal clears any earlier failure flag before the listener hears of it.
            manager.loadFailed = false;
            RewardedAdListener current = manager.listener;
            if (current != null) {
                current.onAdClosed();
            }
        }

        @Override
        public void onAdFailedToLoad(int adError, String message) {
            // Only the numeric code is logged, under key ERROR_CODE; the message is not passed on.
            RewardedAdManager.this.errorLogger.logEvent("ERROR_CODE", String.valueOf(adError));
            RewardedAdManager manager = RewardedAdManager.this;
            manager.loadFailed = true;
            RewardedAdListener current = manager.listener;
            if (current != null) {
                current.onAdFailedToLoad();
            }
        }


        @Override
        public void onAdShown() {
            super.onAdShown();
            RewardedAdListener current = RewardedAdManager.this.listener;
            if (current != null) {
                current.onAdOpened();
            }

        }


        @Override
        public void onRewarded(RewardItem item) {
            // The reward item reaches super only; the listener's onRewarded gets no arguments.
            super.onRewarded(item);
            RewardedAdListener current = RewardedAdManager.this.listener;
            if (current != null) {
                current.onRewarded();
            }

        }

    }

}
