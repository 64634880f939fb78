/*
 * Drops a pending download when DownloadTaskManager already holds its URL or its backup URL,
 * abandoning and cancelling it so PreDownloadTask does not treat it as a new download.
 */
package app;

import android.support.annotation.NonNull;

public class BlacklistInterceptor implements Interceptor2<PreDownloadTask> {

    @Override
    public void process(@NonNull PreDownloadTask downloadTask) {
        if (DownloadTaskManager.INSTANCE.containsUrl(downloadTask.getUrl2())
                || DownloadTaskManager.INSTANCE.containsUrl(downloadTask.getRequest().getBackupUrl())) {
            downloadTask.abandon();
            downloadTask.cancel();
        }
    }
}
