/*
 * Declares the base binding that exposes a single RecyclerView, which the subclass constructor
 * passes in after looking it up in the inflated layout.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractListBinding extends ViewDataBinding {

    public final RecyclerView list;

    public AbstractListBinding(Object component, View view, int v, RecyclerView list) {

        super(component, view, v);

        this.list = list;

    }

}
