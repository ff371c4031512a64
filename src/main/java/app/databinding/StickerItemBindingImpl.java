/*
 * Loads a sticker image into its ImageView and forwards clicks. setSticker and setListener store
 * their value, set a bit in mDirtyFlags and request a rebind, and executeBindings loads the file
 * when the sticker bit or the full-rebind bit is set. A click on the image reaches onClick, which
 * passes the current sticker to the listener.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.listener.ClickListener;
import com.drabevik.photoframe.model.pojo.Sticker;
import app.ui.sticker2.StickerClickListener;
import app.svg.glide.GlideApp;
import app.svg.glide.SvgLoadListener;
import app.svg.glide.SvgRequestManager;

public class StickerItemBindingImpl extends StickerItemBinding
    implements ClickListener.BindingHandler {

  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = null;
  }
  // listeners
  public final View.OnClickListener clickListener;

  public StickerItemBindingImpl(
      DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
  }
  private StickerItemBindingImpl(
      DataBindingComponent bindingComponent,
      View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[0]
        );
    this.imageView.setTag(null);
    setRootTag(root);
    clickListener = new ClickListener(this, 1);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
        // A full rebind sets only 0x4, which attaches the click listener and, through mask 0x5,
        // also reloads the image.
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
  public void setSticker(Sticker sticker) {
    this.sticker = sticker;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }
  @Override
  public void setListener(StickerClickListener listener) {
    this.listener = listener;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(8);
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
      // Taking and clearing the flags under the lock means a setter call during this pass marks a
      // bit for the next one.
      mDirtyFlags = 0;
    }
    Sticker sticker = this.sticker;

    // A listener-only change (0x2) is not in mask 0x5, so it does not reload the image.
    if ((dirtyFlags & 0x5L) != 0) {
        // SVG stickers are decoded to a PictureDrawable, other files are loaded directly
        ImageView imageView = this.imageView;
        String fullFilePath = sticker.getFullFilePath();
        Context context = imageView.getContext();
        // The check ignores case: "heart.SVG" takes the SVG branch, while "heart.png" goes to the
        // plain load with the path string.
        boolean endsWith = fullFilePath.toLowerCase().endsWith(".svg");
        SvgRequestManager requestManager = GlideApp.with(context);
        (endsWith ? requestManager.as(PictureDrawable.class).addListener(new SvgLoadListener()).load(Uri.parse(fullFilePath))
                : requestManager.load(fullFilePath)).override(256, 256).into(imageView);
    }
    if ((dirtyFlags & 0x4L) != 0) {
        // The listener is set once per full rebind; a new listener is still picked up, because
        // onClick reads the field at click time.
        this.imageView.setOnClickListener(clickListener);
    }
  }

  @Override
  public final void onClick(int _f, android.view.View callbackArg_0) {
    // localize variables for thread safety
    // sticker
    Sticker sticker = this.sticker;
    // listener
    StickerClickListener listener = this.listener;

    // A click with no listener is ignored; the sticker is passed even when null.
    if (listener != null) {
        listener.onStickerClick(sticker);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): sticker
        flag 1 (0x2L): listener
        flag 2 (0x4L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
