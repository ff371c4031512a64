package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.core.app.adjust.OpacityFilter;
import app.ui.editor.text.OpacityListener;

/**
 * Binds the opacity slider in both directions: the model sets the progress and label, and slider
 * moves write back into the model.
 */
public class RatingBinding extends AbstractRatingBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    public final LinearLayout mRoot;

    /**
     * Dirty bits: 0x1 is the whole model, 0x2 field 20, 0x4 field 15 (opacity) and 0x8 a full
     * rebind.
     */
    public long mDirtyFlags = -1L;

    public RatingBinding(b.m.e_2 bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.a(bindingComponent, root, 3, sViewsWithIds));
    }

    private RatingBinding(b.m.e_2 bindingComponent, View root, Object[] bindings) {

        super(bindingComponent, root, 1,
                (TextView) bindings[2],
                (SeekBar) bindings[1]);

        this.valueText.setTag(null);
        this.mRoot = (LinearLayout) bindings[0];

        this.mRoot.setTag(null);
        this.slider.setTag(null);

        root.setTag(b.m.l.a_2.dataBinding, this);

        requestRebind();

    }

    @Override
    public void a() {

        long dirtyFlags;

        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        OpacityFilter model = this.model;

        int progress = 0;
        String sliderText = null;

        if ((0xFL & dirtyFlags) != 0L) {

            // 0xD leaves out 0x2, so a change to field 20 alone does not refresh the label; a
            // change to field 15 does.
            if ((0xDL & dirtyFlags) != 0L) {

                if (model != null) {

                    sliderText =
                            c.e.b.c.d.q.e_2.a(
                                    model.opacity,
                                    model.maxOpacity
                            );

                }

            }

            // 0xB leaves out 0x4, so an opacity change (field 15) does not push progress back into
            // the slider, whose own drag caused it.
            if ((0xBL & dirtyFlags) != 0L) {

                if (model != null) {
                    progress = model.opacity;
                }

            }

        }

        if ((dirtyFlags & 0xDL) != 0L) {
            b.b.a.f_2.a(this.valueText, sliderText);
        }

        if ((dirtyFlags & 0xBL) != 0L) {
            b.b.a.f_2.a(this.slider, progress);
        }

        if ((dirtyFlags & 0x8L) != 0L) {
            b.b.a.f_2.a(
                    this.slider,
                    null,
                    null,
                    null,
                    sliderListener
            );
        }

    }

    @Override
    public void setModel(OpacityFilter model) {

        // Observing the model in slot 0 comes before the assignment, so field-change events from
        // the new model arrive as dirty bits.
        a(0, model);
        this.model = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        a(10);
        super.d();

    }

    @Override
    public boolean c() {

        synchronized (this) {
            return mDirtyFlags != 0;
        }

    }

    public void requestRebind() {

        synchronized (this) {
            mDirtyFlags = 0x8L;
        }

        d();

    }

    @Override
    public boolean a(int localFieldId, Object object, int fieldId) {

        switch (localFieldId) {
            case 0: {
                OpacityFilter observable = (OpacityFilter) object;
                return markDirtyFlag(fieldId);
            }
        }

        return false;

    }

    public final boolean markDirtyFlag(final int fieldId) {

        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }

        // Field ids are matched by value: 20 marks the progress bit 0x2 and 15 marks the label bit
        // 0x4.
        if (fieldId == 20) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }

        if (fieldId == 15) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }

        return false;

    }

    // Copies the slider position back into the model and notifies its listener
    public b.m.g_2 sliderListener = new b.m.g_2() {

        @Override
        public void a() {
            int progress = slider.getProgress();

            OpacityFilter local = model;

            if (local != null) {
                // The slider value is stored unclamped; it already lies within the SeekBar's own
                // range.
                local.opacity = progress;
                OpacityListener listener = local.listener;
                if (listener != null) {
                    listener.onOpacityChanged(progress);
                }
                // Fires field 15 so that the label is refreshed, but not the slider progress, as
                // set out in the 0xB mask.
                local.a(15);
            }
        }

    };

}
