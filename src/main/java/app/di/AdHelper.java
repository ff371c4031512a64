package app.di;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.util.TimeZone;

import ads.config.NetworkChecker;

/** Device facts for the push topics and the install report, and the rule for showing ads. */
public final class AdHelper {
    private AdHelper() {
    }

    /**
     * The zone id is read on every call, so a change to the device's zone shows up on the next
     * call.
     */
    public static String getTimezone() {
        return TimeZone.getDefault().getID();
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getDeviceModel() {
        return getModel();
    }

    public static String getVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceVersion() {
        return getVersion();
    }

    /**
     * Never returns null: an absent telephony service or a missing operator name both give "", so
     * callers can use the value as it is.
     */
    public static String getCarrier(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String name = manager == null ? null : manager.getNetworkOperatorName();
        return name == null ? "" : name;
    }

    /** Ads can only load over a network; the app has no other condition for them. */
    public static boolean canShowAds(Context context) {
        return NetworkChecker.INSTANCE.isNetworkAvailable(context);
    }
}
