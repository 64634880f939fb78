/*
 * Makes sure files of download types 3, 8, 17 and 37 end in ".apk", renaming on disk when needed
 * and putting the new File back on the task so the later checks and the success report use the
 * renamed path.
 */
package app;

import android.support.annotation.NonNull;

import com.iflytek.common.util.io.FileUtils;

import java.io.File;

/**
 * 重命名文件
 */
public class FileExtensionInterceptor implements Interceptor2<FileDownloadTask> {

    @Override
    public void process(@NonNull FileDownloadTask downloadTask) {
        File file = downloadTask.getFile();
        switch (downloadTask.getRequest().getDownloadType()) {
            case 3:
            case 8:
            case 17:
            case 37:
                if (!file.getName().endsWith(".apk")) {
                    String name = file.getName() + ".apk";
                    // If the rename fails, the task fails with 103 and is cancelled, and the
                    // return skips setFile, so the task keeps the old path.
                    boolean result = FileUtils.renameFile(file.getPath(), new File(file.getParent(), name).getPath(), true);
                    if (result) {
                        file = new File(file.getParent(), name);
                    } else {
                        // 出错了
                        downloadTask.fail(103);
                        downloadTask.cancel();
                        return;
                    }
                }
                break;
            default:
                break;
        }
        downloadTask.setFile(file);
    }
}
