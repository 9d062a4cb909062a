package com.crashlytics.android;

import android.util.Log;

/**
 * Stand-in for the Crashlytics crash-reporting service, which no registry serves: what the app reports
 * goes to the device log under the tag "Crashlytics".
 */
public class Crashlytics {
    private static final String TAG = "Crashlytics";

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void log(int priority, String tag, String message) {
        Log.println(priority, TAG, tag + ": " + message);
    }

    public static void logException(Throwable throwable) {
        Log.w(TAG, throwable);
    }

    public static void setUserIdentifier(String identifier) {
        Log.d(TAG, "user: " + identifier);
    }
}
