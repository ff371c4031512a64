/*
 * Binds a slider and a value label to a SeekBarViewModel both ways: the model's progress sets the
 * slider, SliderLabel.format turns progress and max into the label text, and moving the slider
 * writes progress back, tells the model's ShadowListener and fires property 15. The model is
 * observed in slot 0, so its property changes become dirty bits (0x1 new model or property 0, 0x2
 * property 20, 0x4 property 15, 0x8 first pass) that executeBindings takes and clears.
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

import app.photo.frame.viewmodel.SeekBarViewModel;
import app.photo.frame.viewmodel.SliderLabel;
import app.ui.editor.text.ShadowListener;

public class TextSeekBarBinding extends AbstractSliderBinding {

    public static final SparseIntArray sViewsWithIds = null;

    public final LinearLayout mboundView0;
    // two-way binding: writes the slider position back into the model
    public InverseBindingListener mNewProgressListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs when the slider's progress changes; with no model the new position is dropped.
            int progress = TextSeekBarBinding.this.slider.getProgress();
            SeekBarViewModel model = TextSeekBarBinding.this.model;
            if (model != null) {
                model.progress = progress;
                ShadowListener listener = model.listener;
                if (listener != null) {
                    listener.onShadowChanged(progress);
                }
                // Property 15 sets bit 0x4, so the next pass rebuilds the label. Example: moving
                // to 40 stores 40, passes 40 to onShadowChanged, then the label is formatted from
                // 40 and model.max.
                model.notifyPropertyChanged(15);
            }
        }
    };
    // bit flags of the bindings that still have to be executed
    public long mDirtyFlags = -1L;

    public TextSeekBarBinding(DataBindingComponent bindingComponent, View root) {
        // Three views are found by tag: 0 the root layout, 1 the slider, 2 the label; the parent
        // receives them in label, slider order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private TextSeekBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (TextView) bindings[2]
            , (SeekBar) bindings[1]
            );
        this.valueText.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.slider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Resets to 0x8 alone, so the first pass sets the label, the slider progress and the
            // change listener.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Marks the bindings of the observed model dirty when one of its fields changes.
     */
    @Override
    protected boolean onFieldChange(int mRendererId, Object variable, int fieldId)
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
     * Turns a model property id into a dirty bit: 0 is handled like a new model (0x1), 20 sets 0x2
     * and 15 sets 0x4; any other id returns false.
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
        // Registering slot 0 routes the new model's property changes into onFieldChange.
        updateRegistration(0, Model);
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    /**
     * Applies the pending bindings to the views.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        SeekBarViewModel model = this.model;
        int modelProgress = 0;
        String modelFormattedText;
        // Mask 0xb (first pass, new model, property 20) refreshes the slider and 0xd (first pass,
        // new model, property 15) refreshes the label. Example: property 20 alone gives 0x2, so
        // the slider moves but the label keeps its text.
        if ((dirtyFlags & 0xfL) != 0L) {

                if ((dirtyFlags & 0xbL) != 0L && model != null) {
                    // read model.progress
                    modelProgress = model.progress;
                }
                if ((dirtyFlags & 0xdL) != 0L && model != null) {
                    // format model.progress together with model.max
                    modelFormattedText = SliderLabel.format(model.progress, model.max);
                } else {
                    // A null model leaves the text null and the slider progress at 0.
                    modelFormattedText = null;
                }
        } else {
            modelFormattedText = null;
        }
        if ((dirtyFlags & 0xdL) != 0L) {
            TextViewBindingAdapter.setText(this.valueText, modelFormattedText);
        }
        if ((dirtyFlags & 0xbL) != 0L) {
            SeekBarBindingAdapter.setProgress(this.slider, modelProgress);
        }
        if ((dirtyFlags & 0x8L) != 0L) {
            // Only the progress-changed callback is supplied, so progress changes reach
            // mNewProgressListener.
            SeekBarBindingAdapter.setOnSeekBarChangeListener(this.slider, null, null, null, mNewProgressListener);
        }
    }

    /**
     * When status pending returns true, the data binding runtime can be informed for a
     * new data binding sync.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id; the model is set only through setModel.
        return false;
    }
}
