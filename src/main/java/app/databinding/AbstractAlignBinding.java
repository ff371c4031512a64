/*
 * Declares the base for the alignment bar binding. It holds three image buttons for start, center
 * and end alignment, plus the model that receives alignment changes. Subclasses store the model in
 * setModel, and their click handling reads it when a button is pressed.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.ui.editor.text.AlignmentListener;

public abstract class AbstractAlignBinding extends ViewDataBinding {

    public final ImageView alignEndButton;
    public final ImageView alignStartButton;
    public final ImageView alignCenterButton;

    public AbstractAlignBinding(Object component, View view, int v, ImageView alignCenterButton,
                                ImageView alignStartButton, ImageView alignEndButton) {

        super(component, view, v);

        this.alignCenterButton = alignCenterButton;
        this.alignStartButton = alignStartButton;
        this.alignEndButton = alignEndButton;

    }

    /**
     * Null until setModel is called; the subclass reads it on each click.
     */
    public AlignmentListener model;

    public abstract void setModel(AlignmentListener model);

}
