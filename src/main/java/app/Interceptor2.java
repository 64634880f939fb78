/*
 * One check run on a download task of type T; in this code a check rejects a download by failing
 * and cancelling the task.
 */
package app;

import android.support.annotation.NonNull;

public interface Interceptor2<T extends BaseDownloadTask> {

    void process(@NonNull T downloadTask);
}
