/*
 * Builds one equal-width text view per item of the menu resource in app:menu and keeps the toggles
 * and views in two lists in the same order. A tap or setToggled updates the isToggled flags, and
 * show then repaints every view from those flags, so after a tap exactly one toggle is on.
 */
package com.savvyapps.togglebuttonlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import co.allelix.solargaps.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for ToggleButtonLayout (not served by any registry): a row of toggles made from the items of
 * the menu resource in app:menu. One toggle is on at a time; a tap turns it on and tells the listener.
 */
public class ToggleButtonLayout extends LinearLayout {
    private static final int ON = Color.rgb(21, 101, 192);
    private static final int OFF = Color.rgb(236, 239, 241);

    public interface OnToggledListener {
        void onToggled(Toggle toggle, boolean on);
    }

    private final List<Toggle> toggles = new ArrayList<>();
    private final List<TextView> views = new ArrayList<>();
    private OnToggledListener listener;

    public ToggleButtonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ToggleButtonLayout);
        int menuRes = a.getResourceId(R.styleable.ToggleButtonLayout_menu, 0);
        a.recycle();
        Menu menu = new PopupMenu(context, this).getMenu();
        new MenuInflater(context).inflate(menuRes, menu);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            Toggle toggle = new Toggle(item.getItemId(), item.getTitle());
            TextView view = new TextView(context);
            view.setText(item.getTitle());
            view.setGravity(Gravity.CENTER);
            view.setPadding(8, 16, 8, 16);
            view.setOnClickListener(v -> {
                setToggled(toggle.getId(), true);
                if (listener != null) listener.onToggled(toggle, true);
            });
            toggles.add(toggle);
            views.add(view);
            addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        show();
    }

    public void setOnToggledListener(OnToggledListener listener) {
        this.listener = listener;
    }

    /** Turns the toggle with this id on (and the others off), or off. */
    public void setToggled(int id, boolean on) {
        for (Toggle toggle : toggles) {
            if (toggle.getId() == id) toggle.isToggled = on;
            else if (on) toggle.isToggled = false;
        }
        show();
    }

    public List<Toggle> getToggles() {
        return toggles;
    }

    private void show() {
        for (int i = 0; i < toggles.size(); i++) {
            boolean on = toggles.get(i).isToggled;
            views.get(i).setBackgroundColor(on ? ON : OFF);
            views.get(i).setTextColor(on ? Color.WHITE : Color.BLACK);
        }
    }
}
