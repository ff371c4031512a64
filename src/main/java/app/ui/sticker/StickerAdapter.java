/*
 * Binds a Sticker array into StickerItemView rows. createItemViewHolder inflates a row through the
 * shared inflater and adds this adapter to the row's listeners. bindItemViewHolder sets the
 * sticker at that position and the row's click listener on its binding.
 */
package app.ui.sticker;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.base2.InflaterHolder;
import app.ui.base.BaseFrameHolder;
import app.ui.sticker2.StickerClickListener;
import app.ui.sticker2.StickerItemView;
import app.ui.sticker2.StickerSource;
import app.ui.sticker2.StickerSource.StickerSourceListener;

import com.drabevik.photoframe.model.pojo.Sticker;

public class StickerAdapter extends BaseStickerAdapter implements StickerSourceListener {
  /**
   * Filled by the owning fragment; until then it is null and counted as zero items.
   */
  public Sticker[] stickers;
  public InflaterHolder inflaterHolder;

  public StickerAdapter(Context context, InflaterHolder inflaterHolder) {
    super(context);
    this.inflaterHolder = inflaterHolder;
  }

  @Override public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
    StickerItemView stickerItem = new StickerItemView(inflaterHolder.inflater, parent);
    stickerItem.listeners.add(this);
    return new StickerViewHolder(stickerItem);
  }

  @Override public void bindItemViewHolder(RecyclerView.ViewHolder vh, int pos) {
    // pos indexes stickers directly, so it must be below getDataCount.
    StickerItemView binder = (StickerItemView) ((StickerViewHolder) vh).binder;
    Sticker sticker = stickers[pos];
    binder.binding.setSticker(sticker);
    binder.binding.setListener((StickerClickListener) binder.getClickListener());
  }

  @Override public int getItemType(int position) {
    // Every row uses the same single view type.
    return 0;
  }

  @Override public int getDataCount() {
    return stickers == null ? 0 : stickers.length;
  }

  public static class StickerViewHolder extends RecyclerView.ViewHolder {

    public final StickerSource binder;

    public StickerViewHolder(StickerSource binder) {
      // The StickerSource passed in must also be a BaseFrameHolder, whose rootView becomes the
      // holder's item view.
      super(((BaseFrameHolder) binder).rootView);
      this.binder = binder;
    }
  }
}
