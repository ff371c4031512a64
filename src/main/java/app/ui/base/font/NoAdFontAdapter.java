/*
 * Passes enabled as false, so no ad slots appear whatever AdUtils reports.
 */
package app.ui.base.font;

import android.content.Context;

import app.ui.base.NativeAdAdapter;

public abstract class NoAdFontAdapter extends NativeAdAdapter {
    public NoAdFontAdapter(Context context) {
        super(context, false);
    }
}
