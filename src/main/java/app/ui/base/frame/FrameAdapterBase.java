/*
 * Base for frame adapters that forwards the ads flag to NativeAdAdapter and requires subclasses to
 * accept a new frame list through setFrames.
 */
package app.ui.base.frame;

import android.content.Context;

import app.ui.base.NativeAdAdapter;

import com.drabevik.photoframe.model.pojo.Frame;

import java.util.List;

public abstract class FrameAdapterBase extends NativeAdAdapter {
    public FrameAdapterBase(Context context, boolean enabled) {
        super(context, enabled);
    }
    public abstract void setFrames(List<Frame> frames);
}
