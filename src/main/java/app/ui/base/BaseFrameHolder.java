package app.ui.base;

import android.content.Context;
import android.view.View;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A view holder for a screen or a list row: the inflated root view, and the listeners that hear
 * of its events.
 */
public abstract class BaseFrameHolder<L> {
    public View rootView;
    /**
     * Keeps insertion order, and a listener added twice is held once.
     */
    public final Set<L> listeners = new LinkedHashSet<>();

    public Set<L> getListeners() {
        return listeners;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        // Needs rootView set first; the cast is unchecked, so a wrong T fails only where the
        // caller assigns the result.
        return (T) rootView.findViewById(id);
    }

    public Context getContext() {
        return rootView.getContext();
    }

    /** The host that handles clicks on the row: the screen the view was inflated in. */
    public Object getClickListener() {
        return getContext();
    }

    public void clear() {
    }
}
