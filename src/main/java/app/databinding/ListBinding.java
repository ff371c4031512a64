package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dreamhouseapps.love_frame.R;

/**
 * Binding with no expressions: the list is reached only through its field.
 */
public class ListBinding extends AbstractListBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.list, 1);
    }

    public final LinearLayout mRoot;

    public long mDirtyFlags = -1L;

    public ListBinding(b.m.e_2 bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.a(bindingComponent, root, 2, sViewsWithIds));
    }

    private ListBinding(b.m.e_2 bindingComponent, View root, Object[] bindings) {

        super(bindingComponent, root, 0,
                (RecyclerView) bindings[1]);

        this.mRoot = (LinearLayout) bindings[0];

        this.mRoot.setTag(null);

        root.setTag(b.m.l.a_2.dataBinding, this);

        requestRebind();

    }

    /**
     * There is nothing to apply, so the pass only clears the flags to satisfy c().
     */
    @Override
    public void a() {

        synchronized (this) {
            this.mDirtyFlags = 0;
        }

    }

    @Override
    public boolean c() {

        synchronized (this) {
            return mDirtyFlags != 0;
        }

    }

    public void requestRebind() {

        synchronized (this) {
            // The single bit exists only so that the first pass runs and clears it.
            mDirtyFlags = 0x1L;
        }

        d();

    }

    @Override
    public boolean a(int i, Object o, int i1) {
        return false;
    }

}
