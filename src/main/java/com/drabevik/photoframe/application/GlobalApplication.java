/*
 * Sets up process-wide services when the app starts and exposes them through the static instance
 * field. onCreate creates the interstitial and rewarded ad managers. It subscribes push messaging
 * to the package name and to upper-cased device property topics, then logs the same values as one
 * analytics event. Preferences and a lenient Gson are built lazily on first use. Callers reach all
 * of this through GlobalApplication.instance, so nothing is available until onCreate has run.
 */
package com.drabevik.photoframe.application;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;

import ads.banner.AdsInitializer;
import ads.banner.InterstitialAdManager;
import ads.banner.RewardedAdManager;

import app.di.AdHelper;
import app.di.AdUtils;
import app.di.FramePreferences;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GlobalApplication extends Application {
   /**
    * Stays null until the first getComponent call, so read it through the getter.
    */
   public FramePreferences component;

   public FramePreferences getComponent() {
      if (this.component == null)
         this.component = FramePreferences.getInstance(this);
      return this.component;
   }

   /**
    * Set at the start of onCreate and null before that.
    */
   public static GlobalApplication instance;

   public static final class Companion {
      public static GlobalApplication getInstance() {
         return instance;
      }
   }

   @Override
   public void attachBaseContext(Context context) {
      super.attachBaseContext(context);
      // Installed right after the base context is attached, so classes in secondary dex files can
      // load before onCreate runs.
      MultiDex.install(this);
   }

   public Gson gson;

   /**
    * Built once and reused; setLenient lets it parse JSON that strict mode rejects, such as
    * unquoted names.
    */
   public Gson getGson() {
      if (gson == null) {
         GsonBuilder builder = new GsonBuilder();
         builder.setLenient();
         this.gson = builder.create();
      }
      return this.gson;
   }

   static {
      // Runs once when the class loads, so AppCompat vector support from resources is on before
      // any screen is built.
      AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
   }

   public InterstitialAdManager interstitialAdManager;
   public RewardedAdManager rewardedAdManager;

   public InterstitialAdManager getInterstitialAdManager() {
      return interstitialAdManager;
   }

   public RewardedAdManager getRewardedAdManager() {
      return rewardedAdManager;
   }

   @Override
   public void onCreate() {
      super.onCreate();
      instance = this;
      try {
         // Only an IllegalStateException or NullPointerException from init is swallowed, so the ad
         // setup below still runs.
         AdUtils.init(this);
      } catch (IllegalStateException | NullPointerException e) {
         // ignore
      }
      AdsInitializer.getInstance().initialize(this);
      interstitialAdManager = new InterstitialAdManager(this);
      interstitialAdManager.createAd();
      interstitialAdManager.loadAd();
      rewardedAdManager = new RewardedAdManager(this);
      rewardedAdManager.prepareAd();

      // Push notification
      try {
         // The package-name topic is subscribed first, so it stays subscribed even if a device
         // property lookup below throws.
         FirebaseMessaging.getInstance().subscribeToTopic(getApplicationContext().getPackageName());
         String timezone = AdHelper.getTimezone();
         String brand = AdHelper.getBrand();
         String model = AdHelper.getModel();
         String version = AdHelper.getVersion();
         String carrier = AdHelper.getCarrier(this);

         // A null from any getter throws here and is caught below, which skips every later
         // subscription and the analytics event.
         timezone = timezone.toUpperCase();
         brand = brand.toUpperCase();
         model = model.toUpperCase();
         version = version.toUpperCase();
         carrier = carrier.toUpperCase();

         FirebaseMessaging.getInstance().subscribeToTopic(timezone);
         FirebaseMessaging.getInstance().subscribeToTopic(brand);
         FirebaseMessaging.getInstance().subscribeToTopic(model);
         FirebaseMessaging.getInstance().subscribeToTopic(version);
         FirebaseMessaging.getInstance().subscribeToTopic(carrier);

         // setup logs
         Bundle b = new Bundle();
         b.putString("device_timezone", timezone);
         b.putString("device_brand", brand);
         b.putString("device_model", model);
         b.putString("device_version", version);
         b.putString("device_carrier", carrier);
         FirebaseAnalytics.getInstance(this).logEvent("device_prop", b);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /** Counts an opened editor tool; every fourth shows the interstitial. */
   public void onEditorToolOpened() {
      // The counter also grows when MyWorksActivity opens an image, and the check uses >= rather
      // than ==. Example: three tool opens and one image tap leave 4, so the next tool open
      // reaches 5 and still shows the ad.
      getComponent().incrementClickCount();
      if (getComponent().getClickEventCount() >= 4) {
         getInterstitialAdManager().onLimitReached();
         getComponent().resetClickCount();
      }
   }

}
