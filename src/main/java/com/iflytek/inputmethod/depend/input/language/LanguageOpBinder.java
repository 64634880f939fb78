/*
 * Binder interface for language operations carried across processes, with one method per
 * transaction code in LanguageOpBinder$Stub. Changing operations return nothing and report through
 * the passed ILanguageOpRemoteCallBack. getInstalledLanguages returns a raw Map, which
 * InputLanguageHelper$Wrapper casts to a HashMap keyed by integer.
 */
package com.iflytek.inputmethod.depend.input.language;

import android.os.IInterface;
import android.os.RemoteException;

import com.iflytek.inputmethod.depend.input.language.bean.LanguageInfo;

import java.util.Map;

public interface LanguageOpBinder extends IInterface {

    void switchLanguage(LanguageInfo languageInfo, ILanguageOpRemoteCallBack callBack) throws RemoteException;

    void addLanguage(LanguageInfo languageInfo, ILanguageOpRemoteCallBack callBack) throws RemoteException;

    void removeLanguage(LanguageInfo languageInfo, ILanguageOpRemoteCallBack callBack) throws RemoteException;

    void updateLanguage(LanguageInfo languageInfo, ILanguageOpRemoteCallBack callBack) throws RemoteException;

    void updateToSelectLanguage(int languageId, ILanguageOpRemoteCallBack callBack) throws RemoteException;

    void installLanguage(String name, String code, int languageType, ILanguageOpRemoteCallBack callBack) throws RemoteException;

    /**
     * The only method whose result travels back in the Binder reply.
     */
    Map getInstalledLanguages() throws RemoteException;

}
