/*
 * Shows a saved image and lets the user share, download or delete it. The image path and two flags
 * come from a bundle extra on first launch or from saved state after recreation, and
 * onSaveInstanceState writes them back under the same keys. Sharing turns the path into a
 * FileProvider content URI and sends an ACTION_SEND intent to a named app or a chooser. Deletion
 * opens DeleteConfirmDialog with this activity as its listener, and confirmDelete removes the
 * file. The screen also reads a shared click counter, and once the counter reaches its limit it
 * notifies the interstitial ad manager and resets the count.
 */
package com.drabevik.photoframe.presentation.imageshare;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.ui.base2.BaseActivity;
import app.ui.base2.ContextHolder;
import app.di.ImageSaver;
import app.di.SaveImageTask;
import app.di.AdUtils;
import app.dialog.DialogController;
import app.dialog2.DeleteConfirmDialog;

import app.svg.glide.GlideApp;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dreamhouseapps.love_frame.R;
import com.drabevik.photoframe.application.GlobalApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImageShareActivity extends BaseActivity implements DeleteConfirmDialog.DeleteConfirmListener {
    public ImageView previewView;
    public String imagePath;
    /**
     * When true, the delete button and its spacing are shown and given a click handler; otherwise
     * both are hidden.
     */
    public boolean fromMyWorks;
    /**
     * Defaults to true when the bundle exists but lacks the key, and stays false when there is no
     * bundle at all.
     */
    public boolean downloadEnabled;
    public DialogController presenter;

    /**
     * Records the path to delete and dismisses any open dialog before creating a new one, so at
     * most one confirm dialog is held; onDestroy releases it.
     */
    public void showDeleteConfirm(String href) {
        imagePath = href;
        if (presenter != null) presenter.dismiss();
        ContextHolder module = getComponents().createContextHolder();
        presenter = new DeleteConfirmDialog(module.context, this);
        presenter.show(null);
    }

    public void downloadImage(String path){
        new SaveImageTask(new ImageSaver(ImageShareActivity.this), path).execute();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Each back press adds one to the shared click counter that onCreate checks.
        GlobalApplication.instance.getComponent().incrementClickCount();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b;
        // A null saved state means a fresh start, so values come from the launching intent; after
        // recreation they come from the bundle that onSaveInstanceState stored.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            b = intent.getBundleExtra("bundle");
        } else {
            b = savedInstanceState.getBundle("bundle");
        }
        if (b != null) {
            imagePath     = b.getString("_image_location_");
            fromMyWorks   = b.getBoolean("_from_my_works_", false);
            downloadEnabled= b.getBoolean("_enable_download_", true);
        }
        setContentView(R.layout.activity_share);

        previewView = findViewById(R.id.preview);

        // Each brand button passes a package name. btnShare passes "all", for which shareWith
        // skips the not-found toast and falls back to the chooser.
        findViewById(R.id.btnFacebook).setOnClickListener(view -> shareToApp("com.facebook.katana"));
        findViewById(R.id.btnInstagram).setOnClickListener(view -> shareToApp("com.instagram.android"));
        findViewById(R.id.btnWhatsapp).setOnClickListener(view -> shareToApp("com.whatsapp"));

        findViewById(R.id.btnShare).setOnClickListener(view -> shareToApp("all"));
        // A null listener leaves the hidden button with no click handler.
        findViewById(R.id.btnDelete).setOnClickListener(!fromMyWorks ? null :
                view -> showDeleteConfirm(imagePath));
        findViewById(R.id.btnDelete).setVisibility(fromMyWorks ? View.VISIBLE : View.GONE);
        findViewById(R.id.spacing).setVisibility(fromMyWorks ? View.VISIBLE : View.GONE);

        findViewById(R.id.btnDownload).setOnClickListener(!downloadEnabled ? null :
                view -> downloadImage(imagePath));
        findViewById(R.id.btnDownload).setVisibility(downloadEnabled ? View.VISIBLE : View.GONE);
        findViewById(R.id.spacer).setVisibility(downloadEnabled ? View.VISIBLE : View.GONE);

        try {
            // Counts 0 to 3 do nothing; at 4 or more, onLimitReached runs and the counter restarts
            // at zero. Any exception here is swallowed so the screen still loads.
            final int count = GlobalApplication.instance.getComponent().getClickEventCount();
            if (count >= 4) {
                GlobalApplication.instance.getInterstitialAdManager().onLimitReached();
                GlobalApplication.instance.getComponent().resetClickCount();
            }
        } catch (Exception ignored) {
        }

        // Glide decodes the file into a bitmap requested at 680 by 680 pixels and passes it to
        // onResourceReady, which sets it on the preview; the placeholder is shown until then.
        GlideApp.with(getActivityContext())
                .asBitmap()
                .load(new File(imagePath))
                .placeholder(R.drawable.ic_image_grey600_48dp)
                .into(new CustomTarget<Bitmap>(680, 680) {

                    @Override
                    public void onLoadCleared(Drawable arg0) {
                    }

                    @Override
                    public void onResourceReady(Bitmap b, Transition<? super Bitmap> t) {
                        previewView.setImageBitmap(b);
                    }

                });
    }

    public static Context contextOf(ImageShareActivity i) {
        return i.getActivityContext();
    }

    /**
     * Builds one ACTION_SEND intent carrying the content URI and the MIME type from image_type,
     * then picks a target. The named package is used if it can handle the intent; otherwise a
     * chooser opens, preceded by a not-found toast unless packageName is "all". An empty name goes
     * straight to the chooser.
     */
    public void shareWith(Uri uri, String packageName, Context shareappContext) {

        Intent share = new Intent(Intent.ACTION_SEND);
        // NEW_TASK lets the intent start even when shareappContext is not an activity.
        share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        share.setType(getResources().getString(R.string.image_type));
        share.putExtra(Intent.EXTRA_STREAM, uri);

        String targetedShareApplicationName = packageName;
        // fall back to the lite Facebook app when the main one can't take the intent
        if (targetedShareApplicationName.equalsIgnoreCase("com.facebook.katana"))
            if (!AdUtils.canHandleIntent(shareappContext, share, targetedShareApplicationName))
                targetedShareApplicationName = getResources().getString(R.string.pkg_fb_lite);

        if ((targetedShareApplicationName.length() > 0)) {
            if (AdUtils.canHandleIntent(shareappContext, share, targetedShareApplicationName)) {
                share.setPackage(targetedShareApplicationName);
                shareappContext.startActivity(share);
            } else {
                if (!packageName.equalsIgnoreCase("all"))
                    Toast.makeText(shareappContext, getResources().getString(R.string.app_not_found), Toast.LENGTH_LONG).show();
                shareappContext.startActivity(Intent.createChooser(share, getResources().getString(R.string.share_image_title)));
            }
        } else {
            shareappContext.startActivity(Intent.createChooser(share, getResources().getString(R.string.share_image_title)));
        }

    }

    /**
     * Copies in 1024-byte chunks until read returns -1 at end of file. Both streams are closed in
     * finally, so they are released even when opening, reading or writing throws.
     */
    public final void copyFile(File sourceFile, File destFile)
            throws IOException {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(sourceFile);
            out = new FileOutputStream(destFile);

            byte[] buf = new byte[1024];
            int len;

            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }

        } finally {
            if (in != null) in.close();
            if (out != null) out.close();
        }
    }

    public static Context contextFrom(ImageShareActivity i) {
        return i.getActivityContext();
    }

    public static void copyFileFrom(ImageShareActivity i, File in, File out) throws IOException {
        i.copyFile(in, out);
    }

    /**
     * The authority is the package name plus ".provider" and must match a FileProvider declared by
     * the app. The file must also lie under a path that provider shares, or getUriForFile throws
     * IllegalArgumentException.
     */
    public Uri getContentUri(String path) {
        return FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", new File(path));
    }

    public void shareToApp(String appName){
        Uri uri = getContentUri(imagePath);
        shareWith(uri, appName, ImageShareActivity.this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the confirm dialog, if one was created, release what it holds when the activity
        // goes away.
        if (presenter != null) presenter.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The keys match those read in onCreate, so the path and both flags survive recreation.
        Bundle b = new Bundle();
        b.putString("_image_location_", imagePath);
        b.putBoolean("_from_my_works_", fromMyWorks);
        b.putBoolean("_enable_download_", downloadEnabled);
        outState.putBundle("bundle", b);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void confirmDelete() {
        // finally runs after success, failure or an exception, so the activity always closes after
        // a delete attempt.
        try {
            File file = new File(imagePath);
            // The toast shows only if the file was removed.
            if (file.delete()) Toast.makeText(getActivityContext(), getResources().getString(R.string.toast_image_deleted), Toast.LENGTH_LONG).show();
        } catch (Exception ignored) {
        } finally {
            finish();
        }
    }
}
