package app;

import com.iflytek.inputmethod.depend.input.emoji.entities.ExpPictureData;

import java.util.List;

/**
 * What a doutu page shows for its presenter P: loading (first page and more pages), errors,
 * empty, the pictures, and the outcome of picture operations (added, removed, failed, updated
 * with a message).
 */
public interface BaseView<P> {

    void setPresenter(P presenter);

    void showLoading();

    void hideLoading();

    void showEmpty();

    /**
     * showLoadWaitView, hideLoadView and showLoadErrorView concern the whole page; the load-more
     * methods below concern the footer while further pages load.
     */
    void showLoadWaitView();

    void hideLoadView();

    void showLoadErrorView(String message);

    void showDataView(Object data);

    void showPictures(List<ExpPictureData> pictures);

    void showLoadMoreView(String caption);

    void hideLoadMoreView();

    void showLoadMoreErrorTip(String tip);

    void showNoMoreDataTip(String tip);

    void onPictureAdded(ExpPictureData picture);

    void onPictureRemoved(ExpPictureData picture);

    void onPictureFailed(String message);

    void onPictureMarked(String message);

    void onPictureUpdated(String message);
}
