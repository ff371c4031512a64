/*
 * Offers to unlock premium content by watching an ad: the neutral button closes the dialog and
 * calls onWatchAd, while the positive button only closes it. The message text depends on the Frame
 * given at construction, so the frame must be non-null when show runs. The lifecycle is the usual
 * one: construct, show to build a fresh Dialog, dismiss as often as needed, and onDestroy last to
 * close it and clear the dialog, context and listener.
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
import com.drabevik.photoframe.model.pojo.Frame;

public class PremiumDialog implements DialogController {


    public Dialog dialog;
    public Context context;
    public PremiumListener listener;
    /**
     * Read only in show, to choose between the category and the single-item unlock message.
     */
    public Frame frame;

    public PremiumDialog(Context context, PremiumListener listener, Frame frame) {
        this.context = context;
        this.listener = listener;
        this.frame = frame;
    }

    @Override
    public void dismiss() {
        // A no-op before show or when the dialog is already closed.
        if (dialog != null) if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void show(View view) {
        dialog = new Dialog(context, R.style.DialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_simple_view);

        ((TextView) dialog.findViewById(R.id.labelTitle)).setText(context.getString(R.string.label_watch_ad));

        // INVISIBLE keeps the unused holder's space so the other buttons keep their layout
        // positions.
        dialog.findViewById(R.id.btnNegativeHolder).setVisibility(View.INVISIBLE);

        ((TextView) dialog.findViewById(R.id.btnPositive)).setText(context.getString(R.string.btn_discard));
        dialog.findViewById(R.id.btnPositive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        ((TextView) dialog.findViewById(R.id.btnNeutral)).setText(context.getString(R.string.btn_watch));
        dialog.findViewById(R.id.btnNeutral).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing before the callback means the ad flow starts with this dialog already
                // off screen.
                dismiss();
                if (listener != null) listener.onWatchAd();
            }
        });

        // Example: a category frame that is not editable gets unlock_category_premium_text; an
        // editable category frame, or any frame that is not a category entity, gets
        // unlock_premium_text.
        if (frame.isCategoryEntity()&&!frame.isEditable()) {
            ((TextView) dialog.findViewById(R.id.labelMessage)).setText(context.getString(R.string.unlock_category_premium_text));
        } else {
            ((TextView) dialog.findViewById(R.id.labelMessage)).setText(context.getString(R.string.unlock_premium_text));
        }


        // The ad holder collapses when AdHelper.canShowAds is false, or later when the ad fails
        // while the dialog field is still set.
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
        // frame is left in place, but show cannot run again because context is now null.
        dialog = null;
        context = null;
        listener = null;
    }

    public interface PremiumListener {
        void onWatchAd();
    }
}
