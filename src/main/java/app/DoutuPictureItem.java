package app;

import com.iflytek.inputmethod.depend.input.emoji.entities.ExpPictureData;

/**
 * A net picture shown on a doutu page: its id, resource id, preview url, picture url and source,
 * with the data it was built from.
 */
public class DoutuPictureItem {

    private String id;

    private String resId;

    private String preUrl;

    private String url;

    private String source;

    private Object data;

    public DoutuPictureItem(ExpPictureData data) {
        // mLinkUrl becomes the picture url; the whole ExpPictureData is kept as the item's data.
        this(data.mId, data.mResId, data.mPreUrl, data.mLinkUrl, data.mSource, data);
    }

    public DoutuPictureItem(String id, String resId, String preUrl, String url, String source, Object data) {
        this.id = id;
        this.resId = resId;
        this.preUrl = preUrl;
        this.url = url;
        this.source = source;
        this.data = data;
    }

    public String getId() {
        return id;
    }

    public String getResId() {
        return resId;
    }

    public String getPreUrl() {
        return preUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getSource() {
        return source;
    }

    /**
     * The key of the page after this item: the next page is requested from the item's id.
     */
    public String getPageKey() {
        // The id doubles as the page key, so two items with the same id lead to the same next
        // page.
        return id;
    }
}
