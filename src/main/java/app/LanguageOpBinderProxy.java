package app;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.iflytek.inputmethod.depend.input.language.LanguageOpBinder;
import com.iflytek.inputmethod.depend.input.language.bean.LanguageInfo;
import java.util.Map;
import com.iflytek.inputmethod.depend.input.language.ILanguageOpRemoteCallBack;
import com.iflytek.inputmethod.depend.input.language.ILanguageOpRemoteCallBack$Stub;

/**
 * Client-side binder proxy of LanguageOpBinder: marshals each call and transacts it with the code its stub expects.
 */
public class LanguageOpBinderProxy implements LanguageOpBinder {

    private final IBinder mRemote;

    /**
     * The binder is used as given; every call transacts through it.
     */
    public LanguageOpBinderProxy(IBinder remote) {
        mRemote = remote;
    }

    @Override
    public IBinder asBinder() {
        return mRemote;
    }

    @Override
    public void switchLanguage(LanguageInfo languageInfo, ILanguageOpRemoteCallBack callBack) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            // The token goes first; the stub checks it against its descriptor before reading any
            // argument.
            _data.writeInterfaceToken("com.iflytek.inputmethod.depend.input.language.LanguageOpBinder");
            // A nullable parcelable is written as a 1 marker followed by its fields; a 0 marker
            // alone means null. The stub reads in this same order.
            if (languageInfo != null) {
                _data.writeInt(1);
                languageInfo.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }
            // A null callback travels as a null binder.
            _data.writeStrongBinder(callBack != null ? callBack.asBinder() : null);
            // Flag 0 is a two-way call: the caller blocks until the remote side has replied.
            mRemote.transact(1, _data, _reply, 0);
            // Rethrows here any exception the remote side wrote into the reply.
            _reply.readException();
        } finally {
            // Both parcels return to the pool even when transact or readException throws.
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void addLanguage(LanguageInfo languageInfo, ILanguageOpRemoteCallBack callBack) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.iflytek.inputmethod.depend.input.language.LanguageOpBinder");
            if (languageInfo != null) {
                _data.writeInt(1);
                languageInfo.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }
            _data.writeStrongBinder(callBack != null ? callBack.asBinder() : null);
            mRemote.transact(2, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void removeLanguage(LanguageInfo languageInfo, ILanguageOpRemoteCallBack callBack) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.iflytek.inputmethod.depend.input.language.LanguageOpBinder");
            if (languageInfo != null) {
                _data.writeInt(1);
                languageInfo.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }
            _data.writeStrongBinder(callBack != null ? callBack.asBinder() : null);
            mRemote.transact(3, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void updateLanguage(LanguageInfo languageInfo, ILanguageOpRemoteCallBack callBack) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.iflytek.inputmethod.depend.input.language.LanguageOpBinder");
            if (languageInfo != null) {
                _data.writeInt(1);
                languageInfo.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }
            _data.writeStrongBinder(callBack != null ? callBack.asBinder() : null);
            mRemote.transact(4, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void installLanguage(String name, String code, int languageType, ILanguageOpRemoteCallBack callBack) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.iflytek.inputmethod.depend.input.language.LanguageOpBinder");
            // Name, code and type are written in parameter order, and the stub must read them in
            // that order.
            _data.writeString(name);
            _data.writeString(code);
            _data.writeInt(languageType);
            _data.writeStrongBinder(callBack != null ? callBack.asBinder() : null);
            mRemote.transact(5, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void updateToSelectLanguage(int languageId, ILanguageOpRemoteCallBack callBack) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.iflytek.inputmethod.depend.input.language.LanguageOpBinder");
            _data.writeInt(languageId);
            _data.writeStrongBinder(callBack != null ? callBack.asBinder() : null);
            mRemote.transact(6, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public Map getInstalledLanguages() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        Map result;
        try {
            _data.writeInterfaceToken("com.iflytek.inputmethod.depend.input.language.LanguageOpBinder");
            mRemote.transact(7, _data, _reply, 0);
            _reply.readException();
            // The map is read with this class's loader, so its values must be types that loader
            // can resolve.
            result = _reply.readHashMap(getClass().getClassLoader());
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return result;
    }
}
