/*
 * Declares the base binding for a labelled slider. The constructor keeps the value label and the
 * SeekBar, and subclasses implement setModel to store the SeekBarViewModel in model and schedule a
 * rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.photo.frame.viewmodel.SeekBarViewModel;

public abstract class AbstractSliderBinding extends ViewDataBinding {

    public final TextView valueText;
    public final SeekBar slider;

    public AbstractSliderBinding(Object component, View view, int v, TextView valueText, SeekBar slider) {

        super(component, view, v);

        this.valueText = valueText;
        this.slider = slider;

    }

    public SeekBarViewModel model;

    public abstract void setModel(SeekBarViewModel model);

}
