/*
 * Lists fonts from an assets folder in a three-column grid. onCreate builds one BrowseFontTask.
 * onCreateView registers this fragment as its listener, then builds the grid with a FontAdapter
 * made from the host BaseActivity's shared context. onViewCreated starts the load only once the
 * adapter exists, and fontsLoaded hands the list to the adapter and refreshes it. onDestroyView
 * unregisters, so a load still running when the view goes away no longer reaches it.
 */
package app.ui.editor.text;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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
import app.ui.base.font.FontAdapter;
import app.ui.base.font.NoAdFontAdapter;
import app.ui.base2.BaseActivity;
import app.ui.base2.ContextHolder;

import com.dreamhouseapps.love_frame.R;
import com.drabevik.photoframe.model.BrowseFontTask;
import com.drabevik.photoframe.model.pojo.Fonto;

import java.util.List;

/**
 * fill in the view pager
 */
public class FontFragment extends Fragment implements BrowseFontTask.Listener {

  public AbstractListBinding binding;
  /**
   * Declared as NoAdFontAdapter but always assigned a FontAdapter in onCreateView, which
   * fontsLoaded relies on for its cast.
   */
  public NoAdFontAdapter adapter;
  public BrowseFontTask fontTask;

  public FontFragment() {
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    fontTask = new BrowseFontTask(new Handler(Looper.getMainLooper()));
  }

  @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // fill in fonts
    fontTask.loadFont(getContext(), getContext().getResources().getString(R.string.assets_font_folder));
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // Registered here, before the load starts in onViewCreated, so a result always has a listener
    // to reach.
    fontTask.registerListener(this);
    // inflate view
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_list, container, false);

    // have this from the parent activity
    BaseActivity activity = (BaseActivity) getContext();
    // The host must be a BaseActivity; the holder wraps that activity as the adapter's context.
    ContextHolder contextHolder = activity.getComponents().createContextHolder();
    // pass this to adapter
    adapter = new FontAdapter(contextHolder.context);

    // prepare list for adapter
    binding.list.setHasFixedSize(true);
    binding.list.setLayoutManager(new GridLayoutManager(getContext(), 3));
    binding.list.addItemDecoration(new SpacingDecoration(DisplayUtils.dpToPx(9), 2));
    binding.list.setAdapter(adapter);
    return binding.getRoot();
  }

  @Override public void onDestroyView() {
    fontTask.unregisterListener(this);
    super.onDestroyView();
  }

  @Override public void fontsLoaded(List<Fonto> fonts) {
    FontAdapter fontAdapter = (FontAdapter) adapter;
    fontAdapter.fonts = fonts;
    fontAdapter.notifyDataSetChanged();
  }
}
