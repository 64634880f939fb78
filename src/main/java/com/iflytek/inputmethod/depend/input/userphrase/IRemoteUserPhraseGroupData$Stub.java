/*
 * Serves a remote collection of phrase groups, each holding indexed content entries. asInterface
 * hands out the local implementation or a RemoteUserPhraseGroupDataProxy, and onTransact maps each
 * of the sixteen transaction codes to the matching abstract method. Query codes write their result
 * after the reply's exception header. Group items and content entries are sent back as binders, so
 * the receiver gets a reference to the object rather than its data. Groups are addressed by index,
 * and entries by a group index plus a content index.
 */
package com.iflytek.inputmethod.depend.input.userphrase;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.RemoteUserPhraseGroupDataProxy;

public abstract class IRemoteUserPhraseGroupData$Stub extends Binder
        implements IRemoteUserPhraseGroupData
{
    /**
     * This must stay identical to the literal descriptor used in attachInterface, in
     * queryLocalInterface, in every enforceInterface and in the INTERFACE_TRANSACTION reply.
     */
    private static final String DESCRIPTOR = "com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhraseGroupData";
    /**
     * The values do not follow declaration order; each must equal the code the sending side uses
     * for the same method, for instance 1 for size and 16 for getTotalCount.
     */
    static final int TRANSACTION_addContent = 6;
    static final int TRANSACTION_addGroupItem = 2;
    static final int TRANSACTION_addGroupItemByIndex = 3;
    static final int TRANSACTION_delete = 9;
    static final int TRANSACTION_deleteContent = 8;
    static final int TRANSACTION_get = 4;
    static final int TRANSACTION_getContent = 7;
    static final int TRANSACTION_getName = 12;
    static final int TRANSACTION_getShow = 13;
    static final int TRANSACTION_getStatus = 15;
    static final int TRANSACTION_getTotalCount = 16;
    static final int TRANSACTION_getType = 14;
    static final int TRANSACTION_size = 1;
    static final int TRANSACTION_update = 10;
    static final int TRANSACTION_updateContent = 5;
    static final int TRANSACTION_updateShow = 11;

    public IRemoteUserPhraseGroupData$Stub()
    {
        attachInterface(this, "com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhraseGroupData");
    }

    public static IRemoteUserPhraseGroupData asInterface(IBinder binder)
    {
        IRemoteUserPhraseGroupData groupData;
        if (binder == null)
            groupData = null;
        else
        {
            // Only a binder from this process returns the object registered in the constructor;
            // any other binder is wrapped, so every method call on it becomes a transaction.
            IInterface localInterface = binder.queryLocalInterface("com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhraseGroupData");
            if ((localInterface != null) && (localInterface instanceof IRemoteUserPhraseGroupData))
                groupData = (IRemoteUserPhraseGroupData)localInterface;
            else
                groupData = new RemoteUserPhraseGroupDataProxy(binder);
        }
        return groupData;
    }

    @Override
    public IBinder asBinder()
    {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException
    {
        boolean result = true;
        switch (code)
        {
        default:
            // Unknown codes fall through to Binder.onTransact, and its return value replaces the
            // preset true.
            result = super.onTransact(code, data, reply, flags);
            break;
        case TRANSACTION_size:
        {
            data.enforceInterface("com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhraseGroupData");
            int size = size();
            // writeNoException must come before the value, because a reader of the reply checks
            // the exception header before reading any result.
            reply.writeNoException();
            reply.writeInt(size);
            break;
        }
        case TRANSACTION_addGroupItem:
            data.enforceInterface("com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhraseGroupData");
            addGroupItem(data.readString());
            reply.writeNoException();
            break;
        case TRANSACTION_addGroupItemByIndex:
            data.enforceInterface("com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhraseGroupData");
            // The item arrives as a binder and is turned into an IRemoteUserGroupItem by that
            // type's Stub before the call.
            addGroupItemByIndex(data.readInt(), IRemoteUserGroupItem$Stub.asInterface(data.readStrongBinder()));
            reply.writeNoException();
            break;
        case TRANSACTION_get:
        {
            data.enforceInterface("com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhraseGroupData");
            IRemoteUserGroupItem groupItem = get(data.readInt());
            reply.writeNoException();
            // A null item is sent as a null binder, so asBinder is never called on null.
            IBinder itemBinder = null;
            if (groupItem != null)
                itemBinder = groupItem.asBinder();
            reply.writeStrongBinder(itemBinder);
            break;
        }
        case TRANSACTION_updateContent:
        {
            data.enforceInterface("com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhraseGroupData");
            // groupIndex picks the group and contentIndex the entry inside it; both ints are read
            // before the string, in the order they were written.
            int groupIndex = data.readInt();
            int contentIndex = data.readInt();
            String content = data.readString();
            updateContent(groupIndex, contentIndex, content);
            reply.writeNoException();
            break;
        }
        case TRANSACTION_addContent:
        {
            data.enforceInterface("com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhraseGroupData");
            int index = data.readInt();
            String content = data.readString();
            addContent(index, content);
            reply.writeNoException();
            break;
        }
        case TRANSACTION_getContent:
        {
            data.enforceInterface("com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhraseGroupData");
            int groupIndex = data.readInt();
            int contentIndex = data.readInt();
            IRemoteNewUserPhraseData phraseData = getContent(groupIndex, contentIndex);
            reply.writeNoException();
            IBinder contentBinder = null;
            if (phraseData != null)
                contentBinder = phraseData.asBinder();
            // A null result is handled the same way as in get.
            reply.writeStrongBinder(contentBinder);
            break;
        }
        case TRANSACTION_deleteContent:
        {
            data.enforceInterface("com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhraseGroupData");
            // This uses the same group-then-entry order as updateContent and getContent.
            int groupIndex = data.readInt();
            int contentIndex = data.readInt();
            deleteContent(groupIndex, contentIndex);
            reply.writeNoException();
            break;
        }
        case TRANSACTION_delete:
        {
            data.enforceInterface("com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhraseGroupData");
            int index = data.readInt();
            delete(index);
            reply.writeNoException();
            break;
        }
        case TRANSACTION_update:
        {
            data.enforceInterface("com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhraseGroupData");
            int index = data.readInt();
            String name = data.readString();
            update(index, name);
            reply.writeNoException();
            break;
        }
        case TRANSACTION_updateShow:
        {
            data.enforceInterface("com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhraseGroupData");
            int index = data.readInt();
            int showValue = data.readInt();
            boolean show;
            // result is still true at this point, so any non-zero int becomes true; the interface
            // takes a boolean here even though getShow returns an int.
            if (showValue != 0)
                show = result;
            else
                show = false;
            updateShow(index, show);
            reply.writeNoException();
            break;
        }
        case TRANSACTION_getName:
        {
            data.enforceInterface("com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhraseGroupData");
            int index = data.readInt();
            // writeString accepts null, so a missing name reaches the caller as null.
            String name = getName(index);
            reply.writeNoException();
            reply.writeString(name);
            break;
        }
        case TRANSACTION_getShow:
        {
            data.enforceInterface("com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhraseGroupData");
            int index = data.readInt();
            // The value is sent as a raw int; no conversion to boolean happens on this side.
            int show = getShow(index);
            reply.writeNoException();
            reply.writeInt(show);
            break;
        }
        case TRANSACTION_getType:
        {
            data.enforceInterface("com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhraseGroupData");
            int index = data.readInt();
            int type = getType(index);
            reply.writeNoException();
            reply.writeInt(type);
            break;
        }
        case TRANSACTION_getStatus:
        {
            data.enforceInterface("com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhraseGroupData");
            int index = data.readInt();
            int status = getStatus(index);
            reply.writeNoException();
            reply.writeInt(status);
            break;
        }
        case TRANSACTION_getTotalCount:
        {
            data.enforceInterface("com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhraseGroupData");
            // Like size, this takes no arguments, so only the token is checked before the call.
            int totalCount = getTotalCount();
            reply.writeNoException();
            reply.writeInt(totalCount);
            break;
        }
        case INTERFACE_TRANSACTION:
            // This answers the framework's descriptor query; result stays true, so the transaction
            // counts as handled.
            reply.writeString("com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhraseGroupData");
        }
        return result;
    }
}
