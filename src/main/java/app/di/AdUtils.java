package app.di;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;

import ads.banner.AdvertisingIdClient;
import ads.config.NetworkChecker;
import app.crypto.AppContextHolder;

/** App-wide helpers: the install report at start, network and ad checks, installed apps. */
public final class AdUtils {
    private AdUtils() {
    }

    /**
     * Reads the advertising id as the user's id and reports the install once. Both block, so they
     * run on a thread of their own; a device without the services simply reports nothing.
     */
    public static void init(Context context) {
        // The thread holds the application context, so a short-lived activity passed in is not
        // kept alive while the blocking calls run.
        final Context appContext = context.getApplicationContext();
        new Thread(() -> {
            try {
                AdvertisingIdClient.AdvertisingInfo info = AdvertisingIdClient.INSTANCE.fetchAdvertisingInfo(appContext);
                // The id is stored before the install is reported; if fetching the id throws, no
                // report is made.
                AppContextHolder.getInstance(appContext).putString("USER_UNIQUE_ID", info.getAdvertisingId());
                InstallReporter.getInstance(appContext).registerInstall();
            } catch (Exception e) {
                // A failure only prints a trace: nothing is retried and the caller is not told.
                e.printStackTrace();
            }
        }).start();
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetworkChecker.INSTANCE.isNetworkAvailable(context);
    }

    public static boolean isAdsEnabled(Context context) {
        return AdHelper.canShowAds(context);
    }

    /** The package names of the installed apps; with userAppsOnly, system apps are left out. */
    public static List<String> getInstalledPackages(Context context, boolean userAppsOnly) {
        List<String> names = new ArrayList<>();
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            // An entry without applicationInfo counts as a user app, so it is kept even with
            // userAppsOnly.
            boolean system = info.applicationInfo != null
                    && (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
            if (!userAppsOnly || !system) names.add(info.packageName);
        }
        return names;
    }

    /** Whether an activity of the given package handles the intent. */
    public static boolean canHandleIntent(Context context, Intent intent, String packageName) {
        // packageName must not be null; the match is exact, and an empty query result gives false.
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(intent, 0)) {
            if (info.activityInfo != null && packageName.equals(info.activityInfo.packageName)) return true;
        }
        return false;
    }
}
