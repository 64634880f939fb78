/*
 * Loads a speech dictionary file and hands its text to the page through postFilePath. It posts
 * null when there is no data item or when the copy fails. On success the file is copied to a
 * shared temp file, which is read and then deleted. The source path is deleted at the end on every
 * branch.
 */
package app;

import android.text.TextUtils;

import com.iflytek.common.util.io.FileUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.util.ResourceFile;

import java.util.List;

class DictLoadRunnable implements Runnable {
    final SpeechDictUploadPage outer;
    final String path;

    DictLoadRunnable(SpeechDictUploadPage outer, String path) {
        this.outer = outer;
        this.path = path;
    }

    @Override
    public void run() {
        if (outer.dataItem == null) {
            outer.postFilePath(null);
        } else {
            // The third argument is true when the data item's mCompress field is non-zero.
            boolean extract = outer.copyDictFile(path, ResourceFile.SPEECH_DICT_TEMP,
                    outer.dataItem.mCompress != 0);
            if (extract) {
                String content = PhraseFileUtils.readPhrasesFile(ResourceFile.SPEECH_DICT_TEMP);
                // An empty read falls back to the first entry from the main-process service,
                // provided that service is connected and returns a non-empty list.
                if (TextUtils.isEmpty(content) && outer.mainProcess != null) {
                    List<String> contents = outer.mainProcess.getMScUploadUserword();
                    if (contents != null && !contents.isEmpty()) {
                        content = contents.get(0);
                    }
                }
                outer.postFilePath(content);
                FileUtils.deleteFile(ResourceFile.SPEECH_DICT_TEMP);
                if (Logging.isDebugLogging()) {
                    Logging.d(SpeechDictUploadPage.TAG, "load speech dict finish");
                }
            } else {
                outer.postFilePath(null);
                if (Logging.isDebugLogging()) {
                    Logging.d(SpeechDictUploadPage.TAG, "load speech dict fail");
                }
            }
        }
        FileUtils.deleteFile(path);
    }
}
