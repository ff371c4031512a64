/*
 * Selectable contract whose listeners receive a tapped frame and its list position.
 */
package app.ui.frame;

import com.drabevik.photoframe.model.pojo.Frame;

import app.ui.base.Selectable;

public interface FrameSelectable extends Selectable<FrameSelectable.FrameClickListener> {
    interface FrameClickListener {
        void onFrameClick(Frame frame, int pos);
    }
}
