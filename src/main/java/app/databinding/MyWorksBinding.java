/*
 * Declares a screen binding that keeps the progress bar and the container as fields and the view
 * model as its only variable, for a subclass to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.mywork.MyWorksViewModel;

public abstract class MyWorksBinding extends ViewDataBinding {

  public final ProgressBar progressBar;
  public final RelativeLayout container;

  /**
   * The background image and the recycler view are accepted but not stored, so only progressBar
   * and container are reachable through this type.
   */
  public MyWorksBinding(
      Object _bindingComponent, View _root, int _localFieldCount, ProgressBar progressBar,
      ImageView bgImage, RelativeLayout container, RecyclerView listMyWorks) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.container = container;
  }

  public abstract void setViewModel(MyWorksViewModel viewModel);

  public MyWorksViewModel viewModel;
}
