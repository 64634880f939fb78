package app;

import android.content.Context;

import com.iflytek.inputmethod.depend.datacollect.entity.SpeechLog;
import com.iflytek.inputmethod.speech.api.interfaces.AsrInput;
import com.iflytek.inputmethod.speech.api.interfaces.SpeechEngineCallback;

/**
 * What the speech engine reads from and reports to its host: service binding, paths, settings,
 * statistics and the contact sync (app.SpeechDataProviderImpl implements it).
 */
public interface SpeechEngine {
    void start();

    void stop();

    int getVersion();

    void recordInt(String key, int value);

    void recordText(String opCode, String key, String value);

    String getDataPath(Context context);

    String getCachePath(Context context);

    String getExternalPath(Context context);

    void setCallback(SpeechEngineCallback callback);

    boolean isReady();

    void startRecognition(AsrInput input, Context context);

    void collectLog(SpeechLog log);

    void recordLong(String key, long value);

    void submit(SpeechLog log);

    String getEngineName();

    boolean isOnline();

    /**
     * SpeechUserConfig passes this value on as the BLC switch for key.
     */
    int getIdByName(String key);

    boolean isLocalMode();

    int getTimeout();

    boolean isVadEnabled();

    float getThreshold();

    boolean isDebug();

    boolean isContinuous();

    boolean isFirstRun();

    /**
     * SpeechUserConfig reports this value as the decode service's version.
     */
    String getUid();

    String getAppKey();

    String getLanguage();

    String getServerUrl();

    /**
     * SpeechUserConfig reads true here as the user being logged in.
     */
    boolean isPersonal();

    int getSampleRate();

    long getLastUpdateTime();

    void setUserId(String time);

    String getNameById(int type);

    String getPathFor(boolean flag);

    /**
     * SpeechUserConfig treats true as packageName being a game app.
     */
    boolean hasValue(String packageName);

    void initialize(int upTraffic, int downTraffic, Context context);

    void setMode(int useTime);

    boolean isExpired(Context context, long startTime);
}
