package com.iflytek.depend.mainapp;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.EmojiBinderProxy;

import com.iflytek.inputmethod.depend.download.entity.DownloadExtraBundle;
import com.iflytek.inputmethod.depend.input.emoji.entities.EmojiConfigItem;
import com.iflytek.inputmethod.depend.input.emoji.entities.ExpPictureData;
import com.iflytek.inputmethod.depend.input.emoji.interfaces.IEmojiOperationListener;
import com.iflytek.inputmethod.depend.input.emoji.interfaces.IEmojiOperationListener$Stub;
import com.iflytek.inputmethod.depend.input.emoji.interfaces.IEmojiPictureOperationListener;
import com.iflytek.inputmethod.depend.input.emoji.interfaces.IEmojiPictureOperationListener$Stub;

import java.util.List;
/**
 * Service side of IEmojiBinder: turns incoming calls into calls of the implementation.
 */
public abstract class IEmojiBinder$Stub extends Binder implements IEmojiBinder {
    private static final String DESCRIPTOR = "com.iflytek.depend.mainapp.IEmojiBinder";

    public IEmojiBinder$Stub() {
        attachInterface(this, DESCRIPTOR);
    }

    /**
     * A null binder gives null; a binder from this process is used directly; any other gets a new
     * proxy each call.
     */
    public static IEmojiBinder asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface local = obj.queryLocalInterface(DESCRIPTOR);
        if (local instanceof IEmojiBinder) {
            return (IEmojiBinder) local;
        }
        return new EmojiBinderProxy(obj);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                return true;
            case 1: {
                data.enforceInterface(DESCRIPTOR);
                // The listener arrives as a binder and is wrapped again on this side.
                IEmojiOperationListener arg0 = IEmojiOperationListener$Stub.asInterface(data.readStrongBinder());
                regesterEmojiOperationCallback(arg0);
                reply.writeNoException();
                return true;
            }
            case 2: {
                data.enforceInterface(DESCRIPTOR);
                IEmojiOperationListener arg0 = IEmojiOperationListener$Stub.asInterface(data.readStrongBinder());
                unregesterEmojiOperationCallback(arg0);
                reply.writeNoException();
                return true;
            }
            // The boolean crosses as an int, 1 for true and 0 for false; the proxy must read the
            // exception header first.
            case 3: {
                data.enforceInterface(DESCRIPTOR);
                String arg0 = data.readString();
                boolean result = isEmojiInstall(arg0);
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            }
            case 4: {
                data.enforceInterface(DESCRIPTOR);
                loadEmoji();
                reply.writeNoException();
                return true;
            }
            case 5: {
                data.enforceInterface(DESCRIPTOR);
                String arg0 = data.readString();
                boolean result = syncInstallEmoji(arg0);
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            }
            case 6: {
                data.enforceInterface(DESCRIPTOR);
                // createTypedArrayList gives null when the caller wrote a null list, so
                // updateEmoji can get null.
                List<EmojiConfigItem> arg0 = data.createTypedArrayList(EmojiConfigItem.CREATOR);
                updateEmoji(arg0);
                reply.writeNoException();
                return true;
            }
            case 7: {
                data.enforceInterface(DESCRIPTOR);
                String arg0 = data.readString();
                uninstallEmoji(arg0);
                reply.writeNoException();
                return true;
            }
            case 8: {
                data.enforceInterface(DESCRIPTOR);
                // As with code 6, a null list from the caller arrives as null.
                List<EmojiConfigItem> arg0 = data.createTypedArrayList(EmojiConfigItem.CREATOR);
                uninstallEmojiByList(arg0);
                reply.writeNoException();
                return true;
            }
            case 9: {
                data.enforceInterface(DESCRIPTOR);
                String arg0 = data.readString();
                String arg1 = data.readString();
                // A nullable parcelable: an int flag of 0 means null; otherwise the bundle's
                // fields follow. Both strings must be read first.
                DownloadExtraBundle arg2 = data.readInt() != 0 ? DownloadExtraBundle.CREATOR.createFromParcel(data) : null;
                installExpPicture(arg0, arg1, arg2);
                reply.writeNoException();
                return true;
            }
            // Picture callbacks use codes 10 and 11, separate from the emoji operation callbacks
            // of codes 1 and 2.
            case 10: {
                data.enforceInterface(DESCRIPTOR);
                IEmojiPictureOperationListener arg0 = IEmojiPictureOperationListener$Stub.asInterface(data.readStrongBinder());
                regesterEmojiPictureOperationCallback(arg0);
                reply.writeNoException();
                return true;
            }
            case 11: {
                data.enforceInterface(DESCRIPTOR);
                IEmojiPictureOperationListener arg0 = IEmojiPictureOperationListener$Stub.asInterface(data.readStrongBinder());
                unregesterEmojiPictureOperationCallback(arg0);
                reply.writeNoException();
                return true;
            }
            case 12: {
                data.enforceInterface(DESCRIPTOR);
                loadEmojiPicture();
                reply.writeNoException();
                return true;
            }
            case 13: {
                data.enforceInterface(DESCRIPTOR);
                // A null list from the caller arrives as null.
                List<ExpPictureData> arg0 = data.createTypedArrayList(ExpPictureData.CREATOR);
                uninstallEmojiPictureByList(arg0);
                reply.writeNoException();
                return true;
            }
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }
}
