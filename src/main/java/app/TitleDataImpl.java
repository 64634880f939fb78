package app;

import android.graphics.drawable.Drawable;

/**
 * Tab title of an app recommend sub view: its class item's title. Both icons are null.
 */
class TitleDataImpl implements TitleData {
    final AppRecommendSubView owner;

    TitleDataImpl(AppRecommendSubView owner) {
        this.owner = owner;
    }

    @Override
    public String getTitle() {
        // Read on each call, so a changed class title shows the next time the tab asks.
        return owner.getClassTitle();
    }

    @Override
    public Drawable getNormalIcon() {
        return null;
    }

    @Override
    public Drawable getSelectedIcon() {
        return null;
    }
}
