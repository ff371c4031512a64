/*
 * Sends each error's key and value to Firebase Analytics as one event named ADVERB_ERROR, with the
 * pair as its only parameter. A null key, value or context ends the call with an exception before
 * anything is logged.
 */
package app.ads.logging;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.internal.Intrinsics;

public final class AnalyticsErrorLogger implements ErrorLogger {


  public void logEvent(String key, String value) {
        if (key == null) {
          Intrinsics.checkNotNullParameter(key, "key");
          throw null;
        } else if (value == null) {
          Intrinsics.checkNotNullParameter(value, "value");
          throw null;
        } else {
          Bundle bundle = new Bundle();
          bundle.putString(key, value);
          FirebaseAnalytics.getInstance(context).logEvent("ADVERB_ERROR", bundle);
        }
  }


  public AnalyticsErrorLogger(Context context) {
        if (context == null) {
          Intrinsics.checkNotNullParameter(context, "context");
          throw null;
        } else {
          this.context = context;
        }
  }


    public final Context context;

}
