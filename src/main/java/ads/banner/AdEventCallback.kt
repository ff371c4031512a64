package ads.banner

/**
 * Callback for the events of one ad. Every member has a body, since each implementer handles a
 * different subset: a load failure is reported as a failure, and a failure as an event with its
 * code and message.
 */
interface AdEventCallback {
    fun onAdLoaded() {}

    fun onAdOpened() {}

    fun onAdClicked() {}

    fun onAdClosed() {}

    fun onAdImpression() {}

    fun onAdLeftApplication() {}

    fun onAdFailedToLoad(errorCode: Int, error: String?) {
        onAdFailed(errorCode, error)
    }

    fun onAdFailed(errorCode: Int, error: String?) {
        // A null message reaches onAdEvent as an empty string, so implementers of onAdEvent never
        // receive null.
        onAdEvent(errorCode, error ?: "")
    }

    fun onAdEvent(errorCode: Int, message: String) {}
}
