package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.velnonor.library.advert.view.PosterAdView;
import app.sharing.ShareViewModel;

/**
 * Binding for the share screen, with six buttons, the image view and the overlay and shadow
 * views. The ad holder and tools layout are passed in but not stored. The image URL array and
 * share view model are the bound variables.
 */
public abstract class ShareBinding extends ViewDataBinding {

  public final ImageButton deleteButton;
  public final ImageButton downloadButton;
  public final ImageButton facebookButton;
  public final ImageButton instagramButton;
  public final ImageButton shareButton;
  public final ImageButton whatsappButton;
  public final ImageView imageView;
  public final View overlay;
  public final View shadow;

  public ShareBinding(
      Object _bindingComponent, View _root, int _localFieldCount, PosterAdView adHolder,
      ImageButton deleteButton, ImageButton downloadButton, ImageButton facebookButton,
      ImageButton instagramButton, ImageButton shareButton, ImageButton whatsappButton,
      LinearLayout toolsLayout, ImageView imageView, View overlay, View shadow) {
    // _localFieldCount is the number of observed fields; ShareBindingImpl passes 1, for the
    // image-path LiveData.
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteButton = deleteButton;
    this.downloadButton = downloadButton;
    this.facebookButton = facebookButton;
    this.instagramButton = instagramButton;
    this.shareButton = shareButton;
    this.whatsappButton = whatsappButton;
    this.imageView = imageView;
    this.overlay = overlay;
    this.shadow = shadow;
  }

  /**
   * In ShareBindingImpl this reloads the image and visibilities, whereas setImageUrls only changes
   * what a click shares.
   */
  public abstract void setViewModel(ShareViewModel viewModel);

  public abstract void setImageUrls(String[] imageUrls);

  /**
   * Public, but writing these directly marks no dirty bit; only the setters ask for a rebind.
   */
  public String[] imageUrls;
  public ShareViewModel viewModel;
}
