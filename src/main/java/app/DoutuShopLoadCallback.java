package app;

import com.iflytek.inputmethod.common.mvp.load.LoadCallback;
import com.iflytek.inputmethod.depend.input.emoji.entities.ExpPictureData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A {@link LoadCallback} that delivers the loaded
 * {@link ExpPictureData data} to a {@link DoutuShopPresenterImpl}.
 */
class DoutuShopLoadCallback implements LoadCallback<List<ExpPictureData>> {

    /**
     * The {@link DoutuShopPresenterImpl} that is to receive the loaded data.
     */
    final DoutuShopPresenterImpl presenter;

    DoutuShopLoadCallback(DoutuShopPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLoadSuccess(List<ExpPictureData> data, boolean completePicture) {
        deliverPictures(data, completePicture);
    }

    /**
     * Converts the loaded pictures into items and delivers them to the presenter.
     *
     * @param data            the loaded picture data. May be null.
     * @param completePicture the flag reported with the result, passed on unchanged.
     */
    public void deliverPictures(List<ExpPictureData> data, boolean completePicture) {
        // A null or empty result is delivered as an empty list so the presenter always hears back.
        if (data == null || data.isEmpty()) {
            presenter.onItemsLoaded(Collections.<DoutuPictureItem>emptyList(), completePicture);
        } else {
            List<DoutuPictureItem> items = new ArrayList<>();
            for (ExpPictureData pictureData : data) {
                // Unlike the search callback, entries are not null-checked, so every entry must be
                // non-null.
                DoutuPictureItem item = new DoutuPictureItem(pictureData);
                items.add(item);
            }
            presenter.onItemsLoaded(items, completePicture);
        }
    }

    @Override
    public void onLoadFail() {
        presenter.onLoadFailed();
    }
}
