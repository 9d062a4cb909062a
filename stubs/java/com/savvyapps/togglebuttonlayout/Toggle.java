package com.savvyapps.togglebuttonlayout;

/** Stand-in for ToggleButtonLayout (not served by any registry): one toggle, from one menu item. */
public class Toggle {
    private final int id;
    private final CharSequence title;
    boolean isToggled;

    Toggle(int id, CharSequence title) {
        this.id = id;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public CharSequence getTitle() {
        return title;
    }
}
