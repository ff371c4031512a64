/*
 * Converts dp to pixels by system density, rounded; for example, 10 dp at density 2.0 gives 20.
 */
package app.photo.frame.di;

import android.content.res.Resources;

public class DisplayUtils {
    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
