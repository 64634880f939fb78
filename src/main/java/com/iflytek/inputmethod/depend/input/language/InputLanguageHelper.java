/*
 * Cross-process counterpart of ILanguageOpApi: the same language operations, each reporting
 * through an ILanguageOpRemoteCallBack that can be sent over Binder, plus lookups for the default
 * language. None of these methods declare RemoteException, so implementations must deal with
 * Binder failures themselves.
 */
package com.iflytek.inputmethod.depend.input.language;

import com.iflytek.inputmethod.depend.input.language.bean.LanguageInfo;
import com.iflytek.inputmethod.depend.input.language.constant.LanguageConstant;

import java.util.HashMap;

public interface InputLanguageHelper {

    LanguageInfo getDefaultLanguage();

    void switchToDefaultLanguage(ILanguageOpRemoteCallBack remoteCallBack);

    void switchLanguage(LanguageInfo info, ILanguageOpRemoteCallBack remoteCallBack);

    void addLanguage(LanguageInfo info, ILanguageOpRemoteCallBack remoteCallBack);

    void removeLanguage(LanguageInfo info, ILanguageOpRemoteCallBack remoteCallBack);

    void updateLanguage(LanguageInfo info, ILanguageOpRemoteCallBack remoteCallBack);

    void updateToSelectLanguage(int languageId, ILanguageOpRemoteCallBack remoteCallBack);

    void installLanguage(String name, String code, @LanguageConstant.InstallType int languageType, ILanguageOpRemoteCallBack remoteCallBack);

    HashMap<Integer, LanguageInfo> getInstalledLanguages();
}
