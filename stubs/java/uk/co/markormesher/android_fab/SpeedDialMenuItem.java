package uk.co.markormesher.android_fab;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/** Stand-in for android-fab (not served by any registry): one speed-dial item, an icon and a label. */
public class SpeedDialMenuItem {
    final Drawable icon;
    final String label;

    public SpeedDialMenuItem(Context context, int iconRes, String label) {
        this.icon = ContextCompat.getDrawable(context, iconRes);
        this.label = label;
    }
}
