/*
 * Shows one image with a row of share targets and turns the view model's one-shot events into
 * actions. A share event becomes an ACTION_SEND intent carrying a FileProvider URI, aimed at the
 * chosen package when that package can handle it and otherwise at the system chooser. Delete and
 * save requests go to ShareCallback, which either opens the confirmation dialog here or starts a
 * save task. onCreate takes the image path and two flags from the launching intent or from saved
 * state, may show an interstitial, builds the view model, registers observers and only then loads
 * the image path. onSaveInstanceState writes the same three values under the same keys so a
 * recreated activity gets them back.
 */
package com.drabevik.photoframe.presentation.share;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.ShareBinding;
import livedata.SingleLiveEvent;
import app.dialog.DialogAction;
import app.dialog.DialogButton;
import app.dialog.SimpleDialogFragment;
import app.sharing.ShareImage;
import app.sharing.ShareViewModel;
import app.di.AdUtils;

import com.dreamhouseapps.love_frame.R;
import com.drabevik.photoframe.application.GlobalApplication;

import java.io.File;

public final class ShareActivity extends AppCompatActivity {
    /**
     * May stay null if no argument bundle arrived; onCreate substitutes an empty string before
     * handing it to the view model factory.
     */
    public String imageLocation;
    /**
     * Defaults to true when the key is absent; the saved-works screen passes false.
     */
    public boolean downloadEnabled;
    public boolean fromMyWorks;
    public DialogAction dialog;
    public ShareViewModel viewModel;

    /**
     * Registers three observers, for share, delete and save events, each bound to this activity's
     * lifecycle; any that the view model does not provide is skipped.
     */
    public final void observeShareState() {
        ShareViewModel shareViewModel = this.viewModel;
        if (shareViewModel != null) {
            SingleLiveEvent<ShareImage> shareEvents = shareViewModel.getShareEvents();
            if (shareEvents != null) {
                shareEvents.observe(this, new Observer() {
                    @Override
                    public void onChanged(Object obj) {
                        ShareImage shareImage = (ShareImage) obj;
                        // Holds a target package name, the word "all", or an empty string, and
                        // decides below how the intent is routed.
                        String path = shareImage.platform;
                        Context context = ShareActivity.this;
                        Context applicationContext = ShareActivity.this.getApplicationContext();
                        // The authority must match a FileProvider declared as the package name
                        // plus ".provider"; getUriForFile throws IllegalArgumentException if the
                        // file is outside the provider's configured paths.
                        Uri uri = FileProvider.getUriForFile(context, applicationContext.getPackageName() + ".provider", new File(shareImage.image));
                        Resources resources = context.getResources();
                        Intent share = new Intent("android.intent.action.SEND");
                        // FLAG_ACTIVITY_NEW_TASK starts the receiving app's activity in its own
                        // task.
                        share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        share.setType(resources.getString(R.string.image_type));
                        share.putExtra("android.intent.extra.STREAM", uri);
                        // fall back to Facebook Lite when the regular Facebook app can't take the share
                        if (path.equalsIgnoreCase("com.facebook.katana")) {
                            String string = resources.getString(R.string.pkg_fb_lite);
                            // The fallback package is swapped in without checking it here; the
                            // check below decides whether it is used.
                            if (!AdUtils.canHandleIntent(context, share, path)) {
                                path = string;
                            }
                        }
                        // An empty path skips direct targeting and goes straight to the chooser
                        // without a toast.
                        if (path.length() > 0) {
                            if (AdUtils.canHandleIntent(context, share, path)) {
                                share.setPackage(path);
                                context.startActivity(share);
                                return;
                            } else if (!path.equalsIgnoreCase("all")) {
                                Toast.makeText(context, resources.getString(R.string.app_not_found), Toast.LENGTH_LONG).show();
                            }
                        }
                        context.startActivity(Intent.createChooser(share, resources.getString(R.string.share_image_title)));
                    }
                });
            }
        }
        ShareViewModel shareViewModel2 = this.viewModel;
        if (shareViewModel2 != null) {
            SingleLiveEvent<String> deleteRequest = shareViewModel2.getDeleteRequest();
            if (deleteRequest != null) {
                deleteRequest.observe(this, new ShareCallback(0, this));
            }
        }
        ShareViewModel shareViewModel3 = this.viewModel;
        if (shareViewModel3 != null) {
            SingleLiveEvent<String> saveRequest = shareViewModel3.getSaveRequest();
            if (saveRequest != null) {
                saveRequest.observe(this, new ShareCallback(1, this));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle args;
        super.onCreate(savedInstanceState);
        // A null savedInstanceState means a fresh launch, so arguments come from the intent; after
        // recreation they come from the bundle saved in onSaveInstanceState.
        if (savedInstanceState == null) {
            args = getIntent().getBundleExtra("bundle");
        } else {
            args = savedInstanceState.getBundle("bundle");
        }
        if (args != null) {
            this.imageLocation = args.getString("_image_location_");
            this.fromMyWorks = args.getBoolean("_from_my_works_", false);
            this.downloadEnabled = args.getBoolean("_enable_download_", true);
        }
        // Every fourth counted click shows the interstitial and starts the count again, as the
        // image share screen does.
        if (GlobalApplication.instance.getComponent().getClickEventCount() >= 4) {
            GlobalApplication.instance.getInterstitialAdManager().onLimitReached();
            GlobalApplication.instance.getComponent().resetClickCount();
        }
        String str = this.imageLocation;
        if (str == null) {
            str = "";
        }
        // The factory arguments only take effect when the view model is first created; on
        // recreation the existing instance keeps its values.
        this.viewModel = (ShareViewModel) new ViewModelProvider(this, new ShareViewModel.ShareViewModelFactory(str, this.fromMyWorks, this.downloadEnabled)).get(ShareViewModel.class);
        ShareBinding dataBinding = (ShareBinding) DataBindingUtil.setContentView(this, R.layout.activity_share);
        // The four share targets; "all" is not a package name and ends up in the chooser branch of
        // the share observer.
        dataBinding.setImageUrls(new String[]{"com.facebook.katana", "com.instagram.android", "com.whatsapp", "all"});
        dataBinding.setViewModel(this.viewModel);
        dataBinding.setLifecycleOwner(this);
        // Observers are registered before loadImagePath so its first event is not missed.
        observeShareState();
        ShareViewModel shareViewModel = this.viewModel;
        if (shareViewModel != null) {
            shareViewModel.loadImagePath();
        }
    }

    /**
     * Any dialog already held is dismissed first so a second delete request does not stack
     * dialogs. The delete button removes the file and closes this activity; the discard button has
     * no callback.
     */
    public final void showDeleteDialog(final String image) {
        DialogAction dialogAction = this.dialog;
        if (dialogAction != null) {
            ((SimpleDialogFragment) dialogAction).dismissDialog();
        }
        final String title = getResources().getString(R.string.label_delete);
        String msg = getResources().getString(R.string.delete_image_confirm);
        DialogButton deleteBtn = new DialogButton(getResources().getString(R.string.btn_delete), 0, new DialogAction.Callback() {
            @Override
            public void onClick() {
                try {
                    final File ifile = new File(image);
                    boolean deleted = ifile.delete();
                    Log.wtf("xyz", "is deleted " + deleted + " " + ifile.getAbsolutePath() + " " + ifile.exists());
                    Context context = ShareActivity.this;
                    // The toast appears only when File.delete returned true; a failed delete is
                    // silent.
                    if (deleted) Toast.makeText(context, context.getResources().getString(R.string.toast_image_deleted), Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // In finally, so the activity closes whether the delete succeeded, returned
                    // false or threw.
                    ShareActivity.this.finish();
                }
            }
        }, 2);
        DialogButton dialogButton = new DialogButton(getResources().getString(R.string.btn_discard), 0, null, 6);
        SimpleDialogFragment simpleDialogFragment = new SimpleDialogFragment(this, "open_app_settings", null);
        simpleDialogFragment.title = title;
        simpleDialogFragment.message = msg;
        simpleDialogFragment.negativeButton = null;
        simpleDialogFragment.positiveButton = dialogButton;
        simpleDialogFragment.neutralButton = deleteBtn;
        // Not cancelable, so the user must press one of the two buttons to leave the dialog.
        simpleDialogFragment.cancelable = false;
        simpleDialogFragment.host = simpleDialogFragment;
        this.dialog = simpleDialogFragment;
        DialogAction dialogAction2 = this.dialog;
        if (dialogAction2 != null) {
            ((SimpleDialogFragment) dialogAction2).show();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Bundle args = new Bundle();
        args.putString("_image_location_", this.imageLocation);
        args.putBoolean("_from_my_works_", this.fromMyWorks);
        args.putBoolean("_enable_download_", this.downloadEnabled);
        // Uses the same outer key and inner keys that onCreate reads when savedInstanceState is
        // non-null.
        outState.putBundle("bundle", args);
        super.onSaveInstanceState(outState);
    }
}
