/*
 * Diverts requests whose flag asks for advanced silent download to SilentDownloadManager and
 * cancels the normal task, unless the extra bundle already marks the request "silently", in which
 * case the request passes through.
 */
package app;

import android.support.annotation.NonNull;

import com.iflytek.inputmethod.depend.download.entity.DownloadExtraBundle;
import com.iflytek.inputmethod.depend.download2.common.DownloadFlag;

public class SilentDownloadInterceptor implements Interceptor2<PreDownloadTask> {

    @Override
    public void process(@NonNull PreDownloadTask downloadTask) {
        int downloadFlag = downloadTask.getDownloadFlag2();
        if (!DownloadFlag.isAdvancedSilently(downloadFlag)) {
            return;
        }
        DownloadExtraBundle extraBundle = downloadTask.getRequest().getExtraBundle();
        if (extraBundle != null && extraBundle.getBoolean("silently", false)) {
            return;
        }
        SilentDownloadManager.enqueue(downloadTask.getRequest());
        downloadTask.cancel();
    }
}
