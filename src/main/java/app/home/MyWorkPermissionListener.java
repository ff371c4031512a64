/*
 * Dexter permission callback for opening the my-work screen from the home screen: a grant starts
 * MyWorkActivity from the held HomeActivity, a rationale request just continues the request, and a
 * permanent denial shows a dialog with a settings button. That dialog is kept in the activity's
 * exitDialog field, which this listener both reads, to dismiss what was there, and writes, so a
 * later permanent denial dismisses it before showing a new one. Each null argument ends in
 * Kotlin's parameter check, which throws.
 */
package app.home;

import android.content.Intent;

import app.dialog.DialogAction;
import app.dialog.DialogButton;
import app.dialog.SimpleDialogFragment;

import com.dreamhouseapps.love_frame.R;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.drabevik.photoframe.presentation.home.HomeActivity;
import com.drabevik.photoframe.presentation.my_work.MyWorkActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MyWorkPermissionListener implements PermissionListener {

    public final HomeActivity parent;

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        if (response != null) {
            Intent intent = new Intent(this.parent, MyWorkActivity.class);
            this.parent.startActivity(intent);
            return;
        }
        Intrinsics.checkNotNullParameter(response, "response");
        throw null;
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken token) {
        if (permissionRequest == null) {
            Intrinsics.checkNotNullParameter(permissionRequest, "permission");
            throw null;
        } else if (token != null) {
            // No rationale is shown; continuing the token lets Dexter go on with the system
            // request.
            token.continuePermissionRequest();
        } else {
            Intrinsics.checkNotNullParameter(token, "token");
            throw null;
        }
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {
        // A denial that is not permanent falls through with no action.
        if (response == null) {
            Intrinsics.checkNotNullParameter(response, "response");
            throw null;
        } else if (response.isPermanentlyDenied()) {
            // replaces any open dialog with one that leads to the app settings
            HomeActivity activity = this.parent;
            // The cast assumes whatever sits in exitDialog is a SimpleDialogFragment; any other
            // DialogAction would fail here with a ClassCastException.
            DialogAction dialogAction = activity.exitDialog;
            if (dialogAction != null) {
                ((SimpleDialogFragment) dialogAction).dismissDialog();
            }
            String title = this.parent.getResources().getString(R.string.label_app_settings);
            String message = this.parent.getResources().getString(R.string.open_app_settings);
            Intrinsics.checkExpressionValueIsNotNull(message, "resources.getString(R.string.open_app_settings)");
            // The settings button gets an OpenSettingsAction bound to the activity, while the
            // discard button below gets no callback.
            DialogButton neutralButton = new DialogButton(this.parent.getResources().getString(R.string.btn_settings), 0, new OpenSettingsAction(this.parent), 2);
            DialogButton positiveButton = new DialogButton(this.parent.getResources().getString(R.string.btn_discard), 0, null, 6);
            HomeActivity activity2 = this.parent;
            // All fields are assigned before show is called, so the dialog has this title,
            // message, a positive and a neutral button, and no negative button.
            SimpleDialogFragment dialogFragment = new SimpleDialogFragment(activity2, "open_app_settings", null);
            dialogFragment.title = title;
            dialogFragment.message = message;
            dialogFragment.negativeButton = null;
            dialogFragment.positiveButton = positiveButton;
            dialogFragment.neutralButton = neutralButton;
            dialogFragment.cancelable = false;
            dialogFragment.host = dialogFragment;
            // Storing the dialog in exitDialog is what lets the next permanent denial find and
            // dismiss it.
            activity2.exitDialog = dialogFragment;
            DialogAction dialogAction2 = activity2.exitDialog;
            if (dialogAction2 != null) {
                ((SimpleDialogFragment) dialogAction2).show();
            }
        }
    }

    public MyWorkPermissionListener(HomeActivity launcher) {
        this.parent = launcher;
    }
}
