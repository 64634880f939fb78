package com.iflytek.inputmethod.setting.view;

import android.graphics.drawable.Drawable;

/**
 * What a TabButton shows: its icons (normal and selected), title, separator drawn at its right
 * edge, and whether it starts selected.
 */
public class TabItem {
    private final Drawable icon;
    private final Drawable selectedIcon;
    private final String title;
    private final int type;
    private final Drawable separator;
    /**
     * Starts false; only markSelected changes it, and nothing in this class sets it back.
     */
    private boolean selected;

    public TabItem(Drawable icon, Drawable selectedIcon, String title, int type, Drawable separator) {
        this.icon = icon;
        this.selectedIcon = selectedIcon;
        this.title = title;
        this.type = type;
        this.separator = separator;
    }

    public Drawable getIcon() {
        return icon;
    }

    /**
     * Returns the same drawable as getIcon; both give the unselected icon.
     */
    public Drawable getNormalIcon() {
        return icon;
    }

    public Drawable getSelectedIcon() {
        return selectedIcon;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public Drawable getSeparator() {
        return separator;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Makes the tab start selected when its button is built.
     */
    public void markSelected() {
        selected = true;
    }

    /**
     * No constructor takes a badge, so a tab item never asks for one.
     */
    public boolean isShowBadge() {
        return false;
    }
}
