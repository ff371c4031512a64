/*
 * Collapses the ad holder of the given TransparentDialog once the poster ad fails, so the dialog
 * shows no empty ad slot.
 */
package app.dialog;

import android.view.View;
import android.widget.LinearLayout;

import com.dreamhouseapps.love_frame.R;
import com.velnonor.library.advert.view.PosterAdView;

// Hides the dialog's ad area when the poster ad view reports back
public final class AdLoadListener implements PosterAdView.AdListener {

  public final TransparentDialog dialog;

  public AdLoadListener(TransparentDialog dialog) {
    this.dialog = dialog;
  }

  @Override public void onAdFailed(int errorCode, String message) {
    // The dialog's layout must contain adFrameLayoutHolder; GONE also removes the space the holder
    // took.
    final LinearLayout adFrameLayoutContainer = this.dialog.findViewById(R.id.adFrameLayoutHolder);
    adFrameLayoutContainer.setVisibility(View.GONE);
  }
}
