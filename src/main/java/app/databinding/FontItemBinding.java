/*
 * Declares an item binding that holds one TextView plus the font and listener variables, and
 * leaves both setters for a subclass to implement.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.drabevik.photoframe.model.pojo.Fonto;
import app.ui.base.font.FontSelectListener;

public abstract class FontItemBinding extends ViewDataBinding {

  public final TextView fontText;

  public FontItemBinding(
      Object _bindingComponent, View _root, int _localFieldCount, TextView fontText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fontText = fontText;
  }

  public abstract void setFont(Fonto font);

  public abstract void setViewModel(FontSelectListener viewModel);

  /**
   * These hold the last values passed to the setters; the subclass reads them when it rebinds and
   * when a click arrives.
   */
  public Fonto font;
  public FontSelectListener viewModel;
}
