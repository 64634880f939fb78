/*
 * Builds the notice wake-up log from a public counter, tagged "suc" or "fail" according to the
 * base class's wake-up result.
 */
package app;

import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.datacollect.logutil.NoticeLogUtils;
import com.iflytek.inputmethod.depend.wakeup.AppWakeUpLogProcessor;

import java.util.Map;

public class NoticeWakeUpLogProcessor extends AppWakeUpLogProcessor {
    public int wakeUpCount;

    public NoticeWakeUpLogProcessor(AssistProcessService service) {
        super(service);
    }

    @Override
    public Map<String, String> getWakeUpLog() {
        // With a count of zero or less, no log is built and null is returned.
        if (wakeUpCount > 0) {
            return isAppWakeUpSucceed() ? NoticeLogUtils.getNoticeAppWakeUpLog("suc", wakeUpCount)
                    : NoticeLogUtils.getNoticeAppWakeUpLog("fail", wakeUpCount);
        }

        return null;
    }
}
