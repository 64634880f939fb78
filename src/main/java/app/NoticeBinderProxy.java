package app;

import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import com.iflytek.inputmethod.depend.assistapp.INoticeBinder;
import com.iflytek.inputmethod.depend.notice.entity.NoticeItem;
import com.iflytek.inputmethod.depend.notice.interfaces.INoticeListener;
import java.util.List;

/**
 * Caller side of a INoticeBinder in another process.
 */
public class NoticeBinderProxy implements INoticeBinder {
    /**
     * Every call writes this token first and the receiving stub checks it, so the string must
     * equal the interface name on both sides.
     */
    private static final String DESCRIPTOR = "com.iflytek.inputmethod.depend.assistapp.INoticeBinder";
    /**
     * The binder of the serving process; every call blocks on it until the reply arrives.
     */
    private final IBinder mRemote;

    public NoticeBinderProxy(IBinder remote) {
        mRemote = remote;
    }

    @Override
    public IBinder asBinder() {
        return mRemote;
    }

    @Override
    public void registerNoticeListener(INoticeListener listener) throws RemoteException {
        // Both parcels come from a pool and are recycled in finally, so they go back even when
        // transact or readException throws.
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            // A null listener goes over as a null binder instead of failing here.
            _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
            // The code and the order of writes must match the stub's onTransact for code 1; flag 0
            // makes this a two-way call that waits for the reply.
            mRemote.transact(1, _data, _reply, 0);
            // Rethrows an exception the service wrote into the reply; it must be read before any
            // result value.
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void unregisterNoticeListener(INoticeListener listener) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            // Only the binder is sent, so the service can match it only against the binder passed
            // to registerNoticeListener.
            _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
            mRemote.transact(2, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void saveNotice() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            mRemote.transact(3, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public NoticeItem getIconNoticeData() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            mRemote.transact(4, _data, _reply, 0);
            _reply.readException();
            // The reply holds an int marker before the item: 0 means null, anything else means an
            // item follows.
            return _reply.readInt() != 0 ? NoticeItem.CREATOR.createFromParcel(_reply) : null;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public List<NoticeItem> getNoticeData(int type) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            // The type is sent as a plain int; the service decides what each value means.
            _data.writeInt(type);
            mRemote.transact(5, _data, _reply, 0);
            _reply.readException();
            // createTypedArrayList returns null when the service wrote a null list, so callers
            // must handle null as well as empty.
            return _reply.createTypedArrayList(NoticeItem.CREATOR);
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public List<NoticeItem> getCommonNoticeData() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            mRemote.transact(6, _data, _reply, 0);
            _reply.readException();
            return _reply.createTypedArrayList(NoticeItem.CREATOR);
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public List<NoticeItem> getToolNoticeData() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            mRemote.transact(7, _data, _reply, 0);
            _reply.readException();
            return _reply.createTypedArrayList(NoticeItem.CREATOR);
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public List<NoticeItem> getMenuNoticeData() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            mRemote.transact(8, _data, _reply, 0);
            _reply.readException();
            return _reply.createTypedArrayList(NoticeItem.CREATOR);
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void setAllMenuTextNoticePreviewed() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            mRemote.transact(9, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void setAllMenuNoticePreviewed() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            mRemote.transact(10, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void setMenuNoticePreviewed(int itemId) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeInt(itemId);
            mRemote.transact(11, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public boolean isAllMenuNoticePreviewed() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            mRemote.transact(12, _data, _reply, 0);
            _reply.readException();
            // Booleans come back as ints; any nonzero value counts as true.
            return _reply.readInt() != 0;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public List<NoticeItem> getSuperScriptData() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            mRemote.transact(13, _data, _reply, 0);
            _reply.readException();
            return _reply.createTypedArrayList(NoticeItem.CREATOR);
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public NoticeItem getMenuItemDistrictLexicon() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            mRemote.transact(14, _data, _reply, 0);
            _reply.readException();
            return _reply.readInt() != 0 ? NoticeItem.CREATOR.createFromParcel(_reply) : null;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public NoticeItem getSuperscriptNoticeData() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            mRemote.transact(15, _data, _reply, 0);
            _reply.readException();
            return _reply.readInt() != 0 ? NoticeItem.CREATOR.createFromParcel(_reply) : null;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void removeMenuDistrictLexiconList() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            mRemote.transact(16, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public NoticeItem getlNoticeDataByType(int type) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeInt(type);
            mRemote.transact(17, _data, _reply, 0);
            _reply.readException();
            return _reply.readInt() != 0 ? NoticeItem.CREATOR.createFromParcel(_reply) : null;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void removeNoticeByType(int type) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeInt(type);
            mRemote.transact(18, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public boolean isNoticeNeedSuperScript(int itemId) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeInt(itemId);
            mRemote.transact(19, _data, _reply, 0);
            _reply.readException();
            return _reply.readInt() != 0;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public boolean addNoticeData(NoticeItem item) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            // A 1 or 0 marker goes before the item so the service can tell a null item from an
            // empty one; it must read the marker first.
            if (item != null) {
                _data.writeInt(1);
                item.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }
            mRemote.transact(20, _data, _reply, 0);
            _reply.readException();
            return _reply.readInt() != 0;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public boolean isLogoHasHighLight() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            mRemote.transact(21, _data, _reply, 0);
            _reply.readException();
            return _reply.readInt() != 0;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void resetLogoHighLight() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            mRemote.transact(22, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public boolean isNoticeTypeNeedSuperScript(int typeOrdinal) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeInt(typeOrdinal);
            // Code 39 is out of sequence with the methods around it. Codes are bound to the
            // service's table, not to their place in this file, so they must not be renumbered.
            mRemote.transact(39, _data, _reply, 0);
            _reply.readException();
            return _reply.readInt() != 0;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public boolean isNeedSuperScript(int itemId) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeInt(itemId);
            mRemote.transact(23, _data, _reply, 0);
            _reply.readException();
            return _reply.readInt() != 0;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public NoticeItem getNoticeByKeyCode(int keycode) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeInt(keycode);
            mRemote.transact(24, _data, _reply, 0);
            _reply.readException();
            return _reply.readInt() != 0 ? NoticeItem.CREATOR.createFromParcel(_reply) : null;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public boolean isMenuItemExist(int itemId) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeInt(itemId);
            mRemote.transact(25, _data, _reply, 0);
            _reply.readException();
            return _reply.readInt() != 0;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public int checkNoticeDataCntRealTime() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            mRemote.transact(26, _data, _reply, 0);
            _reply.readException();
            // The count is passed back exactly as the service wrote it.
            return _reply.readInt();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void checkNoticeOnInputStartView() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            mRemote.transact(27, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void checkNoticeOnInputStart(String pkg) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            // writeString accepts null, so a null package arrives at the service as null.
            _data.writeString(pkg);
            mRemote.transact(28, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public NoticeItem checkNoticeForDialog() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            mRemote.transact(29, _data, _reply, 0);
            _reply.readException();
            return _reply.readInt() != 0 ? NoticeItem.CREATOR.createFromParcel(_reply) : null;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void removeNoticeListMenuItem(int typeOrdinal) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeInt(typeOrdinal);
            mRemote.transact(30, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void removeMsgListMenuItem(int msg) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeInt(msg);
            mRemote.transact(31, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void removeNoticeMenuItem(int notid) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeInt(notid);
            mRemote.transact(32, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void postNotification(long time, Intent curtain, Intent status, String title, String content, boolean usePic) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            // The order of writes is time, curtain marker and intent, status marker and intent,
            // title, content, then usePic as 1 or 0. The service reads them in this order.
            _data.writeLong(time);
            // Each intent has its own 1 or 0 marker, so either intent may be null on its own.
            if (curtain != null) {
                _data.writeInt(1);
                curtain.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }
            if (status != null) {
                _data.writeInt(1);
                status.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }
            _data.writeString(title);
            _data.writeString(content);
            _data.writeInt(usePic ? 1 : 0);
            mRemote.transact(33, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Same layout as postNotification, with the ticker text written after the content text, sent
     * under code 34.
     */
    @Override
    public void postNotification2(long time, Intent curtain, Intent status, String title, String contenttext, String tickertext, boolean usePic) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeLong(time);
            if (curtain != null) {
                _data.writeInt(1);
                curtain.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }
            if (status != null) {
                _data.writeInt(1);
                status.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }
            _data.writeString(title);
            _data.writeString(contenttext);
            _data.writeString(tickertext);
            _data.writeInt(usePic ? 1 : 0);
            mRemote.transact(34, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void cancelNotification(long time) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeLong(time);
            mRemote.transact(35, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void postNotifyFloatWindow(NoticeItem item) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            // Same null marker as addNoticeData; the service gets no item when 0 is written.
            if (item != null) {
                _data.writeInt(1);
                item.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }
            mRemote.transact(36, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public List<NoticeItem> getNoticeItemsByType(int itemId) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeInt(itemId);
            mRemote.transact(37, _data, _reply, 0);
            _reply.readException();
            return _reply.createTypedArrayList(NoticeItem.CREATOR);
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void removeNoticeByMsgId(int msgId) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeInt(msgId);
            mRemote.transact(38, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}
