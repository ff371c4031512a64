/*
 * Declares a grid-item binding that holds a CardView and an ImageView plus the image path and
 * click callback variables, whose setters a subclass implements.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.mywork.MyWorkAdapter.ItemCallback;

public abstract class ImageItemBinding extends ViewDataBinding {

  public final CardView cardView;
  public final ImageView imageView;

  public ImageItemBinding(
      Object _bindingComponent, View _root, int _localFieldCount, CardView cardView,
      ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.imageView = imageView;
  }

  public abstract void setImagePath(String imagePath);

  public abstract void setListener(ItemCallback listener);

  /**
   * These are the last values passed to the setters, read by the subclass during rebinding and
   * clicks.
   */
  public String imagePath;
  public ItemCallback listener;
}
