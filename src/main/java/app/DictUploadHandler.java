package app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Brings the dictionary page's background results to the main thread: message 1 carries the
 * loaded dictionary text, message 2 the upload result code in arg1.
 */
class DictUploadHandler extends Handler {
    /**
     * Weak so queued messages don't keep a closed page alive; once the page is collected, messages
     * are dropped.
     */
    private final WeakReference<SpeechDictUploadPage> pageRef;

    DictUploadHandler(SpeechDictUploadPage page) {
        // The main looper runs the page updates on the UI thread, whatever thread sends the
        // message.
        super(Looper.getMainLooper());
        pageRef = new WeakReference<SpeechDictUploadPage>(page);
    }

    @Override
    public void handleMessage(Message msg) {
        SpeechDictUploadPage page = pageRef.get();
        if (page == null) {
            return;
        }
        switch (msg.what) {
            case 1:
                // obj must be a String or null, or the cast throws.
                page.setDictContent((String) msg.obj);
                break;
            case 2:
                page.showUploadResult(msg.arg1);
                break;
            default:
                break;
        }
    }
}
