/*
 * Pairs a download's DownloadInfo with its DownloadRequest.
 */
package app;

import com.iflytek.common.lib.net.request.DownloadRequest;
import com.iflytek.inputmethod.depend.download.entity.DownloadInfo;

class DownloadTaskHolder {
    DownloadInfo info;
    DownloadRequest request;
}
