/*
 * Handles binder calls on the receiving side of IILCb and maps each transaction code to the
 * matching abstract method, then writes that method's result into the reply parcel. Callers get an
 * IILCb through asInterface. It returns the local object when the binder belongs to this process
 * and otherwise wraps the binder in LogCallbackProxy. Each of the 23 method codes first checks the
 * interface token and then writes a no-exception header before the value. Codes it does not know
 * go to Binder's own handling.
 */
package com.iflytek.inputmethod.depend.datacollect.interfaces;

import android.graphics.Rect;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.inputmethod.EditorInfo;

import app.LogCallbackProxy;

public abstract class IILCb$Stub extends Binder implements IILCb {
    private static final String DESCRIPTOR = "com.iflytek.inputmethod.depend.datacollect.interfaces.IILCb";
    /**
     * One transaction code per interface method, covering 1 to 23 with no gaps. The calling side
     * must send these same numbers, or a call reaches the wrong method or the default branch.
     */
    static final int TRANSACTION_canUseUserId = 21;
    static final int TRANSACTION_gcdct = 16;
    static final int TRANSACTION_gcr = 3;
    static final int TRANSACTION_gei = 2;
    static final int TRANSACTION_getLanguageType = 23;
    static final int TRANSACTION_gethtmt = 20;
    static final int TRANSACTION_gevn = 19;
    static final int TRANSACTION_ghaa = 8;
    static final int TRANSACTION_ghme = 7;
    static final int TRANSACTION_ghsy = 9;
    static final int TRANSACTION_glsm = 13;
    static final int TRANSACTION_gnte = 17;
    static final int TRANSACTION_gsfy = 5;
    static final int TRANSACTION_gslg = 6;
    static final int TRANSACTION_gslt = 11;
    static final int TRANSACTION_gsmd = 4;
    static final int TRANSACTION_gsme = 12;
    static final int TRANSACTION_gsvd = 15;
    static final int TRANSACTION_gtt = 1;
    static final int TRANSACTION_gvlt = 10;
    static final int TRANSACTION_icee = 18;
    static final int TRANSACTION_isp = 14;
    static final int TRANSACTION_isrel = 22;

    public IILCb$Stub() {
        super();
        // Registers this object under the descriptor so that queryLocalInterface on this binder
        // returns it, which lets asInterface skip the proxy for callers in the same process.
        this.attachInterface(this, "com.iflytek.inputmethod.depend.datacollect.interfaces.IILCb");
    }

    public static IILCb asInterface(IBinder binder) {
        // A null binder gives null, not a proxy.
        if(binder == null) {
            return null;
        }

        IInterface localInterface = binder.queryLocalInterface("com.iflytek.inputmethod.depend.datacollect.interfaces.IILCb");
        // Uses LogCallbackProxy when no local object is registered or the registered one is not an
        // IILCb, so callers in another process get a wrapper around the binder.
        return (localInterface == null || !(localInterface instanceof IILCb) ? new LogCallbackProxy(binder) : ((IILCb)localInterface));
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int commandId, Parcel data, Parcel reply, int flags) throws RemoteException {
        // This is the same string as DESCRIPTOR. Every method branch checks the incoming token
        // against it, and INTERFACE_TRANSACTION replies with it.
        String param_string = "com.iflytek.inputmethod.depend.datacollect.interfaces.IILCb";
        // Stays true for every handled code; only the default branch changes it, to whatever
        // Binder.onTransact returns.
        boolean result = true;
        switch(commandId) {
            case TRANSACTION_gtt:
                // enforceInterface throws SecurityException when the data parcel does not begin
                // with this descriptor token, so a mismatched caller is rejected before the method
                // runs.
                data.enforceInterface(param_string);
                String gttValue = this.gtt();
                // The no-exception header must come before the value so that the reading side can
                // check for a remote exception first.
                reply.writeNoException();
                reply.writeString(gttValue);
                break;
            case TRANSACTION_gei:
                data.enforceInterface(param_string);
                EditorInfo editorInfo = this.gei();
                reply.writeNoException();
                // A nullable parcelable is sent as an int flag, followed by the object's own
                // fields only when the flag is 1. For example, a null EditorInfo writes just the
                // int 0. The write flag 1 is PARCELABLE_WRITE_RETURN_VALUE, which marks the object
                // as a return value.
                if(editorInfo != null) {
                    reply.writeInt(1);
                    editorInfo.writeToParcel(reply, 1);
                }
                else {
                    reply.writeInt(0);
                }

                break;
            case TRANSACTION_gcr:
                data.enforceInterface(param_string);
                int gcrValue = this.gcr();
                reply.writeNoException();
                reply.writeInt(gcrValue);
                break;
            case TRANSACTION_gsmd:
                data.enforceInterface(param_string);
                int curScreenOrientation = this.gsmd();
                reply.writeNoException();
                reply.writeInt(curScreenOrientation);
                break;
            case TRANSACTION_gsfy:
                data.enforceInterface(param_string);
                int fySettings = this.gsfy();
                reply.writeNoException();
                reply.writeInt(fySettings);
                break;
            case TRANSACTION_gslg:
                data.enforceInterface(param_string);
                int lgSettings = this.gslg();
                reply.writeNoException();
                reply.writeInt(lgSettings);
                break;
            case TRANSACTION_ghme:
                data.enforceInterface(param_string);
                int hightMode = this.ghme();
                reply.writeNoException();
                reply.writeInt(hightMode);
                break;
            case TRANSACTION_ghaa:
                data.enforceInterface(param_string);
                Rect rect = this.ghaa();
                reply.writeNoException();
                // Uses the same presence-flag scheme as the EditorInfo branch.
                if(rect != null) {
                    reply.writeInt(1);
                    rect.writeToParcel(reply, 1);
                }
                else {
                    reply.writeInt(0);
                }

                break;
            case TRANSACTION_ghsy:
                data.enforceInterface(param_string);
                int symbolHeight = this.ghsy();
                reply.writeNoException();
                reply.writeInt(symbolHeight);
                break;
            case TRANSACTION_gvlt:
                data.enforceInterface(param_string);
                int voiceLongType = this.gvlt();
                reply.writeNoException();
                reply.writeInt(voiceLongType);
                break;
            case TRANSACTION_gslt:
                data.enforceInterface(param_string);
                String voiceLanguageType = this.gslt();
                reply.writeNoException();
                reply.writeString(voiceLanguageType);
                break;
            case TRANSACTION_gsme:
                data.enforceInterface(param_string);
                // This is the only method that takes an argument. Its string is read from data
                // right after the token check, so the caller must write it in that position.
                int languageMode = this.gsme(data.readString());
                reply.writeNoException();
                reply.writeInt(languageMode);
                break;
            case TRANSACTION_glsm:
                data.enforceInterface(param_string);
                boolean libSupportAutoCorrect = this.glsm();
                reply.writeNoException();
                // A boolean is sent as an int: 1 for true and 0 for false.
                reply.writeInt((libSupportAutoCorrect ? 1 : 0));
                break;
            case TRANSACTION_isp:
                data.enforceInterface(param_string);
                boolean isPortrait = this.isp();
                reply.writeNoException();
                reply.writeInt((isPortrait ? 1 : 0));
                break;
            case TRANSACTION_gsvd:
                data.enforceInterface(param_string);
                int voiceListenerSetting = this.gsvd();
                reply.writeNoException();
                reply.writeInt(voiceListenerSetting);
                break;
            case TRANSACTION_gcdct:
                data.enforceInterface(param_string);
                int defTouchTrajectory = this.gcdct();
                reply.writeNoException();
                reply.writeInt(defTouchTrajectory);
                break;
            case TRANSACTION_gnte:
                data.enforceInterface(param_string);
                String nativeTtsEngineType = this.gnte();
                reply.writeNoException();
                reply.writeString(nativeTtsEngineType);
                break;
            case TRANSACTION_icee:
                data.enforceInterface(param_string);
                int ifly_extra_code_enable = this.icee();
                reply.writeNoException();
                reply.writeInt(ifly_extra_code_enable);
                break;
            case TRANSACTION_gevn:
                data.enforceInterface(param_string);
                String appVersionName = this.gevn();
                reply.writeNoException();
                reply.writeString(appVersionName);
                break;
            case TRANSACTION_gethtmt:
                data.enforceInterface(param_string);
                int dataVersion = this.gethtmt();
                reply.writeNoException();
                reply.writeInt(dataVersion);
                break;
            case TRANSACTION_canUseUserId:
                data.enforceInterface(param_string);
                boolean dataUploadEnable = this.canUseUserId();
                reply.writeNoException();
                reply.writeInt((dataUploadEnable ? 1 : 0));
                break;
            case TRANSACTION_isrel:
                data.enforceInterface(param_string);
                boolean newPluginDownloaded = this.isrel();
                reply.writeNoException();
                reply.writeInt((newPluginDownloaded ? 1 : 0));
                break;
            case TRANSACTION_getLanguageType:
                data.enforceInterface(param_string);
                int usedInputLan = this.getLanguageType();
                reply.writeNoException();
                reply.writeInt(usedInputLan);
                break;
            // INTERFACE_TRANSACTION is Binder's built-in descriptor query; it skips the token
            // check and replies with the descriptor alone.
            case INTERFACE_TRANSACTION:
                reply.writeString(param_string);
                break;
            default:
                // Any other code goes to Binder.onTransact, which handles Binder's reserved codes
                // and otherwise returns false.
                result = super.onTransact(commandId, data, reply, flags);
        }

        return result;
    }
}
