/*
 * Inflates the spacing panel with a DualSeekBarViewModel bound to the host as SpacingListener.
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

import app.databinding.DualSeekBarBinding;
import app.photo.frame.viewmodel.DualSeekBarViewModel;

import com.dreamhouseapps.love_frame.R;

public class SpacingFragment extends Fragment {

  public DualSeekBarBinding binding;

  public SpacingFragment() {
  }

  @Nullable @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_spacing, container, false);
    // Both start values are 0, and the host must implement SpacingListener or this cast throws.
    binding.setViewModel(new DualSeekBarViewModel(0, 0, (SpacingListener) getContext()));
    return binding.getRoot();
  }
}
