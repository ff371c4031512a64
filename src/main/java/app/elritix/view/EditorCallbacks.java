package app.elritix.view;

import android.net.Uri;

import app.ui.base.Selectable;
import app.ui.base.contract.ContractListener;
import app.ui.base.contract.ViewContract;

import com.drabevik.photoframe.model.pojo.Frame;

/**
 * Contract between the frame editor view and its controller for a shown frame, the save, pick-image
 * and frame-list buttons, loading an image and choosing a frame.
 */
public interface EditorCallbacks extends ViewContract, Selectable<EditorCallbacks.EditorListener> {
    interface EditorListener extends ContractListener, ViewContract.Listener {
        void onFrameShown();
        void onSaveImageClicked();

        void onPickImageClicked();
        void onFrameListClicked();

        /**
         * With showFilters (the filter button) the photo's filter previews are shown once ready.
         */
        void loadImage(Uri uri, boolean showFilters);

        void onFrameSelected(Frame frame, int position);
    }
}
