package app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhraseGroupData;
import com.iflytek.inputmethod.depend.input.userphrase.entities.UserGroupItem;
import com.iflytek.inputmethod.input.view.display.newuserphrase.UserPhraseManagerActivity;

/**
 * Applies the phrase manager's scheduled edits on the main thread, by message code: 1 updates a
 * phrase, 2 adds a phrase, 3 renames a group, 4 adds a group, 5 takes new group data, 6 lines the
 * edit list up with the normal list.
 */
public class UserPhraseHandler extends Handler {
    /**
     * Held strongly, so queued messages keep the activity reachable until they are handled.
     */
    final UserPhraseManagerActivity activity;

    public UserPhraseHandler(UserPhraseManagerActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Codes 1 to 3 need a String in obj, or the cast throws.
                UserPhraseManagerActivity.updatePhraseOf(activity, msg.arg1, msg.arg2, (String) msg.obj);
                break;
            case 2:
                UserPhraseManagerActivity.addPhraseOf(activity, msg.arg1, (String) msg.obj);
                break;
            case 3:
                UserPhraseManagerActivity.renameGroupOf(activity, msg.arg1, (String) msg.obj);
                break;
            case 4:
                // Code 4 needs a UserGroupItem in obj.
                UserPhraseManagerActivity.addGroupOf(activity, (UserGroupItem) msg.obj);
                break;
            case 5:
                // Code 5 needs the group data interface in obj.
                UserPhraseManagerActivity.onGroupDataReadyOf(activity, (IRemoteUserPhraseGroupData) msg.obj);
                break;
            case 6:
                // The edit list opens at the row the normal list was showing.
                UserPhraseManagerActivity.getEditList(activity).setSelection(
                        UserPhraseManagerActivity.getExpandableList(activity).getFirstVisiblePosition());
                break;
            // Unknown codes are ignored.
            default:
                break;
        }
    }
}
