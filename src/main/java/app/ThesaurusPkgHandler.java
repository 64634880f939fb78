package app;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.inputmethod.blc.entity.ThesaurusPkgInfo;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.smart.api.interfaces.SmartDecode;

/**
 * Takes the thesaurus-package replies once started: the server time of each successful check is
 * kept, so the next check asks only for what changed since then.
 */
class ThesaurusPkgHandler {
    private final Context context;
    private final SmartDecode smartDecode;
    private final AssistProcessService assistService;
    private boolean started;

    ThesaurusPkgHandler(Context context, SmartDecode smartDecode, AssistProcessService assistService) {
        this.context = context;
        this.smartDecode = smartDecode;
        this.assistService = assistService;
    }

    void start() {
        started = true;
    }

    void handleThesaurusPkgInfo(ThesaurusPkgInfo info) {
        // Replies before start() are ignored, as are replies without a timestamp, so an empty one
        // never overwrites the stored time.
        if (started && info != null && !TextUtils.isEmpty(info.mTimestamp)) {
            // Kept as the server's string, not the device clock.
            Settings.setLastGetThesaurusPkgTime(info.mTimestamp);
        }
    }
}
