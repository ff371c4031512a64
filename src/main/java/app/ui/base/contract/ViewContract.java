package app.ui.base.contract;

import android.graphics.Bitmap;
import android.net.Uri;

import com.drabevik.photoframe.model.pojo.Frame;
import com.xiaopo.flying.sticker.Sticker;

import java.util.List;

/**
 * What an editor screen shows: a frame, the photos in its zones and a preview of the selected one.
 */
public interface ViewContract {
    void bindFrame(Frame frame);

    void setImages(List<Uri> uris);

    void setPreviewImage(Bitmap bitmap);

    /**
     * Events of the editor screen: the add-sticker and add-text buttons, and a double tap on a
     * sticker.
     */
    interface Listener {
        void onAddStickerClicked();

        void onAddTextClicked();

        void onItemDoubleTap(Sticker sticker);
    }
}
