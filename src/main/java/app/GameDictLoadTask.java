/*
 * Background job that makes sure the game class dictionary is in the decoder, then asks the server
 * for it. It looks first among dictionaries the decoder already holds, then among files in the
 * dicts folder on external storage, loading the first file whose name matches. Either way, it then
 * sends a request through GameDictManager, or posts message 4 to the manager's handler when no
 * download helper is available.
 */
package app;

import android.text.TextUtils;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.util.Environment;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;
import com.iflytek.inputmethod.depend.smart.api.entity.ClassDictInfo;

import java.io.File;
import java.util.Iterator;

class GameDictLoadTask implements Runnable {

    final GameDictManager manager;

    GameDictLoadTask(GameDictManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // Reset so that a result from an earlier run can't count as found.
        this.manager.loadedDictInfo = null;
        if (this.manager.smartDecoder.getLoadedClassDictList() != null) {
            Iterator<ClassDictInfo> iterator = this.manager.smartDecoder.getLoadedClassDictList().iterator();

            while (iterator.hasNext()) {
                ClassDictInfo loadedInfo = iterator.next();
                // Only the first loaded dictionary whose name contains the fixed marker is kept.
                if (loadedInfo.getDictName() != null && loadedInfo.getDictName().contains("王者荣耀")) {
                    this.manager.loadedDictInfo = loadedInfo;
                    if (Logging.isDebugLogging()) {
                        Logging.i("GameDictManager", "already loaded");
                    }
                    break;
                }
            }
        }

        if (this.manager.loadedDictInfo == null) {
            // look for the dictionary among the local dict files
            File dictDir = new File(Environment.getSdcardFlyImePath() + File.separator + "dicts");
            // list() gives null when the folder is missing or can't be listed, and the scan is
            // then skipped.
            String[] fileNames = dictDir.list();
            String dictPath = null;

            if (fileNames != null) {
                for (String fileName : fileNames) {
                    String path = dictDir + File.separator + fileName;
                    ClassDictInfo fileInfo = this.manager.smartDecoder.getClassDictInfo(path, false);
                    if (fileInfo != null && fileInfo.getDictName() != null && fileInfo.getDictName().contains("王者荣耀")) {
                        this.manager.loadedDictInfo = fileInfo;
                        dictPath = path;
                        break;
                    }
                }
            }

            // loadedDictInfo is set here only together with dictPath, so the path passed to
            // loadClassDict is non-null.
            if (this.manager.loadedDictInfo != null) {
                this.manager.smartDecoder.loadClassDict(dictPath, false);
                if (Logging.isDebugLogging()) {
                    Logging.i("GameDictManager", "load local dict file");
                }
            }
        }

        if (this.manager.assistService != null && this.manager.assistService.getDownloadHelper() != null) {
            String url = UrlAddresses.getUrlNonblocking("operationblc");
            url = BlcConfig.getConfigValue("010080") == 1 && !TextUtils.isEmpty(url)
                    && url.startsWith("http") && !url.startsWith("https") ? url.replaceFirst("http",
                    "https") : url;
            // The request is sent even when a dictionary was found, with moreId "0", size 0 (which
            // leaves size unset) and the game category as catPath.
            this.manager.requestClassDict(url, "0", 0, GameDictManager.gameDictType);
        } else {
            if (Logging.isDebugLogging()) {
                Logging.i("GameDictManager", "downlaod helper from asist service is null!");
            }

            this.manager.messageHandler.sendEmptyMessage(4);
        }
    }

}
