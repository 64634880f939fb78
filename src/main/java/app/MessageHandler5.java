package app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Main-thread handler of the pinyin decoder's cloud replies: message 1 carries the results (arg1
 * the elapsed time, arg2 the request id), message 2 an error (arg1 the error code, arg2 the
 * request id, obj the error text).
 */
class MessageHandler5 extends Handler {
    private final WeakReference<PinyinKeyDecoder> owner;

    MessageHandler5(PinyinKeyDecoder owner) {
        // Bound to the main looper, so decoder callbacks run on the main thread whichever thread
        // sends the reply.
        super(Looper.getMainLooper());
        this.owner = new WeakReference<PinyinKeyDecoder>(owner);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        // The decoder is held weakly, so replies that arrive after it is collected are ignored.
        PinyinKeyDecoder decoder = owner.get();
        if (decoder == null) {
            return;
        }
        switch (msg.what) {
            case 1:
                // The cast is unchecked; a list of another element type passes here and fails only
                // where an entry is read.
                decoder.onCloudResult((List<ImeEntry>) msg.obj, msg.arg1, msg.arg2);
                break;
            case 2:
                decoder.onCloudError(msg.arg1, msg.arg2, (String) msg.obj);
                break;
            // Unknown message codes are ignored.
            default:
                break;
        }
    }
}
