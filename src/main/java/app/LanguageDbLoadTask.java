/*
 * Loads the installed languages from the store on the "language" queue and passes them to the
 * callback. With a null or empty map the callback is never called, so a caller waiting on it gets
 * no signal.
 */
package app;

import com.iflytek.inputmethod.depend.input.language.bean.LanguageInfo;
import com.iflytek.inputmethod.service.data.interfaces.ILanguage;
import com.iflytek.inputmethod.service.data.interfaces.ILanguage$DbLoadCallBack;

import java.util.HashMap;

class LanguageDbLoadTask implements Runnable {

    final LanguageService service;
    final ILanguage$DbLoadCallBack callback;

    LanguageDbLoadTask(LanguageService service, ILanguage$DbLoadCallBack callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void run() {
        // 在后台线程运行。
        HashMap<Integer, LanguageInfo> languages = service.languageStore.awaitLanguages();
        if (languages != null && languages.size() > 0) {
            callback.onLoadFinished(languages);
        }
    }
}
