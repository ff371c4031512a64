/*
 * Slider click listener that ignores every click; one shared static instance is kept.
 */
package app.di;

import com.smarteist.autoimageslider.SliderView;

public final class NoOpListenerA implements SliderView.OnSliderClickListener {
   public static final NoOpListenerA INSTANCE = new NoOpListenerA();

   @Override
   public final void onSliderClick(SliderView item) {
   }
}
