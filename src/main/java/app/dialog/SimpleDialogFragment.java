/*
 * Builds a TransparentDialog from dialog_simple_view and fills its title, message and three
 * buttons from public fields that must be set before the dialog is created. Each non-null
 * DialogButton makes its view visible with its text and colour. A click on that view dismisses
 * this fragment and then runs the button's callback if one is set. The ad area is collapsed up
 * front when AdHelper disallows ads, and later by AdLoadListener if the ad fails. show() and
 * dismissDialog() act on the fragment held in host.
 */
package app.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import kotlin.jvm.internal.DefaultConstructorMarker;

import app.di.AdHelper;

import com.dreamhouseapps.love_frame.R;
import com.velnonor.library.advert.view.PosterAdView;

import java.util.HashMap;

/**
 * Dialog fragment with a title, a message, an ad area and up to three buttons
 * (negative, neutral and positive).
 */
@SuppressWarnings({ "WeakerAccess", "FieldCanBeLocal", "unused" })
public final class SimpleDialogFragment extends DialogFragment implements DialogAction {

  //  Host activity, whose fragment manager is used by show()
  public final AppCompatActivity activity;

  // Read only in onCreateDialog, so later changes show only in a newly created dialog.
  public String title, message;
  // A null button keeps its view invisible and without a click listener.
  public DialogButton positiveButton, neutralButton, negativeButton;
  // Pushed to both the fragment and any existing dialog in onCreateDialog.
  public boolean cancelable;

  //  Dialog fragment shown by show() and dismissed by dismissDialog()
  public DialogFragment host;
  // Tag for show(); null when created through the no-argument constructor.
  public final String tag;

  /**
   * @param host activity that shows the dialog
   * @param tag tag under which the dialog is shown
   * @param marker unused
   */
  public SimpleDialogFragment(AppCompatActivity host, String tag, DefaultConstructorMarker marker) {
    this.activity = host;
    this.tag = tag;
  }

  // androidx recreates the fragment through this constructor, with no activity or tag.
  public SimpleDialogFragment() {
    this(null, null, null);
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // requireActivity throws IllegalStateException when the fragment is not attached.
    final FragmentActivity activity = requireActivity();
    // TransparentDialog sets its content view in its constructor, so the view lookups below
    // already find the layout's views.
    final Dialog dialog = new TransparentDialog(activity, R.layout.dialog_simple_view);

    // Stores the flag in the base class and applies it to a dialog that already exists
    setCancelable(this.cancelable);
    // getDialog() is null while no dialog is attached, and then only the fragment-level flag
    // applies.
    final Dialog currentDialog = getDialog();
    if(currentDialog != null) {
      currentDialog.setCancelable(this.cancelable);
    }

    final TextView labelTitle = dialog.findViewById(R.id.labelTitle);
    labelTitle.setText(this.title);

    final TextView labelMessage = dialog.findViewById(R.id.labelMessage);
    labelMessage.setText(this.message);

    final TextView btnNeutral = dialog.findViewById(R.id.btnNeutral);
    btnNeutral.setVisibility(View.GONE);
    final TextView btnNegative = dialog.findViewById(R.id.btnNegative);
    btnNegative.setVisibility(View.INVISIBLE);
    final TextView btnPositive = dialog.findViewById(R.id.btnPositive);
    btnPositive.setVisibility(View.INVISIBLE);

    final TextView btnNeutralView = dialog.findViewById(R.id.btnNeutral);
    final TextView btnNegativeView = dialog.findViewById(R.id.btnNegative);
    final TextView btnPositiveView = dialog.findViewById(R.id.btnPositive);
    // These settings are the ones that stick, so each button left unconfigured below is hidden but
    // still holds its layout space.
    btnNeutralView.setVisibility(View.INVISIBLE);
    btnNegativeView.setVisibility(View.INVISIBLE);
    btnPositiveView.setVisibility(View.INVISIBLE);

    if(this.negativeButton != null) {
      btnNegativeView.setVisibility(View.VISIBLE);
      btnNegativeView.setText(this.negativeButton != null ? this.negativeButton.text : null);
      btnNegativeView.setTextColor(this.negativeButton != null ? this.negativeButton.textColor : Color.BLACK);
      btnNegativeView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          // The dialog is dismissed before the callback runs, the same way for all three buttons.
          dismiss();

          // The field is read again at click time: replacing negativeButton after creation changes
          // the callback but not the text or colour already set.
          final DialogButton negativeButton = SimpleDialogFragment.this.negativeButton;
          final Callback listener = negativeButton != null ? negativeButton.listener : null;
          if(listener != null) {
            listener.onClick();
          }
        }
      });
    }

    if(this.neutralButton != null) {
      btnNeutralView.setVisibility(View.VISIBLE);
      btnNeutralView.setText(this.neutralButton != null ? this.neutralButton.text : null);
      btnNeutralView.setTextColor(this.neutralButton != null ? this.neutralButton.textColor : Color.BLACK);
      btnNeutralView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          dismiss();

          final DialogButton button = SimpleDialogFragment.this.neutralButton;
          final Callback listener = button != null ? button.listener : null;
          if(listener != null) {
            listener.onClick();
          }
        }
      });
    }

    if(this.positiveButton != null) {
      btnPositiveView.setVisibility(View.VISIBLE);
      btnPositiveView.setText(this.positiveButton != null ? this.positiveButton.text : null);
      btnPositiveView.setTextColor(this.positiveButton != null ? this.positiveButton.textColor : Color.BLACK);
      btnPositiveView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          dismiss();

          final DialogButton button = SimpleDialogFragment.this.positiveButton;
          final Callback listener = button != null ? button.listener : null;
          if(listener != null) {
            listener.onClick();
          }
        }
      });
    }

    // When ads are disallowed the holder is collapsed right away; the ad view still gets its
    // listener below.
    final boolean canShowAd = AdHelper.canShowAds(getContext());
    if(!canShowAd) {
      final LinearLayout adFrameLayoutContainer = dialog.findViewById(R.id.adFrameLayoutHolder);
      adFrameLayoutContainer.setVisibility(View.GONE);
    }

    final PosterAdView adView = dialog.findViewById(R.id.adFrameLayout);
    // The cast holds since dialog was built as a TransparentDialog above; on failure the listener
    // collapses the same holder.
    adView.setCallback(new AdLoadListener((TransparentDialog) dialog));

    return dialog;
  }

  // Dismisses whatever fragment host holds; does nothing while it is null.
  public void dismissDialog() {
    final DialogFragment host = this.host;
    if(host != null) {
      host.dismiss();
    }
  }

  public void show() {
    final DialogFragment host = this.host;
    if(host != null) {
      // Shows host under tag through the activity's support fragment manager.
      host.show(this.activity != null ? this.activity.getSupportFragmentManager() : null, this.tag);
    }
  }

  // Raw map that onDestroyView empties.
  public HashMap viewCache;

  @Override public void onDestroyView() {
    super.onDestroyView();

    // The map may never have been created, hence the null check before clearing.
    if(this.viewCache != null) {
      this.viewCache.clear();
    }
  }
}
