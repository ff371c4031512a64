/*
 * Wires the previous and next buttons to an EditorCallbacks presenter, so the previous button
 * selects page 0 and the next button page 1. The click listeners are attached on the binding pass
 * marked by bit 0x2. Setting the presenter sets only bit 0x1, which executeBindings does not act
 * on, because onClick reads the presenter when the click happens. Nothing is observed, so
 * onFieldChange never reports a change.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dreamhouseapps.love_frame.R;
import com.google.android.material.tabs.TabLayout;

import app.callback.listener.ClickListener;
import app.ui.editor.EditorCallbacks;

public class TabsPagerLayoutImplBinding extends TabsPagerLayoutBinding implements ClickListener.BindingHandler {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps the tabs and view_pager ids to indices 3 and 4 of the array filled by mapBindings,
        // where the constructor casts them to TabLayout and ViewPager2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tabs, 3);
        sViewsWithIds.put(R.id.view_pager, 4);
    }
    // bit flags of the bindings that still have to be executed
    public long mDirtyFlags = -1L;
    // views
    public final ConstraintLayout mboundView0;
    public final View.OnClickListener mCallback3;
    public final View.OnClickListener mCallback4;

    public TabsPagerLayoutImplBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots are filled: 0 the root layout, 1 and 2 the buttons, 3 and 4 through the id
        // table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private TabsPagerLayoutImplBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (TabLayout) bindings[3]
            , (ViewPager2) bindings[4]
            );
        this.prevButton.setTag(null);
        this.nextButton.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Source 2 is the next button and source 1 the previous one; the ids pick the case in
        // onClick.
        mCallback4 = new ClickListener(this, 2);
        mCallback3 = new ClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces the all-ones start value with 0x2 alone, so the first pass attaches both
            // click listeners.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * No observable fields are bound here.
     */
    @Override
    protected boolean onFieldChange(int mRendererId, Object variable, int fieldId)
    {
        return false;
    }



    @Override
    public void setPresenter(EditorCallbacks Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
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
        // Bit 0x2 is set by invalidateAll, so listeners are attached on the first pass or after
        // invalidateAll, never by setPresenter alone.
        if ((dirtyFlags & 0x2L) != 0L) {
            this.nextButton.setOnClickListener(mCallback4);
            this.prevButton.setOnClickListener(mCallback3);
        }
    }

    // source 1 selects the first page, source 2 the second one
    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        switch(sourceId) {
            case 1:
            {
                // Because the presenter is read at click time, one set after binding still
                // receives clicks; with none set the click does nothing.
                EditorCallbacks presenter = this.presenter;
                if (presenter != null) {
                    presenter.onPageSelected(0);
                }
                break;
            }
            case 2:
            {
                EditorCallbacks presenter = this.presenter;
                if (presenter != null) {
                    presenter.onPageSelected(1);
                }
                break;
            }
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
        // Returns false for every id; the presenter is set only through setPresenter.
        return false;
    }
}
