package app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhraseGroupData;
import com.iflytek.inputmethod.input.view.display.newuserphrase.UserPhraseSettingsActivity;

/**
 * Hands remote results to the user-phrase settings on the main thread: 5 loaded data, 6 import
 * finished, 7 export finished (arg1 is the error code).
 */
public class UserPhraseResultHandler extends Handler {
    final UserPhraseSettingsActivity activity;

    public UserPhraseResultHandler(UserPhraseSettingsActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The cast runs before the switch, so obj must be null or group data for every code,
        // unknown ones included, or it throws.
        IRemoteUserPhraseGroupData data = (IRemoteUserPhraseGroupData) msg.obj;
        switch (msg.what) {
            case 5:
                UserPhraseSettingsActivity.setGroupDataOf(activity, data);
                break;
            case 6:
                UserPhraseSettingsActivity.onImportFinishedOf(activity, msg.arg1, data);
                break;
            case 7:
                UserPhraseSettingsActivity.onExportFinishedOf(activity, msg.arg1, data);
                break;
            default:
                break;
        }
    }
}
