package app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Times a long speech session: while the timer runs, message 4 is pending and pauses the session
 * when it fires. Message 2 ends the timing of a session that was committed and finished.
 */
public class SpeechTimerHandler extends Handler {

    /**
     * The side the timer reports to.
     */
    public interface SpeechCallback {

        boolean isLongSpeechMode();

        void onPauseNotify();
    }

    private static final int MSG_FINISH = 2;
    private static final int MSG_PAUSE = 4;

    /**
     * A long speech session pauses after this many milliseconds without a restart.
     */
    private static final long PAUSE_DELAY = 60000L;

    private final WeakReference<SpeechCallback> callbackRef;

    public SpeechTimerHandler(SpeechCallback callback) {
        // The main looper runs the pause on the main thread, whichever thread built the handler.
        super(Looper.getMainLooper());
        // Held weakly so a pending pause does not keep the callback alive; once it is collected,
        // the pause is dropped.
        callbackRef = new WeakReference<>(callback);
    }

    /**
     * The timer only runs for long speech sessions.
     */
    public boolean isTimerEnabled() {
        // updateTimer does not check this itself, so callers decide whether to start the timer.
        SpeechCallback callback = callbackRef.get();
        return callback != null && callback.isLongSpeechMode();
    }

    /**
     * Starts the timer when running is true, stops it otherwise.
     */
    public void updateTimer(boolean running) {
        // Removing first keeps at most one pause pending. Each start waits a full PAUSE_DELAY
        // again.
        removeMessages(MSG_PAUSE);
        if (running) {
            sendEmptyMessageDelayed(MSG_PAUSE, PAUSE_DELAY);
        }
    }

    /**
     * Starts the running timer over.
     */
    public void resetTimer() {
        // Only a running timer is restarted, so a stopped timer stays stopped.
        if (hasMessages(MSG_PAUSE)) {
            updateTimer(true);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_FINISH:
                // A finished session's pending pause is cancelled so it cannot fire afterwards.
                removeMessages(MSG_PAUSE);
                break;
            case MSG_PAUSE:
                SpeechCallback callback = callbackRef.get();
                if (callback != null) {
                    callback.onPauseNotify();
                }
                break;
            default:
                break;
        }
    }
}
