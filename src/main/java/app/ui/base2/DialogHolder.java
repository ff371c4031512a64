/*
 * Carries one Context in a public field, same shape as ContextHolder.
 */
package app.ui.base2;

import android.content.Context;

public class DialogHolder {
  public Context context;

  public DialogHolder(Context context) {
    this.context = context;
  }
}
