package app.viewmodel;

import android.content.Context;

import app.core.ContextProvider;

import g.i.b.d_2;

public final class ContextHolder implements ContextProvider {
   public final Context context;

   public ContextHolder(Context context) {
      if (context == null) {
         d_2.a("context");
         throw null;
      }
      this.context = context;
   }
}
