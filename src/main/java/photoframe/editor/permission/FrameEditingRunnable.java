/*
 * Defers FrameEditingActivity.applyRequestResult for the activity and request stored in a
 * PendingPermissionAction until run is called. It differs from EditorRefreshRunnable only in the
 * action type it holds.
 */
package photoframe.editor.permission;

import com.drabevik.photoframe.controller.activity.FrameEditingActivity;
import com.drabevik.photoframe.controller.activity.FrameEditingActivity.PendingPermissionAction;

public class FrameEditingRunnable implements Runnable {

    public final PendingPermissionAction target;

    public FrameEditingRunnable(PendingPermissionAction perm){
        target =perm;
    }
    @Override
    public void run() {
        FrameEditingActivity.applyRequestResult(target.activity, target.request);
    }

}
