package app;

import android.content.Context;

import com.iflytek.inputmethod.depend.datacollect.entity.SemanticLog;
import com.iflytek.inputmethod.depend.datacollect.entity.SpeechLog;

/**
 * What AsrInputImpl reads about the user and the device for a speech session (login, network,
 * BLC switches, app scene) and where it reports counts and logs.
 */
public interface SpeechConfigProvider {

    void clearReference();

    void addCount(String code, long count);

    String getVersion();

    String getEngineVersion();

    /**
     * Network details for the session: APN, network class, signal in dBm and as text.
     */
    String getApn();

    int getNetworkClass();

    int getSignalDbm();

    String getNetStrength();

    void collectSpeechLog(SpeechLog log);

    void addSemanticLog(SemanticLog log);

    /**
     * Login type and account binding accompany the login state.
     */
    boolean isLoggedIn();

    int getLoginType();

    boolean isAccountBound();

    String getIndividualId(Context context);

    boolean isIndividualActive();

    int getBlcConfig(String key);

    /**
     * These lookups are keyed by the package name of the app being typed into.
     */
    String getSceneType(String packageName);

    boolean isGameApp(String packageName);

    boolean isProgressiveBlocked(String packageName);

    boolean isPrivacyEnabled();
}
