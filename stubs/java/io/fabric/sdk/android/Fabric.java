package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

import com.crashlytics.android.Crashlytics;

/**
 * Stand-in for Fabric, which starts the Crashlytics stand-in: that one logs from the start, so this only
 * notes that it was started.
 */
public class Fabric {
    public static void with(Context context, Crashlytics... kits) {
        Log.d("Fabric", "started with " + kits.length + " kit(s)");
    }
}
