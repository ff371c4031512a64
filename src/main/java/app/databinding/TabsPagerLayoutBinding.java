/*
 * Base type for a layout holding previous and next ImageViews, a TabLayout, a ViewPager2 and an
 * EditorCallbacks presenter; the four views are passed in by the subclass constructor after it
 * finds them in the view tree, and the subclass implements setPresenter.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.ui.editor.EditorCallbacks;

public abstract class TabsPagerLayoutBinding extends ViewDataBinding {

    public TabsPagerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView prevButton, ImageView nextButton, TabLayout tabLayout, ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.prevButton = prevButton;
        this.nextButton = nextButton;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    public EditorCallbacks presenter;


    public abstract void setPresenter(EditorCallbacks presenter);

    public final ImageView prevButton;
    public final ImageView nextButton;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;
}
