/*
 * For download type 17 only, compares the file's length with the size in the extra bundle under
 * "res_size"; a mismatch deletes the file, fails the task with 731 and cancels it.
 */
package app;

import android.support.annotation.NonNull;

import com.iflytek.common.util.io.FileUtils;
import com.iflytek.inputmethod.depend.download.entity.DownloadExtraBundle;

/**
 * 下载后对文件大小进行校验.
 */
public class FileSizeInterceptor implements Interceptor2<FileDownloadTask> {

    @Override
    public void process(@NonNull FileDownloadTask downloadTask) {
        if (downloadTask.getRequest().getDownloadType() == 17) {
            DownloadExtraBundle extraBundle = downloadTask.getRequest().getExtraBundle();
            if (extraBundle == null) {
                return;
            }
            long serverSize = extraBundle.getLong("res_size");

            // A zero or negative size skips the check, so the file is accepted when no usable size
            // is given.
            if (serverSize <= 0) {
                // 服务端没有返回有效的文件大小
                return;
            }
            // Check the file size
            long localSize = downloadTask.getFile().length();

            if (localSize != serverSize) {
                FileUtils.deleteFile(downloadTask.getFile());
                downloadTask.fail(731);
                downloadTask.cancel();
            }
        }
    }
}
