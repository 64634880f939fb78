/*
 * Client-side binder proxy for a notice listener: onNotice packs its arguments into a parcel,
 * sends them to the remote object and rethrows any exception the remote side wrote back.
 */
package app;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.iflytek.inputmethod.depend.notice.entity.NoticeItem;
import com.iflytek.inputmethod.depend.notice.interfaces.INoticeListener;

public class NoticeListenerProxy implements INoticeListener {
    private IBinder remoteBinder;

    public NoticeListenerProxy(IBinder binder) {
        remoteBinder = binder;
    }

    @Override
    public IBinder asBinder() {
        return remoteBinder;
    }

    @Override
    public void onNotice(NoticeItem item, boolean needNotice) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.iflytek.inputmethod.depend.notice.interfaces.INoticeListener");
            // A leading 1 or 0 flags whether an item follows, so a null item crosses as just the
            // flag.
            if (item != null) {
                data.writeInt(1);
                item.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            data.writeInt(needNotice ? 1 : 0);
            // transaction code of onNotice
            remoteBinder.transact(1, data, reply, 0);
            // Because the transaction is sent with flags 0, not one-way, a reply exists to check
            // here for an exception thrown remotely.
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
