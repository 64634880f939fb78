/*
 * Receives progress and completion events, each with the download's observer info.
 */
package app;

import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;

public interface DownloadStatusListener2 {
    
    void onDownloadProgress(DownloadObserverInfo downloadInfo);
    
    void onDownloadComplete(DownloadObserverInfo downloadInfo);
}
