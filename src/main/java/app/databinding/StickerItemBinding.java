/*
 * Declares an item binding with one ImageView plus the sticker and click-listener variables, whose
 * setters a subclass implements.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.drabevik.photoframe.model.pojo.Sticker;
import app.ui.sticker2.StickerClickListener;

public abstract class StickerItemBinding extends ViewDataBinding {

  public final ImageView imageView;

  public StickerItemBinding(
      Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }

  public abstract void setSticker(Sticker sticker);

  public abstract void setListener(StickerClickListener listener);

  /**
   * These are the last values passed to the setters, read by the subclass on rebind and on click.
   */
  public Sticker sticker;
  public StickerClickListener listener;
}
