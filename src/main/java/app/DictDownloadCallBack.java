/*
 * Watches download events for a SpeechDictUploadPage and reacts only to status changes; additions,
 * progress and removals are ignored. When a task reaches the finished status and is of the
 * speech-dictionary type, its saved file path goes to the page's load step.
 */
package app;

import com.iflytek.inputmethod.depend.download.DownloadTaskCallBack;
import com.iflytek.inputmethod.depend.download.constants.ImeDownloadConstants;
import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;
import com.iflytek.inputmethod.depend.download.entity.DownloadStatus;

/**
 * Loads the downloaded dictionary file once a speech-dictionary download reports it is finished.
 */
class DictDownloadCallBack extends DownloadTaskCallBack {

    final SpeechDictUploadPage owner;

    DictDownloadCallBack(SpeechDictUploadPage owner) {
        this.owner = owner;
    }

    public void onAdded(DownloadObserverInfo info) {

    }

    public void onProgress(DownloadObserverInfo downloadObserverInfo) {
        //没有进度
    }

    public void onStatusChanged(DownloadObserverInfo downloadObserverInfo) {
        if (DownloadStatus.STATUS_FINISHED == downloadObserverInfo.getStatus()) {
            // The type check keeps finished downloads of other types from being loaded as a
            // dictionary.
            if (downloadObserverInfo.getType() == ImeDownloadConstants.TYPE_SPEECH_DICT) {
                owner.loadDictFile(downloadObserverInfo.getFilePath());
            }
        }
    }

    public void onRemoved(DownloadObserverInfo downloadObserverInfo) {

    }
}
