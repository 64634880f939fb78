package app;

import android.content.Intent;

/**
 * What an app page asks of its presenter: the page lifecycle, reloading its data, and the
 * download and navigation handlers the page's items use.
 */
public interface AppPresenterBase {

    void init(Intent intent);

    void onStart();

    void onPause();

    void onStop();

    void onDestroy();

    void retry();

    void reload();

    void refresh();

    /**
     * Handlers the page's items use: this one for downloads, asPageNavigator for taps and
     * navigation.
     */
    DownloadStateHelper asAppPresenter();

    AppItemListener asPageNavigator();

    AppRecommendManager getLoader();

    DownloadManager2 getDownloadManager();
}
