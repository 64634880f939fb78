/*
 * Receives settings calls for the main app across processes and dispatches them to the abstract
 * IMainSettingsBinder methods. asInterface returns the local object for same-process callers and
 * otherwise wraps the binder in MainSettingsBinderProxy. Every typed getter and setter names its
 * setting by an int key, which is read first. Setters read their value after the key. Booleans
 * travel as ints, and any nonzero value means true.
 */
package com.iflytek.depend.mainapp;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.MainSettingsBinderProxy;

public abstract class IMainSettingsBinder$Stub extends Binder implements IMainSettingsBinder {
    private static final String DESCRIPTOR = "com.iflytek.depend.mainapp.IMainSettingsBinder";
    /**
     * Each code must equal the value the proxy sends for the same method; the switch below walks
     * them in numeric order from 1 to 14.
     */
    static final int TRANSACTION_getBackupCount = 12;
    static final int TRANSACTION_getBoolean = 2;
    static final int TRANSACTION_getFloat = 10;
    static final int TRANSACTION_getInt = 5;
    static final int TRANSACTION_getLong = 4;
    static final int TRANSACTION_getString = 3;
    static final int TRANSACTION_handleRecoverAllSettings = 13;
    static final int TRANSACTION_setBoolean = 6;
    static final int TRANSACTION_setDebugLogging = 1;
    static final int TRANSACTION_setFloat = 11;
    static final int TRANSACTION_setInt = 9;
    static final int TRANSACTION_setLong = 8;
    static final int TRANSACTION_setString = 7;
    static final int TRANSACTION_updateUserSettings = 14;

    public static IMainSettingsBinder asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        // A missing local object, or one of another type, means the binder is remote and gets
        // wrapped.
        if (iin == null || !(iin instanceof IMainSettingsBinder)) {
            return new MainSettingsBinderProxy(obj);
        }
        return (IMainSettingsBinder) iin;
    }

    public IMainSettingsBinder$Stub() {
        // Attaching under DESCRIPTOR lets same-process callers receive this object directly
        // through asInterface.
        attachInterface(this, DESCRIPTOR);
    }

    public IBinder asBinder() {
        return this;
    }

    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case TRANSACTION_setDebugLogging /*1*/:
                // Each branch checks the caller's interface token first, so a mismatch throws
                // before anything else is read.
                data.enforceInterface(DESCRIPTOR);
                // The flag arrives as an int; 0 disables it and any other value, such as 1 or 2,
                // enables it.
                setDebugLogging(data.readInt() != 0);
                reply.writeNoException();
                return true;
            case TRANSACTION_getBoolean /*2*/:
                data.enforceInterface(DESCRIPTOR);
                boolean _result = getBoolean(data.readInt());
                reply.writeNoException();
                // The constant used here equals 1, so true is written as 1 and false as 0.
                reply.writeInt(_result ? TRANSACTION_setDebugLogging : 0);
                return true;
            case TRANSACTION_getString /*3*/:
                data.enforceInterface(DESCRIPTOR);
                String _result2 = getString(data.readInt());
                reply.writeNoException();
                reply.writeString(_result2);
                return true;
            case TRANSACTION_getLong /*4*/:
                data.enforceInterface(DESCRIPTOR);
                long _result3 = getLong(data.readInt());
                reply.writeNoException();
                reply.writeLong(_result3);
                return true;
            case TRANSACTION_getInt /*5*/:
                data.enforceInterface(DESCRIPTOR);
                int _result4 = getInt(data.readInt());
                reply.writeNoException();
                reply.writeInt(_result4);
                return true;
            case TRANSACTION_setBoolean /*6*/:
                data.enforceInterface(DESCRIPTOR);
                // Arguments are evaluated left to right, so the first readInt is the key and the
                // second is the flag, matching the sender's write order.
                setBoolean(data.readInt(), data.readInt() != 0);
                reply.writeNoException();
                return true;
            case TRANSACTION_setString /*7*/:
                data.enforceInterface(DESCRIPTOR);
                setString(data.readInt(), data.readString());
                reply.writeNoException();
                return true;
            case TRANSACTION_setLong /*8*/:
                data.enforceInterface(DESCRIPTOR);
                // The int key is read before the long value; swapping the reads would misread
                // both, because the parcel is consumed sequentially.
                setLong(data.readInt(), data.readLong());
                reply.writeNoException();
                return true;
            case TRANSACTION_setInt /*9*/:
                data.enforceInterface(DESCRIPTOR);
                setInt(data.readInt(), data.readInt());
                reply.writeNoException();
                return true;
            case TRANSACTION_getFloat /*10*/:
                data.enforceInterface(DESCRIPTOR);
                float _result5 = getFloat(data.readInt());
                reply.writeNoException();
                reply.writeFloat(_result5);
                return true;
            case TRANSACTION_setFloat /*11*/:
                data.enforceInterface(DESCRIPTOR);
                // As with the other setters, the key comes first and the float value follows.
                setFloat(data.readInt(), data.readFloat());
                reply.writeNoException();
                return true;
            case TRANSACTION_getBackupCount /*12*/:
                data.enforceInterface(DESCRIPTOR);
                // getBackupCount also takes one int argument and replies with an int.
                int _result6 = getBackupCount(data.readInt());
                reply.writeNoException();
                reply.writeInt(_result6);
                return true;
            case TRANSACTION_handleRecoverAllSettings /*13*/:
                data.enforceInterface(DESCRIPTOR);
                // This call takes no arguments, so nothing follows the token in the parcel.
                boolean _result7 = handleRecoverAllSettings();
                reply.writeNoException();
                reply.writeInt(_result7 ? TRANSACTION_setDebugLogging : 0);
                return true;
            case TRANSACTION_updateUserSettings /*14*/:
                data.enforceInterface(DESCRIPTOR);
                // updateUserSettings receives a single string, and the reply carries only the
                // no-exception marker.
                updateUserSettings(data.readString());
                reply.writeNoException();
                return true;
            case INTERFACE_TRANSACTION:
                // Answers the framework's descriptor query with this interface's name.
                reply.writeString(DESCRIPTOR);
                return true;
            default:
                // Codes outside 1 to 14 go to Binder's default handling.
                return super.onTransact(code, data, reply, flags);
        }
    }
}
