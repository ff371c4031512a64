/*
 * Full-screen dialog for entering text with the soft keyboard shown. onCreate applies the
 * full-screen style and sets the activity window to show the keyboard and resize. onCreateView
 * fills the field from the "text" argument, binds the host as TextInputListener and applies
 * typeface. onViewCreated focuses the input and forces the keyboard up, and onStart stretches the
 * dialog window to fill its parent. A floating button clears the query.
 */
package app.ui.editor.text;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import app.databinding.AbstractTextInputBinding;

import com.dreamhouseapps.love_frame.R;

public class TextInputDialog extends DialogFragment {
  public AbstractTextInputBinding binding;
  /**
   * Read once in onCreateView, so set it before the dialog's view is created; a null value is
   * passed straight to the binding.
   */
  public Typeface typeface;

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(STYLE_NORMAL, R.style.AppTheme_FullScreenDialog);
    getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
  }

  @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.dialog_text_input, container, false);
    if (getArguments() != null) {
      // The "text" argument holds the existing text; with no arguments the query stays unset.
      String filter = getArguments().getString("text");
      binding.setQuery(filter);
    }
    // The host activity must implement TextInputListener for this cast.
    binding.setModel((TextInputListener) getActivity());
    binding.setTypeface(typeface);
    binding.fab.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        binding.setQuery("");
        Toast.makeText(getContext(), "Text Cleared!", Toast.LENGTH_LONG).show();
      }
    });
    return binding.getRoot();
  }

  @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    // The dialog has its own window, separate from the activity window set in onCreate, so its
    // resize mode is set again here.
    getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    super.onViewCreated(view, savedInstanceState);
    binding.searchInput.requestFocus();
    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
  }

  @Override public void onStart() {
    super.onStart();
    Dialog dialog = getDialog();
    if (dialog != null) {
      dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
  }

  public void hideKeyboard() {
    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
        Context.INPUT_METHOD_SERVICE);
    // Uses the input's window token, so call this only while the view is attached.
    imm.hideSoftInputFromWindow(binding.searchInput.getWindowToken(), 0);
  }
}
