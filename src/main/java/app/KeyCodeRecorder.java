package app;

import com.iflytek.inputmethod.depend.datacollect.crash.CrashCollectorHelper;

import java.util.LinkedList;

/**
 * Keeps the codes of the last function keys the keyboard handled, so that a crash report names
 * what the user did just before it.
 */
public final class KeyCodeRecorder {

    private static final int MAX_CODES = 10;

    private static final LinkedList<Integer> codes = new LinkedList<>();

    private KeyCodeRecorder() {
    }

    /**
     * The oldest code drops out once ten are kept.
     */
    public static synchronized void record(int code) {
        codes.addLast(code);
        if (codes.size() > MAX_CODES) {
            codes.removeFirst();
        }
        // The whole list is stored each time, oldest first, e.g. "[3, 6, 17]", always under the
        // same key.
        CrashCollectorHelper.putUserData("key_codes", codes.toString());
    }
}
