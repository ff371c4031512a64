/*
 * Shows or hides a progress bar from the LiveData<Boolean> loading flag in the LoadingViewModel.
 * setModel marks the model dirty. executeBindings then reads getLoading, registers that LiveData
 * in observer slot 0 and sets the bar to VISIBLE or GONE. Later value changes arrive through
 * onFieldChange, set bit 0x1 and repeat that pass. With no model, or no value yet, the bar is
 * hidden.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.viewmodel.LoadingViewModel;

public class LoadingBinding extends AbstractProgressBinding {

    public static final SparseIntArray sViewsWithIds = null;

    public final LinearLayout mRoot;

    public long mDirtyFlags = -1L;

    public LoadingBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots hold the root at 0 and the progress bar at 1, both found by binding tag.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private LoadingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // The 1 reserves one observer slot, which holds the loading LiveData.
        super(bindingComponent, root, 1, (ProgressBar) bindings[1]);

        this.progressBar.setTag(null);

        this.mRoot = (LinearLayout) bindings[0];

        this.mRoot.setTag(null);

        setRootTag(root);

        invalidateAll();

    }

    @Override
    protected void executeBindings() {

        long dirtyFlags;

        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        // Read once so the whole pass works with a single model even if setModel runs meanwhile.
        LoadingViewModel model = this.model;

        // 0x7 covers a value change (0x1), a new model (0x2) and a full rebind (0x4), so any of
        // them recomputes visibility.
        if ((0x7L & dirtyFlags) != 0) {

            LiveData<Boolean> loading = model != null ? model.getLoading() : null;

            // Replaces any earlier registration in slot 0, so swapping models stops observing the
            // old LiveData; LiveData is observed only while a lifecycle owner is set on the
            // binding.
            updateLiveDataRegistration(0, loading);

            // safeUnbox turns a null value, or a missing LiveData, into false; with model null
            // this gives isLoading false and a hidden bar.
            boolean isLoading = ViewDataBinding.safeUnbox(loading != null ? loading.getValue() : null);

            if ((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= isLoading ? 0x10L : 0x8L;
            }

            if ((dirtyFlags & 0x7L) != 0)
                this.progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);

        }

    }

    @Override
    public void setModel(LoadingViewModel model) {

        this.model = model;

        synchronized (this) {
            // Bit 0x2 lies inside 0x7, so the next pass re-reads the new model's LiveData.
            mDirtyFlags |= 0x2L;
        }

        notifyPropertyChanged(19);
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
            // Assigning rather than ORing leaves only 0x4, which 0x7 still includes, so the first
            // pass sets the visibility.
            mDirtyFlags = 0x4L;
        }

        requestRebind();

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        switch (localFieldId) {
            case 0: {
                LiveData<?> observable = (LiveData<?>) object;
                // Slot 0 is the only registered observable, so every change there goes through
                // markDirtyFlag.
                return markDirtyFlag(fieldId);
            }
        }

        return false;

    }

    public final boolean markDirtyFlag(final int fieldId) {

        // Field id 0 means the observed value itself changed; returning true makes the library
        // schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }

        // Other ids are ignored and trigger no rebind.
        return false;

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is set by id; the typed setModel is the only way in.
        return false;
    }
}
