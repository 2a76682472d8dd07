// Stand-in for Firebase Analytics' FirebaseAnalytics (com.google.firebase.analytics): logs each event instead of sending it.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        // Prints every name unchecked; Firebase Analytics drops events whose names are invalid or
        // reserved.
        System.out.println("FirebaseAnalytics.logEvent " + name + (params == null ? "" : " " + params));
    }
}
