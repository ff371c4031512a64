/*
 * Base for background tasks, holding a thread-safe set of listeners plus shortcuts to the
 * application's AppContextHolder and Gson instance. Subclasses register listeners, then iterate
 * getListeners from worker threads to post callbacks.
 */
package com.drabevik.photoframe.model;

import app.crypto.AppContextHolder;

import com.google.gson.Gson;
import com.drabevik.photoframe.application.GlobalApplication;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public abstract class ObservableTask<ListenerType> {
    /**
     * Backed by a ConcurrentHashMap, so listeners can be added or removed while worker threads
     * iterate; adding the same listener twice keeps one entry.
     */
    public Set<ListenerType> mListeners = Collections.newSetFromMap(
            new ConcurrentHashMap<ListenerType, Boolean>(1));

    public AppContextHolder getAppSharedUtil() {
        return AppContextHolder.getInstance(GlobalApplication.instance);
    }

    public Set<ListenerType> getListeners() {
        // Read-only live view of the set, not a copy, so changes made during iteration may or may
        // not be seen.
        return Collections.unmodifiableSet(mListeners);
    }

    public Gson getGson() {
        return GlobalApplication.instance.getGson();
    }

    public void registerListener(ListenerType listener) {
        mListeners.add(listener);
    }

    public void unregisterListener(ListenerType listener) {
        mListeners.remove(listener);
    }
}
