package app;

import android.content.Context;

import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.input.speechdecode.SpeechHelper;

/**
 * Background retry of RunConfig.isSupportOfflineSpeech: a final answer (0 or 1) is kept in memory
 * and stored; any other answer leaves the state unknown.
 */
public class OfflineSpeechCheckTask implements Runnable {

    private final Context context;

    public OfflineSpeechCheckTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        int res = SpeechHelper.checkOfflineSpeech(context);
        // Only 0 and 1 are final answers. Any other result leaves both the in-memory flag and the
        // stored value untouched, so a later run can try again.
        if (res == 0 || res == 1) {
            RunConfig.mSupportOfflineSpeech = (res == 1);
            RunConfig.setOfflineSpeech();
        }
    }
}
