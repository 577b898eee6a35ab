// Stand-in for Firebase's com.google.firebase.analytics.FirebaseAnalytics: nothing is sent;
// each logged event name is kept in memory (events) so a test can read it.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FirebaseAnalytics {
    public static final List<String> events = Collections.synchronizedList(new ArrayList<>());
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            FirebaseApp.initializeApp(context);
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        events.add(name);
    }
}
