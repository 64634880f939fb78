/*
 * Callback contract that crosses processes over Binder: it matches ILanguageOpLocalCallback but
 * takes plain Map params and adds onUpdateCallBack. InputLanguageHelper$Wrapper uses
 * onUpdateCallBack for both update and select-to-update outcomes. Any method may throw
 * RemoteException when the Binder call fails.
 */
package com.iflytek.inputmethod.depend.input.language;

import android.os.IInterface;
import android.os.RemoteException;

import com.iflytek.inputmethod.depend.input.language.bean.LanguageInfo;

import java.util.Map;

public interface ILanguageOpRemoteCallBack extends IInterface {

    void onSwitchCallBack(String typeName, int resultCode, Map params) throws RemoteException;

    void onAddCallBack(LanguageInfo info, String typeName, int resultCode, Map params) throws RemoteException;

    void onRemoveCallBack(LanguageInfo info, String typeName, int resultCode, Map params) throws RemoteException;

    void onUpdateCallBack(LanguageInfo info, String typeName, int resultCode, Map params) throws RemoteException;

    void onProgress(String type, int progress) throws RemoteException;
}
