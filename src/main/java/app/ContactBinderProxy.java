/*
 * Proxy that queries contacts held by another process through IContactBinder, with three blocking
 * calls on one binder. Two calls decode lists from the reply, and one only asks the remote side to
 * refresh and returns nothing. Each call recycles its parcels in finally and rethrows remote
 * exceptions through readException before reading any result.
 */
package app;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.iflytek.inputmethod.depend.assistapp.IContactBinder;
import com.iflytek.libcontact.entities.ContactEngineItem;

import java.util.List;

public class ContactBinderProxy implements IContactBinder {

    private IBinder remote;

    public ContactBinderProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    /**
     * 查询与指定名称匹配的联系人的ContactEngineItem列表
     */
    @Override
    public List<ContactEngineItem> queryContactSetByName(boolean phoneNoFilter, String name, boolean bFullName) throws RemoteException {
        Parcel data1 = Parcel.obtain();
        Parcel reply1 = Parcel.obtain();
        try {
            data1.writeInterfaceToken("com.iflytek.inputmethod.depend.assistapp.IContactBinder");
            // The two booleans travel as ints around name; for phoneNoFilter false, name "A" and
            // bFullName true the request after the token is 0, "A", 1.
            data1.writeInt(phoneNoFilter ? 1 : 0);
            data1.writeString(name);
            data1.writeInt(bFullName ? 1 : 0);
            remote.transact(1, data1, reply1, 0);
            reply1.readException();
            // Items are rebuilt with ContactEngineItem.CREATOR; a reply length of -1 yields null
            // instead of an empty list.
            return reply1.createTypedArrayList(ContactEngineItem.CREATOR);
        } finally {
            reply1.recycle();
            data1.recycle();
        }
    }

    /**
     * 查询所有联系人的Name属性列表
     */
    @Override
    public List<String> queryAllContactsName(boolean sort) throws RemoteException {
        Parcel data1 = Parcel.obtain();
        Parcel reply1 = Parcel.obtain();
        try {
            data1.writeInterfaceToken("com.iflytek.inputmethod.depend.assistapp.IContactBinder");
            data1.writeInt(sort ? 1 : 0);
            remote.transact(2, data1, reply1, 0);
            reply1.readException();
            // createStringArrayList likewise returns null when the reply encodes a null list, so
            // an empty result and a missing one look different to callers.
            return reply1.createStringArrayList();
        } finally {
            reply1.recycle();
            data1.recycle();
        }
    }

    @Override
    public void forceContactFreshDB() throws RemoteException {
        Parcel data1 = Parcel.obtain();
        Parcel reply1 = Parcel.obtain();
        try {
            data1.writeInterfaceToken("com.iflytek.inputmethod.depend.assistapp.IContactBinder");
            // No arguments follow the token; the call waits until the remote refresh completes or
            // reports an exception.
            remote.transact(3, data1, reply1, 0);
            reply1.readException();
        } finally {
            reply1.recycle();
            data1.recycle();
        }
    }

}
