/*
 * Actions the list adapter delegates: applying a check change, downloading an entry with progress
 * reporting, and cancelling an install during uncheck.
 */
package app;

import com.iflytek.inputmethod.depend.input.language.BaseLanguageItemData;
import com.iflytek.inputmethod.depend.input.language.bean.LanguageInfo;

public interface LanguageOperator {
    void applyLanguageState(LanguageInfo language, boolean hasSelected);

    void download(BaseLanguageItemData data, LanguageProgressCallback progressCallback);

    void cancelInstall();
}
