package uk.co.markormesher.android_fab;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/** Stand-in for android-fab (not served by any registry): what the speed-dial menu of a button shows. */
public abstract class SpeedDialMenuAdapter {
    public abstract int getCount();

    public abstract SpeedDialMenuItem getMenuItem(Context context, int position);

    /** Returns whether the menu closes after the tap. */
    public boolean onMenuItemClick(int position) {
        return true;
    }

    public float fabRotationDegrees() {
        return 0f;
    }

    public void onPrepareItemCard(Context context, int position, View card) {
    }

    public void onPrepareItemLabel(Context context, int position, TextView label) {
    }
}
