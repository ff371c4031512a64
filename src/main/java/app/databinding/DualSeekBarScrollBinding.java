package app.databinding;

import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;

import androidx.databinding.ViewDataBinding;

import app.model.DualSeekBarViewModel;
import app.ui.editor.text.SpacingListener;

/**
 * Same dirty-bit scheme as the single-slider binding, with two sliders and their own listeners.
 */
public class DualSeekBarScrollBinding extends DualSeekBarBinding {

    public static final SparseIntArray sViewsWithIds = null;

    public final ScrollView mboundView0;
    public final LinearLayout mboundView1;
    // two-way binding: writes the first slider position back into the view model
    public b.m.g_2 mFirstSeekBarNewProgressListener = new b.m.g_2() {
        @Override
        public void a() {
            int progress = DualSeekBarScrollBinding.this.firstSeekBar.getProgress();
            DualSeekBarViewModel model = DualSeekBarScrollBinding.this.viewModel;
            if (model != null) {
                model.firstLetterSpacing = progress;
                SpacingListener listener = model.listener;
                if (listener != null) {
                    listener.onFirstLetterSpacingChanged(model.firstLetterSpacing);
                }
                // Notifies field 17, which markDirtyForField maps to bit 0x2, so the first slider
                // is refreshed from the stored value.
                model.a(17);
            }
        }
    };
    // two-way binding: writes the second slider position back into the view model
    public b.m.g_2 mSecondSeekBarNewProgressListener = new b.m.g_2() {
        @Override
        public void a() {
            int progress = DualSeekBarScrollBinding.this.secondSeekBar.getProgress();
            DualSeekBarViewModel model = DualSeekBarScrollBinding.this.viewModel;
            if (model != null) {
                model.secondLetterSpacing = progress;
                SpacingListener listener = model.listener;
                if (listener != null) {
                    listener.onSecondLetterSpacingChanged(model.secondLetterSpacing);
                }
                // Notifies field 6, mapped to bit 0x4 for the second slider.
                model.a(6);
            }
        }
    };
    // bit flags of the bindings that still have to be executed
    public long mDirtyFlags = -1L;

    public DualSeekBarScrollBinding(b.m.e_2 bindingComponent, View root) {
        // 4 views: scroll root, inner layout and the two sliders.
        this(bindingComponent, root, ViewDataBinding.a(bindingComponent, root, 4, sViewsWithIds));
    }
    private DualSeekBarScrollBinding(b.m.e_2 bindingComponent, View root, Object[] bindings) {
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
        root.setTag(b.m.l.a_2.dataBinding, this);
        markAllDirty();
    }

    public void markAllDirty() {
        synchronized (this) {
            // Assigns rather than ORs, keeping only the setup bit 0x8 pending.
            mDirtyFlags = 0x8L;
        }
        d();
    }

    /**
     * Marks the bindings of the observed view model dirty when one of its fields changes.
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
     * Field 0 is the whole view model, 17 and 6 the two spacing fields; other ids return false and
     * change nothing.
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
        // Observes the new view model as field 0 before storing it.
        a(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        a(9);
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
        DualSeekBarViewModel viewModel = this.viewModel;
        int visibility = 0;
        int viewModelSecondLetterSpacing;
        int viewModelFirstLetterSpacing;
        // 0xd (model, field 6, setup) feeds the second slider and 0xb (model, field 17, setup) the
        // first; a null view model gives 0 for both.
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
            // Adds an API-level bit on the setup pass; nothing below reads 0x10 or 0x20.
            dirtyFlags |= Build.VERSION.SDK_INT >= 21 ? 0x20L : 0x10L;
        }
        if ((dirtyFlags & 0x8L) != 0L) {
            // the container is hidden below API 21
            mboundView1.setVisibility(Build.VERSION.SDK_INT < 21 ? 8 : visibility);
            b.b.a.f_2.a(this.firstSeekBar, null, null, null, mFirstSeekBarNewProgressListener);
            b.b.a.f_2.a(this.secondSeekBar, null, null, null, mSecondSeekBarNewProgressListener);
        }
        if ((dirtyFlags & 0xbL) != 0L) {
            b.b.a.f_2.a(this.firstSeekBar, viewModelFirstLetterSpacing);
        }
        if ((dirtyFlags & 0xdL) != 0L) {
            b.b.a.f_2.a(this.secondSeekBar, viewModelSecondLetterSpacing);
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
