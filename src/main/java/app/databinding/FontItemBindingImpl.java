/*
 * Binds one font entry to its TextView. setFont and setViewModel store their value, set a bit in
 * mDirtyFlags and request a rebind; executeBindings later takes the bits and updates only what
 * they cover. The font's name and typeface go to the text, and a click on the text reaches onClick
 * through ClickListener, which hands the font's typeface to the listener. The listener is read
 * only at click time, so changing it alters nothing on screen.
 */
package app.databinding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.callback.listener.ClickListener;
import com.drabevik.photoframe.model.pojo.Fonto;
import app.ui.base.font.TypefaceProvider;
import app.ui.base.font.FontSelectListener;

public class FontItemBindingImpl extends FontItemBinding
    implements ClickListener.BindingHandler {

  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = null;
  }
  // listeners
  public final View.OnClickListener clickListener;

  public FontItemBindingImpl(
      DataBindingComponent bindingComponent, View root) {
    // mapBindings fills a one-slot array, and slot 0 is the TextView passed up as fontText.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
  }
  private FontItemBindingImpl(
      DataBindingComponent bindingComponent,
      View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[0]
        );
    this.fontText.setTag(null);
    setRootTag(root);
    clickListener = new ClickListener(this, 1);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is the full-rebind bit. Because mask 0x5 includes it, a full rebind reapplies the
        // font text and typeface as well as attaching the click listener.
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
  public void setFont(Fonto font) {
    this.font = font;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(12);
    super.requestRebind();
  }
  @Override
  public void setViewModel(FontSelectListener viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(1);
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
      // The flags are copied and cleared under the lock, so a bit set by a setter running at the
      // same time is kept for the next pass.
      mDirtyFlags = 0;
    }
    java.lang.String fontFontName = null;
    TypefaceProvider fontITypeface = null;

    Fonto font = this.font;

    // Mask 0x5 means the font bit or the full-rebind bit, so a viewModel-only change (0x2) skips
    // this block. With a null font both values stay null and null is passed as the text.
    if ((dirtyFlags & 0x5L) != 0) {
        if (font != null) {
            // read font.fontName
            fontFontName = font.getFontName();
            // read font.ITypeface
            fontITypeface = font.getITypeface();
        }
    }
    if ((dirtyFlags & 0x5L) != 0) {
        TextViewBindingAdapter.setText(this.fontText, fontFontName);
        Context context = this.fontText.getContext();
        // With no font set, the default typeface is shown.
        this.fontText.setTypeface(fontITypeface == null ? null : ((TypefaceProvider) fontITypeface).getTypeface(context));
    }
    if ((dirtyFlags & 0x4L) != 0) {
        // The listener object never changes, and it reads the current font and viewModel only when
        // clicked, so attaching it once per full rebind is enough.
        this.fontText.setOnClickListener(clickListener);
    }
  }

  @Override
  public final void onClick(int _f, android.view.View callbackArg_0) {
    // localize variables for thread safety
    FontSelectListener viewModel = this.viewModel;
    Fonto font = this.font;

    // Both must be non-null or the click does nothing; the typeface itself is passed even when it
    // is null.
    if (viewModel != null) {
        if (font != null) {
            viewModel.onFontSelected(font.getITypeface());
        }
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): font
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
