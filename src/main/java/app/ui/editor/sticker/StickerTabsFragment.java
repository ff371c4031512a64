/*
 * Loads sticker folders from assets and shows them as tabs over a ViewPager2. onCreate makes the
 * BrowseStickerTask once. Each onCreateView registers this fragment as its listener and starts a
 * load from the folder named by a string resource. stickersLoaded then installs a
 * StickerPagerAdapter and labels each tab with its folder name. onDestroyView unregisters, so no
 * result reaches this fragment after its view is gone.
 */
package app.ui.editor.sticker;

import android.content.Context;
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

import app.databinding.TabsPagerBinding;
import app.ui.editor.EditorCallbacks;

import com.dreamhouseapps.love_frame.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.drabevik.photoframe.model.BrowseStickerTask;
import com.drabevik.photoframe.model.pojo.StickerItems;

import java.util.List;

public class StickerTabsFragment extends Fragment implements BrowseStickerTask.Listener {

  public TabsPagerBinding binding;

  public BrowseStickerTask stickerTask;

  @Override public void onAttach(Context context) {
    super.onAttach(context);
  }

  @Override public void onDetach() {
    super.onDetach();
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    stickerTask = new BrowseStickerTask(new Handler(Looper.getMainLooper()));
  }

  @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // Registered before loadSticker so the listener is in place before any result can come back.
    stickerTask.registerListener(this);
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_sticker, container, false);
    // The host activity must implement EditorCallbacks for this cast.
    binding.setPresenter((EditorCallbacks) getActivity());
    stickerTask.loadSticker(getContext(), getContext().getResources().getString(R.string.assets_sticker_folder));
    return binding.getRoot();
  }

  @Override public void onDestroyView() {
    stickerTask.unregisterListener(this);
    super.onDestroyView();
  }

  @Override public void stickersLoaded(List<StickerItems> stickerItems) {
    binding.viewPager.setAdapter(new StickerPagerAdapter(stickerItems, this));
    // Tabs follow the same list as the pages, so tab i is labeled with folder i's name.
    new TabLayoutMediator(binding.tabLayout, binding.viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
      @Override public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        tab.setText(stickerItems.get(position).getFolderName());
      }
    }).attach();
  }
}
