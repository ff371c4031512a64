package com.velnonor.library.advert.view

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.RemoteException
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ProgressBar
import ads.banner.AdEventCallback
import ads.banner.AdsManager
import ads.banner.BannerAdController
import ads.banner.ForwardingAdListener
import com.dreamhouseapps.love_frame.R
import ads.config.NetworkChecker
import app.ads.nativead.NativeAdBinder
import app.ads.nativead.NativeAdEventListener
import android.util.Log
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdLoader
import java.util.Random

class PosterAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Used for every integer attribute, so an unset adPriority means banner first.
         */
        const val defaultValue: Int = 0
    }

    /**
     * The priority of the ad (0: Banner, 1: Native)
     */
    @JvmField
    val priority: Int

    /**
     * The size of the banner ad
     */
    @JvmField
    val bannerSize: Int

    /**
     * The size of the native ad
     */
    @JvmField
    val nativeSize: Int

    /**
     * The AdMob banner ad unit ID from the string resources
     */
    @JvmField
    var bannerAdId: String? = null

    /**
     * The AdMob native ad unit ID from the string resources
     */
    @JvmField
    var nativeAdId: String? = null

    /**
     * The callback for ad events
     */
    @JvmField
    var callback: AdListener? = null

    /**
     * Simple interface to monitor ad events
     */
    interface AdListener {
        fun onAdFailed(errorCode: Int, message: String)
    }

    /**
     * Ad helper instances for banner and native ads
     */
    @JvmField
    var bannerLoader: BannerAdController? = null
    @JvmField
    var nativeLoader: AdsManager? = null

    /**
     * Listener for ad events
     */
    @JvmField
    val adListener: AdEventCallback = object : AdEventCallback {
        override fun onAdEvent(errorCode: Int, message: String) {
            // Route the ad event to the callback
            callback?.onAdFailed(errorCode, message)
        }
    }

    /**
     * Initialize the view by reading the attributes from the layout
     */
    init {
        // Read all the custom attributes from the layout
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.PosterAdView, 0, 0)
        try {
            priority = typedArray.getInteger(R.styleable.PosterAdView_adPriority, defaultValue)
            bannerSize = typedArray.getInteger(R.styleable.PosterAdView_bannerSize, defaultValue)
            nativeSize = typedArray.getInteger(R.styleable.PosterAdView_nativeSize, defaultValue)
            typedArray.getBoolean(R.styleable.PosterAdView_enableCallback, true)
        } finally {
            // Recycled in finally so the TypedArray is released even if a read throws.
            typedArray.recycle()
        }

        // Read the banner ad unit ID from the string resources
        try {
            // The ID is looked up by resource name at runtime. If the string is missing, the
            // exception is swallowed and bannerAdId stays null.
            bannerAdId = context.applicationContext.getString(
                context.applicationContext.resources.getIdentifier(
                    "admob_banner_id", "string",
                    context.applicationContext.packageName
                )
            )
        } catch (e: Exception) {
            /**
             * Do nothing
             */
        }

        // Read the native ad unit ID from the string resources
        try {
            // Same lookup as the banner ID; a missing resource leaves nativeAdId null.
            nativeAdId = context.applicationContext.getString(
                context.applicationContext.resources.getIdentifier(
                    "admob_native_ad_id", "string",
                    context.applicationContext.packageName
                )
            )
        } catch (e: Exception) {
            /**
             * Do nothing
             */
        }
        // The holder layout is attached to this view during construction, so its children exist by
        // onFinishInflate.
        val inflater = getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.native_ad_holder, this)
    }

    /**
     * Construct the Native ad logic after XML is inflated
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        val adProgress: ProgressBar = findViewById(R.id.adProgress)!!
        val adFrameLayout: FrameLayout = findViewById(R.id.adFrameLayout)!!

        //0 is high priority for banner ad view
        if (priority == 0) {
            bannerLoader = BannerAdController(findActivity(context))
            bannerLoader?.setBannerHolder(this)
            // A missing ID is passed as an empty string rather than null.
            bannerLoader?.requestBanner(bannerAdId ?: "", bannerSize, adListener)
            bannerLoader?.loadBanner()
        } else {
            val bannerController =
                BannerAdController(findActivity(getContext())) //create banner first so that if all native ad loading failed, fallback to banner ad
            bannerController.requestBanner(
                bannerAdId ?: "",
                bannerSize,
                adListener
            ) //banner must created even if need showing native at first
            bannerController.setBannerHolder(this)
            nativeLoader = AdsManager.getInstance(context, nativeAdId ?: "")

            // The store's callback gets the banner controller together with adListener, which ties
            // native events to the banner fallback.
            nativeLoader?.store?.callback = ForwardingAdListener(bannerController, adListener)
            nativeLoader?.store?.let { store ->
                val nativeAds = store.nativeAds
                // With cached native ads, one is picked at random. nextInt(size) returns 0 to
                // size-1, so 3 ads give index 0, 1 or 2.
                if (nativeAds != null && nativeAds.size > 0) {
                    val list = store.nativeAds!!
                    val nativeAd = list[Random().nextInt(list.size)]
                    store.renderAd(store.context, this, nativeAd, nativeSize)
                } else if (NetworkChecker.isNetworkAvailable(store.context)) {
                    // Build an ad loader and request a new native ad for this view
                    val adContext = store.context
                    val adUnitId = store.adUnitId
                    val builder = AdLoader.Builder(adContext, adUnitId)
                    val binder = NativeAdBinder(store, this, nativeSize)
                    // A failure to attach this listener is only logged, and loading continues.
                    try {
                        builder.forUnifiedNativeAd(binder)
                    } catch (e: RemoteException) {
                        Log.w("PosterAdView", "Failed to add google native ad listener", e)
                    }
                    val eventListener = NativeAdEventListener(store)
                    // A failure to set the event listener is only logged, and loading continues.
                    try {
                        builder.withAdListener(eventListener)
                    } catch (e: RemoteException) {
                        Log.w("PosterAdView", "Failed to set AdListener.", e)
                    }
                    val adLoader: AdLoader? = try {
                        builder.build()
                    } catch (e: RemoteException) {
                        Log.e("PosterAdView", "Failed to build AdLoader.", e)
                        null
                    }
                    if (adLoader != null) adLoader.loadAd(AdRequest.Builder().build()) else bannerController.loadBanner()
                } else {
                    // With no cached ad and no network, the view is hidden so it takes no layout
                    // space.
                    this.visibility = GONE
                }
            }
        }
    }

    /**
     * Locates the Activity from the provided Context.
     *
     * @param context The context to find the Activity from
     */
    fun findActivity(context: Context): Activity {
        var context = context
        // Unwraps ContextWrapper layers until an Activity is reached. If the chain ends without
        // one, the cast throws ClassCastException.
        while (context !is Activity && context is ContextWrapper) {
            context = context.baseContext
        }
        return context as Activity
    }

    /**
     * Sets a callback for ad events
     *
     * @param listener The Callback implemtations with onAdFailed(int, String)
     */
    fun setCallback(listener: AdListener?) {
        // adListener reads callback on every event, so a later replacement receives subsequent
        // events, and null drops them.
        callback = listener
    }
}
