/*
 * Inflates the opacity panel and binds an OpacityViewModel that reports to the host activity.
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

import app.databinding.AbstractOpacityBinding;
import app.photo.frame.viewmodel.OpacityViewModel;

import com.dreamhouseapps.love_frame.R;

public class OpacityFragment extends Fragment {
  public AbstractOpacityBinding binding;
  /**
   * Starting value handed to the view model; it stays 255 unless a caller sets this field before
   * the view is created.
   */
  public int opacity = 255;

  public OpacityFragment() {
  }

  @Nullable @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_opacity, container, false);
    // The host must implement OpacityListener for this cast.
    binding.setModel(new OpacityViewModel(opacity, 255, (OpacityListener) getContext()));
    return binding.getRoot();
  }
}
