/*
 * Dialog button callback that finishes the HomeActivity given at construction when its button is
 * clicked.
 */
package app.home;

import app.dialog.DialogAction;

import com.drabevik.photoframe.presentation.home.HomeActivity;

public final class FinishAction implements DialogAction.Callback {

    public final HomeActivity activity;

    public FinishAction(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        this.activity.finish();
    }
}
