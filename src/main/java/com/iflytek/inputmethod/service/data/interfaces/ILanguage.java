/*
 * Declares the operations for language data: look up a language by id or the current one, load
 * everything into a map through a callback, and select, switch, add, update or remove entries with
 * results reported to an ILanguageOpLocalCallback. It also manages a set of change listeners,
 * builds a LanguageInfo from a file path and installs a language from a file. How any of these
 * run, and whether they run asynchronously, is left to the implementation.
 */
package com.iflytek.inputmethod.service.data.interfaces;

import com.iflytek.inputmethod.depend.input.language.BaseLanguageItemData;
import com.iflytek.inputmethod.depend.input.language.ILanguageOpLocalCallback;
import com.iflytek.inputmethod.depend.input.language.OnLanguageChangeListener;
import com.iflytek.inputmethod.depend.input.language.bean.LanguageInfo;
import com.iflytek.inputmethod.depend.input.language.install.LanguageInstallManager.LocalInstallResultListener;

import java.util.HashMap;
import java.util.Set;

public interface ILanguage {
    LanguageInfo getLanguageInfo(int languageId);

    LanguageInfo getCurrentLanguage();

    /**
     * The result arrives through onLoadFinished as a HashMap keyed by Integer, not as a return
     * value.
     */
    void load(ILanguage$DbLoadCallBack callback);

    void updateToSelectLanguage(int languageId, ILanguageOpLocalCallback callback);

    /**
     * afterItem names the entry next to which the selected language goes in the list.
     */
    void switchLanguage(LanguageInfo selectLanguage, LanguageInfo afterItem,
            ILanguageOpLocalCallback callback);

    void addLanguage(LanguageInfo languageInfo, LanguageInfo afterItem,
            ILanguageOpLocalCallback callback);

    void updateLanguage(LanguageInfo languageInfo, ILanguageOpLocalCallback callback);

    void removeLanguage(LanguageInfo removeItem, ILanguageOpLocalCallback callback);

    void registerOnLanguageChangeListener(OnLanguageChangeListener onLanguageChangeListener);

    void unregister(OnLanguageChangeListener onLanguageChangeListener);

    Set<OnLanguageChangeListener> getOnLanguageChangeListenerSet();

    LanguageInfo getLanguageFromPath(String filePath, BaseLanguageItemData languageItemData,
            String languageName);

    void installLanguage(String filePath, String languageName, int source,
            LocalInstallResultListener localInstallResultListener);

    /**
     * Returns a raw HashMap, so callers must cast keys and values themselves.
     */
    HashMap getInstalledLanguages();
}
