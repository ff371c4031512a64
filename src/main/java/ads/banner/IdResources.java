/*
 * Holds two view ids from the app's R class as constants; the private constructor blocks
 * instances.
 */
package ads.banner;

import com.dreamhouseapps.love_frame.R;

/** The ids of native_ad_holder's views. */
public final class IdResources {
    public static final int adProgress = R.id.adProgress;
    public static final int adFrameLayout = R.id.adFrameLayout;

    private IdResources() {
    }
}
