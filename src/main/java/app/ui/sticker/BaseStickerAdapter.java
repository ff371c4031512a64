/*
 * Sticker adapter base that passes its context and false to NativeAdAdapter.
 */
package app.ui.sticker;

import android.content.Context;

import app.ui.base.NativeAdAdapter;

public abstract class BaseStickerAdapter extends NativeAdAdapter {

  public BaseStickerAdapter(Context context) {
    super(context, false);
  }
}
