/*
 * Builds an untitled dialog on DialogTheme with a transparent window background, the
 * DialogFadeAnimation window animation and outside taps ignored, then shows the given layout.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;

import com.dreamhouseapps.love_frame.R;

/**
 * Untitled dialog with a transparent background and a fade animation that shows the given layout.
 */
public final class TransparentDialog extends Dialog {

  public TransparentDialog(Context context, int layoutResId) {
    super(context, R.style.DialogTheme);
    // requestWindowFeature must precede setContentView, otherwise Android throws, which is why the
    // layout is set last.
    requestWindowFeature(Window.FEATURE_NO_TITLE);

    Window window = this.getWindow();
    if(window != null) {
      window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    Window window2 = this.getWindow();
    if(window2 != null) {
      WindowManager.LayoutParams layoutParams = window2.getAttributes();
      if(layoutParams != null) {
        layoutParams.windowAnimations = R.style.DialogFadeAnimation;
      }
    }

    this.setCanceledOnTouchOutside(false);
    this.setContentView(layoutResId);
  }
}
