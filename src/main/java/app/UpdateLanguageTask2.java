/*
 * Writes one language to the store under the service lock. If its status is 3, it also becomes the
 * cached current language and is saved to Settings. Each run then posts message 1, which makes
 * listeners call saveConfig on the main thread.
 */
package app;

import com.iflytek.inputmethod.depend.input.language.bean.LanguageInfo;

class UpdateLanguageTask2 implements Runnable {

    final LanguageService service;
    final LanguageInfo info;

    UpdateLanguageTask2(LanguageService service, LanguageInfo info) {
        this.service = service;
        this.info = info;
    }

    @Override
    public void run() {
        // 在后台线程运行。
        synchronized (service) {
            if(info != null && info.getStatus() == 3) {
                service.currentLanguage = info;
                service.saveCurrentLanguage(info);
            }
            service.languageStore.updateLanguage(info);
            service.sendLanguageSavedMessage(info);
        }
    }
}
