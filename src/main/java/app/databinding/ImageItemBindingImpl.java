/*
 * Binds an image file to a card. setImagePath and setListener store their value, mark a bit in
 * mDirtyFlags and request a rebind; executeBindings then loads the file with Glide and attaches
 * the card's click listener as the bits require. A click on the card reaches onClick, which passes
 * the current path to the listener's onImageClick.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.listener.ClickListener;
import com.dreamhouseapps.love_frame.R;
import app.di.BitmapImageTarget;
import app.svg.glide.GlideApp;
import app.mywork.MyWorkAdapter.ItemCallback;

import java.io.File;

public class ImageItemBindingImpl extends ImageItemBinding
    implements ClickListener.BindingHandler {

  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = null;
  }
  // listeners
  public final View.OnClickListener clickListener;

  public ImageItemBindingImpl(
      DataBindingComponent bindingComponent, View root) {
    // The two-slot array holds the CardView at index 0 and the ImageView at index 1.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }
  private ImageItemBindingImpl(
      DataBindingComponent bindingComponent,
      View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.cardview.widget.CardView) bindings[0]
        , (android.widget.ImageView) bindings[1]
        );
    this.cardView.setTag(null);
    this.imageView.setTag(null);
    setRootTag(root);
    clickListener = new ClickListener(this, 1);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
        // A full rebind sets only 0x4, which attaches the click listener and, because mask 0x5
        // includes it, also reloads the image.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void setImagePath(String imagePath) {
    this.imagePath = imagePath;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }
  @Override
  public void setListener(ItemCallback listener) {
    this.listener = listener;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(18);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Copying and clearing under the lock keeps any bit set by a concurrent setter for the next
      // pass.
      mDirtyFlags = 0;
    }
    java.lang.String imagePath = this.imagePath;

    if ((dirtyFlags & 0x4L) != 0) {
        // The same clickListener stays attached; a new listener takes effect at the next click,
        // because onClick reads the field at that moment.
        this.cardView.setOnClickListener(clickListener);
    }
    // The image reloads on a path change or a full rebind, but not on a listener change. A null
    // path loads no file.
    if ((dirtyFlags & 0x5L) != 0) {
        // load the image file as a 360x360 bitmap
        ImageView imageView = this.imageView;
        // BitmapImageTarget receives the view and a 360 by 360 size, and the same drawable
        // resource serves as both the placeholder and the error image.
        GlideApp.with(imageView.getContext()).asBitmap().load(imagePath == null ? null : new File(imagePath))
                .placeholder(R.drawable.ic_image_grey600_48dp).error(R.drawable.ic_image_grey600_48dp)
                .into(new BitmapImageTarget(imageView, 360, 360));
    }
  }

  @Override
  public final void onClick(int _f, android.view.View callbackArg_0) {
    // localize variables for thread safety
    // image
    java.lang.String image = this.imagePath;
    // listener
    ItemCallback listener = this.listener;

    // With no listener the click is ignored; the path is passed as it is, even when null.
    if (listener != null) {
        listener.onImageClick(image);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): imagePath
        flag 1 (0x2L): listener
        flag 2 (0x4L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
