/*
 * Reacts to a single Dexter permission request from the frame editor. Granting opens the gallery,
 * a permanent denial shows the settings dialog, and an ordinary denial does nothing. When a
 * rationale is due, the request continues without any explanation shown.
 */
package photoframe.editor.permission;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.drabevik.photoframe.controller.activity.FrameEditingActivity;

public class EditorPermissionListener implements PermissionListener {
    public final FrameEditingActivity activity;
    public EditorPermissionListener(FrameEditingActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {
        // Only a permanent denial acts, because the system no longer shows its own prompt then and
        // app settings are the remaining route.
        if (response.isPermanentlyDenied()){FrameEditingActivity.showSettingsDialog(activity);}
    }
    public void onPermissionGranted(PermissionGrantedResponse response) {
        FrameEditingActivity.openGallery(activity);

    }

    public void onPermissionRationaleShouldBeShown(PermissionRequest request, PermissionToken token) {
        token.continuePermissionRequest();
    }
}
