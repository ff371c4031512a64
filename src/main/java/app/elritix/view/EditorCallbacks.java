package app.elritix.view;

import android.net.Uri;

import app.ui.base.Selectable;
import app.ui.base.contract.ContractListener;
import app.ui.base.contract.ViewContract;

import com.drabevik.photoframe.model.pojo.Frame;

/**
 * Contract between the frame editor view and its controller for refresh, dismiss, confirm, cancel,
 * loading an image and choosing a frame.
 */
public interface EditorCallbacks extends ViewContract, Selectable<EditorCallbacks.EditorListener> {
    interface EditorListener extends ContractListener, ViewContract.Listener {
        void onRefresh();
        void onDismiss();

        void onConfirm();
        void onCancel();

        /**
         * The temp flag goes along with the URI and tells the listener the image is temporary.
         */
        void loadImage(Uri uri, boolean temp);

        void onFrameSelected(Frame frame, int position);
    }
}
