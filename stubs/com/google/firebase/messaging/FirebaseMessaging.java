package com.google.firebase.messaging;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Firebase Cloud Messaging's client, a push service that is not rebuilt here: it keeps
 * the subscribed topics in memory (for tests to read) and sends nothing.
 */
public final class FirebaseMessaging {
    private static FirebaseMessaging instance;

    public final List<String> topics = new ArrayList<>();

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) instance = new FirebaseMessaging();
        return instance;
    }

    /**
     * Void here; the real one returns a Task.
     */
    public void subscribeToTopic(String topic) {
        topics.add(topic);
    }
}
