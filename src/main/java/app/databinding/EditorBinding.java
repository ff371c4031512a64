package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.velnonor.library.advert.view.PosterAdView;
import app.sharing.ShareViewModel;

/**
 * Binding for the editor screen, with six tool buttons, the image view and the overlay and shadow
 * views. The ad holder and tools layout are passed in but not stored. The image URL array and
 * share view model are the bound variables.
 */
public abstract class EditorBinding extends ViewDataBinding {

  public final ImageButton toolButton1;
  public final ImageButton toolButton2;
  public final ImageButton toolButton3;
  public final ImageButton toolButton4;
  public final ImageButton toolButton5;
  public final ImageButton toolButton6;
  public final ImageView imageView;
  public final View overlay;
  public final View shadow;

  public EditorBinding(
      Object _bindingComponent, View _root, int _localFieldCount, PosterAdView adHolder,
      ImageButton toolButton1, ImageButton toolButton2, ImageButton toolButton3,
      ImageButton toolButton4, ImageButton toolButton5, ImageButton toolButton6,
      LinearLayout toolsLayout, ImageView imageView, View overlay, View shadow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolButton1 = toolButton1;
    this.toolButton2 = toolButton2;
    this.toolButton3 = toolButton3;
    this.toolButton4 = toolButton4;
    this.toolButton5 = toolButton5;
    this.toolButton6 = toolButton6;
    this.imageView = imageView;
    this.overlay = overlay;
    this.shadow = shadow;
  }

  public abstract void setViewModel(ShareViewModel viewModel);

  public abstract void setImageUrls(String[] imageUrls);

  public String[] imageUrls;
  public ShareViewModel viewModel;
}
