/*
 * Binds three alignment buttons to an AlignmentListener. Each button gets a ClickListener that
 * carries a fixed id, and onClick maps that id to a Layout.Alignment and passes it to the model.
 * executeBindings reacts only to the full-rebind bit set by invalidateAll, so the listeners are
 * attached on that pass alone. setModel only swaps the model that later clicks read.
 */
package app.databinding;

import android.text.Layout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.editor.text.AlignmentListener;
import app.callback.listener.ClickListener;

public class AlignBinding extends AbstractAlignBinding implements ClickListener.BindingHandler {

    public static final SparseIntArray sViewsWithIds;

    static {
        // Null means no views are found by id; every bound view is located through its binding
        // tag.
        sViewsWithIds = null;
    }

    /**
     * Each callback carries the id that onClick switches on: 1 is start, 2 is center and 3 is end.
     */
    public final View.OnClickListener mCallback3;
    public final View.OnClickListener mCallback1;
    public final View.OnClickListener mCallback2;

    public final ConstraintLayout mRoot;

    /**
     * Starts with all bits set so the binding counts as pending until the first pass clears it.
     */
    public long mDirtyFlags = -1L;

    public AlignBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated layout and fills a four-slot array from the binding tags:
        // the root at 0, start at 1, center at 2 and end at 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private AlignBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        super(bindingComponent, root, 0,
                (ImageView) bindings[2],
                (ImageView) bindings[1],
                (ImageView) bindings[3]);

        // The tags served only to find the views; clearing them leaves each view's tag free for
        // other use.
        this.alignCenterButton.setTag(null);
        this.alignStartButton.setTag(null);
        this.alignEndButton.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];

        this.mRoot.setTag(null);

        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);

        this.mCallback3 = new ClickListener(this, 3);
        this.mCallback1 = new ClickListener(this, 1);
        this.mCallback2 = new ClickListener(this, 2);

        // Sets the full-rebind bit and schedules the first executeBindings, which attaches the
        // three listeners.
        invalidateAll();

    }

    @Override
    protected void executeBindings() {

        long dirtyFlags = 0;

        // The flags are read and cleared under the lock, so a bit set by setModel on another
        // thread during a pass is kept for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        // Only the full-rebind bit wires the listeners. A model change (0x1) needs no work here
        // because clicks read model when they happen.
        if ((dirtyFlags & 0x2L) != 0) {

            this.alignCenterButton.setOnClickListener(this.mCallback2);
            this.alignStartButton.setOnClickListener(this.mCallback1);
            this.alignEndButton.setOnClickListener(this.mCallback3);

        }

    }

    @Override
    public final void onClick(int id, View view) {
        Layout.Alignment alignment;
        switch (id) {
            case 1: {
                // A local copy makes the null check and the call use the same reference; with no
                // model the click is dropped.
                AlignmentListener model = this.model;

                if (model != null) {
                    // ALIGN_NORMAL is start alignment: left in left-to-right text and right in
                    // right-to-left text.
                    alignment = Layout.Alignment.ALIGN_NORMAL;
                    model.onAlignmentChanged(alignment);
                }

                break;
            }
            case 2: {
                AlignmentListener model = this.model;

                if (model != null) {
                    alignment = Layout.Alignment.ALIGN_CENTER;
                    model.onAlignmentChanged(alignment);
                }

                break;
            }
            case 3: {
                AlignmentListener model = this.model;

                if (model != null) {
                    // ALIGN_OPPOSITE is the end side, the mirror of ALIGN_NORMAL.
                    alignment = Layout.Alignment.ALIGN_OPPOSITE;
                    model.onAlignmentChanged(alignment);
                }

                break;
            }
        }
    }

    @Override
    public void setModel(AlignmentListener model) {

        this.model = model;
        synchronized (this) {
            // executeBindings never tests bit 0x1, so the rebind requested here only clears it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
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
            // Assigning rather than ORing replaces any pending bits with the full-rebind bit 0x2.
            mDirtyFlags = 0x2L;
        }

        requestRebind();

    }

    @Override
    protected boolean onFieldChange(int i, Object o, int i1) {
        // No observables are registered, so no field change can mark this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is set by id; the typed setModel is the only way in.
        return false;
    }
}
