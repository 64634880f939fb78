/*
 * Dispatches IEmojiPictureOperationListener calls received over Binder to the abstract methods a
 * subclass implements, which add, delete or finish loading ExpPictureData entries. asInterface
 * returns the local stub when the binder is in this process, and otherwise wraps it in an
 * EmojiPictureOperationListenerProxy. Each handled transaction checks the interface token, reads
 * its arguments from the Parcel in order, calls the method and writes an empty success reply.
 */
package com.iflytek.inputmethod.depend.input.emoji.interfaces;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.EmojiPictureOperationListenerProxy;

import com.iflytek.inputmethod.depend.input.emoji.entities.ExpPictureData;

public abstract class IEmojiPictureOperationListener$Stub extends Binder implements IEmojiPictureOperationListener
{
    /**
     * Must match the token written by callers and the one registered in the constructor, or
     * enforceInterface rejects every call.
     */
    private static final String DESCRIPTOR = "com.iflytek.inputmethod.depend.input.emoji.interfaces.IEmojiPictureOperationListener";
    /**
     * Callers select methods by these codes, so changing a value breaks senders still using the
     * old one.
     */
    static final int TRANSACTION_onExpPictureAdd = 1;
    static final int TRANSACTION_onExpPictureDelete = 2;
    static final int TRANSACTION_onExpPictureLoadFinish = 3;
    
    public IEmojiPictureOperationListener$Stub() {
        super();
        this.attachInterface(this, "com.iflytek.inputmethod.depend.input.emoji.interfaces.IEmojiPictureOperationListener");
    }
    
    public static IEmojiPictureOperationListener asInterface(final IBinder binder) {
        if (binder == null) {
            return null;
        }
        final IInterface queryLocalInterface = binder.queryLocalInterface("com.iflytek.inputmethod.depend.input.emoji.interfaces.IEmojiPictureOperationListener");
        if (queryLocalInterface != null && queryLocalInterface instanceof IEmojiPictureOperationListener) {
            return (IEmojiPictureOperationListener)queryLocalInterface;
        }
        return new EmojiPictureOperationListenerProxy(binder);
    }
    
    @Override
    public IBinder asBinder() {
        return this;
    }
    
    @Override
    public boolean onTransact(final int code, final Parcel data, final Parcel reply, final int flags) throws RemoteException {
        boolean handled = true;
        switch (code) {
            default: {
                // Codes not listed here, such as the Binder ones for ping or dump, are left to
                // Binder, and its return value is passed back.
                handled = super.onTransact(code, data, reply, flags);
                break;
            }
            // INTERFACE_TRANSACTION
            case INTERFACE_TRANSACTION: {
                reply.writeString(IEmojiPictureOperationListener$Stub.DESCRIPTOR);
                break;
            }
            case TRANSACTION_onExpPictureAdd: {
                data.enforceInterface(IEmojiPictureOperationListener$Stub.DESCRIPTOR);
                ExpPictureData expPictureData;
                // A nonzero presence flag means one ExpPictureData is encoded next; zero passes
                // null to onExpPictureAdd.
                if (data.readInt() != 0) {
                    expPictureData = ExpPictureData.CREATOR.createFromParcel(data);
                }
                else {
                    expPictureData = null;
                }
                this.onExpPictureAdd(expPictureData);
                reply.writeNoException();
                break;
            }
            case TRANSACTION_onExpPictureDelete: {
                data.enforceInterface(IEmojiPictureOperationListener$Stub.DESCRIPTOR);
                // The typed list is read before the int, matching the order the sender must use to
                // write them.
                this.onExpPictureDelete(data.createTypedArrayList(ExpPictureData.CREATOR), data.readInt());
                reply.writeNoException();
                break;
            }
            case TRANSACTION_onExpPictureLoadFinish: {
                data.enforceInterface(IEmojiPictureOperationListener$Stub.DESCRIPTOR);
                this.onExpPictureLoadFinish(data.createTypedArrayList(ExpPictureData.CREATOR));
                reply.writeNoException();
                break;
            }
        }
        return handled;
    }
}
