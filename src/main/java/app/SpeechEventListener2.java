/*
 * Contract for controlling a speech session and querying its state. It groups lifecycle commands,
 * timeout and mode settings, readiness and activity checks, and hooks that record events or report
 * errors with a code and path.
 */
package app;

public interface SpeechEventListener2 {
    void release();

    void reset();

    void cancel();

    void setTimeout(int timeout);

    void finish();

    void stop();

    void start();

    void setMode(int mode);

    boolean checkState(int state);

    void setEnabled(boolean enabled);

    void recordEvent(String errorMsg, int index, boolean convertOp);

    void reportError(int code, String path, String errorMsg, byte convertOp);

    boolean isReady();

    boolean isConnected();

    boolean isBusy();

    boolean isRecording();

    void saveRecord(String str, String errorMsg, int code);

}
