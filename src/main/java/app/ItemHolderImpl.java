package app;

import android.graphics.drawable.Drawable;

import com.iflytek.inputmethod.blc.entity.AppRecommendInfo;

/**
 * The picture of a recommended app's row: its logo url, no local icon and no tag.
 */
class ItemHolderImpl implements ItemHolder {
    final AppRecommendSubView owner;
    final AppRecommendInfo item;

    ItemHolderImpl(AppRecommendSubView owner, AppRecommendInfo item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public Drawable getIcon() {
        // No local icon; the row's picture comes only from the logo url.
        return null;
    }

    @Override
    public String getPreUrl() {
        return item.getLogoUrl();
    }

    @Override
    public int getState() {
        // 0: recommended apps carry neither a hot nor a new tag.
        return 0;
    }
}
