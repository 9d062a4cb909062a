/*
 * Stacks a speed-dial list above a 56dp "+" button, and the list's visibility is what counts as
 * open. Each opening rebuilds the cards from the adapter, and the menu closes when onMenuItemClick
 * returns true. setOnClickListener is overridden, so its listener hears button taps only when no
 * adapter is set.
 */
package uk.co.markormesher.android_fab;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for android-fab (not served by any registry): a round "+" button. With a speed-dial adapter a
 * tap opens the adapter's items above it, and a tapped item goes to onMenuItemClick; without one the
 * button's own click listener hears the tap. The content cover darkens the rest while the menu is open.
 */
public class FloatingActionButton extends LinearLayout {
    private final TextView button;
    private final LinearLayout menu;
    private SpeedDialMenuAdapter adapter;
    private OnClickListener clickListener;
    private int buttonBackgroundColour;
    private boolean contentCoverEnabled;
    private int contentCoverColour = Color.argb(128, 0, 0, 0);

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.END);
        menu = new LinearLayout(context);
        menu.setOrientation(VERTICAL);
        menu.setVisibility(GONE);
        addView(menu);
        button = new TextView(context);
        button.setText("+");
        button.setTextSize(28);
        button.setTextColor(Color.WHITE);
        button.setGravity(Gravity.CENTER);
        int size = Math.round(56 * context.getResources().getDisplayMetrics().density);
        button.setMinimumWidth(size);
        button.setMinimumHeight(size);
        setButtonBackgroundColour(Color.DKGRAY);
        button.setOnClickListener(v -> {
            if (adapter == null) {
                if (clickListener != null) clickListener.onClick(this);
            } else if (isSpeedDialMenuOpen()) {
                closeSpeedDialMenu();
            } else {
                openSpeedDialMenu();
            }
        });
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        clickListener = listener;
    }

    public void setSpeedDialMenuAdapter(SpeedDialMenuAdapter adapter) {
        this.adapter = adapter;
    }

    public int getButtonBackgroundColour() {
        return buttonBackgroundColour;
    }

    public void setButtonBackgroundColour(int colour) {
        buttonBackgroundColour = colour;
        button.setBackgroundColor(colour);
    }

    public boolean getContentCoverEnabled() {
        return contentCoverEnabled;
    }

    public int getContentCoverColour() {
        return contentCoverColour;
    }

    public void setContentCoverEnabled(boolean enabled) {
        contentCoverEnabled = enabled;
    }

    public void setContentCoverColour(int colour) {
        contentCoverColour = colour;
    }

    public boolean isSpeedDialMenuOpen() {
        return menu.getVisibility() == VISIBLE;
    }

    public void openSpeedDialMenu() {
        menu.removeAllViews();
        Context context = getContext();
        for (int i = 0; i < adapter.getCount(); i++) {
            SpeedDialMenuItem item = adapter.getMenuItem(context, i);
            LinearLayout card = new LinearLayout(context);
            card.setGravity(Gravity.CENTER_VERTICAL);
            TextView label = new TextView(context);
            label.setText(item.label);
            label.setPadding(16, 8, 16, 8);
            adapter.onPrepareItemLabel(context, i, label);
            View icon = new View(context);
            icon.setBackground(item.icon);
            card.addView(label);
            int iconSize = Math.round(40 * context.getResources().getDisplayMetrics().density);
            card.addView(icon, new LayoutParams(iconSize, iconSize));
            adapter.onPrepareItemCard(context, i, card);
            int position = i;
            card.setOnClickListener(v -> {
                if (adapter.onMenuItemClick(position)) closeSpeedDialMenu();
            });
            menu.addView(card);
        }
        menu.setVisibility(VISIBLE);
        button.setRotation(adapter.fabRotationDegrees());
        if (contentCoverEnabled) setBackgroundColor(contentCoverColour);
    }

    public void closeSpeedDialMenu() {
        menu.setVisibility(GONE);
        button.setRotation(0f);
        setBackgroundColor(Color.TRANSPARENT);
    }
}
