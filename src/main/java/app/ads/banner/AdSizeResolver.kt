/*
 * Turns an integer size type into an AdMob AdSize: three flag values map to fixed sizes, and any
 * other value gives an anchored adaptive banner as wide as the screen.
 */
package app.ads.banner

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import app.ads.format.AdFlags
import com.google.android.gms.ads.AdSize

class AdSizeResolver(
    @JvmField val context: Context,
    @JvmField val sizeType: Int
) {

    fun resolveSize(): AdSize {
        return when (sizeType) {
            AdFlags.largeBanner() -> AdSize.LARGE_BANNER
            AdFlags.mediumRectangle() -> AdSize.MEDIUM_RECTANGLE
            AdFlags.banner() -> AdSize.BANNER
            else -> {
                // Size the banner to the current screen width in dp
                val activity = context as Activity
                // The cast above throws ClassCastException when the context is not an Activity, so
                // the adaptive size needs an Activity context.
                val display = activity.windowManager.defaultDisplay
                val outMetrics = DisplayMetrics()
                display.getMetrics(outMetrics)
                val density = outMetrics.density
                // Converts the screen width from pixels to dp, for example 1080 pixels at density
                // 2.75 gives 392.
                val adWidth = (outMetrics.widthPixels / density).toInt()
                AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth)
            }
        }
    }
}
