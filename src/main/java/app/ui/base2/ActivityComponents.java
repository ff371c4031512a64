/*
 * Bundles one activity with a LayoutInflater and an app.activityholder.ActivityHolder built from
 * it, and hands out small holder objects on request. Each create method returns a new holder, but
 * every holder wraps this same activity or inflater.
 */
package app.ui.base2;

import android.app.Activity;
import android.view.LayoutInflater;


public class ActivityComponents {
  public Activity activity;
  public app.activityholder.ActivityHolder activityHolder;
  public LayoutInflater inflater;

  /**
   * The inflater and activity holder are tied to this activity, so they should not outlive it.
   */
  public ActivityComponents(Activity activity) {
    this.activity = activity;
    inflater = LayoutInflater.from(activity);
    activityHolder = new app.activityholder.ActivityHolder(activity);
  }

  public ContextHolder createContextHolder() {
    return new ContextHolder(activity);
  }

  public DialogHolder createDialogHolder() {
    return new DialogHolder(activity);
  }

  public ActivityHolder createActivityHolder() {
    return new ActivityHolder(activity);
  }

  public InflaterHolder createInflaterHolder() {
    return new InflaterHolder(inflater);
  }
}
