/*
 * Rejects a download with no URL (failing with 909) or, when a URL is present, with no save
 * directory (failing with 721), and cancels the task in either case.
 */
package app;

import android.support.annotation.NonNull;
import android.text.TextUtils;

public class UrlCheckInterceptor implements Interceptor2<PreDownloadTask> {

    @Override
    public void process(@NonNull PreDownloadTask downloadTask) {
        if (TextUtils.isEmpty(downloadTask.getUrl2())) {
            downloadTask.fail(909);
            downloadTask.cancel();
        } else if (TextUtils.isEmpty(downloadTask.getSaveDir())) {
            downloadTask.fail(721);
            downloadTask.cancel();
        }
    }
}
