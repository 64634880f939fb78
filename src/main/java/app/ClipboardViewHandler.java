package app;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Holds the view weakly, so delayed messages cannot keep a detached view alive. Messages that
 * arrive after the view is collected are dropped.
 */
class ClipboardViewHandler extends Handler {
    private WeakReference<ClipboardView> viewRef;

    ClipboardViewHandler(ClipboardView view) {
        // The implicit Handler constructor binds to the creating thread's looper; that thread must
        // have one.
        this.viewRef = new WeakReference<>(view);
    }

    // 1: a loaded item list arrived, 2: delayed content description update
    @Override
    public void handleMessage(Message message) {
        ClipboardView view = this.viewRef.get();
        if(view != null) {
            // Message codes other than 1 and 2 are ignored.
            switch(message.what) {
                case 1:
                    // Here obj is always the copied String list posted by onFinish.
                    view.setItems((List)message.obj);
                    break;
                case 2:
                    view.updateContentDescriptions();
            }

        }
    }
}
