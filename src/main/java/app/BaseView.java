package app;

import com.iflytek.inputmethod.depend.input.emoji.entities.ExpPictureData;

/**
 * What a doutu page shows for its presenter P: loading, empty, and the outcome of picture
 * operations (added, removed, failed, updated with a message).
 */
public interface BaseView<P> {

    void setPresenter(P presenter);

    void showLoading();

    void hideLoading();

    void showEmpty();

    void onPictureAdded(ExpPictureData picture);

    void onPictureRemoved(ExpPictureData picture);

    void onPictureFailed(String message);

    void onPictureUpdated(String message);
}
