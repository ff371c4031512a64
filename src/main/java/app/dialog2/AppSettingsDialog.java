/*
 * Shows a titled message dialog that points the user to the app settings, with a positive button
 * that only closes it and a neutral button that closes it and then calls openSettings on the
 * listener. The caller builds it with a Context and listener, calls show to create and display a
 * fresh Dialog, may call dismiss any number of times, and calls onDestroy last to close the window
 * and drop the Dialog, Context and listener references.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import app.di.AdHelper;

import app.dialog.DialogController;

import com.dreamhouseapps.love_frame.R;
import com.velnonor.library.advert.view.PosterAdView;

public class AppSettingsDialog implements DialogController {


    public Dialog dialog;
    public Context context;
    public AppSettingsListener listener;

    public AppSettingsDialog(Context context, AppSettingsListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        // The nested checks make dismiss do nothing before show has run or once the dialog is
        // already closed.
        if (dialog != null) if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void show(View view) {
        dialog = new Dialog(context, R.style.DialogTheme);
        // Must come before setContentView, since window features cannot be requested after content
        // is set; the transparent background lets the layout draw its own shape.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_simple_view);

        ((TextView) dialog.findViewById(R.id.labelTitle)).setText(context.getString(R.string.label_app_settings));

        // INVISIBLE rather than GONE keeps the empty holder's space, so the remaining buttons keep
        // their positions.
        dialog.findViewById(R.id.btnNegativeHolder).setVisibility(View.INVISIBLE);

        ((TextView) dialog.findViewById(R.id.btnPositive)).setText(context.getString(R.string.btn_discard));
        dialog.findViewById(R.id.btnPositive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        ((TextView) dialog.findViewById(R.id.btnNeutral)).setText(context.getString(R.string.btn_settings));
        dialog.findViewById(R.id.btnNeutral).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes first, so the listener runs with this dialog already gone from the
                // screen.
                dismiss();
                if (listener != null) listener.openSettings();
            }
        });

        ((TextView) dialog.findViewById(R.id.labelMessage)).setText(context.getString(R.string.open_app_settings));


        // When AdHelper.canShowAds reports false the whole ad holder collapses; otherwise the
        // poster view stays and hides the holder itself if loading fails, with the null check
        // covering a failure reported after onDestroy.
        if (!AdHelper.canShowAds(context)) {
            dialog.findViewById(R.id.adFrameLayoutHolder).setVisibility(View.GONE);
        } else {
            PosterAdView posterAdView = dialog.findViewById(R.id.adFrameLayout);
            posterAdView.setCallback(new PosterAdView.AdListener() {
                @Override
                public void onAdFailed(int error, String message) {
                    if (dialog != null) dialog.findViewById(R.id.adFrameLayoutHolder).setVisibility(View.GONE);
                }
            });
        }

        dialog.show();
    }

    @Override
    public void onDestroy() {
        if (dialog != null) if (dialog.isShowing()) {
            dialog.dismiss();
        }
        // show reads context, so it must not be called again after this.
        dialog = null;
        context = null;
        listener = null;
    }

    public interface AppSettingsListener {
        void openSettings();
    }
}
