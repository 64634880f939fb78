package app;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.iflytek.inputmethod.depend.input.language.ILanguageOpRemoteCallBack;
import com.iflytek.inputmethod.depend.input.language.bean.LanguageInfo;
import java.util.Map;

/**
 * Client-side binder proxy of ILanguageOpRemoteCallBack: marshals each call and transacts it with the code its stub expects.
 */
public class LanguageOpRemoteCallBackProxy implements ILanguageOpRemoteCallBack {

    private final IBinder mRemote;

    public LanguageOpRemoteCallBackProxy(IBinder remote) {
        mRemote = remote;
    }

    @Override
    public IBinder asBinder() {
        return mRemote;
    }

    @Override
    public void onAddCallBack(LanguageInfo info, String typeName, int resultCode, Map params) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.iflytek.inputmethod.depend.input.language.ILanguageOpRemoteCallBack");
            // A 1 marker precedes a present LanguageInfo; a lone 0 marker means null.
            if (info != null) {
                _data.writeInt(1);
                info.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }
            _data.writeString(typeName);
            _data.writeInt(resultCode);
            // writeMap writes every value with Parcel.writeValue, so a value type Parcel cannot
            // write makes it throw.
            _data.writeMap(params);
            mRemote.transact(1, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void onSwitchCallBack(String typeName, int resultCode, Map params) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.iflytek.inputmethod.depend.input.language.ILanguageOpRemoteCallBack");
            _data.writeString(typeName);
            _data.writeInt(resultCode);
            _data.writeMap(params);
            mRemote.transact(2, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void onUpdateCallBack(LanguageInfo info, String typeName, int resultCode, Map params) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.iflytek.inputmethod.depend.input.language.ILanguageOpRemoteCallBack");
            if (info != null) {
                _data.writeInt(1);
                info.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }
            _data.writeString(typeName);
            _data.writeInt(resultCode);
            _data.writeMap(params);
            mRemote.transact(3, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void onRemoveCallBack(LanguageInfo info, String typeName, int resultCode, Map params) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.iflytek.inputmethod.depend.input.language.ILanguageOpRemoteCallBack");
            if (info != null) {
                _data.writeInt(1);
                info.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }
            _data.writeString(typeName);
            _data.writeInt(resultCode);
            _data.writeMap(params);
            mRemote.transact(4, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void onProgress(String type, int progress) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.iflytek.inputmethod.depend.input.language.ILanguageOpRemoteCallBack");
            _data.writeString(type);
            _data.writeInt(progress);
            mRemote.transact(5, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}
