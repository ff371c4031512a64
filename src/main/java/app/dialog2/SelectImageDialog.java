/*
 * Lets the user choose an image source through three buttons: camera calls onCameraClick, gallery
 * calls onGalleryClick, and discard only closes the dialog. Unlike the other dialogs built on the
 * shared simple layout, it keeps the negative button visible and swaps the styling of the negative
 * and positive buttons. Every button closes the dialog before any listener call, and onDestroy
 * closes it and drops the Dialog, Context and listener.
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

public class SelectImageDialog implements DialogController {


    public Dialog dialog;
    public Context context;
    public SelectImageListener listener;

    public SelectImageDialog(Context context, SelectImageListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        // Does nothing if show has not run or the dialog is already closed.
        if (dialog != null) if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void show(View view) {
        dialog = new Dialog(context, R.style.DialogTheme);
        // Must precede setContentView, as Android allows window features only before content is
        // set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_simple_view);

        ((TextView) dialog.findViewById(R.id.labelTitle)).setText(context.getString(R.string.label_select_image));

        ((TextView) dialog.findViewById(R.id.btnNegative)).setBackgroundResource(R.drawable.bg_dialog_positive_btn);
        ((TextView) dialog.findViewById(R.id.btnNegative)).setTextColor(context.getResources().getColor(R.color.color_btn_positive_text));
        ((TextView) dialog.findViewById(R.id.btnNegative)).setText(context.getString(R.string.btn_camera));
        // The lines above give this negative button the positive background and text colour, and
        // the positive button below takes the negative ones, so camera carries the positive
        // styling and discard the negative; a click closes the dialog, then calls onCameraClick.
        dialog.findViewById(R.id.btnNegative).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (listener != null) listener.onCameraClick();
            }
        });

        ((TextView) dialog.findViewById(R.id.btnNeutral)).setText(context.getString(R.string.btn_gallery));
        dialog.findViewById(R.id.btnNeutral).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes first, then notifies the listener; a null listener is skipped.
                dismiss();
                if (listener != null) listener.onGalleryClick();
            }
        });

        ((TextView) dialog.findViewById(R.id.btnPositive)).setBackgroundResource(R.drawable.bg_dialog_negative_btn);
        ((TextView) dialog.findViewById(R.id.btnPositive)).setTextColor(context.getResources().getColor(R.color.color_btn_negative_text));
        ((TextView) dialog.findViewById(R.id.btnPositive)).setText(context.getString(R.string.btn_discard));
        // Discard reports nothing to the listener, so the caller sees no callback at all when the
        // user backs out here.
        dialog.findViewById(R.id.btnPositive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        ((TextView) dialog.findViewById(R.id.labelMessage)).setText(context.getString(R.string.label_select_image_message));


        // Collapses the ad holder when ads are not allowed; otherwise the holder is hidden only if
        // the poster ad later fails and the dialog has not been cleared.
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
        // After these are cleared, show would fail on the null context, so onDestroy must be the
        // last call.
        dialog = null;
        context = null;
        listener = null;
    }

    public interface SelectImageListener {
        void onGalleryClick();
        void onCameraClick();
    }
}
