/*
 * Declares the base binding for a progress bar and its loading view model. The subclass's setModel
 * stores the model, and the model's loading flag decides whether the bar is shown.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.LoadingViewModel;

public abstract class AbstractProgressBinding extends ViewDataBinding {

    public final ProgressBar progressBar;

    public AbstractProgressBinding(Object component, View view,
                                   int v, ProgressBar progressBar) {

        super(component, view, v);

        this.progressBar = progressBar;

    }

    public LoadingViewModel model;

    public abstract void setModel(LoadingViewModel model);

}
