package com.iflytek.depend.mainapp;

import android.os.IInterface;
import android.os.RemoteException;

import com.iflytek.depend.mainapp.IAccountBinder;
import com.iflytek.depend.mainapp.IAiTalkBinder;
import com.iflytek.depend.mainapp.ICustomCandBinder;
import com.iflytek.depend.mainapp.ICustomSymbolBinder;
import com.iflytek.depend.mainapp.IEmojiBinder;
import com.iflytek.depend.mainapp.IEmoticonBinder;
import com.iflytek.depend.mainapp.IFontBinder;
import com.iflytek.depend.mainapp.IIntegralBinder;
import com.iflytek.depend.mainapp.IMainSettingsBinder;
import com.iflytek.depend.mainapp.IMscBinder;
import com.iflytek.depend.mainapp.IPluginBinder;
import com.iflytek.depend.mainapp.ISkinBinder;
import com.iflytek.depend.mainapp.IUserPhraseBinder;

/**
 * Binder interface of the main process (AIDL): its sub-binders (settings, aitalk, custom candidates and symbols, emoji, msc, plugins, skin, user phrases, emoticons, account, fonts, integral tasks) and kill.
 * IAppMainBinder$Stub is its service side, AppMainBinderProxy its caller side.
 */
public interface IAppMainBinder extends IInterface {
    /**
     * Methods are listed in the order of the Stub's transaction codes 1 to 14; keep both in step.
     */
    void kill() throws RemoteException;

    /**
     * Each getter may return null; the Stub then sends a null binder and the caller gets null.
     */
    IMainSettingsBinder getSettings() throws RemoteException;

    IAiTalkBinder getAiTalk() throws RemoteException;

    ICustomCandBinder getCustomCand() throws RemoteException;

    ICustomSymbolBinder getCustomSymbol() throws RemoteException;

    IEmojiBinder getEmoji() throws RemoteException;

    IMscBinder getMsc() throws RemoteException;

    IPluginBinder getPlugin() throws RemoteException;

    ISkinBinder getSkin() throws RemoteException;

    IUserPhraseBinder getUserPhrase() throws RemoteException;

    IEmoticonBinder getEmoticon() throws RemoteException;

    IAccountBinder getAccount() throws RemoteException;

    IFontBinder getFont() throws RemoteException;

    /**
     * This is code 14; a new sub-binder getter needs a new code in both the Stub and the proxy.
     */
    IIntegralBinder getIntegralBinder() throws RemoteException;
}
