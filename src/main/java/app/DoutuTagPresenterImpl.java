package app;

import android.text.TextUtils;

import com.iflytek.inputmethod.blc.entity.TagItem;
import com.iflytek.inputmethod.blc.entity.TagResInfo;
import com.iflytek.inputmethod.common.mvp.load.LoadCallback;

/**
 * An implementation of {@link DoutuTagPresenter}.
 */
public class DoutuTagPresenterImpl extends BasePresenterImpl implements DoutuTagPresenter {

    /**
     * The tag whose pictures are loaded by this presenter. May be null.
     */
    TagItem selectedTag;

    /**
     * True if the last selected tag equals the current one, so that loading only shows
     * the loaded pictures again.
     */
    private boolean sameTag;

    /**
     * A load result callback. May not be null.
     */
    private LoadCallback<TagResInfo> resultCallback = new DoutuTagResCallback(this);

    public DoutuTagPresenterImpl(ExpPictureService service, DoutuTagView view, DoutuMessageProvider messageProvider) {
        super(service, view, messageProvider);
        view.setPresenter(this);
    }

    @Override
    protected void loadItems(DoutuPictureItem source) {
        // The same tag is shown again from the adapter without a new request.
        if (sameTag && source == null) {
            // Same tag: show the loaded items again.
            DoutuTagView tagView = (DoutuTagView) view;
            tagView.hideLoadView();
            tagView.reloadTags();
        } else {
            // A non-null source marks a request for more pictures after the ones already loaded.
            dataSource.loadTagResInfo(selectedTag, source != null, resultCallback);
        }
    }

    @Override
    public void selectTag(TagItem tag) {
        DoutuTagView tagView = (DoutuTagView) view;
        // The tag argument must not be null; its id and name are read.
        if (selectedTag == null) {
            // No tag selected yet.
            sameTag = false;
            selectedTag = tag;
        } else {
            String selectedTagId = selectedTag.mId;
            String selectedTagName = selectedTag.mName;
            // Tags match on equal ids when the id is set; when both ids are empty, the names must
            // match too, as built-in tags have empty ids.
            if (TextUtils.equals(selectedTagId, tag.mId) && (!TextUtils.isEmpty(selectedTagId) || TextUtils.equals(selectedTagName, tag.mName))) {
                // The tags are the same
                sameTag = true;
            } else {
                // A different tag, so cancel the current load operation first.
                reset();
                tagView.resetAdapter();
                sameTag = false;
                selectedTag = tag;
            }
        }
        // The title always follows selectedTag, which keeps the previous tag when the new one
        // matches.
        tagView.setTagTitle(selectedTag.mName);
    }
}
