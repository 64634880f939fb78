/*
 * Delivers language events on the main looper to the listeners registered with LanguageService.
 * Message 0, posted after a switch, calls notifyInputLangChanged with the language in obj. Message
 * 1, posted after an update, calls saveConfig. Any other what is ignored.
 */
package app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.iflytek.inputmethod.depend.input.language.OnLanguageChangeListener;
import com.iflytek.inputmethod.depend.input.language.bean.LanguageInfo;

import java.util.List;
import java.util.Set;

class LanguageChangeHandler extends Handler {

    final LanguageService service;

    LanguageChangeHandler(LanguageService service) {
        super(Looper.getMainLooper());
        this.service = service;
    }

    @Override
    public void handleMessage(Message message) {
        LanguageInfo info = (LanguageInfo) message.obj;
        Set<OnLanguageChangeListener> set = service.listeners;
        if(set == null) {
            return;
        }
        // Iterates a list built from the set rather than the set itself. A null or empty result
        // means there is nothing to notify.
        List<OnLanguageChangeListener> list = CollectionUtils.toList(set);
        if(list == null || list.size() == 0) {
            return;
        }
        switch (message.what) {
            case 0:
                for(OnLanguageChangeListener l : list) {
                    l.notifyInputLangChanged(info);
                }
                break;
            case 1:
                for(OnLanguageChangeListener l : list) {
                    l.saveConfig();
                }
                break;
        }
    }
}
