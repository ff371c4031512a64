/*
 * Inflates the alignment panel and binds the host activity to it as the model.
 */
package app.ui.editor.text;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.databinding.AbstractAlignBinding;

import com.dreamhouseapps.love_frame.R;

public class AlignmentFragment extends Fragment {

  public AbstractAlignBinding binding;

  public AlignmentFragment() {
  }

  @Nullable @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_alignment, container, false);
    // The host must implement AlignmentListener; the binding gets the activity itself, not a
    // separate view model.
    binding.setModel((AlignmentListener) getActivity());
    return binding.getRoot();
  }
}
