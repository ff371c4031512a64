/*
 * Base type for a layout with two SeekBars driven by a DualSeekBarViewModel; the constructor
 * receives both sliders already found in the inflated view tree, and the subclass implements
 * setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.SeekBar;

import androidx.databinding.ViewDataBinding;

import app.photo.frame.viewmodel.DualSeekBarViewModel;

public abstract class DualSeekBarBinding extends ViewDataBinding {

    public DualSeekBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SeekBar firstSeekBar, SeekBar secondSeekBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstSeekBar = firstSeekBar;
        this.secondSeekBar = secondSeekBar;
    }

    public DualSeekBarViewModel viewModel;


    public abstract void setViewModel(DualSeekBarViewModel viewModel);

    public final SeekBar firstSeekBar;
    public final SeekBar secondSeekBar;
}
