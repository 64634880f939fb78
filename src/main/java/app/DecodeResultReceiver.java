/*
 * Single setter through which an implementer is handed its CandidateCallback.
 */
package app;

public interface DecodeResultReceiver {
    void setResultHandler(CandidateCallback resultHandler);
}
