/*
 * Inflates the shadow panel with a SeekBarViewModel that reports to the host activity.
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

import app.databinding.AbstractSliderBinding;
import app.photo.frame.viewmodel.SeekBarViewModel;

import com.dreamhouseapps.love_frame.R;

public class ShadowFragment extends Fragment {

  public AbstractSliderBinding binding;

  public ShadowFragment() {
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_shadow, container, false);

    // Built with 0 and 60 and the host as ShadowListener; the host must implement that interface
    // or this cast throws.
    binding.setModel(new SeekBarViewModel(0, 60, (ShadowListener) getActivity()));

    return binding.getRoot();
  }
}
