/*
 * Receives download progress, cancellation by link URL, completion and failure events.
 */
package app;

import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;

public interface DownloadListener3 {

	void onDownloadUpdated(DownloadObserverInfo info);
	
	void onDownloadCancelled(String linkUrl);
	
	void onDownloadFinished(DownloadObserverInfo info);
	
	void onDownloadFailed(DownloadObserverInfo info);
}
