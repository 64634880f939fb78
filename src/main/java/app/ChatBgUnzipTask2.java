/*
 * Prepares a downloaded background for the renderer. In multi-frame mode it unzips the archive and
 * copies the extracted folder into the renderer's frame directory; otherwise it copies the file to
 * the listener's target path. Afterwards it ensures the cache directory holds a .nomedia file.
 */
package app;

import android.text.TextUtils;

import com.iflytek.common.util.data.ZipUtils;
import com.iflytek.common.util.io.FileUtils;

import java.io.File;

class ChatBgUnzipTask2 implements Runnable
{
    final ChatBgDownloadListener listener;

    final String zipPath;

    ChatBgUnzipTask2(ChatBgDownloadListener chatBgDownloadListener, String localPath)
    {
        listener = chatBgDownloadListener;
        zipPath = localPath;
    }

    @Override
    public void run()
    {
        if (listener.owner.useQqImage)
        {
            File zipFile = new File(zipPath);
            // A missing or empty archive returns early, with no message and no .nomedia.
            if (!zipFile.exists() || zipFile.length() == 0)
            {
                return;
            }
            String parentDir = zipFile.getParent();
            String unzipDirName = ZipUtils.unZip(
                    zipPath, parentDir);
            if (!TextUtils.isEmpty(unzipDirName))
            {
                String unzipDir = parentDir + File.separator
                        + unzipDirName;
                // The destination is recomputed from the renderer's current params, not taken from
                // listener.path.
                FileUtils.copyFile(unzipDir, listener.owner.getBgPath(), true);
                FileUtils.deleteFile(unzipDir);
                FileUtils.deleteFile(zipPath);
            }
        }
        else if (!FileUtils.copyFile(zipPath, listener.path, true))
        {
            // copying the background failed
            listener.owner.handler.sendEmptyMessage(7);
            return;
        }

        listener.owner.createNoMedia(ChatBgRenderer.chatBgDir);
    }
}
