/*
 * Connects an ExpPictureService to a DoutuView for the saved picture page. start registers this
 * object as load callback and as add and delete observer. Load results go to the view's data view
 * or error view. An added picture is moved to the front through view.selectPicture, and deleted
 * pictures are removed one by one. loadPictures unregisters the two observers, and selectPicture
 * starts a download whose errors are shown as a tip.
 */
package app;

import com.iflytek.inputmethod.common.mvp.load.LoadCallback;
import com.iflytek.inputmethod.common.mvp.observer.DataAddObserver;
import com.iflytek.inputmethod.common.mvp.observer.DataDeleteObserver;
import com.iflytek.inputmethod.depend.input.emoji.entities.ExpPictureData;

import java.util.List;

/**
 * 斗图收藏表情页的Presenter
 */
public class DoutuPagePresenter implements DoutuPresenter, LoadCallback, DataAddObserver, DataDeleteObserver {

    private ExpPictureService model;

    private DoutuMessageProvider errorInfo;

    DoutuView view;

    /**
     * Never reset here, so start takes effect only on its first call.
     */
    private boolean loadStarted = false;

    /**
     * Keeps the add and delete observers from being registered or unregistered twice in a row.
     */
    private boolean observersRegistered = false;

    public DoutuPagePresenter(ExpPictureService model, DoutuView view, DoutuMessageProvider errorInfo) {
        this.model = model;
        this.view = view;
        this.errorInfo = errorInfo;
        // The view is bound to this presenter during construction.
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
        if (!loadStarted) {
            view.showLoadWaitView();
            model.addLoadCallback(this);
            if (!observersRegistered) {
                model.registerAddObserver(this);
                model.registerDeleteObserver(this);
                observersRegistered = true;
            }
            loadStarted = true;
        }
    }

    @Override
    public void selectPicture(ExpPictureData picture) {
        // savePicture runs only when startDownload returns true; download errors reach the view
        // through DoutuPresenterCallback.
        if (model.startDownload(picture.mPreUrl, true, new DoutuPresenterCallback(this))) {
            model.savePicture(picture.mPreUrl, picture.mId, picture.mResId);
        }
    }

    /**
     * 注销数据增删的观察者
     */
    @Override
    public void loadPictures() {
        if (observersRegistered) {
            model.unregisterAddObserver(this);
            model.unregisterDeleteObserver(this);
            observersRegistered = false;
        }
    }

    public void showPictures(List<ExpPictureData> pictures, boolean changed) {
        // The wait view is hidden before the list is handed to the view.
        view.hideLoadView();
        view.showDataView(pictures);
    }

    @Override
    public void onLoadFail() {
        view.showLoadErrorView(errorInfo.getLoadFailRetryTip());
    }

    @Override
    public void onAdd(Object item) {
        addPicture((ExpPictureData) item);
    }

    public void addPicture(ExpPictureData picture) {
        view.selectPicture(picture);
    }

    @Override
    public void onDelete(Object items) {
        // The deleted items arrive as a raw list and are cast unchecked to pictures.
        removePictures((List) items);
    }

    public void removePictures(List<ExpPictureData> pictures) {
        // Null or empty lists are ignored; otherwise the view is called once per picture.
        if (pictures != null && !pictures.isEmpty()) {
            for (ExpPictureData pic : pictures) {
                view.removePicture(pic);
            }
        }
    }

    @Override
    public void onLoadSuccess(Object data, boolean changed) {
        showPictures((List) data, changed);
    }
}
