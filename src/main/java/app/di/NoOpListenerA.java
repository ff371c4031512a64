package app.di;

import app.slider.SliderItem;

public final class NoOpListenerA implements SliderItem.Listener {
   public static final NoOpListenerA INSTANCE = new NoOpListenerA();

   @Override
   public final void onAction(SliderItem item) {
   }
}
