/*
 * Selectable contract for sticker rows; its listener type declares no callbacks.
 */
package app.ui.sticker2;

import app.ui.base.Selectable;

public interface StickerSource extends Selectable<StickerSource.StickerSourceListener> {
    interface StickerSourceListener {

    }
}
