package app.dialog;

import android.view.View;

/** A dialog owned by a screen: shown over a view, dismissed, and released with the screen. */
public interface DialogController {
    void show(View view);

    /**
     * Closes the dialog while the screen lives on; onDestroy is for the screen's end.
     */
    void dismiss();

    void onDestroy();
}
