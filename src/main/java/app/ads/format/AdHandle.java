/*
 * Marker type with no members, implemented by BannerAd.
 */
package app.ads.format;

public interface AdHandle {
}
