/*
 * Loads the activity's language map on the executor thread and sends a non-null result to the
 * activity's handler as message 0, which LanguageManageHandler merges into the map.
 */
package app;

import android.os.Message;

import com.iflytek.inputmethod.input.language.LanguageManageActivity;

import java.util.HashMap;

class LoadLanguageMapTask implements Runnable {

    @Override
    public void run() {
        HashMap hashmap = LanguageManageActivity.loadLanguageMap(owner.activity);
        // A null map sends no message, so the list is not refreshed.
        if (hashmap != null) {
            Message message = Message.obtain();
            message.what = 0;
            message.obj = hashmap;
            LanguageManageActivity.getHandler(owner.activity).sendMessage(message);
        }
    }

    private final LanguageListRequestListener owner;

    LoadLanguageMapTask(LanguageListRequestListener listener) {
        owner = listener;
    }
}
