/*
 * Callback that receives the sticker that was tapped.
 */
package app.ui.sticker2;

import com.drabevik.photoframe.model.pojo.Sticker;

public interface StickerClickListener {
    void onStickerClick(Sticker sticker);
}
