package ads.banner

/**
 * The native ad store's callback in a PosterAdView: when the native ad fails, the view falls back
 * to the prepared banner; the other events reach the view's callback.
 */
class ForwardingAdListener(
    private val bannerController: BannerAdController,
    private val callback: AdEventCallback
) : AdEventCallback {
    /**
     * Overriding onAdFailed also covers load failures, because onAdFailedToLoad calls it by
     * default; a failure never reaches callback.
     */
    override fun onAdFailed(errorCode: Int, error: String?) {
        bannerController.loadBanner()
    }

    override fun onAdLoaded() = callback.onAdLoaded()

    override fun onAdOpened() = callback.onAdOpened()

    override fun onAdClicked() = callback.onAdClicked()

    override fun onAdClosed() = callback.onAdClosed()

    override fun onAdImpression() = callback.onAdImpression()

    override fun onAdLeftApplication() = callback.onAdLeftApplication()
}
