/*
 * Glide target that shows a loaded bitmap in the held ImageView, at the width and height requested
 * in the constructor.
 */
package app.di;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import kotlin.jvm.internal.Intrinsics;

public final class BitmapImageTarget extends CustomTarget {
   public final ImageView imageView;

   @Override
   public void onResourceReady(Object resource, Transition transition) {
      Bitmap bitmap = (Bitmap)resource;
      // A null resource makes the Kotlin parameter check throw, so setImageBitmap only ever
      // receives a real bitmap.
      if (bitmap == null) {
         Intrinsics.checkNotNullParameter(bitmap, "resource");
         throw null;
      }
      this.imageView.setImageBitmap(bitmap);
   }

   @Override
   public void onLoadCleared(Drawable placeholder) {
   }

   public BitmapImageTarget(ImageView imageView, int width, int height) {
      super(width, height);
      this.imageView = imageView;
   }
}
