package app.databinding;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.photo.frame.viewmodel.OpacityFilter;

/**
 * Holds the opacity slider and its value label together with the opacity filter model.
 */
public abstract class AbstractRatingBinding extends ViewDataBinding {

    public final TextView valueText;
    public final SeekBar slider;

    public AbstractRatingBinding(Object component, View view, int v, TextView valueText,
                                 SeekBar slider) {

        super(component, view, v);

        this.valueText = valueText;
        this.slider = slider;

    }

    public OpacityFilter model;

    public abstract void setModel(OpacityFilter model);

}
