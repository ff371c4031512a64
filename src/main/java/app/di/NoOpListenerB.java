/*
 * Another slider click listener that does nothing on click, exposed as a single static instance.
 */
package app.di;

import com.smarteist.autoimageslider.SliderView;

public final class NoOpListenerB implements SliderView.OnSliderClickListener {
   public static final NoOpListenerB INSTANCE = new NoOpListenerB();

   @Override
   public final void onSliderClick(SliderView item) {
   }
}
