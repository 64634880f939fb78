/*
 * Writes phrases from the given path into the shared temp file and keeps the returned word list on
 * the page. A null or empty list fails with code 2; otherwise the single temp file is uploaded
 * along with the word count.
 */
package app;

import com.iflytek.inputmethod.common.util.ResourceFile;

import java.util.Collections;

class DictParseRunnable implements Runnable {
    final SpeechDictUploadPage outer;
    final String path;

    DictParseRunnable(SpeechDictUploadPage outer, String path) {
        this.outer = outer;
        this.path = path;
    }

    @Override
    public void run() {
        outer.pendingWords = PhraseFileUtils.writePhrasesFile(path, ResourceFile.SPEECH_DICT_TEMP);
        if (outer.pendingWords == null || outer.pendingWords.size() <= 0) {
            outer.onUploadFailed(2);
        } else {
            outer.uploadDict(Collections.singletonList(ResourceFile.SPEECH_DICT_TEMP), outer.pendingWords.size());
        }
    }
}
