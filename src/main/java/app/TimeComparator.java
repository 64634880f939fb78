/*
 * Orders download entries newest first by last download time, for the sort in refreshList.
 */
package app;

import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;

import java.util.Comparator;

class TimeComparator implements Comparator {
    final DownloadPage page;

    TimeComparator(DownloadPage page) {
        this.page = page;
    }

    @Override public int compare(Object o1, Object o2) {
        return compareTime((DownloadObserverInfo) o1, (DownloadObserverInfo) o2);
    }

    /**
     * A null argument compares as equal. An earlier time on the first argument returns 1 so it
     * sorts later. Example: times 5 and 9 give 1, placing 9 first.
     */
    public int compareTime(DownloadObserverInfo object1, DownloadObserverInfo object2) {
        int ret = 0;
        if (object1 == null || object2 == null) {
            return ret;
        }

        if (object1.getLastDownloadTime() < object2.getLastDownloadTime()) {
            ret = 1;
        } else if (object1.getLastDownloadTime() != object2.getLastDownloadTime()) {
            ret = -1;
        }

        return ret;
    }
}
