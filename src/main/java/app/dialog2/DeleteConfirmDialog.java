/*
 * Asks the user to confirm deleting an image: the neutral button, labelled delete, closes the
 * dialog and then calls confirmDelete, while the positive button, labelled discard, only closes
 * it. show builds a new Dialog each time and overwrites the field, so dismiss and onDestroy reach
 * only the latest one; onDestroy closes it and clears the Dialog, Context and listener.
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

public class DeleteConfirmDialog implements DialogController {


    public Dialog dialog;
    public Context context;
    public DeleteConfirmListener listener;

    public DeleteConfirmDialog(Context context, DeleteConfirmListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        // Calling this before show or twice in a row does nothing.
        if (dialog != null) if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void show(View view) {
        dialog = new Dialog(context, R.style.DialogTheme);
        // Requested before setContentView, which is the order Android requires for window
        // features.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_simple_view);

        ((TextView) dialog.findViewById(R.id.labelTitle)).setText(context.getString(R.string.label_delete));

        // Hidden but still taking space, so the two remaining buttons stay where the shared layout
        // puts them.
        dialog.findViewById(R.id.btnNegativeHolder).setVisibility(View.INVISIBLE);

        ((TextView) dialog.findViewById(R.id.btnPositive)).setText(context.getString(R.string.btn_discard));
        dialog.findViewById(R.id.btnPositive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        ((TextView) dialog.findViewById(R.id.btnNeutral)).setText(context.getString(R.string.btn_delete));
        dialog.findViewById(R.id.btnNeutral).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is closed before the callback, and a null listener simply gets no
                // call.
                dismiss();
                if (listener != null) listener.confirmDelete();
            }
        });

        ((TextView) dialog.findViewById(R.id.labelMessage)).setText(context.getString(R.string.delete_image_confirm));


        // Without ad permission the holder is removed from the layout; with it, a failed ad load
        // later removes the holder too, unless onDestroy has already cleared dialog.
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
        // Dropping these references means show cannot be used again on this instance.
        dialog = null;
        context = null;
        listener = null;
    }

    public interface DeleteConfirmListener {
        void confirmDelete();
    }
}
