/*
 * Declares a screen binding that keeps four CardViews and a SliderLayout as fields and the slider
 * view model as its only variable.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.velnonor.library.advert.view.PosterAdView;
import com.smarteist.autoimageslider.SliderLayout;
import app.home.SliderViewModel;

public abstract class ThemeSliderBinding extends ViewDataBinding {

  public final CardView cardView1;
  public final CardView cardView2;
  public final CardView cardView3;
  public final CardView cardView4;
  public final SliderLayout sliderLayout;

  /**
   * The ad holder, menu content and toolbar are accepted but passed no further, so they are not
   * reachable through this type.
   */
  public ThemeSliderBinding(
      Object _bindingComponent, View _root, int _localFieldCount, PosterAdView adHolder,
      CardView cardView1, CardView cardView2, CardView cardView3, CardView cardView4,
      SliderLayout sliderLayout, LinearLayout menuContent, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView1 = cardView1;
    this.cardView2 = cardView2;
    this.cardView3 = cardView3;
    this.cardView4 = cardView4;
    this.sliderLayout = sliderLayout;
  }

  public abstract void setViewModel(SliderViewModel viewModel);

  /**
   * Set by the subclass's setViewModel and read on each rebind and on each card click.
   */
  public SliderViewModel viewModel;
}
