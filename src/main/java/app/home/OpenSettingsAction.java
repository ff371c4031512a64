package app.home;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import app.dialog.DialogAction;

/**
 * Dialog button callback that opens this app's details screen in the system settings, where a
 * permanently denied permission can be allowed again.
 */
public final class OpenSettingsAction implements DialogAction.Callback {

    public final Activity activity;

    public OpenSettingsAction(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The settings action needs this package: uri to know which app's details page to open.
        intent.setData(Uri.fromParts("package", this.activity.getPackageName(), null));
        this.activity.startActivity(intent);
    }
}
