/*
 * Marker interface with no members, implemented by InterstitialAd.
 */
package app.ads.interstitial;

public interface InterstitialAdApi {
}
