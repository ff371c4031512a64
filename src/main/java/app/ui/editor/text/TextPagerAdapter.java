/*
 * Pages the text tabs, one fragment per title, chosen by position.
 */
package app.ui.editor.text;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public class TextPagerAdapter extends FragmentStateAdapter {
  public String[] titles;

  public TextPagerAdapter(String[] titles, @NonNull Fragment fragmentManager) {
    super(fragmentManager);
    this.titles = titles;
  }

  @Override public int getItemCount() {
    // The page count comes from titles, while the fragment for each page comes from the switch
    // below.
    return titles.length;
  }

  @NonNull @Override public Fragment createFragment(int i) {
    // Only positions 0 through 5 map to a fragment, and each call builds a fresh instance; for
    // example, 2 gives a new OpacityFragment.
    switch (i) {
      case 0:
        return new FontFragment();
      case 1:
        return new ColorFragment();
      case 2:
        return new OpacityFragment();
      case 3:
        return new ShadowFragment();
      case 4:
        return new SpacingFragment();
      case 5:
        return new AlignmentFragment();
    }
    return null;
  }
}
