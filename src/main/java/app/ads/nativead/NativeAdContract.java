/*
 * Marker interface with no members, implemented by NativeAdLoader.
 */
package app.ads.nativead;

public interface NativeAdContract {
}
