/*
 * Manages one banner ad shown inside a PosterAdView holder. requestBanner builds a BannerAd whose
 * callbacks forward to the caller's AdEventCallback. loadBanner checks AdAvailability, creates the
 * refresh runnable and calls attachBanner, which clears the holder, sizes it to the ad height,
 * adds the ad view and starts a load. When a load fails, the callback logs the code, notifies
 * failListener, rebuilds the handler and posts RefreshRunnable after 30 seconds. cancelRefresh
 * destroys the ad and drops the pending runnable and its handler. setBannerHolder and
 * requestBanner must run before loadBanner.
 */
package ads.banner

import android.content.Context
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import ads.banner.config.AdAvailability
import app.ads.format.AdHandle
import app.ads.banner.BannerAd
import app.ads.banner.AdSizeResolver
import app.ads.logging.AnalyticsErrorLogger
import app.ads.logging.ErrorLogger
import com.dreamhouseapps.love_frame.R
import com.google.android.gms.ads.AdRequest
import com.velnonor.library.advert.view.PosterAdView

class BannerAdController(private val context: Context) {
    private var bannerAd: AdHandle? = null
    private var refreshRunnable: Runnable? = null
    @Volatile
    private var refreshDelayMs = 0L
    /**
     * RefreshRunnable decrements this before testing it, so runs take it 4→3, 2 and 1 with a
     * reattach each time. The fourth run reaches 0 and does not reattach, and no further retry is
     * posted.
     */
    private var remainingRefreshes = 4
    /**
     * The no-argument Handler binds to the constructing thread's Looper, so the controller must be
     * created on a thread that has one.
     */
    private var handler: Handler? = Handler()
    private var bannerHolder: View? = null
    var failListener: OnFailListener? = null
    private val eventLogger: ErrorLogger = AnalyticsErrorLogger(context)

    fun setBannerHolder(holder: View?) {
        // Only a PosterAdView is accepted; null or any other view throws.
        if (holder is PosterAdView) bannerHolder = holder
        else throw Exception("viewholder must be posteradview")
    }

    private fun attachBanner(holder: View?) {
        try {
            val poster: PosterAdView = holder as PosterAdView
            clearBannerViews(holder)
            val admob = bannerAd as BannerAd
            val sizeProvider: AdSizeResolver? = admob.adSize
            // The height comes from the resolved ad size in pixels. If the resolver or size is
            // null, the !! throws, which the catch below turns into a failListener call.
            val height: Int = sizeProvider?.resolveSize()?.getHeightInPixels(context)!!
            // Default layout params are supplied when the holder has none, so that the height can
            // be assigned.
            if (poster.layoutParams == null) {
                poster.layoutParams =
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            poster.layoutParams.height = height
            poster.setBackgroundColor(context.resources.getColor(R.color.white))
            poster.addView(admob.createAdView())



            if (bannerAd != null) {
                val admob: BannerAd = (bannerAd as BannerAd?)!!
                val builder = AdRequest.Builder()
                // registers a test device on the request builder
                builder.addTestDevice("YOUR_TEST_DEVICE_ID")
                admob.adView?.loadAd(builder.build())
            }
        } catch (e: Exception) {
            // Any failure while attaching is reported to failListener and printed instead of
            // propagating.
            if (failListener != null) failListener!!.onAdFailed()
            e.printStackTrace()
        }
    }

    internal fun loadBanner() {
        // The holder is emptied and the current ad destroyed before the availability check, so the
        // holder stays empty when ads cannot be shown.
        clearBannerViews(bannerHolder)
        if (AdAvailability.canShowAds(context)) {
            // A holder that is not a FrameLayout, including an unset one, makes loadBanner throw.
            if (bannerHolder is FrameLayout) {
                if (refreshRunnable == null) {
                    scheduleRefresh()
                }
                attachBanner(bannerHolder)
            } else {
                throw Exception("BannerHolder view is not a framelayout or AdNetworkShowListener is not set yet check setAdNetworkShowListener")
            }
        }
    }


    internal fun requestBanner(
        adUnitId: String,
        position: Int,
        listener: AdEventCallback?
    ) {
        (bannerAd as BannerAd?)?.destroy()
        // The previous ad is destroyed above before being replaced, and each callback forwards to
        // listener only when it is non-null.
        bannerAd = BannerAd(
            context,
            AdSizeResolver(context, position),
            adUnitId,
            object : AdEventCallback {
                override fun onAdLoaded() {
                    listener?.onAdLoaded()
                }

                override fun onAdOpened() {
                    listener?.onAdOpened()

                }

                override fun onAdClicked() {
                    listener?.onAdClicked()
                }

                override fun onAdClosed() {
                    listener?.onAdClosed()
                }

                override fun onAdImpression() {
                    listener?.onAdImpression()
                }

                override fun onAdFailed(errorCode: Int, error: String?) {
                    eventLogger.logEvent("ERROR_CODE", errorCode.toString())
                    Log.wtf("xyz", "hi ${listener==null}")
                    listener?.onAdFailed(errorCode = errorCode, error = error)
                    // cancelRefresh drops the pending refresh and the handler, so a new handler
                    // posts the retry below.
                    cancelRefresh()
                    // A fresh handler is needed because cancelRefresh may have set it to null.
                    handler = Handler()
                    notifyFailure()
                    // cancelRefresh may have cleared the runnable, so it is recreated here, which
                    // keeps the refreshRunnable!! below non-null.
                    scheduleRefresh()
                    if (handler!=null) {
                        // retry after 30 seconds
                        refreshDelayMs = 30000L
                        // A retry is posted only while refreshes remain, so after the count
                        // reaches 0 a failure schedules nothing.
                        if (remainingRefreshes > 0) {
                            handler!!.postDelayed(
                                refreshRunnable!!,
                                refreshDelayMs
                            )
                        }
                    }
                }
            },
            null
        )
    }

    private fun scheduleRefresh() {
        // An existing runnable is kept, so repeated calls never create a second one.
        if (refreshRunnable == null) {
            refreshRunnable = RefreshRunnable(this)
        }

    }

    private fun clearBannerViews(view: View?) {
        try {
            val container = view as ViewGroup?
            container!!.removeAllViews()
            // The ad is destroyed only when one exists. A null view throws on the !! above and is
            // caught, so the destroy is skipped.
            if (bannerAd == null) return
            (bannerAd as BannerAd).destroy()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun notifyFailure() {
        if (failListener != null) failListener!!.onAdFailed()
    }

    interface OnFailListener {
        fun onAdFailed()
    }

    private class RefreshRunnable(private val bannerAdController: BannerAdController) :
        Runnable {
        override fun run() {
            // The decrement comes first, so the run that brings the count to zero does not
            // reattach.
            bannerAdController.remainingRefreshes--
            if (bannerAdController.remainingRefreshes > 0) {
                bannerAdController.attachBanner(bannerAdController.bannerHolder)
            }
        }
    }

    /**
     * If destroy throws, the method returns with the runnable and handler untouched. Otherwise,
     * with no runnable it just drops the handler; with both present it removes the pending
     * callback and clears both; with a runnable but no handler nothing changes.
     */
    fun cancelRefresh() {
        try {
            (bannerAd as BannerAd?)?.destroy()
        } catch (e: Exception) {
            return
        }
        try {
            if (refreshRunnable == null) {
                refreshRunnable = null
                handler = null
                return
            }
        } catch (e: Exception) {
            return
        }
        try {
            if (handler != null) {
                handler!!.removeCallbacks(refreshRunnable!!)
                refreshRunnable = null
                // The handler is dropped with the runnable; onAdFailed makes a new one for its retry.
                handler = null
                return
            }
        } catch (e: Exception) {
        }
    }

    companion object {
        private val TAG: String = BannerAdController::class.java.name
    }
}
