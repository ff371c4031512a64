/*
 * Tints one view's background with a bound color and, when that view is clicked, hands the current
 * color to the bound ColorListener. Each setter stores its value, sets a dirty bit under the lock
 * and requests a rebind; executeBindings later takes and clears all bits at once and updates only
 * what they cover. Bit 0x1 marks the listener, 0x2 the color and 0x4 the first full pass, which
 * also attaches the click handler.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.listener.ClickListener;
import app.ui.base.color.ColorListener;

public class ColorViewBinding extends ColorBinding implements ClickListener.BindingHandler {

    public static final SparseIntArray sViewsWithIds = null;

    // bit flags of the bindings that still have to be executed
    public long mDirtyFlags = -1L;
    // views
    public final View mboundView0;
    /**
     * Click callback created with source id 1; onClick ignores the id because only one view is
     * clickable.
     */
    public final View.OnClickListener mCallback5;

    public ColorViewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }
    private ColorViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        mCallback5 = new ClickListener(this, 1);
        // invalidateAll replaces the all-ones start value with 0x4 alone, so the first pass both
        // tints the background and attaches the click listener.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
        Integer color = this.color;
        // The tint runs when the color changed (0x2) or on the first pass (0x4); a listener change
        // alone (0x1) skips it.
        long colorFlags = dirtyFlags & 0x6L;
        int colorInt = 0;
        if (colorFlags != 0L && color != null) {
            // color == null ? 0 : color
            colorInt = color;
        }
        if (colorFlags != 0L) {
            // tint the background with the bound color
            Drawable background = this.mboundView0.getBackground().mutate();
            // A background of any other drawable type keeps its color.
            if (background instanceof ShapeDrawable) {
                ((ShapeDrawable) background).getPaint().setColor(colorInt);
            } else if (background instanceof ColorDrawable) {
                ((ColorDrawable) background).setColor(colorInt);
            } else if (background instanceof GradientDrawable) {
                ((GradientDrawable) background).setColor(colorInt);
            }
        }
        // Setting a new listener needs no rewiring here, because onClick reads viewModel only when
        // the click happens.
        if ((dirtyFlags & 0x4L) != 0L) {
            this.mboundView0.setOnClickListener(mCallback5);
        }
    }

    // reports the bound color to the view model on click
    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // Both fields are read at click time, so a null color is passed on unchanged and a null
        // view model turns the click into a no-op.
        ColorListener viewModel = this.viewModel;
        Integer color = this.color;
        if (viewModel != null) {
            viewModel.onColorSelected(color);
        }
    }
    @Override
    public void setViewModel(ColorListener ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setColor(Integer Color) {
        this.color = Color;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    /**
     * When status pending returns true, the data binding runtime can be informed for a
     * new data binding sync.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while a setter or invalidateAll has set a bit that executeBindings has not yet
            // cleared.
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so values reach this binding only through setColor and
        // setViewModel.
        return false;
    }
}
