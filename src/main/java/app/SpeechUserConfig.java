package app;

import android.content.Context;

import com.iflytek.common.util.system.NetworkUtils;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.depend.datacollect.entity.SemanticLog;
import com.iflytek.inputmethod.depend.datacollect.entity.SpeechLog;

/**
 * The speech decode service's data provider (SpeechEngine) as AsrInputImpl reads it
 * (SpeechConfigProvider): versions, login and individual state, BLC switches and the log sinks,
 * the network the device is on and the privacy statement's acceptance. What the program keeps
 * nowhere answers plainly (unknown, off): the login type, the account binding, the signal strength,
 * the apps blocking progressive results, and the semantic log, which nothing collects.
 */
public class SpeechUserConfig implements SpeechConfigProvider {
    private final SpeechEngine provider;
    private final Context context;

    public SpeechUserConfig(SpeechEngine provider, Context context) {
        this.provider = provider;
        this.context = context;
    }

    @Override
    public void clearReference() {
        // The provider's own references are released by SpeechDecodeImpl, which owns it.
    }

    @Override
    public void addCount(String code, long count) {
        // Counts go through recordLong, so values beyond int range are passed on without
        // narrowing.
        provider.recordLong(code, count);
    }

    @Override
    public String getVersion() {
        return provider.getUid();
    }

    @Override
    public String getEngineVersion() {
        return provider.getLanguage();
    }

    @Override
    public String getApn() {
        return provider.getAppKey();
    }

    /** 1 on a mobile network (then the log takes the signal strength too), 0 otherwise. */
    @Override
    public int getNetworkClass() {
        // Any other network state gives 0, including no network at all.
        return NetworkUtils.isDataNetWorkType(context) ? 1 : 0;
    }

    @Override
    public int getSignalDbm() {
        return 0;
    }

    @Override
    public String getNetStrength() {
        return provider.getServerUrl();
    }

    @Override
    public void collectSpeechLog(SpeechLog log) {
        provider.collectLog(log);
    }

    @Override
    public void addSemanticLog(SemanticLog log) {
        // The provider keeps no semantic log.
    }

    @Override
    public boolean isLoggedIn() {
        return provider.isPersonal();
    }

    @Override
    public int getLoginType() {
        return 0;
    }

    @Override
    public boolean isAccountBound() {
        return false;
    }

    @Override
    public String getIndividualId(Context context) {
        // Uses the context passed in, not the one this config was built with.
        return provider.getDataPath(context);
    }

    @Override
    public boolean isIndividualActive() {
        return provider.isVadEnabled();
    }

    @Override
    public int getBlcConfig(String key) {
        return provider.getIdByName(key);
    }

    @Override
    public String getSceneType(String packageName) {
        // Gives null for packages that are not games, so callers must accept a null scene.
        return provider.hasValue(packageName) ? "game" : null;
    }

    @Override
    public boolean isGameApp(String packageName) {
        // The same check as getSceneType, so the two always agree for a package.
        return provider.hasValue(packageName);
    }

    @Override
    public boolean isProgressiveBlocked(String packageName) {
        return false;
    }

    /** The user accepted the privacy statement. */
    @Override
    public boolean isPrivacyEnabled() {
        // Read from the global settings, not from the provider.
        return AssistSettings.isPrivacyAuthorized();
    }
}
