/*
 * Receives the result of the dictionary upload request. Success notifies the page, a network error
 * reports failure code 1, and onComplete deletes the shared temp file that DictParseRunnable
 * wrote.
 */
package app;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.common.util.io.FileUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.blc.entity.BasicInfo;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.common.util.ResourceFile;

class DictUploadListener implements RequestListener {
    final SpeechDictUploadPage outer;

    DictUploadListener(SpeechDictUploadPage outer) {
        this.outer = outer;
    }

    @Override
    public void onSuccess(Object result, long stamp) {
        // The untyped result is cast to BasicInfo, so a result of any other type throws here.
        onUploadSuccess((BasicInfo) result, stamp);
    }

    public void onUploadSuccess(BasicInfo info, long stamp) {
        outer.onDictUploaded();
    }

    @Override
    public void onError(FlyNetException e, long stamp) {
        // Code 1 marks a network failure, as distinct from the code 2 that DictParseRunnable
        // reports when parsing yields no words.
        outer.onUploadFailed(1);
        if (Logging.isDebugLogging()) {
            Logging.d(SpeechDictUploadPage.TAG, "upload speech dict to ossp fail");
        }
    }

    @Override
    public void onComplete(long l) {
        FileUtils.deleteFile(ResourceFile.SPEECH_DICT_TEMP);
    }
}
