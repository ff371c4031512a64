/*
 * Wraps a PendingRetryAction so that running it hands the stored activity and request to
 * FrameEditingActivity.applyRequestResult.
 */
package photoframe.editor.permission;

import com.drabevik.photoframe.controller.activity.FrameEditingActivity;

public class EditorRefreshRunnable implements Runnable {
    public final FrameEditingActivity.PendingRetryAction target;
    public EditorRefreshRunnable(FrameEditingActivity.PendingRetryAction action) {
        target=action;

    }

    @Override
    public void run() {
        FrameEditingActivity.applyRequestResult(target.activity, target.request);
    }
}
