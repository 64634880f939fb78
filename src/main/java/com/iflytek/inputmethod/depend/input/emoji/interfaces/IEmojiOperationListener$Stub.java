/*
 * Receives IEmojiOperationListener calls that arrive over Binder and hands them to the abstract
 * listener methods a subclass implements. asInterface turns an IBinder into a listener. It returns
 * the stub itself when the binder lives in the same process, and otherwise an
 * EmojiOperationListenerProxy built around the binder. onTransact checks each call's interface
 * token against DESCRIPTOR and reads the arguments from the Parcel in the order the sender wrote
 * them. It then invokes the matching method and writes a no-exception reply.
 */
package com.iflytek.inputmethod.depend.input.emoji.interfaces;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.EmojiOperationListenerProxy;

import com.iflytek.inputmethod.depend.input.emoji.entities.EmojiConfigItem;

public abstract class IEmojiOperationListener$Stub extends Binder implements IEmojiOperationListener
{
    /**
     * Interface token that must equal the string given to attachInterface and queryLocalInterface
     * and the token callers write, otherwise enforceInterface rejects the call.
     */
    private static final String DESCRIPTOR = "com.iflytek.inputmethod.depend.input.emoji.interfaces.IEmojiOperationListener";
    /**
     * Senders pick methods by these codes, so renumbering one breaks existing callers; they are
     * not in declaration order, since delete is 4 and update is 2.
     */
    static final int TRANSACTION_onEmojiAdd = 1;
    static final int TRANSACTION_onEmojiDelete = 4;
    static final int TRANSACTION_onEmojiUpdate = 2;
    static final int TRANSACTION_onLoadFinish = 3;
    
    public IEmojiOperationListener$Stub() {
        super();
        // Registering this object under the descriptor lets queryLocalInterface return it, so
        // same-process callers get the object directly and skip Parcel marshalling.
        this.attachInterface(this, "com.iflytek.inputmethod.depend.input.emoji.interfaces.IEmojiOperationListener");
    }
    
    public static IEmojiOperationListener asInterface(final IBinder binder) {
        if (binder == null) {
            return null;
        }
        final IInterface queryLocalInterface = binder.queryLocalInterface("com.iflytek.inputmethod.depend.input.emoji.interfaces.IEmojiOperationListener");
        if (queryLocalInterface != null && queryLocalInterface instanceof IEmojiOperationListener) {
            return (IEmojiOperationListener)queryLocalInterface;
        }
        // The binder is remote or belongs to another interface, so each call builds a new proxy
        // around it and nothing is cached.
        return new EmojiOperationListenerProxy(binder);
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
                // Unknown codes fall through to Binder, whose result becomes the return value, so
                // false there means the call was not handled.
                handled = super.onTransact(code, data, reply, flags);
                break;
            }
            // INTERFACE_TRANSACTION
            case INTERFACE_TRANSACTION: {
                reply.writeString(IEmojiOperationListener$Stub.DESCRIPTOR);
                break;
            }
            case TRANSACTION_onEmojiAdd: {
                data.enforceInterface(IEmojiOperationListener$Stub.DESCRIPTOR);
                EmojiConfigItem emojiConfigItem;
                // A nonzero int flag means an EmojiConfigItem follows in the Parcel; 0 delivers
                // null to onEmojiAdd, so implementations must accept null.
                if (data.readInt() != 0) {
                    emojiConfigItem = EmojiConfigItem.CREATOR.createFromParcel(data);
                }
                else {
                    emojiConfigItem = null;
                }
                this.onEmojiAdd(emojiConfigItem);
                reply.writeNoException();
                break;
            }
            case TRANSACTION_onEmojiUpdate: {
                data.enforceInterface(IEmojiOperationListener$Stub.DESCRIPTOR);
                EmojiConfigItem emojiConfigItem2;
                if (data.readInt() != 0) {
                    emojiConfigItem2 = EmojiConfigItem.CREATOR.createFromParcel(data);
                }
                else {
                    emojiConfigItem2 = null;
                }
                this.onEmojiUpdate(emojiConfigItem2);
                reply.writeNoException();
                break;
            }
            case TRANSACTION_onLoadFinish: {
                data.enforceInterface(IEmojiOperationListener$Stub.DESCRIPTOR);
                this.onLoadFinish();
                reply.writeNoException();
                break;
            }
            case TRANSACTION_onEmojiDelete: {
                data.enforceInterface(IEmojiOperationListener$Stub.DESCRIPTOR);
                // The string is read before the int, so the sender must write them in that order
                // or both values are misread.
                this.onEmojiDelete(data.readString(), data.readInt());
                reply.writeNoException();
                break;
            }
        }
        return handled;
    }
}
