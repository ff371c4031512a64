/*
 * The editor activity builds an ElriTixView presenter in onCreate and takes the frame chosen in
 * the browser from FrameStore.frame. Photos come from the gallery or the camera after a Dexter
 * permission check. onActivityResult gathers the returned URIs into pickedImages and posts a
 * FrameEditingRunnable, and applyRequestResult is the static entry that hands such a list to
 * presenter.setImages. onFrameShown posts the same URIs again through EditorRefreshRunnable.
 * Filter items reuse the presenter's frame list: loadImage prepares filtered previews on a worker
 * thread, and onFrameSelected either applies a filter to the selected slot's image or binds a new
 * frame.
 */
package com.drabevik.photoframe.controller.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.di.FileSaver;
import app.di.FrameStore;
import app.dialog2.AppSettingsDialog;
import app.dialog2.SelectImageDialog;
import app.elritix.view.ElriTixView;

import com.dreamhouseapps.love_frame.R;
import com.drabevik.photoframe.model.FilterTask;
import com.drabevik.photoframe.model.FrameTask;
import com.drabevik.photoframe.model.pojo.Frame;
import com.karumi.dexter.Dexter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import photoframe.editor.permission.EditorMultiPermissionListener;
import photoframe.editor.permission.EditorPermissionListener;
import photoframe.editor.permission.EditorRefreshRunnable;
import photoframe.editor.permission.FrameEditingBase;
import photoframe.editor.permission.FrameEditingRunnable;
import photoframe.editor.permission.SaveImagePermissionListener;

/**
 * The frame editor: the frame of FrameStore.frame with one photo slot per transparent zone, the
 * frame list, and the save to the share screen.
 */
public class FrameEditingActivity extends FrameEditingBase implements SelectImageDialog.SelectImageListener, AppSettingsDialog.AppSettingsListener {
    /**
     * Request codes that tell onActivityResult which started activity is answering; a camera
     * result is read from cameraUri, not from the returned Intent.
     */
    public static final int REQUEST_GALLERY = 1, REQUEST_CAMERA = 2;

    public ElriTixView presenter;
    public FileSaver fileSaver = new FileSaver();
    public FrameTask frameTask;
    public FilterTask filterTask;
    public Frame frame;
    /**
     * Set by openCamera just before the capture starts; onActivityResult reads it for
     * REQUEST_CAMERA, so it must still hold that URI when the result arrives.
     */
    public Uri cameraUri;
    /** The photos picked last: put back into the zones when a new frame is shown. */
    public List<Uri> pickedImages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is inflated with no parent and its rootView becomes the content view;
        // adding this activity to its listeners lets the presenter call the overridden listener
        // methods below.
        presenter = new ElriTixView(getLayoutInflater(), null, getComponents().createContextHolder(), getComponents().createInflaterHolder());
        setContentView(presenter.rootView);
        presenter.listeners.add(this);
        // Read once; BrowseFrameActivity.onChoice stores the frame here before starting this
        // activity.
        frame = FrameStore.frame;
        frameTask = new FrameTask(new Handler(Looper.getMainLooper()));
        filterTask = new FilterTask();
    }

    @Override
    public ElriTixView getPresenter() {
        return presenter;
    }

    @Override
    public int getEditorContainerId() {
        return R.id.editorContainer;
    }

    @Override
    public int getFragmentContainerId() {
        return R.id.fragmentContainer;
    }

    /**
     * Binds the current frame and starts loading the frame list that onFrameListClicked can show
     * once isFrameItemListLoadedForFrameEditing reports it ready.
     */
    public void onEditorMeasured() {
        presenter.bindFrame(frame);
        frameTask.loadFramesForFrameEditingActivity(frame);
    }

    @Override
    public void onFrameShown() {
        // With no photo picked yet there is nothing to put back into the new frame's zones.
        if (pickedImages == null) return;
        PendingRetryAction action = new PendingRetryAction();
        action.activity = this;
        action.request = pickedImages;
        // Posted to the main looper rather than run inline, so the refresh happens after the
        // current callback returns.
        new Handler(Looper.getMainLooper()).post(new EditorRefreshRunnable(action));
    }

    @Override
    public void onSaveImageClicked() {
        Dexter.withContext(this).withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new SaveImagePermissionListener(this)).check();
    }

    @Override
    public void onPickImageClicked() {
        new SelectImageDialog(this, this).show(null);
    }

    @Override
    public void onFrameListClicked() {
        // A click before the list has loaded does nothing and is not retried.
        if (frameTask.isFrameItemListLoadedForFrameEditing())
            presenter.setFrames(frameTask.getCurrentItem());
    }

    /**
     * A photo put into a zone starts its filter previews; the filter button (showFilters) shows them,
     * once they are ready.
     */
    @Override
    public void loadImage(final Uri uri, final boolean showFilters) {
        // Fast path: the previews for this URI are already prepared and the caller wants them
        // shown, so no worker thread is started.
        if (showFilters && filterTask.isFIlteredPreviewLoaded(uri)) {
            presenter.setFrames(filterTask.getFilterList());
            return;
        }
        // With showFilters false, the worker only prepares the previews so a later filter click
        // can take the fast path.
        new Thread(new Runnable() {
            @Override
            public void run() {
                filterTask.loadFilteredPreviews(uri);
                try {
                    // Blocks this worker, not the UI thread, until filterTask's loading thread
                    // finishes; an interrupt is swallowed and the check below runs anyway.
                    filterTask.mCurrentThread.join();
                } catch (InterruptedException ignored) {
                }
                if (showFilters && filterTask.isFIlteredPreviewLoaded(uri))
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            presenter.setFrames(filterTask.getFilterList());
                        }
                    });
            }
        }).start();
    }

    @Override
    public void onFrameSelected(final Frame frame, int position) {
        if (frame.getType() == Frame.TYPE_FILTER) {
            // Filters apply to the photo of the currently selected slot; presenter.selectedIndex
            // must point at an existing entry of presenter.images.
            final Uri uri = presenter.images.get(presenter.selectedIndex).getUri();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        final Bitmap bitmap = filterTask.getFilteredBitmap(frame, uri);
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                presenter.setPreviewImage(bitmap);
                            }
                        });
                    } catch (Exception e) {
                        // A failed filter is only printed, and the preview keeps its previous
                        // bitmap.
                        e.printStackTrace();
                    }
                }
            }).start();
            return;
        }
        // Any item that is neither a filter nor a frame is ignored.
        if (frame.getType() != Frame.TYPE_FRAME) return;
        // A locked frame stays locked: only the browser's rewarded ad unlocks it.
        if (frame.getSettings() != null && frame.getSettings().isLocked()) {
            Toast.makeText(this, R.string.unlock_premium_text, Toast.LENGTH_LONG).show();
            return;
        }
        presenter.bindFrame(frame);
    }

    @Override
    public void onGalleryClick() {
        Dexter.withContext(this).withPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .withListener(new EditorPermissionListener(this)).check();
    }

    @Override
    public void onCameraClick() {
        // The camera needs CAMERA, and WRITE_EXTERNAL_STORAGE as well, so both are requested
        // together.
        Dexter.withContext(this).withPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new EditorMultiPermissionListener(this)).check();
    }

    @Override
    public void openSettings() {
        // Opens the system details screen for this package, where the user can grant permissions
        // that were denied.
        startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null)));
    }

    public static void openGallery(FrameEditingActivity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_GALLERY);
    }

    public static void openCamera(FrameEditingActivity activity) {
        // The file name is the current time in milliseconds, inside the app's external Pictures
        // directory; the FileProvider authority must be the package name plus ".provider" to match
        // the provider declared for this app.
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".jpg");
        activity.cameraUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, activity.cameraUri);
        // Lets the camera app write the JPEG through the content URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    public static void showSettingsDialog(FrameEditingActivity activity) {
        new AppSettingsDialog(activity, activity).show(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result changes nothing; pickedImages keeps its previous list.
        if (resultCode != RESULT_OK) return;
        List<Uri> uris = new ArrayList<>();
        // The camera returns no URI, so the one prepared in openCamera is used. A gallery result
        // without data, or an unknown request code, leaves the list empty and stops at the next
        // check.
        if (requestCode == REQUEST_CAMERA) uris.add(cameraUri);
        else if (requestCode == REQUEST_GALLERY && data != null && data.getData() != null) uris.add(data.getData());
        if (uris.isEmpty()) return;
        // Replaced, not appended: each pick yields a one-element list.
        pickedImages = uris;
        PendingPermissionAction action = new PendingPermissionAction();
        action.activity = this;
        action.request = uris;
        new Handler(Looper.getMainLooper()).post(new FrameEditingRunnable(action));
    }

    public static void applyRequestResult(FrameEditingActivity activity, List<Uri> request) {
        activity.presenter.setImages(request);
    }

    /**
     * Carries the activity and the picked URIs to FrameEditingRunnable after a pick;
     * PendingRetryAction below carries the same pair to EditorRefreshRunnable when a frame is
     * shown.
     */
    public static class PendingPermissionAction {
        public FrameEditingActivity activity;
        public List<Uri> request;
    }

    public static class PendingRetryAction {
        public FrameEditingActivity activity;
        public List<Uri> request;
    }
}
