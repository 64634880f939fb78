package app;

/**
 * The last reported usage values that InputLogCollector.collectUsageChanges compares against,
 * and where it records the new values as pending until they are reported.
 */
public interface CoreDataStorage {

    String getCurrentImeId();

    void setPendingImeId(String imeId);

    String getAppVersion();

    String getDeviceId();

    String getSceneStatus();

    /**
     * Statuses are set as int but read back as String, so compare the stored text with the
     * number's string form.
     */
    void setPendingSceneStatus(int status);

    String getContentStatus();

    void setPendingContentStatus(int status);

    String getAppUseStatus();

    void setPendingAppUseStatus(int status);
}
