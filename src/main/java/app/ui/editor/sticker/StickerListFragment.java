/*
 * Shows one folder's stickers in a three-column grid. newInstance stores a StickerItems in the
 * arguments, and onCreateView reads it back. onCreateView also builds the grid and a
 * StickerAdapter from the host BaseActivity's shared components. onViewCreated then copies the
 * items into an array on that adapter and refreshes it. The adapter reports zero items until that
 * copy, so the empty grid binds no rows before then.
 */
package app.ui.editor.sticker;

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
import app.ui.sticker.BaseStickerAdapter;
import app.ui.sticker.StickerAdapter;
import app.ui.base2.BaseActivity;
import app.ui.base2.ContextHolder;
import app.ui.base2.InflaterHolder;

import com.dreamhouseapps.love_frame.R;
import com.drabevik.photoframe.model.pojo.Sticker;
import com.drabevik.photoframe.model.pojo.StickerItems;

public class StickerListFragment extends Fragment {

  /**
   * Argument key under which newInstance stores the Parcelable StickerItems.
   */
  public static final String ITEMS = "_items_";

  public AbstractListBinding binding;
  public StickerItems items;
  public BaseStickerAdapter adapter;

  public StickerListFragment() {
  }

  @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_list, container, false);

    // Arguments are expected, because onViewCreated reads items with no null check, so create this
    // fragment through newInstance.
    if (getArguments() != null) {
      items = getArguments().getParcelable(ITEMS);
    }

    // prepare list for adapter usage
    binding.list.setHasFixedSize(true);
    binding.list.setLayoutManager(new GridLayoutManager(getContext(), 3));
    binding.list.addItemDecoration(new SpacingDecoration(DisplayUtils.dpToPx(9), 2));
    // The host must be a BaseActivity, or this cast throws ClassCastException.
    BaseActivity activity = ((BaseActivity) getContext());

    // create fragment components
    ContextHolder contextHolder = activity.getComponents().createContextHolder();
    // Both holders come from the activity's single ActivityComponents, so every sticker page
    // shares one inflater.
    InflaterHolder inflaterHolder = activity.getComponents().createInflaterHolder();

    // create adapter with context components
    adapter = new StickerAdapter(contextHolder.context, inflaterHolder);

    binding.list.setAdapter(adapter);
    return binding.getRoot();
  }

  @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    //after we have inflated view, update the adapter with sticker items
    Sticker[] stickers = new Sticker[items.getItems().size()];
    items.getItems().toArray(stickers);
    // The field is typed as BaseStickerAdapter, so this cast is needed to reach the stickers
    // field; onCreateView always assigns a StickerAdapter.
    StickerAdapter stickerAdapter = (StickerAdapter) adapter;
    stickerAdapter.stickers = stickers;
    stickerAdapter.notifyDataSetChanged();
  }

  public static StickerListFragment newInstance(StickerItems items) {
    Bundle args = new Bundle();
    args.putParcelable(StickerListFragment.ITEMS, items);
    StickerListFragment fragment = new StickerListFragment();
    fragment.setArguments(args);
    return fragment;
  }
}
