package app;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.text.TextUtils;
import android.util.Pair;

import com.iflytek.common.util.system.NetworkUtils;
import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.inputmethod.depend.assist.appconfig.AppConfig;
import com.iflytek.inputmethod.depend.assist.appconfig.IAppConfig;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.assist.url.UrlAddressesConstants;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;
import com.iflytek.inputmethod.depend.datacollect.InputLogger;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.datacollect.logutil.ErrorLogUtils;
import com.iflytek.inputmethod.smart.api.decoder.AbsCloudDecoder;
import com.iflytek.inputmethod.smart.api.entity.EngineConstants;
import com.iflytek.inputmethod.smart.api.interfaces.IEmailCandidate;
import com.iflytek.inputmethod.smart.api.interfaces.ISmartRes;
import com.iflytek.inputmethod.smart.api.interfaces.SmartDecodeCallback;
import com.iflytek.inputmethod.smart.api.interfaces.SmartDecodeCallback$AssetFileType;
import com.iflytek.inputmethod.smart.api.interfaces.SmartDecodeCallback$CloudDecoderType;
import com.iflytek.inputmethod.smart.api.interfaces.SmartDecodeCallback$StringType;
import com.iflytek.inputmethod.smart.api.interfaces.SmartEngineCallback;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

/**
 * The decoder's view of its host: answers the engine's SmartDecodeCallback from the keyboard's
 * SmartEngineCallback, the bundle context, the smartres service and the owning proxy.
 */
public class SmartDecoderImpl implements SmartDecodeCallback {
    private static final String ASSET_DIR = "internalDicts/";
    private static final String KEY_HCR_RELEARN_POS = "key_hcr_relearn_pos";
    private static final String KEY_HCR_RELEARN_NEED_CONTINUE = "key_hcr_relearn_need_continue";

    private BundleContext bundleContext;
    private SmartEngineCallback engineCallback;
    private EngineLifecycle lifecycle;
    private ISmartRes smartRes;
    private AssistProcessService assistService;
    private InputLogger inputLogger;
    private AppConfig appConfig;
    private AbsCloudDecoder pinyinCloudDecoder;
    private AbsCloudDecoder hcrCloudDecoder;

    public SmartDecoderImpl(BundleContext bundleContext, SmartEngineCallback engineCallback,
                            EngineLifecycle lifecycle, ISmartRes smartRes) {
        this.bundleContext = bundleContext;
        this.engineCallback = engineCallback;
        this.lifecycle = lifecycle;
        this.smartRes = smartRes;
    }

    public void setEngineCallback(SmartEngineCallback engineCallback) {
        this.engineCallback = engineCallback;
    }

    /**
     * With appConfig already built, its AIDL link is replaced here. Otherwise getAppConfig takes
     * the service when it builds one. A null service passes null.
     */
    public void setAssistService(AssistProcessService assistService) {
        this.assistService = assistService;
        if (appConfig != null) {
            appConfig.setAppconfigAidl(assistService == null ? null : assistService.getAppConfig());
        }
    }

    public void setInputLogger(InputLogger inputLogger) {
        this.inputLogger = inputLogger;
    }

    @Override
    public void saveAiEngineInfo(String md5, int version, int subVersion) {
        // The md5, version and sub-version are stored together, so a later md5 check matches the
        // version saved with it.
        engineCallback.setAiEngineCheckString(md5);
        engineCallback.setAiVersion(version);
        engineCallback.setAiEngineSubVersion(subVersion);
    }

    @Override
    public String getAiEngineMd5() {
        return engineCallback.getAiEngineCheckString();
    }

    @Override
    public int getAiVersion() {
        return engineCallback.getAiVersion();
    }

    @Override
    public void saveRnnEngineInfo(String md5, int version, int subVersion) {
        engineCallback.setRnnEngineCheckString(md5);
        engineCallback.setRnnVersion(version);
        engineCallback.setRnnEngineSubVersion(subVersion);
    }

    @Override
    public String getRnnEngineMd5() {
        return engineCallback.getRnnEngineCheckString();
    }

    @Override
    public int getRnnVersion() {
        return engineCallback.getRnnVersion();
    }

    /**
     * A successful start marks the engine initialized and loads the class dictionaries.
     */
    @Override
    public void onEngineInitFinish(boolean success) {
        // A failed start loads no dictionaries.
        if (success) {
            lifecycle.initDictionaries(true);
        }
    }

    @Override
    public boolean isPredictionEnable() {
        return engineCallback.canShowSuggestions();
    }

    @Override
    public boolean isSwypeEnable() {
        return engineCallback.isSwypeEnable();
    }

    @Override
    public boolean isTraditional() {
        return engineCallback.isTraditionalChinese();
    }

    @Override
    public boolean isNumberCommitScene() {
        return engineCallback.isNumberCommitScene();
    }

    @Override
    public boolean isNumberExtendViewOpen() {
        return engineCallback.isNumberExtendViewOpen();
    }

    @Override
    public IEmailCandidate getEmail() {
        return engineCallback.getIEmailCandidate();
    }

    @Override
    public boolean isEmailCommit() {
        return engineCallback.isEmailCommit();
    }

    @Override
    public void retryDownloadHotDict() {
        engineCallback.retryDownloadHotDict();
    }

    @Override
    public Context getContext() {
        return bundleContext.getApplicationContext();
    }

    @Override
    public String getCursorPretext(int length) {
        return engineCallback.getCursorPretext(length);
    }

    @Override
    public String getCursorAftertext(int length) {
        // The engine's after-text maps to the keyboard's post-text.
        return engineCallback.getCursorPosttext(length);
    }

    @Override
    public int getCursorPos() {
        return engineCallback.getCursorPos();
    }

    @Override
    public void precommitText(int type, String text) {
        engineCallback.precommitText(type, text);
    }

    @Override
    public void setSingatureCheckResult(boolean result) {
        lifecycle.setSignatureCheckPassed(result);
    }

    @Override
    public boolean isCorrectedEnable() {
        return engineCallback.isQwertyCorrectionEnable();
    }

    @Override
    public boolean isSpaceSelectPredictEnable() {
        return engineCallback.isSpaceSelectPredictEnable();
    }

    @Override
    public boolean isMixInputEnable() {
        return engineCallback.isMixInputEnable();
    }

    /**
     * Dict type 1 is emoji input and 2 is emoji association; each is on when its setting is 1.
     */
    @Override
    public boolean isDictEnable(int dictType) {
        switch (dictType) {
            case 1:
                return engineCallback.getEngineEmojiInput() == 1;
            case 2:
                return engineCallback.getEngineEmojiAssociate() == 1;
            // Any other dict type is reported off.
            default:
                return false;
        }
    }

    @Override
    public void setUserWordInfo(String info, int count, boolean changed) {
        engineCallback.setUserWordInfo(info, count, changed);
    }

    @Override
    public void setEngineInitStatus(int status) {
        lifecycle.setEngineInitStatus(status);
    }

    @Override
    public ISmartRes getSmartRes() {
        return smartRes;
    }

    @Override
    public int getHcrAdapteLevel() {
        return engineCallback.getHcrAdapteLevel();
    }

    @Override
    public void setHcrAdapteLevel(int level) {
        engineCallback.setHcrAdapteLevel(level);
    }

    @Override
    public boolean isAccessibilityEnable() {
        return engineCallback.isAccessibilityEnable();
    }

    @Override
    public void commit() {
        engineCallback.commit();
    }

    @Override
    public boolean isSearchSugOpen() {
        return engineCallback.isSearchSugOpen();
    }

    @Override
    public boolean isGestureEnable() {
        return engineCallback.isHcrGestureEnable();
    }

    @Override
    public boolean isMemorySingleWordEnable() {
        return engineCallback.isMemorySingleWordEnable();
    }

    /**
     * The contacts imported last are handed to the engine once after they change: added, or
     * deleted when the last import was a deletion. Returns null when nothing changed.
     */
    @Override
    public Queue<Pair<String, Boolean>> getImportContacts() {
        // Equal times count as unchanged. The engine gets nothing until a newer contact change is
        // recorded.
        if (engineCallback.getLastContactsChangedTime() <= engineCallback.getLastLocalSyncContactTime()) {
            return null;
        }
        List<String> names = engineCallback.getLastImportContactsSync(false);
        boolean add = !engineCallback.isLastContactsImportDel();
        Queue<Pair<String, Boolean>> queue = new LinkedList<Pair<String, Boolean>>();
        // A null name list still yields an empty queue and still counts as synced.
        if (names != null) {
            for (String name : names) {
                // Empty names are skipped, so the engine never gets a blank contact.
                if (!TextUtils.isEmpty(name)) {
                    queue.add(new Pair<String, Boolean>(name, add));
                }
            }
        }
        // Stamping the sync time here makes the next call return null until contacts change again,
        // even when this queue was empty.
        engineCallback.setLastLocalSyncContactTime(System.currentTimeMillis());
        return queue;
    }

    @Override
    public InputStream getAssetFileInputStreamByType(SmartDecodeCallback$AssetFileType type) {
        return getAssetFileInputStreamByPath(getAssetPath(type));
    }

    @Override
    public InputStream getAssetFileInputStreamByPath(String path) {
        try {
            // A missing asset gives null instead of an exception.
            return getContext().getAssets().open(path);
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public AssetFileDescriptor getAssetFileByType(SmartDecodeCallback$AssetFileType type) {
        try {
            // openFd needs the asset stored uncompressed in the apk; otherwise it throws and null
            // is returned.
            return getContext().getAssets().openFd(getAssetPath(type));
        } catch (IOException e) {
            return null;
        }
    }

    private static String getAssetPath(SmartDecodeCallback$AssetFileType type) {
        // Example: E_PINYIN_MAP opens "internalDicts/pinyin_mapping".
        switch (type) {
            case E_PINYIN_MAP:
                return ASSET_DIR + "pinyin_mapping";
            case E_ENGLISH_MAP:
                return ASSET_DIR + "english_mapping";
            case E_STROKE_MAP:
                return ASSET_DIR + "stroke_mapping";
            case E_SYMBOLS:
                return ASSET_DIR + "pinyin_symbol";
            case E_INTERNAL_CUSTOM_PHRASE:
                return ASSET_DIR + "custom_phrase";
            case E_SEQUENCE_CORRECT:
                return ASSET_DIR + "sequence_correct";
            // Every other type, emoji association among them, maps to the EMOJI_ASS_NAME asset.
            default:
                return ASSET_DIR + EngineConstants.EMOJI_ASS_NAME;
        }
    }

    @Override
    public int getHandWriteMode() {
        return engineCallback.getHcrRecgMannerForEngine();
    }

    @Override
    public int getHandwriteTimeout() {
        return engineCallback.getHcrFinishDelayed();
    }

    @Override
    public int getHcrEngineMode() {
        return engineCallback.getHcrCloudSetting();
    }

    @Override
    public boolean isRetryPinyinCloudEnable() {
        // Any nonzero pinyin cloud setting allows a retry.
        return engineCallback.getPinyinCloudSetting() != 0;
    }

    @Override
    public InputLogger getInputLoggerWarpper() {
        return inputLogger;
    }

    @Override
    public boolean isUsePersonalDict() {
        // Read from RunConfig, not from the keyboard callback.
        return RunConfig.isUsePersonalDict();
    }

    @Override
    public void checkEmoji() {
        engineCallback.checkEmoji();
    }

    @Override
    public void collectOpLog(Map log) {
        LogAgent.collectOpLog(log);
    }

    @Override
    public void collectErrorLog(String error) {
        // Error text is wrapped with the "smartengine" source and sent under the "errorlog" name.
        LogAgent.collectLog("errorlog", ErrorLogUtils.getErrorLog(getContext(), "smartengine", error));
    }

    @Override
    public String getStringNameByType(SmartDecodeCallback$StringType type) {
        // E_CONTACT_TIPS is the only string type.
        return getContext().getString(R.string.smart_contact_tips);
    }

    @Override
    public boolean isPinyinTipEnable() {
        return engineCallback.isHcrPronunciationTipEnbale();
    }

    @Override
    public boolean isPreinputText() {
        return engineCallback.isPreinputText();
    }

    /**
     * Each cloud decoder is built on first request and reused afterwards.
     */
    @Override
    public AbsCloudDecoder getCloudDecoder(SmartDecodeCallback$CloudDecoderType type) {
        // Any type other than handwriting gets the pinyin cloud decoder.
        if (type == SmartDecodeCallback$CloudDecoderType.E_HAND_WRITING_CLOUD) {
            if (hcrCloudDecoder == null) {
                hcrCloudDecoder = new HcrCloudDecoder(getContext(), this);
            }
            return hcrCloudDecoder;
        }
        if (pinyinCloudDecoder == null) {
            // Both callbacks are set before the field is assigned, so later calls reuse a decoder
            // that is already wired.
            PinyinCloudDecoder decoder = new PinyinCloudDecoder(getContext());
            decoder.setCallback(this);
            decoder.setDecodeCallback(this);
            pinyinCloudDecoder = decoder;
        }
        return pinyinCloudDecoder;
    }

    /**
     * The enabled ids are stored joined by "|"; null means no list has been saved yet.
     */
    @Override
    public List<String> getEnabledClassDictIdList() {
        // An empty or null string means no list was saved, and gives null rather than an empty
        // list.
        String ids = engineCallback.getEnableClassDictIds();
        if (TextUtils.isEmpty(ids)) {
            return null;
        }
        List<String> list = new ArrayList<String>();
        // Empty pieces are dropped. For example, "a||b" gives [a, b], and "|" gives an empty list,
        // not null.
        for (String id : ids.split("\\|")) {
            if (!TextUtils.isEmpty(id)) {
                list.add(id);
            }
        }
        return list;
    }

    @Override
    public void setEnableClassDictIds(String ids) {
        engineCallback.setEnableClassDictIds(ids);
    }

    @Override
    public int getFuzzyRules() {
        return engineCallback.getFuzzyRule();
    }

    @Override
    public void downloadCandidateAdWord() {
        engineCallback.downloadCandidateAdWord();
    }

    @Override
    public void setNeonCheckStatus(int status) {
        engineCallback.setNeonCheckStatus(status);
    }

    @Override
    public int getNeonCheckStatus() {
        return engineCallback.getNeonCheckStatus();
    }

    @Override
    public int getShuangePinSetting() {
        return engineCallback.getShuangpinSetting();
    }

    @Override
    public void setHcrReLearnPos(long pos) {
        // The relearn position and continue flag live in RunConfig under their own keys and
        // survive restarts. Their defaults are 0 and false.
        RunConfig.setLong(KEY_HCR_RELEARN_POS, pos);
    }

    @Override
    public long getHcrReLearnPos() {
        return RunConfig.getLong(KEY_HCR_RELEARN_POS, 0);
    }

    @Override
    public void setHcrReLearnNeedContinue(boolean needContinue) {
        RunConfig.setBoolean(KEY_HCR_RELEARN_NEED_CONTINUE, needContinue);
    }

    @Override
    public boolean isHcrReLearnNeedContinue() {
        return RunConfig.getBoolean(KEY_HCR_RELEARN_NEED_CONTINUE, false);
    }

    @Override
    public int getPinyinCloudSettings() {
        return engineCallback.getPinyinCloudSetting();
    }

    @Override
    public int getBlcConfigValue(String key) {
        return BlcConfig.getConfigValue(key);
    }

    @Override
    public NetworkUtils.NetWorkState getNetworkState() {
        return NetworkUtils.getNetworkState(getContext());
    }

    @Override
    public boolean isFastNetwork() {
        return NetworkUtils.NetworkType.isFastNetwork(NetworkUtils.getNetSubType(getContext()));
    }

    @Override
    public IAppConfig getAppConfig() {
        if (appConfig == null) {
            // Built once. Later service changes reach it only through setAssistService.
            appConfig = new AppConfig(getContext(), assistService == null ? null : assistService.getAppConfig());
        }
        return appConfig;
    }

    @Override
    public String getPycldUrl() {
        return UrlAddresses.getUrlNonblocking(UrlAddressesConstants.URL_PYCLD);
    }

    @Override
    public void collectStatLog(String code, int count) {
        LogAgent.collectStatLog(code, count);
    }

    @Override
    public void collectStatLog(String logName, String code, int count) {
        LogAgent.collectStatLog(logName, code, count);
    }
}
