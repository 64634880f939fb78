package app;

import android.os.SystemClock;
import android.text.TextUtils;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.blc.entity.TagItem;
import com.iflytek.inputmethod.common.mvp.load.LoadCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * A {@link LoadCallback} implementation that fills the tabs with
 * the tag information received from the picture service.
 */
public class DoutuTagInfoCallback<TagInfo> implements LoadCallback<TagInfo> {

    /**
     * A weak reference to the {@link DoutuPageTabView}.
     */
    WeakReference<DoutuPageTabView> pageRef;

    DoutuTagInfoCallback(DoutuPageTabView page) {
        // A weak reference, so a pending request does not keep a destroyed panel alive.
        this.pageRef = new WeakReference<>(page);
    }

    /**
     * Adds the received tags to the page. Ignored if the page is gone or destroyed, or if the
     * answer came more than a second after the request.
     *
     * @param tagInfo        the received tag information.
     * @param fromServerOnly unused.
     */
    public void onTagsLoaded(com.iflytek.inputmethod.blc.entity.TagInfo tagInfo, boolean fromServerOnly) {
        DoutuPageTabView page = pageRef.get();
        if (page != null && !page.destroyed) {
            long currentTime = SystemClock.uptimeMillis();
            // Ignore the result if it took too much time.
            if (currentTime - page.requestStartTime > 1000) {
                return;
            }
            // Set before the emptiness check, so an empty answer in time still blocks the built-in
            // tags.
            page.tagsLoaded = true;
            // The tag list must not be null when tagInfo is present; an empty list adds no tabs.
            if (tagInfo != null && tagInfo.mTagItems.size() > 0) {
                List<TagItem> items = new ArrayList<>();
                for (TagItem tag : tagInfo.mTagItems) {
                    if (Logging.isDebugLogging()) {
                        Logging.d(DoutuPageTabView.TAG, "tag.name " + tag.mName);
                    }
                    if (!TextUtils.isEmpty(tag.mName)) {
                        items.add(tag);
                        // The source is overwritten with "4000" for every server tag that is kept.
                        tag.mSource = "4000";
                        page.bottomTab.addTextTab(tag.mName, 5);
                    }
                }
                page.viewPager.addTagItems(items);
            }
        }
    }

    @Override
    public void onLoadSuccess(TagInfo tagInfo, boolean fromServerOnly) {
        // The cast works because the type parameter only shadows the imported TagInfo name.
        onTagsLoaded((com.iflytek.inputmethod.blc.entity.TagInfo) tagInfo, fromServerOnly);
    }

    @Override
    public void onLoadFail() {
    }
}
