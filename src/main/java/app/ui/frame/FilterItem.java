/*
 * Item-view contract for frame list rows: binding a frame at its position, with selectable
 * listeners.
 */
package app.ui.frame;

import com.drabevik.photoframe.model.pojo.Frame;

import app.ui.base.Selectable;

public interface FilterItem extends Selectable<FilterItem.FilterItemListener> {
    interface FilterItemListener {

    }

    void bindFrame(Frame frame, final int position);
}
