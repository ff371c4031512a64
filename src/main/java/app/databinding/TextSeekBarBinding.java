package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.model.SeekBarViewModel;
import app.ui.editor.text.ShadowListener;

public class TextSeekBarBinding extends AbstractSliderBinding {

    /**
     * Null because no view in this layout needs an id-only lookup; every bound view is reached
     * through its binding tag.
     */
    public static final SparseIntArray sViewsWithIds = null;

    public final LinearLayout mboundView0;
    // two-way binding: writes the slider position back into the model
    public b.m.g_2 mNewProgressListener = new b.m.g_2() {
        @Override
        public void a() {
            int progress = TextSeekBarBinding.this.mSlider.getProgress();
            SeekBarViewModel model = TextSeekBarBinding.this.model;
            if (model != null) {
                model.progress = progress;
                ShadowListener listener = model.listener;
                if (listener != null) {
                    listener.onProgressChanged(progress);
                }
                model.a(15);
            }
        }
    };
    // bit flags of the bindings that still have to be executed
    public long mDirtyFlags = -1L;

    public TextSeekBarBinding(b.m.e_2 bindingComponent, View root) {
        // The 3 is the number of views collected from the layout: root, slider and value text.
        this(bindingComponent, root, ViewDataBinding.a(bindingComponent, root, 3, sViewsWithIds));
    }
    private TextSeekBarBinding(b.m.e_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (TextView) bindings[2]
            , (SeekBar) bindings[1]
            );
        this.mValueText.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mSlider.setTag(null);
        root.setTag(b.m.l.a_2.dataBinding, this);
        markAllDirty();
    }

    public void markAllDirty() {
        synchronized (this) {
            // Assigns rather than ORs, so earlier pending bits are dropped; only the listener
            // hookup bit 0x8 stays.
            mDirtyFlags = 0x8L;
        }
        d();
    }

    /**
     * Marks the bindings of the observed model dirty when one of its fields changes.
     */
    @Override
    public boolean a(int mRendererId, Object variable, int fieldId)
    {
        switch (mRendererId)
        {
            case 0 :
            {
                return markDirtyForField(fieldId);
            }
        }
        return false;
    }

    /**
     * Field 0 is the whole model, 20 and 15 its own fields; each maps to its own dirty bit 0x1,
     * 0x2 and 0x4. Any other field id is ignored and returns false.
     */
    public final boolean markDirtyForField(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 20) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 15) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setModel(SeekBarViewModel Model) {
        // Registers the new model as observed field 0 before storing it, so changes from the new
        // model mark this binding dirty.
        a(0, Model);
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        a(16);
        super.d();
    }

    /**
     * Applies the pending bindings to the views.
     */
    @Override
    public void a() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        SeekBarViewModel model = this.model;
        int modelProgress = 0;
        String modelFormattedText;
        // 0xf covers all four bits; with no bit set, nothing is read and both values stay at their
        // defaults.
        if ((dirtyFlags & 0xfL) != 0L) {

                // 0xb is model, field 20 or setup, so the slider gets the position whenever any of
                // those changed; a null model leaves it at 0.
                if ((dirtyFlags & 0xbL) != 0L && model != null) {
                    // read model.progress
                    modelProgress = model.progress;
                }
                // 0xd is model, field 15 or setup; a null model yields null text.
                if ((dirtyFlags & 0xdL) != 0L && model != null) {
                    // format model.progress together with model.max
                    modelFormattedText = c.e.b.c.d.q.e_2.a(model.progress, model.max);
                } else {
                    modelFormattedText = null;
                }
        } else {
            modelFormattedText = null;
        }
        if ((dirtyFlags & 0xdL) != 0L) {
            b.b.a.f_2.a(this.mValueText, modelFormattedText);
        }
        if ((dirtyFlags & 0xbL) != 0L) {
            b.b.a.f_2.a(this.mSlider, modelProgress);
        }
        if ((dirtyFlags & 0x8L) != 0L) {
            // Only on the setup pass, so the progress listener is attached once and not re-added
            // on every refresh.
            b.b.a.f_2.a(this.mSlider, null, null, null, mNewProgressListener);
        }
    }

    /**
     * When status pending returns true, the data binding runtime can be informed for a
     * new data binding sync.
     */
    @Override
    public boolean c() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }
}
