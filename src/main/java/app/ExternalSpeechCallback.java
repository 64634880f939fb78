/*
 * Callbacks for speech input events: start, stop, reset, toggling, state changes, error reports
 * and recognized text records.
 */
package app;

public interface ExternalSpeechCallback {

    void onStart();
    void onStop();

    void onReset();

    void onToggle(boolean isCurrentIME);

    void onState(int itemType);
    void onReport(int errorCode, String errorMessage, String errorDetail, byte aipCode);

    void onRecord(String text, String itemID, int itemType);
}
