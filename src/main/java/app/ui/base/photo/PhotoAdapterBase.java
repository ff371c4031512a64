/*
 * Base for photo adapters that only forwards the ads flag to NativeAdAdapter.
 */
package app.ui.base.photo;

import android.content.Context;

import app.ui.base.NativeAdAdapter;

public abstract class PhotoAdapterBase extends NativeAdAdapter {
    public PhotoAdapterBase(Context context, boolean enabled) {
        super(context, enabled);
    }
}
