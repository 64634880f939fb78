/*
 * Client proxy that forwards logging and event calls to a remote IBizLogBinder over one IBinder.
 * Each method writes the interface token and then its arguments in a fixed order. It then
 * transacts with its own code from 1 to 16 and checks the reply for a remote exception; none reads
 * a return value. The argument encodings vary, from plain ints, strings and longs to raw Maps and
 * Parcelable log entries behind a presence flag. Each layout must match what the receiving side
 * reads for that code.
 */
package app;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.iflytek.inputmethod.depend.assistapp.IBizLogBinder;

public class BizLogBinderProxy implements IBizLogBinder {

    /**
     * Single binder shared by all sixteen transaction methods; only the constructor assigns it.
     */
    private IBinder remote;

    public BizLogBinderProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }


    @Override
    public void uploadErrorLog(java.lang.String username) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.iflytek.inputmethod.depend.assistapp.IBizLogBinder");
            _data.writeString(username);
            // Although nothing is returned, flag 0 still makes the call wait for the remote side
            // to finish, so a caller on the main thread blocks for the whole remote logging step.
            remote.transact(1, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
    @Override
    public void collectCrashLog() throws RemoteException{
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.iflytek.inputmethod.depend.assistapp.IBizLogBinder");
            remote.transact(2, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
    @Override
    public void startInputView() throws RemoteException{
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.iflytek.inputmethod.depend.assistapp.IBizLogBinder");
            remote.transact(3, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
    @Override
    public void startSettingApp() throws RemoteException{
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.iflytek.inputmethod.depend.assistapp.IBizLogBinder");
            remote.transact(4, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
    @Override
    public void collectPluginCrashLog(java.lang.String pluginName)  throws RemoteException{
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.iflytek.inputmethod.depend.assistapp.IBizLogBinder");
            _data.writeString(pluginName);
            remote.transact(5, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
    @Override
    public void collectLongLog(int module, java.lang.String tag, long value) throws RemoteException{
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.iflytek.inputmethod.depend.assistapp.IBizLogBinder");
            // The write order int, string, long is the wire format, and the receiver reads in the
            // same order; reordering these lines would misread every field.
            _data.writeInt(module);
            _data.writeString(tag);
            _data.writeLong(value);
            // For module 3, tag "t" and value 10 the request holds the token, then 3, "t", 10,
            // sent under code 6.
            remote.transact(6, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void collectLongLogScene(int module, java.lang.String scene, java.lang.String tag, long value)  throws RemoteException{
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.iflytek.inputmethod.depend.assistapp.IBizLogBinder");
            _data.writeInt(module);
            // scene is written between module and tag, so this layout differs from
            // collectLongLog's, and code 7 tells the receiver which layout to expect.
            _data.writeString(scene);
            _data.writeString(tag);
            _data.writeLong(value);
            remote.transact(7, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void collectMapLog(int module, java.util.Map param) throws RemoteException{
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.iflytek.inputmethod.depend.assistapp.IBizLogBinder");
            _data.writeInt(module);
            // writeMap sends each key and value through writeValue, so every entry must be a type
            // Parcel can write or a RuntimeException is thrown before transact; a null map is
            // encoded as a null marker.
            _data.writeMap(param);
            remote.transact(8, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void collectMapLogScene(int module, java.lang.String scene, java.util.Map param)  throws RemoteException{
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.iflytek.inputmethod.depend.assistapp.IBizLogBinder");
            _data.writeInt(module);
            _data.writeString(scene);
            _data.writeMap(param);
            remote.transact(9, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void collectJsonArrayLogList(java.lang.String json, java.lang.String code, java.lang.String version)  throws RemoteException{
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.iflytek.inputmethod.depend.assistapp.IBizLogBinder");
            // The three strings go in the order json, code, version, and any of them may be null.
            _data.writeString(json);
            _data.writeString(code);
            _data.writeString(version);
            remote.transact(10, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void collectErrorLog(com.iflytek.inputmethod.depend.datacollect.entity.ErrorLog log, boolean immediately)  throws RemoteException{
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.iflytek.inputmethod.depend.assistapp.IBizLogBinder");
            // A flag int comes before the Parcelable so the receiver knows whether to rebuild an
            // ErrorLog: 1 followed by the object's own fields, or 0 alone when log is null.
            if ((log != null)) {
                _data.writeInt(1);
                log.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);

            }
            // immediately is written after the log in both branches; with a null log and
            // immediately true the request after the token is 0, 1.
            _data.writeInt(((immediately) ? (1) : (0)));
            remote.transact(11, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void collectSpeechLog(int type, com.iflytek.inputmethod.depend.datacollect.entity.SpeechLog log)  throws RemoteException{
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.iflytek.inputmethod.depend.assistapp.IBizLogBinder");
            // Here type goes before the presence flag, whereas collectErrorLog writes the flag
            // first and its boolean last; each receiver must read its own order.
            _data.writeInt(type);
            if ((log != null)) {
                _data.writeInt(1);
                log.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }
            remote.transact(12, _data, _reply, 0);
            _reply.readException();
         } finally {
            _reply.recycle();
            _data.recycle();
        }
    }


    @Override
    public void uploadLogByAsr()  throws RemoteException{
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.iflytek.inputmethod.depend.assistapp.IBizLogBinder");
            remote.transact(13, _data, _reply, 0);
            _reply.readException();
         } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void uploadLogByType(int type)  throws RemoteException{
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.iflytek.inputmethod.depend.assistapp.IBizLogBinder");
            // type is sent unchecked; any meaning of particular values is decided on the receiving
            // side.
            _data.writeInt(type);
            remote.transact(14, _data, _reply, 0);
            _reply.readException();
         } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void saveLog()  throws RemoteException{
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.iflytek.inputmethod.depend.assistapp.IBizLogBinder");
            remote.transact(15, _data, _reply, 0);
            _reply.readException();
         } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void switchInputmethod()  throws RemoteException{
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.iflytek.inputmethod.depend.assistapp.IBizLogBinder");
            remote.transact(16, _data, _reply, 0);
            _reply.readException();
         } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}
