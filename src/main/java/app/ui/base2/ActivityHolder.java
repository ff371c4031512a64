/*
 * Takes an activity in its constructor but stores nothing from it.
 */
package app.ui.base2;

import android.app.Activity;

public class ActivityHolder {

  public ActivityHolder(Activity activity) {
  }

}
