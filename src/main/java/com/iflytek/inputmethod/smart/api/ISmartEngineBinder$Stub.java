package com.iflytek.inputmethod.smart.api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.iflytek.inputmethod.depend.smart.api.entity.ClassDictInfo;

import java.util.List;

/**
 * Service-side base of ISmartEngineBinder: decodes each transaction and calls the method; asInterface
 * gives callers in other processes a proxy that writes the same transactions.
 */
@SuppressWarnings("unchecked")
public abstract class ISmartEngineBinder$Stub extends Binder implements ISmartEngineBinder {
    /**
     * Both ends write or check this token. enforceInterface throws when a transaction carries a
     * different one, and INTERFACE_TRANSACTION answers with it.
     */
    private static final String DESCRIPTOR = "com.iflytek.inputmethod.smart.api.ISmartEngineBinder";

    /**
     * These codes are the wire format shared with the proxy: keep each value and add new ones at
     * the end. They start at 1, which is IBinder.FIRST_CALL_TRANSACTION.
     */
    static final int TRANSACTION_saveUserWordsToDictionary = 1;
    static final int TRANSACTION_deleteUserWords = 2;
    static final int TRANSACTION_saveUserWords = 3;
    static final int TRANSACTION_importUserWords = 4;
    static final int TRANSACTION_setFuzzyRules = 5;
    static final int TRANSACTION_updateDictStatus = 6;
    static final int TRANSACTION_getLoadedClassDictList = 7;
    static final int TRANSACTION_loadClassDict = 8;
    static final int TRANSACTION_unloadClassDict = 9;
    static final int TRANSACTION_getClassDictInfo = 10;
    static final int TRANSACTION_deleteUserAssociate = 11;
    static final int TRANSACTION_loadOrSaveUserAssociate = 12;
    static final int TRANSACTION_setShuangPinType = 13;
    static final int TRANSACTION_smartAddContactToEngine = 14;
    static final int TRANSACTION_loadUserDictionary = 15;
    static final int TRANSACTION_getEngineVersion = 16;

    public ISmartEngineBinder$Stub() {
        // Registers this object so queryLocalInterface in the same process returns it.
        this.attachInterface(this, DESCRIPTOR);
    }

    public static ISmartEngineBinder asInterface(IBinder binder) {
        if (binder == null) {
            // A null binder gives a null interface rather than a proxy.
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        // In the same process the caller gets this object and no parcels are written; otherwise
        // calls go through a Proxy.
        if (local instanceof ISmartEngineBinder) {
            return (ISmartEngineBinder) local;
        }
        return new Proxy(binder);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            // Answered without enforceInterface: this is how a caller asks which interface the
            // binder serves.
            case INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                return true;
            case TRANSACTION_saveUserWordsToDictionary: {
                // Each case checks the token first, then reads the arguments in exactly the order
                // the proxy wrote them.
                data.enforceInterface(DESCRIPTOR);
                this.saveUserWordsToDictionary();
                // The no-exception marker comes before any result, because the proxy calls
                // readException before it reads results.
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_deleteUserWords: {
                data.enforceInterface(DESCRIPTOR);
                int scene = data.readInt();
                boolean result = this.deleteUserWords(scene);
                reply.writeNoException();
                // Booleans travel as ints; the proxy reads any nonzero value as true.
                reply.writeInt(result ? 1 : 0);
                return true;
            }
            case TRANSACTION_saveUserWords: {
                data.enforceInterface(DESCRIPTOR);
                String pathname = data.readString();
                int scene = data.readInt();
                boolean result = this.saveUserWords(pathname, scene);
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            }
            case TRANSACTION_importUserWords: {
                data.enforceInterface(DESCRIPTOR);
                String filePath = data.readString();
                int scene = data.readInt();
                int result = this.importUserWords(filePath, scene);
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            }
            case TRANSACTION_setFuzzyRules: {
                data.enforceInterface(DESCRIPTOR);
                int fuzzyRules = data.readInt();
                this.setFuzzyRules(fuzzyRules);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_updateDictStatus: {
                data.enforceInterface(DESCRIPTOR);
                int type = data.readInt();
                boolean opened = data.readInt() != 0;
                this.updateDictStatus(type, opened);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_getLoadedClassDictList: {
                data.enforceInterface(DESCRIPTOR);
                List<ClassDictInfo> result = this.getLoadedClassDictList();
                reply.writeNoException();
                // A null list is written as length -1, which createTypedArrayList turns back into
                // null.
                reply.writeTypedList(result);
                return true;
            }
            case TRANSACTION_loadClassDict: {
                data.enforceInterface(DESCRIPTOR);
                String filePath = data.readString();
                boolean isSystem = data.readInt() != 0;
                ClassDictInfo result = this.loadClassDict(filePath, isSystem);
                reply.writeNoException();
                // A leading 1 or 0 says whether a ClassDictInfo follows, so a null result survives
                // the trip; the proxy reads this flag first.
                if (result != null) { reply.writeInt(1); result.writeToParcel(reply, 0); } else { reply.writeInt(0); }
                return true;
            }
            case TRANSACTION_unloadClassDict: {
                data.enforceInterface(DESCRIPTOR);
                int classid = data.readInt();
                String packageName = data.readString();
                boolean result = this.unloadClassDict(classid, packageName);
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            }
            case TRANSACTION_getClassDictInfo: {
                data.enforceInterface(DESCRIPTOR);
                String filePath = data.readString();
                boolean isSystem = data.readInt() != 0;
                ClassDictInfo result = this.getClassDictInfo(filePath, isSystem);
                reply.writeNoException();
                if (result != null) { reply.writeInt(1); result.writeToParcel(reply, 0); } else { reply.writeInt(0); }
                return true;
            }
            case TRANSACTION_deleteUserAssociate: {
                data.enforceInterface(DESCRIPTOR);
                boolean result = this.deleteUserAssociate();
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            }
            case TRANSACTION_loadOrSaveUserAssociate: {
                data.enforceInterface(DESCRIPTOR);
                String pathname = data.readString();
                int mode = data.readInt();
                boolean result = this.loadOrSaveUserAssociate(pathname, mode);
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            }
            case TRANSACTION_setShuangPinType: {
                data.enforceInterface(DESCRIPTOR);
                int type = data.readInt();
                this.setShuangPinType(type);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_smartAddContactToEngine: {
                data.enforceInterface(DESCRIPTOR);
                // A null array arrives as null here, since writeStringArray marks it with length
                // -1.
                String[] contacts = data.createStringArray();
                int result = this.smartAddContactToEngine(contacts);
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            }
            case TRANSACTION_loadUserDictionary: {
                data.enforceInterface(DESCRIPTOR);
                boolean result = this.loadUserDictionary();
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            }
            case TRANSACTION_getEngineVersion: {
                data.enforceInterface(DESCRIPTOR);
                String result = this.getEngineVersion();
                reply.writeNoException();
                reply.writeString(result);
                return true;
            }
            default:
                // Other codes go to Binder, which handles the framework's own transactions and
                // returns false for unknown ones.
                return super.onTransact(code, data, reply, flags);
        }
    }

    private static class Proxy implements ISmartEngineBinder {
        private final IBinder remote;

        Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            // Returns the binder the calls go to, not this proxy.
            return remote;
        }

        @Override
        public void saveUserWordsToDictionary() throws RemoteException {
            // Both parcels come from a pool and go back to it in finally, also when transact or
            // readException throws.
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                // Flags 0 make the call synchronous: transact waits for the reply.
                remote.transact(TRANSACTION_saveUserWordsToDictionary, data, reply, 0);
                // Rethrows an exception the service reported, before any result is read.
                reply.readException();
            } finally {
                reply.recycle();
                data.recycle();
            }
        }

        @Override
        public boolean deleteUserWords(int scene) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeInt(scene);
                remote.transact(TRANSACTION_deleteUserWords, data, reply, 0);
                reply.readException();
                return reply.readInt() != 0;
            } finally {
                reply.recycle();
                data.recycle();
            }
        }

        @Override
        public boolean saveUserWords(String pathname, int scene) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                // The string goes first, then the int, in the order onTransact reads them.
                data.writeString(pathname);
                data.writeInt(scene);
                remote.transact(TRANSACTION_saveUserWords, data, reply, 0);
                reply.readException();
                return reply.readInt() != 0;
            } finally {
                reply.recycle();
                data.recycle();
            }
        }

        @Override
        public int importUserWords(String filePath, int scene) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeString(filePath);
                data.writeInt(scene);
                remote.transact(TRANSACTION_importUserWords, data, reply, 0);
                reply.readException();
                return reply.readInt();
            } finally {
                reply.recycle();
                data.recycle();
            }
        }

        @Override
        public void setFuzzyRules(int fuzzyRules) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeInt(fuzzyRules);
                remote.transact(TRANSACTION_setFuzzyRules, data, reply, 0);
                reply.readException();
            } finally {
                reply.recycle();
                data.recycle();
            }
        }

        @Override
        public void updateDictStatus(int type, boolean opened) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeInt(type);
                // Booleans are sent as 1 or 0 to match readInt() != 0 on the other side.
                data.writeInt(opened ? 1 : 0);
                remote.transact(TRANSACTION_updateDictStatus, data, reply, 0);
                reply.readException();
            } finally {
                reply.recycle();
                data.recycle();
            }
        }

        @Override
        public List<ClassDictInfo> getLoadedClassDictList() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                remote.transact(TRANSACTION_getLoadedClassDictList, data, reply, 0);
                reply.readException();
                // The cast of CREATOR is unchecked; the class-level @SuppressWarnings covers it.
                return reply.createTypedArrayList((Parcelable.Creator<ClassDictInfo>) ClassDictInfo.CREATOR);
            } finally {
                reply.recycle();
                data.recycle();
            }
        }

        @Override
        public ClassDictInfo loadClassDict(String filePath, boolean isSystem) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeString(filePath);
                data.writeInt(isSystem ? 1 : 0);
                remote.transact(TRANSACTION_loadClassDict, data, reply, 0);
                reply.readException();
                // Read the presence flag first; 0 means the service returned null.
                return reply.readInt() != 0 ? (ClassDictInfo) ClassDictInfo.CREATOR.createFromParcel(reply) : null;
            } finally {
                reply.recycle();
                data.recycle();
            }
        }

        @Override
        public boolean unloadClassDict(int classid, String packageName) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeInt(classid);
                data.writeString(packageName);
                remote.transact(TRANSACTION_unloadClassDict, data, reply, 0);
                reply.readException();
                return reply.readInt() != 0;
            } finally {
                reply.recycle();
                data.recycle();
            }
        }

        @Override
        public ClassDictInfo getClassDictInfo(String filePath, boolean isSystem) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeString(filePath);
                data.writeInt(isSystem ? 1 : 0);
                remote.transact(TRANSACTION_getClassDictInfo, data, reply, 0);
                reply.readException();
                return reply.readInt() != 0 ? (ClassDictInfo) ClassDictInfo.CREATOR.createFromParcel(reply) : null;
            } finally {
                reply.recycle();
                data.recycle();
            }
        }

        @Override
        public boolean deleteUserAssociate() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                remote.transact(TRANSACTION_deleteUserAssociate, data, reply, 0);
                reply.readException();
                return reply.readInt() != 0;
            } finally {
                reply.recycle();
                data.recycle();
            }
        }

        @Override
        public boolean loadOrSaveUserAssociate(String pathname, int mode) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeString(pathname);
                data.writeInt(mode);
                remote.transact(TRANSACTION_loadOrSaveUserAssociate, data, reply, 0);
                reply.readException();
                return reply.readInt() != 0;
            } finally {
                reply.recycle();
                data.recycle();
            }
        }

        @Override
        public void setShuangPinType(int type) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeInt(type);
                remote.transact(TRANSACTION_setShuangPinType, data, reply, 0);
                reply.readException();
            } finally {
                reply.recycle();
                data.recycle();
            }
        }

        @Override
        public int smartAddContactToEngine(String[] contacts) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                // A null array is sent with length -1 and arrives as null.
                data.writeStringArray(contacts);
                remote.transact(TRANSACTION_smartAddContactToEngine, data, reply, 0);
                reply.readException();
                return reply.readInt();
            } finally {
                reply.recycle();
                data.recycle();
            }
        }

        @Override
        public boolean loadUserDictionary() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                remote.transact(TRANSACTION_loadUserDictionary, data, reply, 0);
                reply.readException();
                return reply.readInt() != 0;
            } finally {
                reply.recycle();
                data.recycle();
            }
        }

        @Override
        public String getEngineVersion() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                remote.transact(TRANSACTION_getEngineVersion, data, reply, 0);
                reply.readException();
                // May be null if the service returned null.
                return reply.readString();
            } finally {
                reply.recycle();
                data.recycle();
            }
        }
    }
}
