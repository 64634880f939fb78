/*
 * Adds one language on a background queue. Under the service lock it raises a status of 0 to 1 and
 * places the language at the end of the installed order. It then writes the anchor and the new
 * entry to the store, and reports the refreshed map to the optional callback.
 */
package app;

import com.iflytek.inputmethod.depend.input.language.ILanguageOpLocalCallback;
import com.iflytek.inputmethod.depend.input.language.bean.LanguageInfo;

class AddLanguageTask implements Runnable {

    final LanguageService service;
    final LanguageInfo info;
    final LanguageInfo anchor;
    final ILanguageOpLocalCallback callback;


    AddLanguageTask(LanguageService service, LanguageInfo info, LanguageInfo anchor,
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
            if(info.getStatus() == 0) {
                info.setStatus(1);
            }
            // The position equals the installed count, so with two languages installed the new
            // entry gets position 2. A null map also yields 2.
            info.setPosition(service.getInstalledLanguages() == null ? 2 :service.getInstalledLanguages().size());
            service.languageStore.updateLanguage(anchor);
            service.languageStore.saveLanguage(info);
            if(callback != null) {
                callback.onAddCallBack(info, "", 0, service.languageStore.awaitLanguages());
            }
        }
    }
}
