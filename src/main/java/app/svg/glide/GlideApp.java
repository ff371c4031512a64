package app.svg.glide;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * Entry point of the app's Glide requests: the request manager Glide builds here is an
 * SvgRequestManager (see SvgGlideModule).
 */
public final class GlideApp {
    private GlideApp() {
    }

    public static SvgRequestManager with(Context context) {
        // Throws ClassCastException if Glide hands back a manager that is not an
        // SvgRequestManager.
        return (SvgRequestManager) Glide.with(context);
    }
}
