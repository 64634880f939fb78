package app;

import com.iflytek.inputmethod.common.mvp.load.LoadCallback;

/**
 * The one load callback of an app page's presenter: shows the loaded data on the page, or the
 * error view when the load fails. Results that arrive after onDestroy are dropped.
 */
class PresenterLoadCallback<T> implements LoadCallback<T> {
    final AppBasePresenter<T> presenter;

    PresenterLoadCallback(AppBasePresenter<T> presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLoadSuccess(T data, boolean fromCache) {
        // Checked first so that no view call reaches a page already torn down by onDestroy.
        if (presenter.destroyed) {
            return;
        }
        // The loading view goes before the data shows. onDataLoaded runs last, once the page
        // already displays the data.
        presenter.loadView.hideLoadView();
        presenter.loadView.showDataView(data);
        presenter.onDataLoaded(data);
    }

    @Override
    public void onLoadFail() {
        if (!presenter.destroyed) {
            presenter.loadView.hideDataView();
            // Every failed load shows the no-network tip, whatever the cause.
            presenter.loadView.showLoadErrorView(presenter.context.getString(R.string.tip_suggestion_send_no_net));
        }
    }
}
