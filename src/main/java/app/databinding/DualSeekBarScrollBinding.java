/*
 * Keeps two sliders and a DualSeekBarViewModel in sync both ways: firstLetterSpacing drives the
 * first slider and secondLetterSpacing the second, and moving a slider writes its progress back,
 * calls the model's SpacingListener and fires a property change. The model is observed in slot 0,
 * so its property changes arrive in onFieldChange and become dirty bits: 0x1 new model or property
 * 0, 0x2 property 17, 0x4 property 6, 0x8 first pass. executeBindings takes and clears the bits
 * under the lock and refreshes only the sliders they cover.
 */
package app.databinding;

import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.SeekBarBindingAdapter;

import app.photo.frame.viewmodel.DualSeekBarViewModel;
import app.ui.editor.text.SpacingListener;

public class DualSeekBarScrollBinding extends DualSeekBarBinding {

    public static final SparseIntArray sViewsWithIds = null;

    public final ScrollView mboundView0;
    public final LinearLayout mboundView1;
    // two-way binding: writes the first slider position back into the view model
    public InverseBindingListener mFirstSeekBarNewProgressListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs when the first slider's progress changes; with no view model the new value is
            // dropped.
            int progress = DualSeekBarScrollBinding.this.firstSeekBar.getProgress();
            DualSeekBarViewModel model = DualSeekBarScrollBinding.this.viewModel;
            if (model != null) {
                model.firstLetterSpacing = progress;
                SpacingListener listener = model.listener;
                if (listener != null) {
                    listener.onLetterSpacingChanged(model.firstLetterSpacing);
                }
                // Firing property 17 makes markDirtyForField set bit 0x2, so the next pass writes
                // the stored value back to the first slider.
                model.notifyPropertyChanged(17);
            }
        }
    };
    // two-way binding: writes the second slider position back into the view model
    public InverseBindingListener mSecondSeekBarNewProgressListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            int progress = DualSeekBarScrollBinding.this.secondSeekBar.getProgress();
            DualSeekBarViewModel model = DualSeekBarScrollBinding.this.viewModel;
            if (model != null) {
                model.secondLetterSpacing = progress;
                SpacingListener listener = model.listener;
                if (listener != null) {
                    listener.onLineSpacingChanged(model.secondLetterSpacing);
                }
                // Property 6 maps to bit 0x4, which refreshes the second slider on the next pass.
                model.notifyPropertyChanged(6);
            }
        }
    };
    // bit flags of the bindings that still have to be executed
    public long mDirtyFlags = -1L;

    public DualSeekBarScrollBinding(DataBindingComponent bindingComponent, View root) {
        // Four views are found by their binding tags: index 0 the scroll view, 1 the linear
        // layout, 2 and 3 the two sliders.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private DualSeekBarScrollBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observed slot that setViewModel fills as
        // slot 0.
        super(bindingComponent, root, 1
            , (SeekBar) bindings[2]
            , (SeekBar) bindings[3]
            );
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.firstSeekBar.setTag(null);
        this.secondSeekBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Resets to 0x8 alone, so the first pass wires both slider listeners, sets the
            // container visibility and sets both progress values.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Marks the bindings of the observed view model dirty when one of its fields changes.
     */
    @Override
    protected boolean onFieldChange(int mRendererId, Object variable, int fieldId)
    {
        switch (mRendererId)
        {
            case 0 :
            {
                // Only slot 0, the view model, is observed; any other slot returns false and
                // schedules nothing.
                return markDirtyForField(fieldId);
            }
        }
        return false;
    }

    /**
     * Turns a view model property id into a dirty bit and reports whether it mattered; id 0 is
     * handled like a new model and sets 0x1. Example: id 17 sets 0x2, so only the first slider is
     * refreshed, while an unknown id returns false.
     */
    public final boolean markDirtyForField(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 17) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 6) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(DualSeekBarViewModel ViewModel) {
        // Registering the model in slot 0 routes its property changes into onFieldChange.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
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
        DualSeekBarViewModel viewModel = this.viewModel;
        int visibility = 0;
        int viewModelSecondLetterSpacing;
        int viewModelFirstLetterSpacing;
        // Mask 0xb covers first pass, new model or property 17 and feeds the first slider; 0xd
        // covers first pass, new model or property 6 and feeds the second. Example: after only
        // property 6 fires, dirtyFlags is 0x4, so only secondLetterSpacing is read and only the
        // second slider is set; a null view model yields 0.
        if ((dirtyFlags & 0xfL) != 0L) {
            // read viewModel.secondLetterSpacing
            viewModelSecondLetterSpacing = (dirtyFlags & 0xdL) != 0L && viewModel != null ? viewModel.secondLetterSpacing : 0;
            // read viewModel.firstLetterSpacing
            viewModelFirstLetterSpacing = (dirtyFlags & 0xbL) != 0L && viewModel != null ? viewModel.firstLetterSpacing : 0;
        } else {
            viewModelFirstLetterSpacing = 0;
            viewModelSecondLetterSpacing = 0;
        }
        long initialFlag = dirtyFlags & 0x8L;
        if (initialFlag != 0L && initialFlag != 0L) {
            dirtyFlags |= Build.VERSION.SDK_INT >= 21 ? 0x20L : 0x10L;
        }
        if ((dirtyFlags & 0x8L) != 0L) {
            // the container is hidden below API 21
            mboundView1.setVisibility(Build.VERSION.SDK_INT < 21 ? 8 : visibility);
            // Only the progress-changed callback is supplied, so each slider's progress changes
            // reach its inverse listener while the other three callbacks stay null.
            SeekBarBindingAdapter.setOnSeekBarChangeListener(this.firstSeekBar, null, null, null, mFirstSeekBarNewProgressListener);
            SeekBarBindingAdapter.setOnSeekBarChangeListener(this.secondSeekBar, null, null, null, mSecondSeekBarNewProgressListener);
        }
        if ((dirtyFlags & 0xbL) != 0L) {
            SeekBarBindingAdapter.setProgress(this.firstSeekBar, viewModelFirstLetterSpacing);
        }
        if ((dirtyFlags & 0xdL) != 0L) {
            SeekBarBindingAdapter.setProgress(this.secondSeekBar, viewModelSecondLetterSpacing);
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
        // Returns false for every id; the view model is set only through setViewModel.
        return false;
    }
}
