/*
 * Switches languages under the service lock. It marks the old language status 2 and the new one
 * status 3, saves the new one as current and writes both to the store. It sets the Chinese method
 * flag when the new id is 0 and reports the map to the callback. Last, it posts message 0 so
 * listeners get notifyInputLangChanged on the main thread.
 */
package app;

import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.input.language.ILanguageOpLocalCallback;
import com.iflytek.inputmethod.depend.input.language.bean.LanguageInfo;

class SwitchLanguageTask implements Runnable {

    final LanguageService service;
    final LanguageInfo info;
    final LanguageInfo anchor;
    final ILanguageOpLocalCallback callback;

    SwitchLanguageTask(LanguageService service, LanguageInfo info, LanguageInfo anchor,
                    ILanguageOpLocalCallback callback) {
        this.service = service;
        this.info = info;
        this.anchor = anchor;
        this.callback = callback;
    }

    @Override
    public void run() {
        // 在后台线程运行。
        synchronized (service) {
            service.updateCurrentLanguage(info, anchor);
            service.languageStore.updateLanguage(anchor);
            service.languageStore.updateLanguage(info);
            RunConfig.setChineseMethod(info.getId() == 0);
            if (callback != null) {
                callback.onSwitchCallBack("", 0, service.languageStore.awaitLanguages());
            }
            // Posted last, so listeners act only after the store and Settings hold the new state.
            service.sendLanguageChangedMessage(info);
        }
    }
}
