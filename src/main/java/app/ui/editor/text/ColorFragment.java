/*
 * Shows a six-column grid of colors from the colors array resource. onCreateView sets up an empty
 * ColorAdapter and the grid. onViewCreated then fills the adapter's colors from resources and
 * refreshes it.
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
import androidx.recyclerview.widget.GridLayoutManager;

import app.databinding.AbstractListBinding;
import app.photo.frame.di.DisplayUtils;
import app.ui.base.SpacingDecoration;
import app.ui.base.color.ColorAdapter;

import com.dreamhouseapps.love_frame.R;

/**
 * fill in the view pager
 */
public class ColorFragment extends Fragment {

  public AbstractListBinding binding;
  public ColorAdapter adapter;

  public ColorFragment() {
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_list, container, false);
    adapter = new ColorAdapter(getContext());
    // prepare list for adapter
    binding.list.setHasFixedSize(true);
    // Six columns here, against three in the font and sticker grids.
    binding.list.setLayoutManager(new GridLayoutManager(getContext(), 6));
    binding.list.addItemDecoration(new SpacingDecoration(DisplayUtils.dpToPx(13), 2));
    binding.list.setAdapter(adapter);
    return binding.getRoot();
  }

  @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The colors arrive after the adapter is attached, so notifyDataSetChanged must follow to make
    // the grid draw them.
    adapter.colors = getActivity().getResources().getIntArray(R.array.colors);
    adapter.notifyDataSetChanged();
  }
}
