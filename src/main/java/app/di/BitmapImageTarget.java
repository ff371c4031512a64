package app.di;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import g.i.b.d_2;

public final class BitmapImageTarget extends CustomTarget {
   public final ImageView imageView;

   @Override
   public void onResourceReady(Object resource, Transition transition) {
      Bitmap bitmap = (Bitmap)resource;
      if (bitmap == null) {
         d_2.a("resource");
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
