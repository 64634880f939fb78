package app;

/**
 * Takes the speech result for the expression (doutu) search while speech runs in doutu mode.
 */
public interface SpeechResultSink {

    void cancel();

    /**
     * The status is passed through as is; this type defines no codes for it.
     */
    void setStatus(int status);
}
