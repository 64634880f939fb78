/*
 * Installs a downloaded chat-background archive. It clears other .json files beside the current
 * background and keeps the current one at the previous-background path. It then unzips the archive
 * next to itself and copies the extracted entry into the current background path.
 */
package app;

import android.text.TextUtils;

import com.iflytek.common.util.data.ZipUtils;
import com.iflytek.common.util.io.FileUtils;
import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;

import java.io.File;

class ChatBgUnzipTask implements Runnable {
    final ChatBgManager2 manager;
    final DownloadObserverInfo info;

    ChatBgUnzipTask(ChatBgManager2 manager, DownloadObserverInfo info) {
        this.manager = manager;
        this.info = info;
    }

    @Override
    public void run() {
        String url = info.getFilePath();
        File zipFile = new File(url);
        // A missing or zero-length download resets the update state and changes no files.
        if (!zipFile.exists() || zipFile.length() == 0) {
            manager.resetUpdateState();
            return;
        }
        File chatBgFile = new File(ChatBgManager2.chatBgPath);
        if (chatBgFile.getParentFile().exists()) {
            manager.deleteOtherFiles(chatBgFile.getParent(), ".json");
        }
        if (chatBgFile.exists()) {
            File preChatFile = new File(ChatBgManager2.preChatBgPath);
            if (preChatFile.exists()) {
                preChatFile.delete();
            }
            chatBgFile.renameTo(preChatFile);
        }
        String dirPath = zipFile.getParent();
        String unZipFileName = ZipUtils.unZip(url, dirPath);
        // The extracted file and the archive are deleted only after a non-empty entry name is
        // returned and copied.
        if (!TextUtils.isEmpty(unZipFileName)) {
            String unZipPath = dirPath + File.separator + unZipFileName;
            FileUtils.copyFile(unZipPath, ChatBgManager2.chatBgPath, true);
            FileUtils.deleteFile(unZipPath);
            FileUtils.deleteFile(url);
        }
    }
}
