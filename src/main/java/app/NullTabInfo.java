/*
 * Title data for AppUpdateDownloadTab that returns null for the title and for both icons.
 */
package app;

import android.graphics.drawable.Drawable;

class NullTabInfo implements TitleData {
    final AppUpdateDownloadTab outer;

    NullTabInfo(AppUpdateDownloadTab tab) {
        this.outer = tab;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public Drawable getSelectedIcon() {
        return null;
    }

    @Override
    public Drawable getNormalIcon() {
        return null;
    }
}
