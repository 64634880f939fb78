/*
 * Answers the engine's settings and session-config queries for a SpeechDecodeImpl by reading that
 * owner's fields and its data provider, plus static settings and BlcConfig switches. Many
 * SessionConfig methods near the end delegate to the SpeechSettings methods above, so one answer
 * serves both interfaces; several return fixed defaults. Most provider reads check
 * owner.dataProvider for null and fall back to 0, false, null or an empty string. Several values
 * come from config keys compared with 1, where a user setting of -1 means unset and defers to the
 * BlcConfig value.
 */
package app;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Context;
import android.os.Build;
import android.view.accessibility.AccessibilityManager;

import com.iflytek.common.util.data.StringUtils;
import com.iflytek.common.util.io.FileUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.security.DesUtils;
import com.iflytek.common.util.system.PhoneInfoUtils;
import com.iflytek.common.util.time.TimeUtils;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.speech.api.util.SpeechAitalkEntity;

import java.util.Iterator;

class SpeechEnvironmentImpl implements SpeechSettings, SessionConfig
{
    final SpeechDecodeImpl owner;

    SpeechEnvironmentImpl(SpeechDecodeImpl owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public String getSessionId()
    {
        // Example: a last update time of 0 or no provider gives only the first resource; any
        // positive time adds the second.
        long lastUpdateTime = owner.dataProvider == null ? 0L
                : owner.dataProvider.getLastUpdateTime();
        return lastUpdateTime > 0L ? "sms.irf,hotword.irf" : "sms.irf";
    }

    @Override
    public void setLanguage(String language)
    {
    }

    @Override
    public void setRange(int mallocRange, int range)
    {
        // Passes both traffic counts to the provider, which adds their sum to the mobile or Wi-Fi
        // counter for the current network.
        if (owner.dataProvider != null) {
            owner.dataProvider.initialize(mallocRange, range, owner.context);
        }
    }

    @Override
    public void reset()
    {
        // Stores the current formatted time as the last use begin time; onSessionBegin calls this.
        String simpleDateTime = TimeUtils.getSimpleDateFormatTime(System.currentTimeMillis());
        if (owner.dataProvider != null) {
            owner.dataProvider.setUserId(simpleDateTime);
        }
    }

    @Override
    public void setSpeedLevel(int speedLevel)
    {
        // The provider stores this as the last use and adds it to the running total;
        // onRecorderClosed passes the recording duration.
        if (owner.dataProvider != null) {
            owner.dataProvider.setMode(speedLevel);
        }
    }

    @Override
    public int getBufferSize()
    {
        float buffersize = (owner.dataProvider == null ? 0.0F
                : owner.dataProvider.getThreshold());

        // With bit 2 of speechMode set and the provider not in local mode the size is fixed at
        // 15000; otherwise the threshold is scaled, so 1.5 gives 1500 and a missing provider gives
        // 0.
        if ((owner.speechMode & 2) == 2 && !owner.dataProvider.isLocalMode()) {
            return 15000;
        } else {
            return (int) (buffersize * 1000.0F);
        }
    }

    @Override
    public int getTimeout()
    {
        // Returns the callback's speech language through the provider, or 0.
        return owner.dataProvider != null ? owner.dataProvider.getVersion() : 0;
    }

    @Override
    public boolean setAutoPunctuation(boolean autoFormatLongSpeech)
    {
        // When true is passed, the provider's setting decides, -1 falling back to config "400001",
        // and only a value of 1 enables (no provider gives 0, so false). When false is passed,
        // config "030001" must be 1 and the provider's isVadEnabled true.
        boolean enabled = true;
        if (autoFormatLongSpeech) {
            int setting = 0;
            if (owner.dataProvider != null) {
                setting = owner.dataProvider.getTimeout();
                if (setting == -1) {
                    setting = owner.dataProvider.getIdByName("400001");
                }
            }

            if (setting != 1) {
                enabled = false;
            }
        } else {
            enabled = owner.dataProvider != null && (owner.dataProvider.getIdByName("030001") == 1 && owner.dataProvider.isVadEnabled());
        }

        return enabled;
    }

    @Override
    public boolean isRecording()
    {
        return false;
    }

    @Override
    public boolean isFinished()
    {
        boolean progressive = true;
        boolean result;
        // Requires config "010081" to be 1; then the user's progressive setting, or config
        // "110151" if that is -1, must be 1. Example: setting -1 with config 0 gives false.
        if (BlcConfig.getConfigValue("010081") == 1) {
            int progressiveSetting = Settings.getSpeechProgressiveEnable();
            if (progressiveSetting == -1)
                progressiveSetting = BlcConfig.getConfigValue("110151");

            if (progressiveSetting != 1)
                progressive = false;

            result = progressive;
        } else {
            result = false;
        }

        return result;
    }

    @Override
    public int getVolume()
    {
        // Returns 3 until CpuLevelTask replaces it with 1, 3 or 5.
        return owner.threadCount;
    }

    /**
     * Lists enabled services with feedback type 16 (FEEDBACK_GENERIC) and matches serviceName as a
     * substring of each id; any Throwable, such as a null context, gives false.
     */
    public boolean isAccessibilityServiceEnabled(String serviceName, Context context)
    {
        try
        {
            AccessibilityManager manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
            if (manager != null) {
                Iterator iterator = manager.getEnabledAccessibilityServiceList(16).iterator();

                while (iterator.hasNext()) {
                    AccessibilityServiceInfo info = (AccessibilityServiceInfo) iterator.next();
                    if (info.getId().contains(serviceName)) {
                        return true;
                    }
                }
            }
        }
        catch (Throwable e)
        {
        }

        return false;
    }

    @Override
    public int getDuration()
    {
        int audioSource;
        // Precedence: the debug config value when debug logging is on; 6 on Android Q for a few
        // listed device makers with the given accessibility service enabled; config "210001" once
        // the assist service is bound; otherwise 1.
        if (Logging.isDebugLogging()) {
            audioSource = DebugConfig.getInstance().getAudioSource();
        } else if (owner.dataProvider != null && Build.VERSION.SDK_INT == Build.VERSION_CODES.Q && (PhoneInfoUtils.isMeizu()
                || "OPPO".equalsIgnoreCase(Build.MANUFACTURER) || "realme".equalsIgnoreCase(
                Build.MANUFACTURER) || "oneplus".equalsIgnoreCase(Build.MANUFACTURER))
                && isAccessibilityServiceEnabled(
                        "com.iflytek.libaccessibility.external.FlyIMEAccessibilityService",
                        owner.context)) {
            audioSource = 6;
        } else if (owner.dataProvider != null && owner.dataProvider.isReady()) {
            audioSource = 0;
            if (owner.dataProvider != null) {
                audioSource = owner.dataProvider.getIdByName("210001");
            }

            if (Logging.isDebugLogging()) {
                Logging.i("SpeechDecodeService", "AudioSource is " + audioSource);
            }
        } else {
            audioSource = 1;
        }

        return audioSource;
    }

    @Override
    public boolean isActive()
    {
        boolean active = false;
        // Only under debug logging can the debug switch make this true.
        if (Logging.isDebugLogging()) {
            active = DebugConfig.getInstance().isDebugSwitchOn();
        }

        return active;
    }

    @Override
    public int getErrorCode()
    {
        return 2;
    }

    @Override
    public String getLanguage()
    {
        // If the library file is missing, the resource check runs and the path is rebuilt; the
        // path is returned whether or not the file then exists. Needs owner.context set by init.
        String soPath = owner.context.getFilesDir() + SpeechAitalkEntity.getDirLibAitalkSo();
        if (!FileUtils.isExist(soPath)) {
            // The check is enabled when there is no provider or config "010055" is 1.
            boolean enabled = owner.dataProvider == null || owner.dataProvider.getIdByName("010055") == 1;
            SpeechAitalkEntity.checkAitalkRes(owner.context, owner.engine, enabled);
            soPath = owner.context.getFilesDir() + SpeechAitalkEntity.getDirLibAitalkSo();
        }

        return soPath;
    }

    @Override
    public String getAccent()
    {
        return SpeechAitalkEntity.getDirAitalkRes();
    }

    @Override
    public int getSampleRate()
    {
        return SpeechAitalkEntity.getAitalkVer();
    }

    @Override
    public int getChannelCount()
    {
        return SpeechAitalkEntity.getAitalkType();
    }

    @Override
    public boolean setVadEnabled(boolean vadEnabled)
    {
        // True passes through unchanged; false is replaced by the provider's isDebug, or stays
        // false without a provider.
        if (!vadEnabled)
        {
            vadEnabled = owner.dataProvider == null ? false : owner.dataProvider.isDebug();
        }

        return vadEnabled;
    }

    @Override
    public String getCandidate(int src_priority)
    {
        // Under debug logging the address is looked up once for the log and again for the return
        // value.
        if (!Logging.isDebugLogging()) {
            ;
        } else if (owner.dataProvider == null) {
            Logging.d("SpeechDecodeService", "mDefMspAddrUrl : current SpeechEngineCallBack is null");
        } else {
            Logging.d("SpeechDecodeService", "mDefMspAddrUrl : " + owner.dataProvider.getNameById(src_priority));
        }

        return owner.dataProvider == null ? "" : owner.dataProvider.getNameById(src_priority);
    }

    @Override
    public String getUserId()
    {
        // The provider returns the app config's channel id, null until the assist service is
        // bound.
        return owner.dataProvider == null ? null : owner.dataProvider.getCachePath(owner.context);
    }

    @Override
    public String getAppId()
    {
        // The provider returns the app config's uid, null until the assist service is bound.
        return owner.dataProvider == null ? null : owner.dataProvider.getExternalPath(owner.context);
    }

    @Override
    public String getEngineType()
    {
        // Null when there is no provider or the stored string is empty; otherwise the decrypted
        // text.
        String engineType = null;
        if (owner.dataProvider != null) {
            String encrypted = owner.dataProvider.getEngineName();
            if (!StringUtils.isEmpty(encrypted)) {
                engineType = DesUtils.decryptStr(encrypted, "YOUR_DES_KEY");
            }
        }

        return engineType;
    }

    @Override
    public boolean isCancelled()
    {
        // True when the provider reports a logged-in user.
        return owner.dataProvider == null ? false : owner.dataProvider.isPersonal();
    }

    @Override
    public int getState()
    {
        // The three getters below return the last startInputView values from the owner.
        return owner.inputType;
    }

    @Override
    public int getPriority()
    {
        return owner.inputFlags;
    }

    @Override
    public String getResultText()
    {
        return owner.inputTitle;
    }

    @Override
    public boolean isPaused()
    {
        // True when command support is present or isMuted holds.
        return this.hasCommandSupport() || this.isMuted();
    }

    @Override
    public boolean isMuted()
    {
        boolean muted = false;
        // Only when initSpeechFlag is false, a provider exists and config "010058" is 1 does the
        // provider's local mode decide; otherwise false.
        if (!owner.initSpeechFlag && owner.dataProvider != null && owner.dataProvider.getIdByName("010058") == 1) {
            muted = owner.dataProvider.isLocalMode();
        }

        return muted;
    }

    @Override
    public String getServerUrl()
    {
        String text = null;
        // Shown only when initSpeechFlag is false, configs "010088" is 1, the provider is
        // continuous and a context exists; config "110155" set to 1 picks the magic or normal
        // command string by the magic keyboard setting, otherwise the short one.
        if (!owner.initSpeechFlag && owner.dataProvider != null && owner.dataProvider.getIdByName("010088") == 1 && owner.dataProvider.isContinuous() && owner.context != null) {
            int resId;
            if (owner.dataProvider.getIdByName("110155") == 1) {
                resId = Settings.isMagicKeyboardOn()
                        ? SpeechStrings.magic_speech_command
                        : SpeechStrings.speech_command;
            } else {
                resId = SpeechStrings.speech_command_short;
            }

            text = owner.context.getString(resId);
        }

        return text;
    }

    @Override
    public String formatResult(boolean flag)
    {
        String result = null;
        // Same gate as getServerUrl without the context check; the text comes from the callback
        // through the provider.
        if (!owner.initSpeechFlag && owner.dataProvider != null && owner.dataProvider.getIdByName("010088") == 1 && owner.dataProvider.isContinuous()) {
            result = owner.dataProvider.getPathFor(flag);
        }

        return result;
    }

    private boolean hasCommandSupport()
    {
        // True when the provider's value differs from 2; false without a provider.
        return owner.dataProvider != null && owner.dataProvider.getSampleRate() != 2;
    }

    @Override
    public int getRetryLimit() {
        return owner.speechMode;
    }

    // The session settings AsrInputImpl reads (SessionConfig), answered by the settings above.
    // Values this service has no source for keep their plain defaults (none, off, 0).

    @Override
    public boolean isVadLogging()
    {
        return isActive();
    }

    /** The speech language the keyboard's settings hold, which the session is started with. */
    @Override
    public int getInputScene()
    {
        return getTimeout();
    }

    @Override
    public String getDf()
    {
        return getUserId();
    }

    @Override
    public int getSceneCode()
    {
        return getInputScene();
    }

    @Override
    public boolean isVadWaitAllowed()
    {
        return false;
    }

    @Override
    public int getVadMode()
    {
        return 0;
    }

    @Override
    public boolean isLongSpeech()
    {
        // Same answer as isMuted.
        return isMuted();
    }

    @Override
    public int getAitalkType()
    {
        return getChannelCount();
    }

    @Override
    public int getAudioType()
    {
        // Same precedence as getDuration.
        return getDuration();
    }

    @Override
    public boolean isFreeTalk()
    {
        return false;
    }

    /** Where the speech was started from (0x10000..0x80000), kept with the speech mode. */
    @Override
    public int getStartFlags()
    {
        return getRetryLimit();
    }

    @Override
    public String getTopActivity()
    {
        return getResultText();
    }

    @Override
    public String getUrl(int addressType, int language)
    {
        // The language is ignored; only the address type chooses the URL.
        return getCandidate(addressType);
    }

    @Override
    public String getClientInfo()
    {
        return getEngineType();
    }

    @Override
    public String getExtraInfo()
    {
        return null;
    }

    @Override
    public String getParamString(boolean languageFallback)
    {
        return null;
    }

    @Override
    public int getInputType()
    {
        return getState();
    }

    @Override
    public int getImeOptions()
    {
        return getPriority();
    }

    @Override
    public boolean isSemanticEnabled(boolean languageFallback)
    {
        return false;
    }

    @Override
    public boolean isIndividualEnabled()
    {
        // Uses the false branch of setAutoPunctuation: config "030001" equal to 1 and the
        // provider's isVadEnabled.
        return setAutoPunctuation(false);
    }

    @Override
    public boolean isProgressiveEnabled()
    {
        // Same answer as isFinished.
        return isFinished();
    }

    @Override
    public void onSessionBegin()
    {
        // Stamps the begin time through reset.
        reset();
    }

    @Override
    public String getResourceName()
    {
        return getSessionId();
    }

    @Override
    public void onRecorderClosed(int duration)
    {
        // Adds the duration to the usage totals through setSpeedLevel.
        setSpeedLevel(duration);
    }

    @Override
    public String getEditorText(boolean cleared)
    {
        return formatResult(cleared);
    }

    @Override
    public String getVadConfig()
    {
        return null;
    }

    @Override
    public String getAitalkConfig()
    {
        return null;
    }

    @Override
    public String getContextInfo()
    {
        return null;
    }

    @Override
    public String getEngineParams()
    {
        return null;
    }

    @Override
    public void updateProgress(int progress, int total)
    {
        // This service shows no progress; the keyboard's speech view does.
    }

    @Override
    public void updateText(String text)
    {
        // As above: the text is shown by the keyboard's speech view.
    }
}
