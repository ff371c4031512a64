/*
 * Hosts the text-editing tabs: a ViewPager2 paged by TextPagerAdapter and a TabLayout labeled from
 * tabTitles. Setup waits for onViewCreated, when the binding exists, and the host activity is
 * bound as presenter there.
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

import app.databinding.TabsPagerLayoutBinding;
import app.ui.editor.EditorCallbacks;

import com.dreamhouseapps.love_frame.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public class TextFragment extends Fragment {

  public TabsPagerLayoutBinding binding;

  public TextFragment() {
  }

  @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_text, container, false);
    return binding.getRoot();
  }

  @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // tabTitles is declared below but initialized at construction, so it is already filled when
    // this runs.
    binding.viewPager.setAdapter(new TextPagerAdapter(tabTitles, this));
    binding.setPresenter((EditorCallbacks) getActivity());
    new TabLayoutMediator(binding.tabLayout, binding.viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
      @Override public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        tab.setText(tabTitles[position]);
      }
    }).attach();
  }

  /**
   * Order must match TextPagerAdapter's switch, from index 0 as FontFragment through index 5 as
   * AlignmentFragment, and the array length sets the page count.
   */
  public final String[] tabTitles = { "Font", "Color", "Opacity", "Shadow",
      "Spacing", "Alignment" };

}
