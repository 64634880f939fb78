package app;

import com.iflytek.inputmethod.common.mvp.load.LoadCallback;
import com.iflytek.inputmethod.depend.input.emoji.entities.ExpPictureData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A {@link LoadCallback} that delivers the loaded
 * {@link ExpPictureData data} to a {@link DoutuSearchPresenterImpl}.
 */
class DoutuSearchLoadCallback implements LoadCallback<List<ExpPictureData>> {

    /**
     * The {@link DoutuSearchPresenterImpl} that is to receive the loaded data.
     */
    final DoutuSearchPresenterImpl presenter;

    DoutuSearchLoadCallback(DoutuSearchPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLoadSuccess(List<ExpPictureData> data, boolean fromCache) {
        // The second flag is forwarded unchanged, whatever its name on either side.
        deliverPictures(data, fromCache);
    }

    /**
     * Converts the loaded pictures into items, skipping null entries, and delivers them
     * to the presenter.
     *
     * @param data            the loaded picture data. May be null.
     * @param completePicture the flag reported with the result, passed on unchanged.
     */
    public void deliverPictures(List<ExpPictureData> data, boolean completePicture) {
        // A null or empty result is still delivered, as an empty list, so the presenter always
        // gets a callback.
        if (data == null || data.isEmpty()) {
            presenter.onItemsLoaded(Collections.<DoutuPictureItem>emptyList(), completePicture);
        } else {
            List<DoutuPictureItem> items = new ArrayList<>();
            for (ExpPictureData pictureData : data) {
                // Null entries are skipped, so the item count can be lower than data.size().
                if (pictureData != null) {
                    // The source data object is passed along with its fields so the item keeps a
                    // reference to it.
                    DoutuPictureItem item = new DoutuPictureItem(pictureData.mId, pictureData.mResId, pictureData.mPreUrl, pictureData.mLinkUrl, pictureData.mSource, pictureData);
                    items.add(item);
                }
            }
            presenter.onItemsLoaded(items, completePicture);
        }
    }

    @Override
    public void onLoadFail() {
        presenter.onLoadFailed();
    }
}
