/*
 * Pages a ViewPager2 with one StickerListFragment per StickerItems entry, hosted as child pages of
 * the given fragment.
 */
package app.ui.editor.sticker;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.drabevik.photoframe.model.pojo.StickerItems;

import java.util.List;

public class StickerPagerAdapter extends FragmentStateAdapter {

  public final List<StickerItems> items;

  public StickerPagerAdapter(List<StickerItems> items, @NonNull Fragment fragmentManager) {
    super(fragmentManager);
    this.items = items;
  }

  @Override public int getItemCount() {
    return items.size();
  }

  @NonNull @Override public Fragment createFragment(int position) {
    // Position i gets the i-th folder's items; for example, position 2 shows items.get(2).
    return StickerListFragment.newInstance(items.get(position));
  }
}
