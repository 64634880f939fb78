/*
 * Verifies the downloaded file against the MD5 in the extra bundle under "res_md5": a match is
 * recorded on the task, while a mismatch deletes the file, fails with 732 and cancels. A missing
 * bundle or an empty expected MD5 skips the check.
 */
package app;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.iflytek.common.util.io.FileUtils;
import com.iflytek.common.util.security.Md5Utils;
import com.iflytek.inputmethod.depend.download.entity.DownloadExtraBundle;

public class Md5Interceptor implements Interceptor2<FileDownloadTask> {

    @Override
    public void process(@NonNull FileDownloadTask downloadTask) {
        DownloadExtraBundle extraBundle = downloadTask.getRequest().getExtraBundle();
        if (extraBundle == null) {
            return;
        }
        String serverMd5 = extraBundle.getString("res_md5");
        if (!TextUtils.isEmpty(serverMd5)) {
            // The expected value is lowercased before the case-sensitive TextUtils.equals
            // comparison with the computed hash.
            serverMd5 = serverMd5.toLowerCase();
            String md5 = Md5Utils.md5EncodeFile(downloadTask.getFile());
            if (TextUtils.equals(serverMd5, md5)) {
                // md5相等，记录下来
                downloadTask.recordMd5(md5);
            } else {
                // md5不相等，删除下载的文件
                FileUtils.deleteFile(downloadTask.getFile());
                downloadTask.fail(732);
                downloadTask.cancel();
            }
        }
    }
}
