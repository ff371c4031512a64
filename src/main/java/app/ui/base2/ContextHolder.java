/*
 * Carries one Context in a public field and does nothing else.
 */
package app.ui.base2;

import android.content.Context;

public class ContextHolder {
  public Context context;

  public ContextHolder(Context context) {
    this.context = context;
  }
}
