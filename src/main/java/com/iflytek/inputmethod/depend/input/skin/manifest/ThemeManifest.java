package com.iflytek.inputmethod.depend.input.skin.manifest;

import java.util.ArrayList;

/**
 * The list of themes built into the assets (theme/thememanifest.ini), in file order.
 */
public class ThemeManifest {

    private ArrayList<ThemeManifestItem> mItems = new ArrayList<ThemeManifestItem>();

    public void addThemeItem(ThemeManifestItem item) {
        // Null items are dropped, so the list never holds null.
        if (item != null) {
            mItems.add(item);
        }
    }

    public ArrayList<ThemeManifestItem> getAllThemeItems() {
        // Returns the live list, not a copy, so a caller's changes alter the manifest.
        return mItems;
    }

    /**
     * Returns the item with the given id, ignoring case, or null.
     */
    public ThemeManifestItem getThemeManifestItem(String id) {
        if (id == null) {
            return null;
        }
        for (ThemeManifestItem item : mItems) {
            if (id.equalsIgnoreCase(item.getId())) {
                return item;
            }
        }
        return null;
    }

    /**
     * Returns the item marked default, else the first one, or null for an empty manifest.
     */
    public ThemeManifestItem getDefaultManifestItem() {
        for (ThemeManifestItem item : mItems) {
            // When several items are marked default, the first one in file order wins.
            if (item.mDefault) {
                return item;
            }
        }
        return mItems.isEmpty() ? null : mItems.get(0);
    }
}
