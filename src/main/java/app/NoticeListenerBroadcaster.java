/*
 * Delivers each notice to every INoticeListener in the activator's listener collection, the same
 * collection NoticeBinderImpl registers into. The method synchronizes on this object, so its
 * broadcasts do not overlap between beginBroadcast and finishBroadcast.
 */
package app;

import android.os.RemoteException;

import com.iflytek.inputmethod.assist.BundleActivatorImpl;
import com.iflytek.inputmethod.depend.notice.api.OnNoticeListener;
import com.iflytek.inputmethod.depend.notice.entity.NoticeItem;
import com.iflytek.inputmethod.depend.notice.interfaces.INoticeListener;

public class NoticeListenerBroadcaster implements OnNoticeListener {
    final BundleActivatorImpl activator;

    public NoticeListenerBroadcaster(BundleActivatorImpl bundleActivatorImpl) {
        this.activator = bundleActivatorImpl;
    }

    @Override // com.iflytek.inputmethod.depend.notice.api.OnNoticeListener
    public synchronized void onNotice(NoticeItem noticeItem, boolean needNotice) {
        if (BundleActivatorImpl.getNoticeListeners(this.activator) != null) {
            int beginBroadcast = BundleActivatorImpl.getNoticeListeners(this.activator).beginBroadcast();
            // Walks from the last index down to 0. A listener that throws RemoteException is
            // skipped, and the rest are still called.
            while (true) {
                int i = beginBroadcast - 1;
                if (beginBroadcast <= 0) {
                    break;
                }
                try {
                    ((INoticeListener) BundleActivatorImpl.getNoticeListeners(this.activator).getBroadcastItem(i)).onNotice(noticeItem, needNotice);
                } catch (RemoteException e) {
                }
                beginBroadcast = i;
            }
            BundleActivatorImpl.getNoticeListeners(this.activator).finishBroadcast();
        }
    }
}
