/*
 * Editor screen holder whose sticker methods pass straight to its StickerView, plus an editing
 * flag set through setEditing.
 */
package app.elritix.base;

import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;

import app.ui.base.BaseFrameHolder;

/**
 * An editor screen with its StickerView: the layers added, replaced and removed there.
 */
public abstract class BaseEditorView<L> extends BaseFrameHolder<L> {
    /**
     * Must be assigned before any sticker method runs, or those methods throw
     * NullPointerException.
     */
    public StickerView stickerView;
    public boolean editing;

    public Sticker getCurrentSticker() {
        return stickerView.getCurrentSticker();
    }

    public void addSticker(Sticker sticker) {
        stickerView.addSticker(sticker);
    }

    public void replaceSticker(Sticker sticker) {
        stickerView.replace(sticker);
    }

    public void removeSticker(Sticker sticker) {
        stickerView.remove(sticker);
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
    }
}
