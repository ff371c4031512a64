/*
 * Holds one Context; passing null makes the Kotlin null check throw.
 */
package app.viewmodel;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class ContextHolder {
   public final Context context;

   public ContextHolder(Context context) {
      if (context == null) {
         Intrinsics.checkNotNullParameter(context, "context");
      }
      this.context = context;
   }
}
