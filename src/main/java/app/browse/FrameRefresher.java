/*
 * Runnable that, when run, reads the activity and frame fields of the FrameRequestListener it
 * holds and passes both to BrowseFrameActivity.refreshFrame, so the values used are those present
 * at run time.
 */
package app.browse;

import com.drabevik.photoframe.presentation.framelist.BrowseFrameActivity;
import com.drabevik.photoframe.presentation.framelist.BrowseFrameActivity.FrameRequestListener;

public class FrameRefresher implements Runnable {

    public final FrameRequestListener host;

    public FrameRefresher(FrameRequestListener host) {
        this.host = host;
    }

    @Override
    public void run() {
        // hands the listener's captured value back to its activity
        BrowseFrameActivity.refreshFrame(this.host.activity, this.host.frame);
    }
}
