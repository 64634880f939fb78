/*
 * Removes a language on the "language" queue. The delete runs before shiftPositions, so the shift
 * is computed after the entry is gone. The callback then gets an empty string, 0 and the remaining
 * map.
 */
package app;

import com.iflytek.inputmethod.depend.input.language.ILanguageOpLocalCallback;
import com.iflytek.inputmethod.depend.input.language.bean.LanguageInfo;

/**
 * Deletes a language, then moves the languages after it back one position.
 */
class RemoveLanguageTask implements Runnable {

    final LanguageService service;
    final LanguageInfo info;
    final ILanguageOpLocalCallback callback;


    RemoveLanguageTask(LanguageService service, LanguageInfo info,
                    ILanguageOpLocalCallback callback) {
        this.service = service;
        this.info = info;
        this.callback = callback;
    }

    @Override
    public void run() {
        // 在后台线程运行。
        service.languageStore.deleteLanguage(info);
        // Uses the removed entry's own position as the threshold, so each entry at or above it
        // moves down by one.
        service.shiftPositions(info.getPosition());
        if(callback != null) {
            callback.onRemoveCallBack(info, "", 0, service.languageStore.awaitLanguages());
        }
    }
}
