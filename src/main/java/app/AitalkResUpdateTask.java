/*
 * When offline speech is supported and the AitalkInfo reports a newer offline speech resource,
 * queues a notice item through the assist service's notice manager. The notice carries a fixed
 * prompt string, the info's update description as detail, and fixed key code, type and show id
 * values.
 */
package app;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.blc.entity.AitalkInfo;
import com.iflytek.inputmethod.depend.input.speechdecode.SpeechHelper;
import com.iflytek.inputmethod.depend.notice.api.NoticeManager;
import com.iflytek.inputmethod.depend.notice.entity.NoticeData.NoticeType;
import com.iflytek.inputmethod.depend.notice.entity.NoticeItem;

class AitalkResUpdateTask implements Runnable {

    final DownloadUnused alertHandler;
    final AitalkInfo aitalkInfo;

    AitalkResUpdateTask(DownloadUnused alertHandler, AitalkInfo aitalkInfo) {
        this.alertHandler = alertHandler;
        this.aitalkInfo = aitalkInfo;
    }

    @Override
    public void run() {
        if (Logging.isDebugLogging()) {
            Logging.d("BlcAlertHandler", "handleAitalkRes");
        }
        // The update check runs only on devices that support offline speech, because of &&
        // short-circuiting.
        if (SpeechHelper.isSupportOfflineSpeech(alertHandler.context)
                && SpeechHelper.checkAitalkResUpdate(alertHandler.context, aitalkInfo)) {
            NoticeManager manager = alertHandler.assistService.getNoticeManager();
            // A null notice manager silently drops the notice; no retry is scheduled here.
            if (manager != null) {
                NoticeItem item = new NoticeItem();
                item.mPrompt = alertHandler.context.getString(R.string.offline_speech_update_prompt);
                item.mDetail = aitalkInfo.mUpdateDesc;
                item.mKeyCode = -43;
                item.mType = NoticeType.OFFLINE_SPEECH;
                item.mShowId = 2004;
                manager.addNoticeData(item);
            }
        }
    }
}
