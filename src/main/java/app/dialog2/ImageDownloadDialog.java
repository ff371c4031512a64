/*
 * Shows a dialog that cannot be cancelled while ImageDownloadTask fetches the image for a Frame,
 * then turns its single button into continue or dismiss depending on the result and reports that
 * choice to the listener. show builds and displays the dialog first, registers success and failure
 * callbacks that rewrite the message and enable the button, and only then starts the download. The
 * click handler learns the outcome from the button's text, so the callbacks and the handler share
 * state through that label. onDestroy closes the window and clears dialog, context and listener.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import app.di.AdHelper;

import app.dialog.DialogController;

import com.dreamhouseapps.love_frame.R;
import com.velnonor.library.advert.view.PosterAdView;
import com.drabevik.photoframe.model.ImageDownloadTask;
import com.drabevik.photoframe.model.pojo.Frame;

import java.io.IOException;

public class ImageDownloadDialog implements DialogController {


    public Dialog dialog;
    public Context context;
    public DownloadResultListener listener;
    /**
     * The frame to download; this field, not the frame handed to onImageDownloaded, is what
     * onChoice receives.
     */
    public Frame frame;

    public ImageDownloadDialog(Context context, DownloadResultListener listener, Frame frame) {
        this.context = context;
        this.listener = listener;
        this.frame = frame;
    }

    @Override
    public void dismiss() {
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

        // With cancelling off, the back key does not close the dialog, so the user normally leaves
        // through the button once the download has reported.
        dialog.setCancelable(false);

        ((TextView) dialog.findViewById(R.id.labelTitle)).setText(context.getString(R.string.image_download_dialog_title));

        dialog.findViewById(R.id.btnNegativeHolder).setVisibility(View.INVISIBLE);

        TextView positiveButton = dialog.findViewById(R.id.btnPositive);
        // Starts disabled while the download runs; the continue label is already set, but taps are
        // ignored until a callback enables the button.
        positiveButton.setEnabled(false);
        positiveButton.setText(context.getString(R.string.label_continue));
        dialog.findViewById(R.id.btnPositive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!positiveButton.isEnabled()) return;
                String buttonText = positiveButton.getText().toString();
                final String labelContinue = context.getResources().getString(R.string.label_continue);
                final String labelDismiss = context.getResources().getString(R.string.label_dismiss);
                dismiss();

                // The else pairs with the inner if, so a null listener gets no call. Example:
                // success leaves the text as label_continue, the case-insensitive match holds and
                // onChoice gets 2; failure sets label_dismiss, the match fails and onChoice gets
                // 0.
                if (listener != null) if (buttonText.equalsIgnoreCase(labelContinue))
                    listener.onChoice(frame, 2);
                else listener.onChoice(frame, 0);
            }
        });

        ((TextView) dialog.findViewById(R.id.labelMessage)).setText(context.getString(R.string.image_download_dialog_message));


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

        // The task gets a Handler bound to the main looper, the thread that owns this dialog's
        // views.
        ImageDownloadTask task = new ImageDownloadTask(new Handler(Looper.getMainLooper()));
        task.registerListener(new ImageDownloadTask.Listener() {
            @Override
            public void onImageDownloaded(Frame frame) {
                // Returns if onDestroy has cleared the dialog; otherwise shows the success message
                // and enables the button under the continue label.
                if (dialog == null) return;

                ((TextView) dialog.findViewById(R.id.labelMessage)).setText(context.getString(R.string.image_download_success_dialog_message));

                positiveButton.setText(context.getResources().getString(R.string.label_continue));
                positiveButton.setEnabled(true);

            }

            @Override
            public void onImageDownloadingFailed(IOException e) {
                if (dialog == null) return;
                ((TextView) dialog.findViewById(R.id.labelMessage)).setText(context.getString(R.string.image_download_failed_dialog_message));

                // The dismiss label is what later makes the click handler report 0 instead of 2.
                positiveButton.setText(context.getResources().getString(R.string.label_dismiss));
                positiveButton.setEnabled(true);

            }
        });
        // Started after dialog.show(), so the result callbacks find a visible dialog to update,
        // unless onDestroy has cleared it.
        task.downloadImage(context, frame);
    }

    @Override
    public void onDestroy() {
        if (dialog != null) if (dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        context = null;
        // frame is kept; a callback arriving after this finds dialog null and returns.
        listener = null;
    }

    public interface DownloadResultListener {
        void onChoice(Frame frame, int result);
    }
}
