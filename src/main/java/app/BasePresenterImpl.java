/*
 * Presenter that drives a picture page. start() runs one initial load that shows the wait view,
 * asks the subclass for the first page through loadItems(null), requests the picture list from the
 * data source and registers add and delete observers once. Later pages come through recordItem.
 * onItemsLoaded or onLoadFailed then route results to the view, choosing load-more or full-page
 * feedback from loadingMore. Data source changes arrive through the observers and reach the view
 * one picture at a time; refresh() unregisters the observers and reset() restores the paging
 * flags.
 */
package app;

import com.iflytek.inputmethod.common.mvp.observer.DataAddObserver;
import com.iflytek.inputmethod.common.mvp.observer.DataDeleteObserver;
import com.iflytek.inputmethod.depend.input.emoji.entities.ExpPictureData;

import java.util.List;
import java.util.Map;

public abstract class BasePresenterImpl implements DoutuNetPresenter
{
    protected BaseView<? extends DoutuNetPresenter> view;
    protected ExpPictureService dataSource;
    protected DoutuMessageProvider messages;
    /**
     * Per-picture and per-key callbacks read by PictureOperationListener2 and
     * TagOperationListener; nothing in this class creates these maps, so they must be assigned
     * before those callbacks run.
     */
    Map<ExpPictureData, PictureOperationListener> pictureListeners;
    Map<String, TagLoadListener> tagListeners;
    private boolean observersRegistered = false;
    private boolean hasMore = true;
    /**
     * Set true by recordItem and back to false only by reset().
     */
    private boolean loadingMore = false;
    private boolean started = false;

    private TagLoadListener tagOperationListener = new TagOperationListener(this);

    private PictureOperationListener pictureOperationListener = new PictureOperationListener2(this);

    private DownloadListener2 tagListener = new TagListener(this);


    private DataAddObserver<ExpPictureData> addObserver = new PictureAddObserver(this);

    private DataDeleteObserver<List<ExpPictureData>> deleteObserver = new PictureDeleteObserver(this);

    public BasePresenterImpl(ExpPictureService dataSource, BaseView<? extends DoutuNetPresenter> view, DoutuMessageProvider messageProvider) {
        this.dataSource = dataSource;
        this.view = view;
        this.messages = messageProvider;
    }

    @Override
    public void start() {
        // The started flag turns repeat calls into no-ops until reset() clears it.
        if (!started) {
            loadData();
            started = true;
        }
    }

    private void loadData() {
        view.showLoadWaitView();
        loadItems(null);
        requestData();
        // The flag stops a later loadData, such as one from loadMore, from registering the same
        // observers twice.
        if (!observersRegistered) {
            registerObservers();
        }
    }

    private void registerObservers() {
        dataSource.registerTagAddObserver(addObserver);
        dataSource.registerTagDeleteObserver(deleteObserver);
        observersRegistered = true;
    }

    protected void unregisterObservers() {
        dataSource.unregisterTagAddObserver(addObserver);
        dataSource.unregisterTagDeleteObserver(deleteObserver);
        observersRegistered = false;
    }

    private void requestData() {
        dataSource.loadPictures(new DoutuLoadCallback(this));
    }

    @Override
    public void loadMore() {
        loadData();
    }

    @Override
    public void recordItem(DoutuPictureItem item) {
        // A null item restarts the full load; with no more pages, only the no-more tip is shown
        // and nothing is requested.
        if (item == null)
        {
            loadData();
            return;
        }
        if (!hasMore) {
            view.showNoMoreDataTip(messages.getNoMorePictureTip());
            return;
        }
        view.showLoadMoreView(null);
        loadItems(item);
        loadingMore = true;
    }

    /**
     * Returns the data source's result; a finished download is reported to the view through
     * TagListener.
     */
    @Override
    public boolean checkCache(String tagName, boolean isTv) {
        return dataSource.startDownload(tagName, isTv, tagListener);
    }

    @Override
    public void openPicture(final String key1, final String key2, final String key3) {
        dataSource.savePicture(key1, key2, key3);
    }

    @Override
    public void refresh() {
        if (observersRegistered) {
            unregisterObservers();
        }
    }

    protected void onItemsLoaded(List<DoutuPictureItem> data, boolean hasNext) {
        // Hides the indicator that matches the request type before looking at the result, so it is
        // also cleared on failure.
        if (loadingMore) {
            view.hideLoadMoreView();
        }
        else {
            view.hideLoadView();
        }
        if (data == null) {
            onLoadFailed();
            return;
        }
        // An empty first page shows the empty state, while an empty later page shows nothing;
        // hasMore is left unchanged in both cases.
        if (data.isEmpty()) {
            if (!loadingMore) {
                view.showEmpty();
            }
            return;
        }
        // Example: a page with hasNext false sets hasMore false, so the next recordItem only shows
        // the no-more tip.
        hasMore = hasNext;
        view.showDataView(data);
    }

    protected void onLoadFailed() {
        if (loadingMore) {
            view.hideLoadMoreView();
            // A null tip lets a DoutuLoadMoreView fall back to its default failure text.
            view.showLoadMoreErrorTip(null);
        }
        else {
            view.showLoadErrorView(messages.getLoadFailRetryTip());
        }
    }

    protected abstract void loadItems(DoutuPictureItem item);

    protected void addPicture(ExpPictureData pic) {
        view.onPictureAdded(pic);
    }

    protected void removePictures(List<ExpPictureData> pics) {
        if (pics == null || pics.isEmpty()) {
            return;
        }
        for (ExpPictureData pic : pics) {
            view.onPictureRemoved(pic);
        }
    }

    /**
     * Observers stay registered here; only refresh() unregisters them.
     */
    protected void reset() {
        hasMore = true;
        loadingMore = false;
        started = false;
        if (tagListeners != null) {
            tagListeners.clear();
        }
        if (pictureListeners != null) {
            pictureListeners.clear();
        }
    }
}
