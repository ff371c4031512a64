package app.callback.listener;

import android.view.View;

/**
 * Click listener of the bindings: passes each click on to its binding with the id of the bound
 * view.
 */
public final class ClickListener implements View.OnClickListener {

    public final BindingHandler handler;
    public final int sourceId;

    public ClickListener(BindingHandler handler, int sourceId) {
        this.handler = handler;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View v) {
        // One handler serves every bound view, so sourceId is what tells it which callback fired.
        handler.onClick(sourceId, v);
    }

    public interface BindingHandler {
        void onClick(int sourceId, View v);
    }
}
