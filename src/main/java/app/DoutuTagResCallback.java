package app;

import android.text.TextUtils;

import com.iflytek.inputmethod.blc.entity.TagResInfo;
import com.iflytek.inputmethod.blc.entity.TagResItem;
import com.iflytek.inputmethod.common.mvp.load.LoadCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A {@link LoadCallback} implementation for receiving picture items related to
 * a tag.
 */
class DoutuTagResCallback implements LoadCallback<TagResInfo> {

    /**
     * The {@link DoutuTagPresenterImpl} that receives the results.
     */
    final DoutuTagPresenterImpl presenter;

    DoutuTagResCallback(DoutuTagPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLoadSuccess(TagResInfo data, boolean fromCache) {
        deliverTagItems(data, fromCache);
    }

    /**
     * Delivers the loaded pictures to the presenter if they belong to the currently
     * selected tag; a null result counts as a failure.
     *
     * @param tagResInfo      the loaded picture data. May be null.
     * @param completePicture the flag reported with the result, passed on unchanged.
     */
    public void deliverTagItems(TagResInfo tagResInfo, boolean completePicture) {
        // A null result is handled as a load failure.
        if (tagResInfo == null) {
            onLoadFail();
        } else {
            // Requires a selected tag; results are checked against it because a load for an
            // earlier tag can still arrive.
            String selectedTagId = presenter.selectedTag.mId;
            String selectedTagName = presenter.selectedTag.mName;
            // Same matching rule as selectTag: equal ids, plus equal names when the id is empty.
            if (TextUtils.equals(selectedTagId, tagResInfo.mTagId) && (!TextUtils.isEmpty(selectedTagId) || TextUtils.equals(selectedTagName, tagResInfo.mTagName))) {
                List<TagResItem> data = tagResInfo.mResItems;
                if (data == null || data.isEmpty()) {
                    // An empty result for the right tag is delivered as an empty list, not as a
                    // failure.
                    presenter.onItemsLoaded(Collections.<DoutuPictureItem>emptyList(), completePicture);
                } else {
                    List<DoutuPictureItem> items = new ArrayList<>();
                    for (TagResItem tagResItem : data) {
                        DoutuPictureItem item = new DoutuPictureItem(tagResItem.getClientId(), tagResItem.getResId(), tagResItem.getPreviewUrl(), tagResItem.getImgUrl(), tagResItem.getSource(), tagResItem);
                        items.add(item);
                    }
                    presenter.onItemsLoaded(items, completePicture);
                }
            }
        }
    }

    @Override
    public void onLoadFail() {
        presenter.onLoadFailed();
    }
}
