/*
 * Orders downloads by last download time, latest first, when the page sorts its lists. A null item
 * compares equal to anything.
 */
package app;

import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;

import java.util.Comparator;

class LastDownloadComparator implements Comparator
{
    final DownloadListPage page;

    LastDownloadComparator(DownloadListPage page)
    {
        this.page = page;
    }

    @Override
    public int compare(Object object1, Object object2)
    {
        return compareByLastDownload((DownloadObserverInfo) object1, (DownloadObserverInfo) object2);
    }

    /**
     * 按照下载的最后时间排序 最晚优先
     */
    public int compareByLastDownload(DownloadObserverInfo s1, DownloadObserverInfo s2)
    {
        int ret = 0;
        if (s1 != null && s2 != null)
        {
            // Example: times 100 and 200 give 1, which places the 200 item first. Equal times give
            // 0, and Collections.sort, being stable, keeps their existing order.
            if (s1.getLastDownloadTime() < s2.getLastDownloadTime())
            {
                return 1;
            }
            else if (s1.getLastDownloadTime() == s2.getLastDownloadTime())
            {
                return 0;
            }
            else
            {
                return -1;
            }
        }
        return ret;
    }


}
