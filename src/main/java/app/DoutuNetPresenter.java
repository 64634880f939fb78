/*
 * Presenter contract for the network picture page: opening, cache check, paging, item recording
 * and refresh.
 */
package app;

import com.iflytek.inputmethod.common.mvp.BasePresenter;

public interface DoutuNetPresenter extends BasePresenter {
    void openPicture(String url, String id, String resId);

    boolean checkCache(String url, boolean z);

    void loadMore();

    void recordItem(DoutuPictureItem item);

    void refresh();
}
