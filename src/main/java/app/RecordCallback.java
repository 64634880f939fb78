package app;

/**
 * Told by a recorder how recording goes: whether it started, each block of voice data with its
 * volume, an error, and that the recorder was released.
 */
public interface RecordCallback {
    void onRecordPrepared(boolean success);

    void onRecordReleased();

    /**
     * The block is the length bytes of data starting at offset, not the whole array.
     */
    void onVoiceData(byte[] data, int offset, int length, int volume);

    void onRecordError(String error);
}
