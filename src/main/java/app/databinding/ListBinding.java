/*
 * Binds a layout whose only bound view is a RecyclerView, found by view id rather than by tag. It
 * has no variables, so executeBindings only clears the dirty flags and sets nothing on the list.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dreamhouseapps.love_frame.R;

public class ListBinding extends AbstractListBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Maps the list's id to array slot 1; the tagged root takes slot 0.
        sViewsWithIds.put(R.id.list, 1);
    }

    public final LinearLayout mRoot;

    public long mDirtyFlags = -1L;

    public ListBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots cover the root at 0 and the list at 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        super(bindingComponent, root, 0,
                (RecyclerView) bindings[1]);

        this.mRoot = (LinearLayout) bindings[0];

        this.mRoot.setTag(null);

        setRootTag(root);

        invalidateAll();

    }

    @Override
    protected void executeBindings() {

        synchronized (this) {
            // With nothing to bind, clearing the flags is all that lets hasPendingBindings report
            // false after the first pass.
            this.mDirtyFlags = 0;
        }

    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {
            return mDirtyFlags != 0;
        }

    }

    public void invalidateAll() {

        synchronized (this) {
            // 0x1 is the only bit this binding uses; it makes the first pass run once and then
            // clears.
            mDirtyFlags = 0x1L;
        }

        requestRebind();

    }

    @Override
    protected boolean onFieldChange(int i, Object o, int i1) {
        // No observables are registered here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is reported as unknown.
        return false;
    }
}
