/*
 * Handles the result of a multi-permission Dexter request for the frame editor. The camera opens
 * when every permission is granted, and the settings dialog is shown when any permission is
 * permanently denied. Rationale prompts are skipped by continuing the request directly.
 */
package photoframe.editor.permission;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.drabevik.photoframe.controller.activity.FrameEditingActivity;

import java.util.List;

public class EditorMultiPermissionListener implements MultiplePermissionsListener {

    public final FrameEditingActivity activity;

    public EditorMultiPermissionListener(FrameEditingActivity activity){
        this.activity = activity;
    }

    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted())   {  FrameEditingActivity.openCamera(activity); }
        // A denial that is not permanent reaches this return and triggers nothing.
        if (!report.isAnyPermissionPermanentlyDenied())return;
        FrameEditingActivity.showSettingsDialog(activity);

    }
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        token.continuePermissionRequest();
    }
}
