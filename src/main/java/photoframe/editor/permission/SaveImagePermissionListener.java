/*
 * Saves the edited sticker view to a new file once storage permission is granted through Dexter.
 * The target folder comes from ImageSaver using the app name. The file name is the current time in
 * milliseconds followed by the saved_image_format string resource. The activity's fileSaver then
 * writes the sticker view into that file. A permanent denial shows the settings dialog, and
 * rationale prompts continue the request directly.
 */
package photoframe.editor.permission;

import app.elritix.base.BaseEditorView;
import app.di.ImageSaver;

import com.karumi.dexter.PermissionToken;
import com.dreamhouseapps.love_frame.R;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.drabevik.photoframe.controller.activity.FrameEditingActivity;

import java.io.File;

public class SaveImagePermissionListener implements PermissionListener {
    public final FrameEditingActivity activity;

    public SaveImagePermissionListener(FrameEditingActivity activity) {
        this.activity =activity;
    }

    public void onPermissionGranted(PermissionGrantedResponse response) {
        String appName =
                activity.getResources().getString(R.string.app_name);
        File imagesFolder = ImageSaver.Companion.getSaveFolder(activity, appName);


        // The millisecond timestamp keeps names distinct between saves, though two saves within
        // the same millisecond would get the same name.
        File file = new File(imagesFolder,
                System.currentTimeMillis()
                        + activity.getResources().getString(com.dreamhouseapps.love_frame.R.string.saved_image_format));
        // Any error while creating the empty file is swallowed, so saveFile is still called even
        // if creation failed.
        try {
            file.createNewFile();
        } catch (Exception e) { }
        // Assumes the presenter is a BaseEditorView; any other type throws
        // ClassCastException.
        activity.fileSaver.saveFile(activity.getActivityContext(),file, ((BaseEditorView) activity.presenter).stickerView);
    }
    public void onPermissionDenied(PermissionDeniedResponse response) {if (response.isPermanentlyDenied()){FrameEditingActivity.showSettingsDialog(activity);}}
    public void onPermissionRationaleShouldBeShown(PermissionRequest request, PermissionToken token) { token.continuePermissionRequest(); }

}
