/*
 * Fronts a decoding engine that is built lazily and shared by all instances through the static
 * engine field. Most calls take one of three routes: they call ensureEngine first, which builds
 * the engine and a SmartDecoderImpl on first use; they act only once this instance is initialized,
 * otherwise storing the value for ensureEngine to apply or dropping it; or they act only when the
 * shared engine exists, otherwise returning null, 0 or false. ensureEngine builds nothing until
 * init(Context, SmartEngineCallback) has supplied a callback. Init status, signature result and
 * the dictionaries flag are static, so every instance sees the same values.
 */
package app;

import android.content.Context;

import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.datacollect.InputLogger;
import com.iflytek.inputmethod.depend.smart.api.entity.ClassDictInfo;
import com.iflytek.inputmethod.smart.api.decoder.CandidatePageInfoGetter;
import com.iflytek.inputmethod.smart.api.entity.LanguageModel;
import com.iflytek.inputmethod.smart.api.interfaces.DecodeResult;
import com.iflytek.inputmethod.smart.api.interfaces.ICheckerListener;
import com.iflytek.inputmethod.smart.api.interfaces.IEmailCommitCallback;
import com.iflytek.inputmethod.smart.api.interfaces.IEngineDataProcessor;
import com.iflytek.inputmethod.smart.api.interfaces.ISmartRes;
import com.iflytek.inputmethod.smart.api.interfaces.OnDecodeResultListener;
import com.iflytek.inputmethod.smart.api.interfaces.SmartDecode;
import com.iflytek.inputmethod.smart.api.interfaces.SmartDecodeCallback;
import com.iflytek.inputmethod.smart.api.interfaces.SmartDecodeInner;
import com.iflytek.inputmethod.smart.api.interfaces.SmartEngineCallback;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.util.Collection;
import java.util.List;

public class SmartEngineProxy implements EngineLifecycle, SmartDecode {
    /**
     * ensureEngine does nothing while this is null, so init(Context, SmartEngineCallback) gates
     * engine creation; the callback is also handed to the decoder.
     */
    private SmartEngineCallback engineCallback;
    private Context context;
    /**
     * Per instance: true once this proxy's ensureEngine has run. The initialized checks below look
     * at this flag, not at whether the shared engine exists.
     */
    private boolean initialized = false;
    /**
     * Static, so a second proxy reuses the engine built by the first, though its own ensureEngine
     * still calls engine.init with its own decoder.
     */
    private static SmartDecodeInner engine;
    /**
     * Written through setEngineInitStatus and reset to 0 by reInit; volatile so a write on one
     * thread is seen by readers on others.
     */
    private static volatile int engineInitStatus = 0;
    /**
     * recogManner, englishUpperCase, the input mode fields, subInputMethodNum and the getter,
     * listener, logger and processor fields keep what their setters received, so that ensureEngine
     * can apply them in one pass once it runs.
     */
    private int recogManner;
    /**
     * Set by insertOrReplaceCloudResult and returned by getCurrentCloudResultCacheCount; 0 until
     * the first call.
     */
    private int cloudResultCacheCount;
    private AssistProcessService assistService;
    private String inputLanguage;
    private int inputMode;
    private int inputType;
    private CandidatePageInfoGetter candidatePageInfoGetter;
    private OnDecodeResultListener decodeResultListener;
    private boolean englishUpperCase;
    private BundleContext bundleContext;
    private ISmartRes smartRes;
    private LanguageModel languageModel;
    /**
     * Set only by initDictionaries and never cleared here; static, so it answers isEngineInited
     * for every instance.
     */
    private static volatile boolean engineInited;
    private IEngineDataProcessor dataProcessor;
    private boolean subInputMethodNum;
    private InputLogger inputLogger;
    private static final String TAG = SmartEngineProxy.class.getSimpleName();
    private static volatile boolean signatureCheckPassed = true;// 默认为true

    /**
     * Only stores the bundle context and resources; the decoder built from them waits for init and
     * the first ensureEngine.
     */
    public SmartEngineProxy(BundleContext bundleContext, ISmartRes smartRes) {
        this.smartRes = smartRes;
        this.bundleContext = bundleContext;
    }

    /**
     * 引擎实例真正开始使用前需要初始化
     */
    @Override
    public void init(Context context, SmartEngineCallback callback) {
        // Keeps the application context so the shared engine, built later from this field, does
        // not hold a shorter-lived context such as an activity.
        this.context = context.getApplicationContext();
        this.engineCallback = callback;
    }

    private void ensureEngine() {
        // Runs its body at most once per instance, and only after init has supplied a callback;
        // before that the method returns with nothing built.
        if (engineCallback != null && !initialized) {
            if (engine == null) {
                // NativeSmartDecoder is built from the application context stored by init.
                engine = new NativeSmartDecoder(context);
            }
            // A decoder left from earlier is reused and only given the new callback.
            if (decoder == null) {
                decoder = new SmartDecoderImpl(bundleContext, engineCallback, this, smartRes);
            } else {
                decoder.setEngineCallback(engineCallback);
            }
            decoder.setAssistService(assistService);
            // The adaptation task runs on AsyncExecutor and reads the decoder field, which is
            // already assigned here, so it may finish before or after engine.init.
            startHcrAdaptation();
            engine.init(decoder);
            // The stored values below are applied after engine.init. setInputMode is always
            // replayed, with 0 and null when nothing was set.
            initialized = true;

            if (candidatePageInfoGetter != null) {
                engine.setCandidatePageInfoGetter(candidatePageInfoGetter);
            }
            if (inputLogger != null) {
                engine.setInputLogWarpper(inputLogger);
                decoder.setInputLogger(inputLogger);
            }
            if (decodeResultListener != null) {
                engine.setOnDecodeResultHandlerListener(decodeResultListener);
            }
            engine.setRecogManner(recogManner);
            engine.setEnglishUpperCase(englishUpperCase);
            engine.setInputMode(inputMode, inputType, inputLanguage, languageModel);
            engine.setSubInputMethodNum(subInputMethodNum);
            // A stored processor is registered here even if registDataProcessor already passed it
            // to an engine built by another proxy.
            if (dataProcessor != null) {
                engine.registDataProcessor(dataProcessor);
            }
        }
    }

    @Override
    public void releaseContextReference() {
        // Each setter clears the stored value and, once initialized, also passes null to the
        // engine; setAssistService passes null to any existing decoder.
        setCandidatePageInfoGetter(null);
        setInputLogWarpper(null);
        setOnDecodeResultHandlerListener(null);
        setAssistService(null);
    }

    /**
     * 设置辅助服务。
     */
    @Override
    public void setAssistService(AssistProcessService assistService) {
        // Kept in the field as well so a decoder created later by ensureEngine receives it.
        if (decoder != null) {
            decoder.setAssistService(assistService);
        }
        this.assistService = assistService;
    }

    @Override
    public boolean deleteUserAssociate(String strSpell) {
        // ensureEngine builds the engine on first use; after that it is only a flag check before
        // the call is forwarded.
        ensureEngine();
        return engine.deleteUserAssociate(strSpell);
    }

    @Override
    public int queryWordInfo(char[] str, boolean v, boolean regex) {
        ensureEngine();
        return engine.queryWordInfo(str, v, regex);
    }

    @Override
    public String convertPinyin(char[] pinyin) {
        ensureEngine();
        return engine.convertPinyin(pinyin);
    }

    @Override
    public boolean isRnnEngineLoaded() {
        // Reports false before initialization without forcing the engine to be built.
        if (initialized) {
            return engine.isRnnEngineLoaded();
        }
        return false;
    }

    @Override
    public void setInputPannel(int layout, int lang) {
        // Before initialization the panel setting is dropped, not stored for replay.
        if (initialized) {
            engine.setInputPannel(layout, lang);
        }
    }

    @Override
    public String getEngineVersion() {
        ensureEngine();
        return engine.getEngineVersion();
    }

    @Override
    public void checkRnn(ICheckerListener listener, String strDirPath) {
        ensureEngine();
        engine.checkRnn(listener, strDirPath);
    }

    @Override
    public int getRnnEngineVer() {
        ensureEngine();
        return engine.getRnnEngineVer();
    }

    @Override
    public String[] getRnnEngineVersMd5() {
        ensureEngine();
        return engine.getRnnEngineVersMd5();
    }

    @Override
    public int getAiEngineVer() {
        ensureEngine();
        return engine.getAiEngineVer();
    }

    @Override
    public void checkAi(ICheckerListener listener, String strDirPath) {
        ensureEngine();
        engine.checkAi(listener, strDirPath);
    }

    @Override
    public boolean loadHotDictionary() {
        ensureEngine();
        return engine.loadHotDictionary();
    }

    @Override
    public boolean loadUserDictionary() {
        ensureEngine();
        return engine.loadUserDictionary();
    }

    @Override
    public int importUserWords(String strDirPath, int nType) {
        ensureEngine();
        return engine.importUserWords(strDirPath, nType);
    }

    @Override
    public boolean saveUserWords(String strDirPath, int nType) {
        ensureEngine();
        return engine.saveUserWords(strDirPath, nType);
    }

    @Override
    public void addUserWordToEngine(char[] lstAddWord, int nToptype) {
        ensureEngine();
        engine.addUserWordToEngine(lstAddWord, nToptype);
    }

    @Override
    public boolean addUserWordToEngineSync(char[] lstAddWord, int nToptype) {
        ensureEngine();
        return engine.addUserWordToEngineSync(lstAddWord, nToptype);
    }

    @Override
    public void deleteUserWord(char[] lstDelWord, boolean bSave, int inputType) {
        ensureEngine();
        engine.deleteUserWord(lstDelWord, bSave, inputType);
    }

    @Override
    public boolean deleteUserWords(int type) {
        ensureEngine();
        return engine.deleteUserWords(type);
    }

    @Override
    public ClassDictInfo loadClassDict(String combineFileStr, boolean isAddUserWord) {
        ensureEngine();
        return engine.loadClassDict(combineFileStr, isAddUserWord);
    }

    @Override
    public boolean unloadClassDict(int nClassId, String combineFileStr) {
        // Like its neighbours, this makes sure the engine exists before calling it.
        ensureEngine();
        return engine.unloadClassDict(nClassId, combineFileStr);
    }

    @Override
    public void saveUserWordsToDictionary(boolean isSSD) {
        // Skipped before initialization, so a save never triggers engine creation.
        if (initialized) {
            engine.saveUserWordsToDictionary(isSSD);
        }
    }

    @Override
    public ClassDictInfo getClassDictInfo(String combineFileStr, boolean isAddUserWord) {
        ensureEngine();
        return engine.getClassDictInfo(combineFileStr, isAddUserWord);
    }

    @Override
    public Collection<ClassDictInfo> getLoadedClassDictList() {
        ensureEngine();
        return engine.getLoadedClassDictList();
    }

    @Override
    public boolean addCustomPhrase(char[] abbrev, char[] phrase, int nGramCount) {
        ensureEngine();
        return engine.addCustomPhrase(abbrev, phrase, nGramCount);
    }

    @Override
    public boolean deleteCustomPhrase(char[] abbrev, char[] full) {
        ensureEngine();
        return engine.deleteCustomPhrase(abbrev, full);
    }

    @Override
    public String convertChinese(char[] inbuf, int nType) {
        ensureEngine();
        return engine.convertChinese(inbuf, nType);
    }

    @Override
    public void setFuzzyRules(int nFlag) {
        ensureEngine();
        engine.setFuzzyRules(nFlag);
    }

    @Override
    public void setInputMode(int inputMode, int inputType, String isPrediction, LanguageModel languageModel) {
        // Before initialization the four values are stored together and later replayed by
        // ensureEngine; the third argument is kept in inputLanguage.
        if (initialized) {
            engine.setInputMode(inputMode, inputType, isPrediction, languageModel);
        } else {
            this.inputType = inputType;
            this.inputMode = inputMode;
            this.inputLanguage = isPrediction;
            this.languageModel = languageModel;
        }
    }

    @Override
    public void setTraditional(boolean isSimple) {
        ensureEngine();
        engine.setTraditional(isSimple);
    }

    @Override
    public void setEnglishUpperCase(boolean enable) {
        if (initialized) {
            engine.setEnglishUpperCase(enable);
        } else {
            // Stored before initialization and replayed by ensureEngine.
            englishUpperCase = enable;
        }
    }

    @Override
    public void hcrEngineModeChange() {
        ensureEngine();
        engine.hcrEngineModeChange();
    }

    @Override
    public void setWritingArea(int width, int height, int left, int top) {
        // Dropped before initialization; ensureEngine does not replay a writing area.
        if (initialized) {
            engine.setWritingArea(width, height, left, top);
        }
    }

    @Override
    public void setGestureEnable(boolean sw) {
        ensureEngine();
        engine.setGestureEnable(sw);
    }

    @Override
    public void setRecogManner(int recogManner) {
        if (initialized) {
            engine.setRecogManner(recogManner);
        } else {
            // Stored before initialization and replayed by ensureEngine.
            this.recogManner = recogManner;
        }
    }

    @Override
    public void updateAndsaveLearDict() {
        ensureEngine();
        engine.updateAndsaveLearDict();
    }

    @Override
    public void resumeRelearn() {
        if (initialized) {
            engine.resumeRelearn();
        }
    }

    @Override
    public void pauseRelearn() {
        if (initialized) {
            engine.pauseRelearn();
        }
    }

    @Override
    public void setShuangPinType(int id) {
        ensureEngine();
        engine.setShuangPinType(id);
    }

    @Override
    public void init(SmartDecodeCallback smartDecodeCallback) {
        // Goes straight to the shared engine without ensureEngine, so some instance must already
        // have built the engine.
        engine.init(smartDecodeCallback);
    }

    @Override
    public boolean reInit() {
        // Status goes back to 0 before the engine reinitializes and stays 0 until
        // setEngineInitStatus is called again.
        engineInitStatus = 0;
        return engine.reInit();
    }

    @Override
    public void delete(int n) {
        ensureEngine();
        engine.delete(n);
    }

    @Override
    public void chooseCandidateWord(int type, int index) {
        ensureEngine();
        engine.chooseCandidateWord(type, index);
    }

    @Override
    public void chooseCombinationWord(int index) {
        ensureEngine();
        engine.chooseCombinationWord(index);
    }

    @Override
    public void inputSpace(int arrowColumn) {
        ensureEngine();
        engine.inputSpace(arrowColumn);
    }

    @Override
    public void reset() {
        // reset and clear do nothing before initialization.
        if (initialized) {
            engine.reset();
        }
    }

    @Override
    public void clear() {
        if (initialized) {
            engine.clear();
        }
    }

    @Override
    public void toDecode() {
        ensureEngine();
        engine.toDecode();
    }

    @Override
    public void setOnDecodeResultHandlerListener(OnDecodeResultListener onHandlerListener) {
        if (initialized) {
            engine.setOnDecodeResultHandlerListener(onHandlerListener);
        } else {
            // Stored before initialization for ensureEngine to apply; releaseContextReference
            // passes null here.
            decodeResultListener = onHandlerListener;
        }
    }

    @Override
    public void inputSpell(char cMainSpell, int mainIndex, int subIndex) {
        ensureEngine();
        engine.inputSpell(cMainSpell, mainIndex, subIndex);
    }

    @Override
    public void inputSpellSlide(char cMainSpell, int mainIndex, int subIndex) {
        ensureEngine();
        engine.inputSpellSlide(cMainSpell, mainIndex, subIndex);
    }

    @Override
    public void inputKeyCode(int keyCode) {
        ensureEngine();
        engine.inputKeyCode(keyCode);
    }

    /**
     * The decoder takes no flag with a key code, so the flag is not passed on.
     */
    @Override
    public void inputKeyCode(int keyCode, int flag) {
        inputKeyCode(keyCode);
    }

    @Override
    public void inputText(String text, int start, int end) {
        ensureEngine();
        engine.inputText(text, start, end);
    }

    @Override
    public void commitFixedText() {
        if (initialized) {
            engine.commitFixedText();
        }
    }

    @Override
    public void filter(int man) {
        ensureEngine();
        engine.filter(man);
    }

    @Override
    public void resetChoice() {
        ensureEngine();
        engine.resetChoice();
    }

    @Override
    public void refreshResult() {
        if (initialized) {
            engine.refreshResult();
        }
    }

    @Override
    public void setEditCursorPos(int pos) {
        ensureEngine();
        engine.setEditCursorPos(pos);
    }

    @Override
    public void inputPoint(int rawX, int rawY, int id) {
        ensureEngine();
        engine.inputPoint(rawX, rawY, id);
    }

    @Override
    public void focusCandidateWord(int index) {
        if (initialized) {
            engine.focusCandidateWord(index);
        }
    }

    @Override
    public void cancelCloudRequest() {
        if (initialized) {
            engine.cancelCloudRequest();
        }
    }

    /**
     * Leaves the shared engine and decoder in place; dropping held references is done by
     * releaseContextReference instead.
     */
    @Override
    public void release() {
        // do nothing
    }

    @Override
    public void setCandidateWords(List<String> list, int type) {
        ensureEngine();
        engine.setCandidateWords(list, type);
    }

    @Override
    public void chooseCloudResult(int index) {
        if (initialized) {
            engine.chooseCloudResult(index);
        }
    }

    /**
     * Remembers how many cloud results are shown and republishes the result, which merges the
     * first cloud word into the candidates.
     */
    @Override
    public void insertOrReplaceCloudResult(boolean insert) {
        DecodeResult result = getSmartDecodeResult();
        // A null result before initialization stores 0; a result holding 3 cloud entries stores 3,
        // which getCurrentCloudResultCacheCount then returns.
        cloudResultCacheCount = result != null ? result.getCloudResultsCount() : 0;
        // refreshResult is a no-op before initialization.
        refreshResult();
    }

    @Override
    public int getCurrentCloudResultCacheCount() {
        return cloudResultCacheCount;
    }

    @Override
    public void startInputView() {
        if (initialized) {
            engine.startInputView();
        }
    }

    @Override
    public void hideInputView() {
        if (initialized) {
            engine.hideInputView();
        }
    }

    @Override
    public void setMixEnglishInputEnable(boolean enable) {
        ensureEngine();
        engine.setMixEnglishInputEnable(enable);
    }

    @Override
    public void setKeyCorrectionEnable(boolean keyCorrectionEnable) {
        ensureEngine();
        engine.setKeyCorrectionEnable(keyCorrectionEnable);
    }

    @Override
    public void updateDictStatus(int dictType, boolean enable) {
        ensureEngine();
        engine.updateDictStatus(dictType, enable);
    }

    @Override
    public void setSubInputMethodNum(boolean isUserInputMethod) {
        if (initialized) {
            engine.setSubInputMethodNum(isUserInputMethod);
        } else {
            // Stored before initialization and applied by ensureEngine.
            this.subInputMethodNum = isUserInputMethod;
        }
    }

    @Override
    public void setInputLogWarpper(InputLogger logWarpper) {
        // Always stored. When initialized it goes to both the engine and the decoder; otherwise
        // ensureEngine later hands it to both.
        this.inputLogger = logWarpper;
        if (initialized) {
            engine.setInputLogWarpper(inputLogger);
            decoder.setInputLogger(logWarpper);
        }
    }

    @Override
    public int getInputMethod() {
        // Returns 0 before initialization.
        return initialized ? engine.getInputMethod() : 0;
    }

    @Override
    public void retryPinyinCloud() {
        if (initialized) {
            engine.retryPinyinCloud();
        }
    }

    @Override
    public DecodeResult getSmartDecodeResult() {
        return initialized ? engine.getSmartDecodeResult() : null;
    }

    @Override
    public void registDataProcessor(IEngineDataProcessor processor) {
        // Forwarded whenever any proxy has built the shared engine, even if this one is not
        // initialized; ensureEngine registers the stored processor again when it runs.
        this.dataProcessor = processor;
        if (engine != null) {
            engine.registDataProcessor(processor);
        }
    }

    @Override
    public String getAssociatePrefix() {
        // From here on, calls check only that the shared engine exists, so they work once any
        // proxy has built it; otherwise they return null, 0 or false or do nothing.
        return engine != null ? engine.getAssociatePrefix() : null;
    }

    @Override
    public void showEmailCommit(String domainName) {
        if (engine != null) {
            engine.showEmailCommit(domainName);
        }
    }

    @Override
    public IEmailCommitCallback getEmailCommitCallBack() {
        return engine != null ? engine.getEmailCommitCallBack() : null;
    }

    /**
     * 重置数字上屏计数
     */
    @Override
    public void resetNumberCommit(int commitNum) {
        if (engine != null) {
            engine.resetNumberCommit(commitNum);
        }
    }

    /**
     * 获取云输入请求词
     */
    @Override
    public String getCloudContextWord() {
        if (engine != null) {
            // Returns null, not an empty string, when no engine exists yet.
            return engine.getCloudContextWord();
        }
        return null;
    }

    /**
     * 获取sid
     */
    @Override
    public int getSid() {
        if (engine != null) {
            return engine.getSid();
        }
        return 0;
    }

    /**
     * 加载广告词到候选区
     */
    @Override
    public void loadCandidateAdWord(String adWords) {
        if (engine != null) {
            engine.loadCandidateAdWord(adWords);
        }
    }

    /**
     * Package-private so CpuAdaptTask can read and set the Hcr adapt level through owner.decoder;
     * per instance, unlike engine.
     */
    SmartDecoderImpl decoder;

    @Override
    public boolean isSignatureCheckSucccess() {
        // Static flag, true unless setSignatureCheckPassed(false) has been called on any instance.
        return signatureCheckPassed;
    }

    @Override
    public int getEngineInitStatus() {
        return engineInitStatus;
    }

    @Override
    public void setEngineInitStatus(int status) {
        // Static, so a status set through one proxy is read by all.
        engineInitStatus = status;
    }

    @Override
    public void setSignatureCheckPassed(boolean isPassed) {
        signatureCheckPassed = isPassed;
    }

    /**
     * 标记引擎已初始化
     *
     * @param initInServer 为 true 时先启动 SdCardWatcher
     */
    @Override
    public void initDictionaries(boolean initInServer) {
        if (initInServer) {
            // The watcher receives the static engine and the application context stored by init.
            new SdCardWatcher(engine, context).start();
        }
        // Set whether or not the watcher was started.
        engineInited = true;
    }


    /**
     * 设置候选页信息接口
     */
    @Override
    public void setCandidatePageInfoGetter(CandidatePageInfoGetter getter) {
        // Stored before initialization and applied by ensureEngine; releaseContextReference passes
        // null here.
        if (initialized) {
            engine.setCandidatePageInfoGetter(getter);
        } else {
            candidatePageInfoGetter = getter;
        }
    }

    @Override
    public void initKeyboardLayout(int xOffset, int yOffset, int screenWidth, int screenHeight, int keyboardType, int keyboardResId, int keyboardWidth, int deviceType) {
        ensureEngine();
        engine.initKeyboardLayout(xOffset, yOffset, screenWidth, screenHeight, keyboardType, keyboardResId, keyboardWidth, deviceType);
    }

    @Override
    public void initLoadClassDicts() {
        ensureEngine();
        engine.initLoadClassDicts();
    }

    @Override
    public boolean deleteUserAsscoiate() {
        ensureEngine();
        return engine.deleteUserAsscoiate();
    }

    @Override
    public boolean loadOrSaveUserAssociate(String contextWord, int type) {
        ensureEngine();
        return engine.loadOrSaveUserAssociate(contextWord, type);
    }

    @Override
    public boolean isEngineInited() {
        // Calls ensureEngine first, so asking also builds the engine, but the answer comes only
        // from the flag set by initDictionaries.
        ensureEngine();
        return engineInited;
    }

    @Override
    public void setEngineDictEnableByType(int dicttype, boolean enable) {
        if (engine != null) {
            engine.setEngineDictEnableByType(dicttype, enable);
        }
    }

    @Override
    public int getUserWordCount() {
        return engine != null ? engine.getUserWordCount() : 0;
    }

    @Override
    public void addUserAssociate(String s) {
        if (engine != null) {
            engine.addUserAssociate(s);
        }
    }

    @Override
    public boolean isSupportNeon() {
        // Both support checks report false until some proxy has built the engine.
        return engine != null ? engine.isSupportNeon() : false;
    }

    @Override
    public boolean isSupportAi() {
        return engine != null ? engine.isSupportAi() : false;
    }

    private void startHcrAdaptation() {
        // Queued on AsyncExecutor so the CPU core check does not run on the caller's thread;
        // ensureEngine calls this once per instance.
        AsyncExecutor.execute(new CpuAdaptTask(this));
    }
}
