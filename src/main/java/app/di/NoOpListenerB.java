package app.di;

import app.slider.SliderItem;

public final class NoOpListenerB implements SliderItem.Listener {
   public static final NoOpListenerB INSTANCE = new NoOpListenerB();

   @Override
   public final void onAction(SliderItem item) {
   }
}
