/*
 * Forwards clipboard text from ClipBoardImpl: message 2 goes to the InputServiceHub's
 * handleCandidateText and message 3 to the GuessTranslatePresenter's onTextChanged, each skipped
 * when its receiver is null; other codes are ignored. Binding to Looper.getMainLooper() makes the
 * receivers run on the main thread whichever thread sends the message.
 */
package app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

class ClipBoardHandler extends Handler {
    private WeakReference<ClipBoardImpl> ownerRef;

    private GuessTranslatePresenter dataReceiver;
    private InputServiceHub contentFilter;

    ClipBoardHandler(ClipBoardImpl owner,
                     GuessTranslatePresenter dataReceiver, InputServiceHub contentFilter) {
        super(Looper.getMainLooper());
        this.ownerRef = new WeakReference<ClipBoardImpl>(owner);
        this.dataReceiver = dataReceiver;
        this.contentFilter = contentFilter;
    }

    @Override
    public void handleMessage(Message msg) {
        ClipBoardImpl impl = ownerRef.get();
        switch (msg.what) {
            case 2:
                if(contentFilter != null){
                    String text = (String) msg.obj;
                    contentFilter.handleCandidateText(text);
                }
                break;
            case 3:
                if (dataReceiver != null) {
                    String s = (String) msg.obj;
                    dataReceiver.onTextChanged(s);
                }
                break;
        }
    }
}
