/*
 * Handler on the main looper that runs manager actions for message codes 1 to 7. It holds its
 * ImeManager2 only through a WeakReference, so queued or delayed messages do not keep the manager
 * alive. Once the manager is collected, every message is dropped.
 */
package app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.image.ImageLoader;
import com.iflytek.inputmethod.depend.notice.entity.NoticeItem;

import java.lang.ref.WeakReference;

class ImeMessageHandler extends Handler {
    private WeakReference<ImeManager2> ownerRef;

    ImeMessageHandler(ImeManager2 owner) {
        super(Looper.getMainLooper());
        this.ownerRef = new WeakReference<>(owner);
    }

    @Override
    public void handleMessage(Message message) {
        ImeManager2 owner = this.ownerRef.get();
        if (owner != null) {
            boolean isNew = true;
            switch(message.what) {
                case 1:
                    // Message 1 carries a NoticeItem in obj; arg1 equal to 1 marks it new, and any
                    // other value passes false.
                    NoticeItem notice = (NoticeItem) message.obj;
                    if (message.arg1 != 1) {
                        isNew = false;
                    }

                    owner.handleNotice(notice, isNew);
                    return;
                case 2:
                    if (owner != null) {
                        owner.imeCoreImpl.scheduleRetry();
                    }
                    return;
                case 3:
                    owner.onAssistServiceConnected();
                    return;
                case 4:
                    // Message 4 frees memory: it resets the search suggestion helper if the view
                    // manager exists and tells the image loader memory is low. Timestamps are
                    // logged only when debug logging is on.
                    if (Logging.isDebugLogging()) {
                        Logging.d("ImeManager", "MSG_RECYCLE_MEM begin = " + System.currentTimeMillis());
                    }

                    if (owner.inputViewManager != null) {
                        owner.inputViewManager.getSearchSugHelper().reset(true);
                    }

                    ImageLoader.getWrapper().lowMemory(owner.inputService);
                    if (Logging.isDebugLogging()) {
                        Logging.d("ImeManager", "MSG_RECYCLE_MEM end = " + System.currentTimeMillis());
                    }

                    return;
                case 5:
                    owner.inputViewManager.accept(2097152, null);
                    return;
                case 6:
                    // Message 6 makes one isItemEnabled call with arg1 and never reposts.
                    owner.inputViewManager.isItemEnabled(message.arg1);
                    return;
                case 7:
                    // retry up to 10 times, 200 ms apart
                    if (!owner.inputViewManager.isItemEnabled(message.arg1) && message.arg2 < 10) {
                        // Each retry reposts the same what and arg1 with arg2 raised by one.
                        // Starting from arg2 = 0, calls run with arg2 from 0 through 10, so at
                        // most 11 checks over about 2000 ms, stopping early once isItemEnabled
                        // returns true.
                        this.sendMessageDelayed(this.obtainMessage(message.what, message.arg1, message.arg2 + 1), 200L);
                        return;
                    }

                    return;
                default:
            }
        }

    }
}
