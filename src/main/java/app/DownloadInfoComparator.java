package app;

import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;

import java.util.Comparator;

/**
 * Orders the app download page's rows newest first, by their last download time.
 */
class DownloadInfoComparator implements Comparator<DownloadObserverInfo> {
    final AppDownloadPage2 page;

    DownloadInfoComparator(AppDownloadPage2 page) {
        this.page = page;
    }

    @Override
    public int compare(DownloadObserverInfo a, DownloadObserverInfo b) {
        // The arguments are swapped so that later times sort first; Long.compare avoids the
        // overflow a subtraction of longs could give.
        return Long.compare(b.getLastDownloadTime(), a.getLastDownloadTime());
    }
}
