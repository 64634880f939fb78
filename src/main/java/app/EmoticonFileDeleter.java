/*
 * Removes one emoticon pack by key from the service's lists and deletes its files. It always
 * deletes the downloaded .exp file. It then deletes the pack directory either on external storage
 * or, for two fixed keys, in the app's inner expression directory.
 */
package app;

import com.iflytek.common.util.data.StringUtils;
import com.iflytek.common.util.io.FileUtils;
import com.iflytek.inputmethod.depend.input.emoji.constants.EmojiConstants;

import java.io.File;

class EmoticonFileDeleter implements Runnable {
    final EmojiDataImpl service;
    final String emoticonKey;
    EmoticonFileDeleter(EmojiDataImpl service, String emoticonKey) {
        this.service = service;
        this.emoticonKey = emoticonKey;
    }

    @Override
    public void run() {
        // The pack is dropped from the lists (again) before its files are deleted.
        service.removeItemById(emoticonKey);
        // The key and ".exp" are appended straight onto the download dir string, with no separator
        // added. The pack directories below are joined with File.separator.
        FileUtils.deleteFile(EmojiConstants.getSdcardExpDownloadDir() + emoticonKey + ".exp");
        // Any key other than these two constants has its directory under the sdcard expression
        // dir. The two constants are deleted from the context's inner dir instead.
        if (!StringUtils.isEquals(emoticonKey, "175e11a0-948c-11e3-baa8-0800200c9a66")
                && !StringUtils.isEquals(emoticonKey, "ae298850-5704-11e3-949a-0800200c9a66")) {
            FileUtils.deleteFile(EmojiConstants.getSdcardExpDir() + File.separator + emoticonKey);
        } else {
            FileUtils.deleteFile(EmojiConstants.getInnerExpDir(service.context) + File.separator + emoticonKey);
        }
    }
}
