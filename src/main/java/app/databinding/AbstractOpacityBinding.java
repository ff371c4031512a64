/*
 * Declares the base for the opacity control. A subclass passes in the label and slider views, and
 * its setModel stores the view model in model. The rebind that follows writes the opacity into
 * both views and installs the slider listener that writes drags back.
 */
package app.databinding;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.photo.frame.viewmodel.OpacityViewModel;

/**
 * Holds the opacity slider and its value label together with the opacity view model.
 */
public abstract class AbstractOpacityBinding extends ViewDataBinding {

    public final TextView valueText;
    public final SeekBar slider;

    public AbstractOpacityBinding(Object component, View view, int v, TextView valueText,
                                 SeekBar slider) {

        super(component, view, v);

        this.valueText = valueText;
        this.slider = slider;

    }

    /**
     * Null until setModel runs; the subclass treats null as opacity 0 with an empty label.
     */
    public OpacityViewModel model;

    public abstract void setModel(OpacityViewModel model);

}
