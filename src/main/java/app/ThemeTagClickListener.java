package app;

import android.content.Intent;
import android.text.TextUtils;

import com.iflytek.inputmethod.setting.view.tab.skin.view.search.SkinSearchActivity;

/**
 * A tap on one of the theme's tags searches the skins with that tag.
 */
class ThemeTagClickListener implements OnTagSelectedListener {
    final ThemeDetailView owner;

    ThemeTagClickListener(ThemeDetailView owner) {
        this.owner = owner;
    }

    @Override
    public void onSelected(int i) {
        // The tags may have changed since they were shown; an out-of-range index or a missing list
        // does nothing.
        if (owner.themeItem == null || owner.themeItem.marks == null || i < 0 || i >= owner.themeItem.marks.size()) {
            return;
        }
        String tag = owner.themeItem.marks.get(i);
        if (!TextUtils.isEmpty(tag)) {
            Intent intent = new Intent(owner.context, SkinSearchActivity.class);
            intent.putExtra("tag_search_text", tag);
            // NEW_TASK lets the search start from a context that is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            owner.context.startActivity(intent);
        }
    }
}
