package app;

/**
 * Collects the keyboard's input statistics while typing and speaking: key input, pinyin cloud
 * results, recognized speech values and the end of each speech session.
 */
public interface SpeechStatistics {

    void input(int keyCode, int inputType, int value);

    void showPinyinCloudResult(String word, boolean chosen, int position, int type, int cloudType);

    void finishSession();

    /**
     * @param text      recognized text
     * @param urlType   recognition server type (AsrInput.getAsrUrlType)
     * @param multiword whether the speech language gives several candidates
     */
    void addSpeechValue(String text, int urlType, boolean multiword);

    void addSpeechMultiCandValue(String value);

    void stopSpeechSession(String sessionId, String ent, long stopTime, long speechEndTime, int status);
}
