package ads.banner;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;

/** Starts the mobile ads SDK once for the app. */
public final class AdsInitializer {
    /**
     * Created eagerly when the class loads, so getInstance needs no lock or null check.
     */
    private static final AdsInitializer instance = new AdsInitializer();

    private AdsInitializer() {
    }

    public static AdsInitializer getInstance() {
        return instance;
    }

    public void initialize(Context context) {
        MobileAds.initialize(context);
    }
}
