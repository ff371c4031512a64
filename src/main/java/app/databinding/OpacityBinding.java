/*
 * Binds an OpacityViewModel to a SeekBar and its text label in both directions. setModel registers
 * the model as an observable in slot 0, and property changes come back through onFieldChange and
 * markDirtyFlag as bits 0x1, 0x2 or 0x4. executeBindings then writes the progress and the
 * formatted label. When the user drags, sliderListener copies the progress into model.opacity,
 * calls the model's OpacityListener and fires property 15. That sets bit 0x4 and refreshes both
 * views on the next pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.photo.frame.viewmodel.OpacityViewModel;
import app.photo.frame.viewmodel.SliderLabel;
import app.ui.editor.text.OpacityListener;

public class OpacityBinding extends AbstractOpacityBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    public final LinearLayout mRoot;

    public long mDirtyFlags = -1L;

    public OpacityBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots hold the root at 0, the slider at 1 and the label at 2, all found by binding
        // tag.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private OpacityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // The 1 reserves one observer slot, which holds the view model itself.
        super(bindingComponent, root, 1,
                (TextView) bindings[2],
                (SeekBar) bindings[1]);

        this.valueText.setTag(null);
        this.mRoot = (LinearLayout) bindings[0];

        this.mRoot.setTag(null);
        this.slider.setTag(null);

        setRootTag(root);

        invalidateAll();

    }

    @Override
    protected void executeBindings() {

        long dirtyFlags;

        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        OpacityViewModel model = this.model;

        // These defaults apply when the model is null: the slider goes to 0 and the label gets
        // null text.
        int progress = 0;
        String sliderText = null;

        if ((0xFL & dirtyFlags) != 0L) {

            // 0xD covers a new model (0x1), an opacity change (0x4) and a full rebind (0x8); a
            // change flagged only as 0x2 leaves the label as it is.
            if ((0xDL & dirtyFlags) != 0L) {

                if (model != null) {

                    // The label is rebuilt from both opacity and maxOpacity on each pass rather
                    // than cached.
                    sliderText =
                            SliderLabel.format(
                                    model.opacity,
                                    model.maxOpacity
                            );

                }

            }

            // 0xF includes 0x4, so an opacity change (field 15) also moves the slider; its own drag
            // sets the same progress again, which changes nothing.
            if ((0xFL & dirtyFlags) != 0L) {

                if (model != null) {
                    progress = model.opacity;
                }

            }

        }

        if ((dirtyFlags & 0xDL) != 0L) {
            // With no model, sliderText stays null and the label is given null text.
            TextViewBindingAdapter.setText(this.valueText, sliderText);
        }

        if ((dirtyFlags & 0xFL) != 0L) {
            SeekBarBindingAdapter.setProgress(this.slider, progress);
        }

        if ((dirtyFlags & 0x8L) != 0L) {
            // Only the full-rebind pass installs the listener. The three null arguments leave the
            // start, stop and progress callbacks unset, so sliderListener is the only code that
            // runs on a progress change.
            SeekBarBindingAdapter.setOnSeekBarChangeListener(
                    this.slider,
                    null,
                    null,
                    null,
                    sliderListener
            );
        }

    }

    @Override
    public void setModel(OpacityViewModel model) {

        // updateRegistration moves slot 0 to the new model, so property changes from the previous
        // model stop reaching this binding.
        updateRegistration(0, model);
        this.model = model;
        synchronized (this) {
            // Bit 0x1 lies inside both 0xD and 0xF, so a new model refreshes the label and the
            // slider.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();

    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {
            return mDirtyFlags != 0;
        }

    }

    public void invalidateAll() {

        synchronized (this) {
            // 0x8 is included in 0xD, 0xF and 0x8, so the first pass sets the label, the progress
            // and the listener.
            mDirtyFlags = 0x8L;
        }

        requestRebind();

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        switch (localFieldId) {
            case 0: {
                OpacityViewModel observable = (OpacityViewModel) object;
                return markDirtyFlag(fieldId);
            }
        }

        return false;

    }

    public final boolean markDirtyFlag(final int fieldId) {

        // Field id 0 means the whole model changed and maps to the same 0x1 bit as setModel.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }

        // Field 20 sets 0x2, which only 0xF tests, so the slider moves while the label keeps its
        // text.
        if (fieldId == 20) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }

        // Field 15 sets 0x4, which both 0xD (label) and 0xF (slider) pick up.
        if (fieldId == 15) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }

        // Other ids return false, so the library schedules no rebind.
        return false;

    }

    // Copies the slider position back into the model and notifies its listener
    public InverseBindingListener sliderListener = new InverseBindingListener() {

        @Override
        public void onChange() {
            // The value is read from the view, so the model follows the user's drag rather than
            // the reverse.
            int progress = slider.getProgress();

            // A local copy makes the null check and the writes use one model; with no model the
            // drag is not stored anywhere.
            OpacityViewModel local = model;

            if (local != null) {
                local.opacity = progress;
                OpacityListener listener = local.listener;
                if (listener != null) {
                    listener.onOpacityChanged(progress);
                }
                // Fires field 15 so that the label is refreshed.
                local.notifyPropertyChanged(15);
            }
        }

    };

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is set by id; the typed setModel is the only way in.
        return false;
    }
}
