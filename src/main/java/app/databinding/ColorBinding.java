/*
 * Base type for a binding that holds a nullable color and a ColorListener; ColorViewBinding
 * implements both setters, which store these fields and schedule a rebind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui.base.color.ColorListener;

public abstract class ColorBinding extends ViewDataBinding {

    public ColorBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public Integer color;
    public ColorListener viewModel;


    public abstract void setViewModel(ColorListener viewModel);
    public abstract void setColor(Integer color);
}
