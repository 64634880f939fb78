/*
 * View contract for the network picture page. It adds per-picture status callbacks and loading and
 * empty states on top of ILoadMoreView, whose data is a list of DoutuPictureItem.
 */
package app;

import com.iflytek.inputmethod.common.mvp.load.ILoadMoreView;
import com.iflytek.inputmethod.depend.input.emoji.entities.ExpPictureData;

import java.util.List;

/**
 * 视图接口
 */
public interface DoutuNetView<U extends DoutuNetPresenter> extends ILoadMoreView<U, List<DoutuPictureItem>> {
    void onPictureFailed(String id);

    void onPictureAdded(ExpPictureData picture);

    void onPictureMarked(String id);

    void onPictureRemoved(ExpPictureData picture);

    void showPictures(List<ExpPictureData> pictures);

    void showLoading();

    void onPictureUpdated(String id);

    void showEmpty();

    void hideLoading();
}
