/*
 * Wraps one Activity reference in a public, reassignable field so it can be passed around.
 */
package app.activityholder;

import android.app.Activity;

public class ActivityHolder {
    public Activity activity;

    public ActivityHolder(Activity activity){
        this.activity=activity;
    }
}
