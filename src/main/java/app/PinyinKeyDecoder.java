package app;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.common.util.data.ZipUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.security.Base64Utils;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.datacollect.BlcConfigCheckLogCollect;
import com.iflytek.inputmethod.depend.datacollect.InputLogger;
import com.iflytek.inputmethod.depend.datacollect.crash.CrashHelper;
import com.iflytek.inputmethod.depend.datacollect.crash.CrashLogCollection;
import com.iflytek.inputmethod.depend.datacollect.logutil.RebuildLog;
import com.iflytek.inputmethod.smart.api.decoder.AbsCloudDecoder;
import com.iflytek.inputmethod.smart.api.decoder.CandidatePageInfoGetter;
import com.iflytek.inputmethod.smart.api.entity.CloudRequestStatus;
import com.iflytek.inputmethod.smart.api.entity.LanguageModel;
import com.iflytek.inputmethod.smart.api.entity.ResultNodeInfo;
import com.iflytek.inputmethod.smart.api.entity.SmartResult;
import com.iflytek.inputmethod.smart.api.entity.SmartResultType;
import com.iflytek.inputmethod.smart.api.interfaces.ICandidateWord;
import com.iflytek.inputmethod.smart.api.interfaces.IEmailCommitCallback;
import com.iflytek.inputmethod.smart.api.interfaces.IEngineDataProcessor;
import com.iflytek.inputmethod.smart.api.interfaces.SmartDecodeCallback;
import com.iflytek.inputmethod.smart.api.interfaces.SmartDecodeCallback$StringType;
import com.iflytek.inputmethod.smart.api.util.EngineUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PinyinKeyDecoder extends SmartDecoderBase {
    private static final int CANDIDATE_MAX_COUNT = 20;
    private static final String STAT_ASSOCIATE_CHOOSE = "1325";
    private static final String STAT_ASSOCIATE_USER_WORD_CHOOSE = "1326";
    private static final String STAT_CLOUDINPUT_CHOOSE = "1327";
    private static final String STAT_COMPOSING_ASSOCIATE_CHOOSE = "1328";
    private static final String TAG_DECODER_DATA_COLLECT = "KeystokeDecoder";
    private static final String TAG_ONCLOUD_RESULT = "PinyinCloud";
    static final int UNKNOWN_ASSOCIATE_WORD = -4096;
    SmartDecodeCallback callback;
    private boolean cloudRetried;
    private CandidatePageInfoGetter pageInfoGetter2;

    private PathHistory predictor;
    SmartResult[] results2;
    LocalKeystrokeInput2 engine3;
    private int filterMode = -1;
    private int panelType;
    private int panelFlag;
    private int suggestMode;
    private InputLogger inputLogger2;
    private int decodeType;
    private int inputType;
    private boolean keyCorrection;
    private boolean englishUpperCase;
    private boolean deleteMode;
    private int deleteCount;
    private CloudInputDecoder cloudDecoder;
    private MessageHandler5 cloudHandler;
    private int costTotal;
    private int costCount;
    private boolean dictEnabled;
    private AssociateHelper associateHelper;
    private CandidateLoader candidateLoader;
    private int composeState;
    private String prevWord;
    private String prevWordCode;
    private char[][] prevChars = new char[2][];
    private boolean inputFlag;

    private int shuangPinType = 0;
    private boolean predictPending;
    private EmailCommitHandler emailCommit;
    boolean atPending;
    private CandidateProcessor fuzzyRules;
    private CommitRecorder commitTracker;
    private ContextWordTracker contextTracker;
    private String associatePrefix;

    private EmailResultCallback composingCallback = new ComposingCallback2(this);
    private StringResultCallback candidateCallback = new CandidateCallback2(this);
    private CloudListener cloudListener;
    private CloudRequestState cloudRequest;
    private CloudRequestCache cloudCache = new CloudRequestCache();

    private IEngineDataProcessor dataProcessor;

    private final DecodeResult2 engineState;

    public PinyinKeyDecoder(Context context, DecodeResult2 result, DecoderEngine engine) {
        super(context, result);
        engineState = result;
        engine3 = (LocalKeystrokeInput2) engine;
        candidateLoader = new CandidateLoader(context);
        cloudListener = new CloudListener(this);
        candidateLoader.setListener(cloudListener);
        engine3.setCustomPhraseLoader(candidateLoader);
        deleteCount = -1;
        cloudRequest = new CloudRequestState(this);
        contextTracker = new ContextWordTracker();
    }

    @Override
    public String getAssociatePrefix() {
        return associatePrefix;
    }

    @Override
    public void showEmailCommit(String text) {
        if (callback != null && callback.isEmailCommit()) {
            if (emailCommit == null) {
                emailCommit = new EmailCommitHandler(context, callback);
            }
            emailCommit.inputText(text);
        }
    }

    @Override
    public IEmailCommitCallback getEmailCommitCallBack() {
        return emailCommit;
    }

    @Override
    public void resetNumberCommit(int i) {
        if (commitTracker == null) {
            return;
        }
        if (i != 67108864 && i != 16777216 && i != 50331648 && i != 33554432) {
            commitTracker.reset();
        }
    }

    @Override
    public String getCloudContextWord() {
        return contextTracker == null ? null : contextTracker.getContextWord();
    }

    @Override
    public int getSid() {
        return this.engineState == null ? 0 : this.engineState.cloudCount;
    }

    @Override
    public void loadCandidateAdWord(String adWord) {
        if (candidateLoader == null) {
            candidateLoader = new CandidateLoader(context);
        }
        if (cloudListener == null) {
            cloudListener = new CloudListener(this);
        }
        candidateLoader.setListener(cloudListener);
        candidateLoader.loadAdWord(adWord, true);
    }

    @Override
    public void stopEngine() {
        suggestMode = BlcConfig.getConfigValue("010095");
        if (1 == suggestMode && !Settings.canShowSuggestions()) {
            suggestMode = 0;
        }
        if (this.callback != null && this.callback.isAccessibilityEnable()) {
            suggestMode = 0;
        }
    }

    @Override
    public void startEngine() {
        if (candidateLoader == null) {
            candidateLoader = new CandidateLoader(context);
        }
        if (cloudListener == null) {
            cloudListener = new CloudListener(this);
        }
        candidateLoader.setListener(cloudListener);
        candidateLoader.load(false, true);
    }

    @Override
    public void addCustomPhrase(char[] cArr, char[] cArr2, int i) {
        if (engine3 != null) {
            engine3.compareSpell(cArr, cArr2, i);
        }
    }

    @Override
    public void deleteCustomPhrase(char[] cArr, char[] cArr2) {
        if (engine3 != null) {
            engine3.equalsSpell(cArr, cArr2);
        }
    }

    @Override
    public void onSessionResult(DecodeResult2 result, int resultCount) {
        result.count = resultCount;
        for (int i = 0; i < resultCount; i++) {
            result.words.add(results2[i]);
        }
        result.sessionText = null;
        result.spellCount = 0;
        if (config != null) {
            config.onResult(callback.isSearchSugOpen(), 65536 | result.type, result);
        }
    }

    @Override
    public void setCloudDecoder(AbsCloudDecoder decoder) {
        cloudDecoder = (CloudInputDecoder) decoder;
        if (cloudDecoder != null) {
            cloudDecoder.setResultListener(this);
            cloudHandler = new MessageHandler5(this);
        }
    }

    @Override
    public void setInputMode(int i, int inputMode, String str, LanguageModel languageModel) {
        if (cloudDecoder != null) {
            cloudDecoder.setCloudParams(1, toEngineFlags(inputMode));
        }
        engine3.hasCandidate(inputMode);
        inputType = inputMode & 0xff00;
        keyCorrection = EngineUtils.containsValue(inputMode, 131072);
        switch (inputMode & 255) {
            case 8:
                decodeType = 50331648;
                break;
            case 2:
                decodeType = 33554432;
                break;
            default:
                decodeType = 16777216;
                break;
        }
        if (decodeType == 16777216) {
            setShuangPinType(callback.getShuangePinSetting());
        } else if (decodeType == 50331648) {
            resetDecoder(true);
        }
        if (fuzzyRules != null && callback != null) {
            fuzzyRules.setOptions(engine3.getResultCount(), callback.getFuzzyRules());
        }
    }

    @Override
    public void setFuzzyRules(int fuzzyLevel) {
        engine3.setFuzzyLevel(fuzzyLevel);
        if (cloudDecoder != null) {
            cloudDecoder.setCloudParams(2, fuzzyLevel);
        }
        if (fuzzyRules != null && callback != null) {
            fuzzyRules.setOptions(engine3.getResultCount(), fuzzyLevel);
        }
    }

    @Override
    public void setTraditional(boolean traditional) {
        int mode = 0;
        if (traditional) {
            mode = 1;
        }
        engine3.setTraditional(mode);
        if (cloudDecoder != null) {
            cloudDecoder.setCloudParams(3, traditional ? 1 : 0);
        }
    }

    @Override
    public void setEnglishUpperCase(boolean englishUpperCase) {
        this.englishUpperCase = englishUpperCase;
        engine3.setSpellMode(englishUpperCase);
        if (decodeType == 50331648 && SmartResultType.getDecodeType(this.engineState.type) == 50331648) {
            refreshResult();
        }
    }

    @Override
    public void setShuangPinType(int type) {
        if (shuangPinType != type) {
            engine3.setEnabled(type != 0);
            shuangPinType = type;
            if (type != 0) {
                engine3.setMappingData(type, (char[]) null);
            }
            if (fuzzyRules != null && callback != null) {
                fuzzyRules.setOptions(engine3.getResultCount(), callback.getFuzzyRules());
            }
        }
    }

    @Override
    public void setKeyCorrectionEnable(boolean keyCorrection) {
        engine3.setCorrectionEnabled(keyCorrection);
        int m = engine3.getResultCount();
        inputType = m & 0xff00;
        this.keyCorrection = keyCorrection;
        if (cloudDecoder != null) {
            cloudDecoder.setCloudParams(1, toEngineFlags(m));
        }
    }

    @Override
    public void updateDictStatus(int dictType, boolean enable) {
        if (dictType == 1) {
            engine3.setEmojiInput(enable);
            if (callback != null) {
                engine3.setEmojiAssociate(callback.isDictEnable(2));
            }
        } else if (dictType == 2) {
            if (callback != null) {
                engine3.setEmojiInput(callback.isDictEnable(1));
            }
            engine3.setEmojiAssociate(enable);
        }
    }

    @Override
    public void setSubInputMethodNum(boolean enable) {
        engine3.setSubInputMethodNum(enable);
    }

    @Override
    public void setMixEnglishInputEnable(boolean enable) {
        engine3.setMixEnglishInputEnable(enable);
        if (cloudDecoder != null) {
            cloudDecoder.setCloudParams(1, toEngineFlags(engine3.getResultCount()));
        }
    }

    @Override
    public void setCallback(SmartDecodeCallback callback) {
        this.callback = callback;
        engine3.setDecodeCallback(callback);
    }

    @Override
    public boolean initDecoder(SmartDecodeCallback callback, LanguageModel languageModel) {
        this.callback = callback;
        results2 = new SmartResult[20];
        predictor = new PathHistory();
        fuzzyRules = new CandidateProcessor(context);
        associateHelper = new AssociateHelper(context, callback);
        emailCommit = new EmailCommitHandler(context, callback);
        this.inputLogger2 = callback.getInputLoggerWarpper();
        return this.engine3.initEngine(context, callback);
    }

    @Override
    public void release() {
        this.engine3.flush();
    }

    @Override
    public void delete(int deleteType) {
        int type = engineState.type;
        if (deleteType == 2 || deleteType == 1) {
            if (deleteType == 2) {
                this.deleteCount = -1;
            } else {
                this.deleteCount = 0;
            }
            this.deleteMode = false;
        } else {
            if (deleteType == 0 && this.deleteCount >= 0) {
                this.deleteCount++;
            }
            if (this.deleteCount > 0 && this.deleteMode) {
                if (this.deleteCount == 16 && this.config != null) {
                    this.config.notifyState(type, 2304, 0);
                }
            } else {
                setFilterMode(-1);
                if (!TextUtils.isEmpty(engineState.sessionText)) {
                    int state;
                    int c = engineState.cursor;
                    int v;
                    if (c < 0) {
                        v = this.engine3.getDefaultInput();
                        if (v == 101) {
                            predictor.pop();
                        }
                    } else {
                        String text = engineState.primaryData != null ? engineState.primaryData.getText() : "";
                        int length = !TextUtils.isEmpty(text) ? text.length() - c : 0;
                        v = this.engine3.appendChar(length, '\b', false);
                    }
                    if (v == 101) {
                        state = 1028;
                        c = 0;
                    } else if (v == 102) {
                        state = 1025;
                        c = 1;
                    } else {
                        state = 1024;
                        c = 1;
                    }
                    v = this.engine3.getCandidateCount();
                    if (v <= 0) {
                        reset();
                        state |= 2;
                        if (this.deleteCount > 1) {
                            this.deleteCount = 1;
                            this.deleteMode = true;
                        }
                    } else {
                        updateResult(458752, type, InputSource.E_FROM_DELETE, v, -1);
                    }
                    if (this.config != null) {
                        config.notifyState(type, state, c);
                        return;
                    }
                    return;
                }
                ensureCommitTracker();
                if (this.engineState != null && this.engineState.count == 0) {
                    this.commitTracker.reset();
                }
                int state;
                if (engineState.count > 0) {
                    int prevType = this.engineState.type;
                    reset();
                    state = prevType == 67108864 ? 1538 : 1026;
                } else {
                    state = 512;
                    commitPrevWords();
                }
                if (this.config != null) {
                    this.config.notifyState(type, state, 0);
                }
            }
        }
    }

    private boolean setFilterMode(int filterMode) {
        if (this.filterMode == filterMode) {
            return false;
        }
        this.filterMode = filterMode;
        if (this.config != null) {
            this.config.onFilterChanged(filterMode);
        }
        if (filterMode == 0) {
            cancelCloud(true);
        }
        return true;
    }

    @Override
    public void inputSpace(int index) {
        DecodeResult2 result = engineState;
        if (result.count == 0) {
            if (config != null) {
                config.sendText(0, " ", 0);
            }
            return;
        }
        if (index >= result.count) {
            index = 0;
        }
        int e = result.type;
        if (SmartResultType.isPredict(e)) {
            if (callback.isSpaceSelectPredictEnable()) {
                chooseCandidateWord(index, 1);
                return;
            }
            reset();
            if (config != null) {
                config.sendText(0, " ", 0);
            }
        } else if (e == 0) {
            reset();
            if (config != null) {
                config.sendText(0, " ", 0);
            }
        } else {
            chooseCandidateWord(index, 0);
        }
    }

    @Override
    public void reset() {
        resetInput(true, false);
    }

    @Override
    public void clear() {
        resetInput(true, true);
    }

    private void resetInput(boolean notifyResult, boolean notifyDelete) {
        ComposingText composingText = engineState.primaryData;
        int composingLength = 0;
        if (!(composingText == null || composingText.getText() == null)) {
            composingLength = composingText.getText().length();
        }
        contextTracker.resetPending();
        boolean noComposing = composingLength == 0;
        boolean noCandidates = engineState.count == 0;
        int type = engineState.type;
        if (SmartResultType.isSmartDecodeType(type)) {
            setFilterMode(-1);
            engine3.finish();
        }
        composeState = 0;
        associatePrefix = null;
        cancelCloud(true);
        atPending = false;
        if (!noComposing || !noCandidates) {
            engineState.reset();
            if (config != null) {
                int flag = !noComposing ? 0x70000 | type : 0x70000 | type;
                if (notifyDelete) {
                    config.notifyState(flag, 1032 | 2, composingLength);
                }
                if (notifyResult) {
                    config.onResult(callback.isSearchSugOpen(), flag, engineState);
                }
            }
        }
    }

    @Override
    public void inputKeyCode(int i) {
        if (-1001 == i) {
            if (TextUtils.isEmpty(this.engineState.sessionText)) {
                if ((this.engineState.type == 67108864 || SmartResultType.isPredict(this.engineState.type) || this.engineState.count == 0) && config != null) {
                    config.onKeyCode(i);
                }
                if (this.engineState.count > 0) {
                    reset();
                }
                if (this.inputLogger2 != null) {
                    this.inputLogger2.input(-1001, 33, -1);
                    return;
                }
                return;
            }
            commitFixedText();
            if (this.inputLogger2 != null) {
                this.inputLogger2.input(-1001, 33, 0);
            }
        }
    }

    @Override
    public void setEditCursorPos(int pos) {
        boolean adjusted = adjustCursor(pos);
        CodeParser.updateRealCursorPos(this.engineState);
        if (CodeParser.adjustCursorForQuote(this.engineState) || adjusted) {
            updateResult(262144, getType(), InputSource.E_FROM_UNKNOW, -1, -1);
        }
    }

    @Override
    public void focusCandidateWord(int position) {
        if ((this.engineState.type & 0x4000000) == 67108864 && this.callback.isPinyinTipEnable()) {
            if (this.engineState.words.isEmpty()) {
                collectError("focusCandidateWord cand is empty");
            } else if (position >= 0 && position < this.engineState.words.size()) {
                String word = this.engineState.words.get(position).getWord();
                String pinyin = null;
                if (word != null && word.length() == 1) {
                    pinyin = this.engine3.spellToText(word.toCharArray());
                    if (pinyin != null) {
                        pinyin = pinyin.replace("|", ", ");
                    }
                    if (TextUtils.isEmpty(pinyin)) {
                        collectError("focusCandidateWord tip is empty");
                    }
                }
                if (this.engineState.inputText == null && pinyin == null) {
                    if (this.engineState.secondaryData != null) {
                        this.engineState.secondaryData.doRecycle();
                    }
                    if (this.config != null) {
                        this.config.onResult(this.callback.isSearchSugOpen(), 67371008, this.engineState);
                    }
                } else if (pinyin == null || !pinyin.equals(this.engineState.inputText)) {
                    this.engineState.spellCount = 1;
                    this.engineState.inputText = pinyin;
                    ComposingText composingText = new ComposingText();
                    composingText.setOffset(0);
                    composingText.setFixedLength(0);
                    composingText.setText(pinyin);
                    composingText.setValidLength(pinyin == null ? 0 : pinyin.length());
                    this.engineState.secondaryData = composingText;
                    if (this.config != null) {
                        this.config.onResult(this.callback.isSearchSugOpen(), 67371008, this.engineState);
                    }
                }
            }
        }
    }

    @Override
    public void cancelCloudRequest() {
        cancelCloud(true);
    }

    //添加外部候选词
    @Override
    public void setCandidateWords(List<String> words, int sid) {
        if (words == null || words.isEmpty()) {
            return;
        }
        List<ICandidateWord> resultList = new ArrayList<>(words.size());
        for (String tmp : words) {
            SmartResult r = new SmartResult();
            r.setWord(tmp);
            resultList.add(r);
        }
        engineState.reset();
        engineState.count = resultList.size();
        engineState.words.addAll(resultList);
        engineState.type = sid;
        engineState.cloudCount = (int) System.currentTimeMillis();
        if (config != null) {
            config.onResult(callback.isSearchSugOpen(), 65536 | sid, engineState);
        }
    }

    private void appendResults(DecodeResult2 result, int start, int i) {
        int count = result.count;
        if (start < 0 || i < 1 || start > count) {
            return;
        }
        if (i > this.results2.length) {
            this.results2 = new SmartResult[i];
        }
        int count2 = this.engine3.fetchCandidates(start, i, this.results2);
        if (count2 > 0) {
            if (count2 + start > count) {
                count2 = count - start;
            }
            boolean flag = false;
            for (int k = 0; k < count2; k++) {
                SmartResult info = this.results2[k];
                result.words.add(info);
                if (EngineUtils.containsValue(info.getInfo().getWordLocation(), 16384)) {
                    flag = true;
                }
            }
            if (this.callback != null && flag) {
                if (result.type == Integer.MIN_VALUE) {
                    this.callback.collectStatLog(PinyinKeyDecoder.STAT_CLOUDINPUT_CHOOSE, 1);
                } else {
                    this.callback.collectStatLog(PinyinKeyDecoder.STAT_ASSOCIATE_CHOOSE, 1);
                }
            }
        }
    }

    @Override
    public int getScore(int toIndex, long session) {
        if (session != engineState.cloudCount) {
            return 0;
        }
        return fillCandidates(toIndex);
    }

    private int fillCandidates(int toIndex) {
        int count = engineState.words.size();
        while (toIndex >= count) {
            appendResults(engineState, count, CANDIDATE_MAX_COUNT);
            if (count == engineState.words.size()) {
                break;
            }
            count = engineState.words.size();
        }
        return count;
    }

    @Override
    public boolean isScoreValid(int index, long session) {
        boolean flag = false;
        if (session != this.engineState.cloudCount) {
            return false;
        }
        if (index < this.engineState.count) {
            fillCandidates(index);
            if (Logging.isDebugLogging()) {
                Logging.d(TAG_DECODER_DATA_COLLECT, "checkMoreCandidateWord fillResult, current : " + index + ", count : " + this.engineState.words.size());
            }
            return true;
        } else if (this.engineState.complete) {
            return flag;
        } else {
            if (SmartResultType.isPinyinOrBihuaDecodeType(getType()) && this.filterMode != 0) {
                int count = this.engine3.getExpandedCount();
                this.engineState.complete = true;
                if (count > index) {
                    if (Logging.isDebugLogging()) {
                        Logging.d(TAG_DECODER_DATA_COLLECT, "checkMoreCandidateWord expand, current : " + index + ", count : " + count);
                    }
                    this.engineState.count = count;
                    fillCandidates(index);
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public DecodeResult2 getSession() {
        return this.engineState;
    }

    @Override
    public boolean deleteUserAssociate(String str) {
        return false;
    }

    @Override
    public int getType() {
        return this.decodeType;
    }

    private int computeComposeState() {
        if (this.decodeType == 50331648) {
            this.composeState &= -3;
            this.composeState |= 1;
        } else if (this.decodeType == 16777216 || this.decodeType == 33554432) {
            this.composeState |= 1;
        } else {
            this.composeState &= -2;
        }
        return this.composeState;
    }

    @Override
    public void inputSpell(char spell, int x, int y) {
        decodeKey(spell, x, y, false);
    }

    private void decodeKey(char key, int x, int y, boolean slide) {
        ensureCommitTracker();
        this.commitTracker.setDecoding(true);
        if (this.engineState.type == 67108864) {
            if (this.engineState.count > 0 && !this.commitTracker.isRecorded(this.engineState.words.get(0).getWord())) {
                this.commitTracker.reset();
            }
            chooseCandidateWord(0, 0);
            this.commitTracker.setDecoding(false);
        }
        if (getType() == 33554432) {
            String sessionText = this.engineState.sessionText;
            if (!(sessionText == null || this.engineState.primaryData == null || sessionText.contains("'") || sessionText.length() <= this.engineState.primaryData.getValidLength())) {
                return;
            }
        }
        if (!SmartResultType.canEditCompose(this.composeState)) {
            this.composeState = 2;
        }
        if (this.englishUpperCase && getType() == 50331648) {
            key = Character.toUpperCase(key);
        } else {
            key = Character.toLowerCase(key);
        }
        int ret;
        long costTime;
        if (!this.dictEnabled && (this.engine3 == null || !this.engine3.isRnnLoaded()) || this.decodeType != 16777216) {
            long start = System.currentTimeMillis();
            ret = engineDecode(key, x, y, slide);
            costTime = System.currentTimeMillis() - start;
        } else {
            long start = System.currentTimeMillis();
            ret = engineDecode(key, x, y, slide);
            costTime = System.currentTimeMillis() - start;
            this.costTotal = (int) (this.costTotal + costTime);
            this.costCount++;
            if (this.costCount >= 100 && this.costTotal / this.costCount > 200) {
                if (this.engine3 != null && this.engine3.isRnnLoaded()) {
                    if (this.callback != null) {
                        this.callback.setNeonCheckStatus(513);
                    }
                    this.costCount = 1;
                    this.costTotal = (int) costTime;
                } else {
                    if (this.config != null) {
                        this.config.onSlowDecode();
                    }
                    this.dictEnabled = false;
                }
            }
            if (Logging.isDebugLogging()) {
                Logging.d(TAG_DECODER_DATA_COLLECT, "doKeyDecoder avg: " + (this.costTotal / this.costCount));
            }
        }
        reportDecodeTime(costTime);
        if (!(this.config == null || ret == 106)) {
            this.config.onSpellInput(getType(), key);
        }
        this.commitTracker.setDecoding(false);
    }

    @Override
    public void inputSpellSlide(char spell, int x, int y) {
        decodeKey(spell, x, y, true);
    }

    private void ensureCommitTracker() {
        if (this.commitTracker == null) {
            this.commitTracker = new CommitRecorder(this.callback, context, this.candidateCallback);
        }
        this.commitTracker.setMode(this.suggestMode);
    }

    private void reportDecodeTime(long costTime) {
        if (costTime > 0 && this.callback != null && this.callback.getBlcConfigValue("010060") != 0) {
            String statItem = "";
            if (costTime > 0 && costTime <= 50) {
                statItem = "1349";
            } else if (costTime <= 50 || costTime > 100) {
                if (costTime <= 100 || costTime > 200) {
                    if (costTime <= 200 || costTime > 300) {
                        if (costTime <= 300 || costTime > 400) {
                            if (costTime <= 400 || costTime > 600) {
                                if (costTime <= 600 || costTime > 800) {
                                    if (costTime <= 800 || costTime > 1000) {
                                        if (costTime <= 1000 || costTime > 1500) {
                                            if (costTime <= 1500 || costTime > 2000) {
                                                if (costTime <= 2000 || costTime > 3000) {
                                                    if (costTime <= 3000 || costTime > 4000) {
                                                        if (costTime <= 4000 || costTime > 5000) {
                                                            if (costTime > 5000) {
                                                                statItem = "1362";
                                                            }
                                                        } else {
                                                            statItem = "1361";
                                                        }
                                                    } else {
                                                        statItem = "1360";
                                                    }
                                                } else {
                                                    statItem = "1359";
                                                }
                                            } else {
                                                statItem = "1358";
                                            }
                                        } else {
                                            statItem = "1357";
                                        }
                                    } else {
                                        statItem = "1356";
                                    }
                                } else {
                                    statItem = "1355";
                                }
                            } else {
                                statItem = "1354";
                            }
                        } else {
                            statItem = "1353";
                        }
                    } else {
                        statItem = "1352";
                    }
                } else {
                    statItem = "1351";
                }
            } else {
                statItem = "1350";
            }
            if (!TextUtils.isEmpty(statItem) && this.callback != null) {
                this.callback.collectStatLog("statlog_enginrestime", statItem, 1);
            }
        }
    }

    private int engineDecode(char key, int x, int y, boolean slide) {
        int ret = 0;
        boolean flagPositionInput = false;
        int cursorPos = this.engineState.cursor;
        if (this.engine3 != null) {
            if (this.keyCorrection && this.inputType == 256) {
                if (Logging.isDebugLogging()) {
                    Logging.d(TAG_DECODER_DATA_COLLECT, "correction inputspell:" + key + "," + x + "," + y);
                }
                if (cursorPos <= 0) {
                    ret = this.engine3.inputChar(key, x, y, slide);
                    flagPositionInput = true;
                } else {
                    int i;
                    ComposingText originText = this.engineState.primaryData;
                    if (originText == null || originText.getText() == null || originText.getText().length() <= cursorPos) {
                        i = 0;
                    } else {
                        i = originText.getText().length() - cursorPos;
                    }
                    ret = this.engine3.appendChar(i, key, slide);
                    flagPositionInput = true;
                }
            } else if (cursorPos <= 0) {
                ret = this.engine3.inputChar(key, slide);
            } else {
                int originLength;
                ComposingText originText = this.engineState.primaryData;
                if (originText == null || originText.getText() == null || originText.getText().length() <= cursorPos) {
                    originLength = 0;
                } else {
                    originLength = originText.getText().length() - cursorPos;
                }
                ret = this.engine3.appendChar(originLength, key, slide);
            }
        }
        if (this.config != null) {
            if (ret == 106) {
                this.config.showInfo(getType(), 1);
                return ret;
            } else if (ret == 104) {
                this.config.showInfo(getType(), 2);
                return ret;
            } else if (ret == 105) {
                this.config.showInfo(getType(), 2);
                return ret;
            } else {
                updateResult(458752, getType(), InputSource.E_FROM_INPUT, -1, -1);
            }
        }
        if (this.inputLogger2 != null) {
            if (flagPositionInput) {
                this.inputLogger2.input(key, 34, this.inputFlag ? 1 : 0, x, y);
            } else {
                this.inputLogger2.input(key, 34, this.inputFlag ? 1 : 0);
            }
        }
        return ret;
    }

    protected void updateResult(int i, int type, InputSource decodeSource, int i3, int position) {
        DecodeResult2 engineState = this.engineState;
        if (i3 < 0) {
            engineState.count = this.engine3.getCandidateCount();
        } else {
            engineState.count = i3;
        }
        if (engineState.count <= 0 && !TextUtils.isEmpty(engineState.sessionText)) {
            reportCrash();
        }
        engineState.type = type;
        if (InputSource.E_FROM_PREDICT != decodeSource) {
            QueryResult candidateInfo = decodeAndAppend(engineState, 0, 20, type);
            ComposingText resultSpelling = candidateInfo.spelling;
            if (!(resultSpelling == null || resultSpelling.getText() == null)) {
                String spelling = resultSpelling.getText();
                int validLength = resultSpelling.getValidLength();
                i3 = resultSpelling.getFixedLength();
                if (!TextUtils.isEmpty(spelling) && validLength == spelling.length() && i3 == spelling.length() && spelling.charAt(spelling.length() - 1) == '\'') {
                    spelling = spelling.substring(0, spelling.length() - 1);
                    validLength--;
                    i3--;
                    resultSpelling.setText(spelling);
                    resultSpelling.setFixedLength(i3);
                    resultSpelling.setValidLength(validLength);
                }
            }
            engineState.primaryData = resultSpelling;
            engineState.position = position;
            if (resultSpelling != null) {
                switch (decodeSource) {
                    case E_FROM_INPUT:
                        engineState.flags = resultSpelling.getText() != null ? resultSpelling.getText().length() : 0;
                        break;
                    case E_FROM_CHOOSE_CANDIDATA:
                        if (resultSpelling.getChosenLength() > 0) {
                            engineState.flags = resultSpelling.getChosenLength();
                            break;
                        }
                        engineState.flags = resultSpelling.getText() != null ? resultSpelling.getText().length() : 0;
                        break;
                    case E_FROM_CHOOSE_COMPOSING:
                        if (resultSpelling.getFixedLength() > 0) {
                            engineState.flags = resultSpelling.getFixedLength();
                            break;
                        }
                        engineState.flags = resultSpelling.getText() != null ? resultSpelling.getText().length() : 0;
                        break;
                    case E_FROM_DELETE:
                        if (resultSpelling.getFixedLength() > 0) {
                            engineState.flags = resultSpelling.getFixedLength();
                            break;
                        } else if (resultSpelling.getChosenLength() > 0) {
                            engineState.flags = resultSpelling.getChosenLength();
                            break;
                        } else {
                            engineState.flags = resultSpelling.getText() != null ? resultSpelling.getText().length() : 0;
                            break;
                        }
                    default:
                        engineState.flags = resultSpelling.getText() != null ? resultSpelling.getText().length() : 0;
                        break;
                }
            }
            engineState.secondaryData = this.engine3.getLastPredictResult();
            CodeParser.adjustPinyinInfo(engineState);
            switch (decodeSource) {
                case E_FROM_CHOOSE_CANDIDATA:
                case E_FROM_CHOOSE_COMPOSING:
                    if (adjustCursor(engineState.selectedIndex)) {
                        CodeParser.updateRealCursorPos(engineState);
                    }
                    break;
                case E_FROM_DELETE:
                    if (engineState.selectedIndex > 0 && engineState.secondaryData.getText() != null) {
                        int length = engineState.secondaryData.getText().length() - engineState.secondaryData.getChosenLength();
                        if (engineState.selectedIndex > length) {
                            engineState.selectedIndex = length;
                        }
                    }
                    break;
                default:
                    break;
            }
            engineState.cloudCount = (int) System.currentTimeMillis();
            engineState.inputText = null;
            engineState.complete = false;
            engineState.words.clear();
            if (engineState.cloudWords != null) {
                engineState.cloudWords.clear();
            }
            engineState.cloudPending = false;
            if (engineState.count > 0) {
                appendResults(engineState, 0, 20);
                if (engineState.words.size() == 0) {
                    engineState.count = 0;
                }
            }
            engineState.index = candidateInfo.endPos;
            engineState.sessionText = candidateInfo.text;
            if (TextUtils.isEmpty(engineState.sessionText)) {
                engineState.index = 0;
                engineState.spellings.clear();
            }
            engineState.spellCount = computeComposeState();
            if (this.keyCorrection) {
                this.inputFlag = false;
            }
            if (resultSpelling != null) {
                ChoiceResult extra = candidateInfo.extra;
                boolean handled = false;
                this.cloudRetried = false;
                boolean flag;
                if (extra != null && extra.getText() != null) {
                    String text = extra.getText();
                    boolean pending = false;
                    String contextWord = this.contextTracker.getContextWord();
                    handled = handlePinyinCloud(engineState, text, extra.getType(), contextWord);
                    if (!handled) {
                        pending = shouldRequestCloud(false);
                    }
                    if (!TextUtils.isEmpty(text)) {
                        if (pending && sendPinyinCloudRequest(text, extra.getType(), this.engineState.cloudCount, contextWord, "", false, 0)) {
                            flag = true;
                            this.cloudRetried = true;
                        } else {
                            this.cloudCache.set(text, extra.getType(), "", "", this.engineState.cloudCount, System.currentTimeMillis());
                            flag = false;
                        }
                    } else {
                        flag = false;
                    }
                } else {
                    flag = false;
                }
                boolean flag2;
                if (handled) {
                    flag = true;
                    flag2 = true;
                } else if (!flag && this.fuzzyRules != null && resultSpelling.getFixedLength() == 0) {
                    String filterCandidate = this.fuzzyRules.filterCandidate(engineState.sessionText);
                    if (!TextUtils.isEmpty(filterCandidate)) {
                        if (engineState.cloudWords == null) {
                            engineState.cloudWords = new ArrayList<>();
                        }
                        engineState.cloudWords.clear();
                        SmartResult smartResult = new SmartResult();
                        smartResult.setCode(null);
                        smartResult.setWord(filterCandidate);
                        smartResult.setWordFlagInfo(SmartResultType.mergeCloud(16777216, -268435456));
                        engineState.cloudWords.add(smartResult);
                        engineState.cloudPending = true;
                        flag = true;
                        engineState.cloudStatus = CloudRequestStatus.cloudHasDiffResult;
                        this.config.onResult(this.callback.isSearchSugOpen(), this.engineState.type | 524288, this.engineState);
                        flag2 = true;
                    } else {
                        flag2 = false;
                    }
                } else {
                    flag2 = false;
                }
                if (this.config != null) {
                    if (!flag) {
                        this.engineState.cloudPending = false;
                        this.engineState.cloudStatus = CloudRequestStatus.cloudCancel;
                        this.config.onResult(this.callback.isSearchSugOpen(), 524288 | type, this.engineState);
                    } else if (flag2) {
                        this.config.onResult(this.callback.isSearchSugOpen(), this.engineState.type | 524288, this.engineState);
                    }
                }
            }
        } else {
            engineState.cloudCount = (int) System.currentTimeMillis();
            engineState.inputText = null;
            engineState.complete = false;
            engineState.words.clear();
            if (engineState.cloudWords != null) {
                engineState.cloudWords.clear();
            }
            engineState.cloudPending = false;
            if (engineState.count > 0) {
                appendResults(engineState, 0, 20);
                if (engineState.words.size() == 0) {
                    engineState.count = 0;
                }
            }
            boolean flag3 = false;
            if (!flag3 && this.inputLogger2 != null) {
                if (this.predictPending && engineState.count > 0) {
                    ICandidateWord resultNode = engineState.words.get(0);
                    if (resultNode != null) {
                        this.inputLogger2.predict(resultNode.getWord());
                    }
                }
                this.predictPending = false;
            }
        }
        if (this.config != null) {
            if (Logging.isDebugLogging()) {
                RebuildLog.d(TAG_DECODER_DATA_COLLECT, "Decode_Py_Copy_Result_Start", System.nanoTime(), "");
            }
            this.config.onResult(this.callback.isSearchSugOpen(), i | type, engineState);
            if (Logging.isDebugLogging()) {
                RebuildLog.d(TAG_DECODER_DATA_COLLECT, "Decode_Py_Copy_Result_End", System.nanoTime(), "");
            }
        }
    }

    private boolean handlePinyinCloud(DecodeResult2 engineState, String preEdit, int caret, String procWord) {
        boolean handled = false;
        if (Logging.isDebugLogging()) {
            Logging.d(TAG_DECODER_DATA_COLLECT, "handlePinyinCloudResultBeforeRequest: handled = " + handled);
        }
        return handled;
    }

    @Override
    public void inputPoint(int coordinate, int touchArea, int state) {
        this.composeState &= -3;
    }

    @Override
    public void filter(int filterMode) {
        if (setFilterMode(filterMode)) {
            int r = applyFilter(filterMode);
            updateResult(65536, getType(), InputSource.E_FROM_UNKNOW, r, -1);
        }
    }

    @Override
    public void chooseCandidateWord(int index, int p) {
        String candWord;
        if (index >= 0 && index < engineState.words.size()) {
            if (callback != null) {
                callback.setUserWordInfo("", 0, false);
            }

            int sid = engineState.type;
            if (sid == -2147479552 && callback != null) {
                if (callback.isNumberExtendViewOpen() || index > 5) {
                    callback.collectStatLog("1412", 1);
                } else {
                    callback.collectStatLog("1411", 1);
                }
            }

            ICandidateWord candidate = engineState.words.get(index);
            candWord = candidate.getWord();
            String procWord = engineState.secondaryData == null ? null : engineState.secondaryData.getText();

            if (sid != 67108864) {
                ensureCommitTracker();
                commitTracker.record(sid, candWord);
            }
            if (sid == 0 || sid == 100663296) {
                int inputType = 50;
                if (sid == 0) {
                    inputType = 63;
                }

                if (inputLogger2 != null) {
                    inputLogger2.choose(index, candWord, inputType, candidate.getInfo().toString());
                }
                if (config != null) {
                    config.commitCandidate(sid, index, candWord, candWord, 0, true);
                }

                reset();
            } else if (sid == 67108864) {
                engineState.words.get(0).getWord();
                if (config != null) {
                    config.commitCandidate(sid, index, candWord, candWord, 0, true);
                }
                int value = 51;
                if (SmartResultType.isCloudResult(candidate)) {
                    value = 307;
                }
                if (inputLogger2 != null) {
                    inputLogger2.choose(index, candWord, value, candidate.getInfo().toString());
                }
                predictor.push(candWord);

                if (callback.isPredictionEnable()) {
                    resetInput(false, false);
                    if (EngineUtils.isContactWord(candidate.getInfo().getWordContext())) {
                        startPredict(sid, candWord, null, true, procWord);
                    } else {
                        startPredict(sid, candWord, null, false, procWord);
                    }
                } else {
                    reset();
                }

                if (!callback.isTraditional()) {
                    setUserWord(candWord, 2, false);
                    rememberWords(candWord, null);
                }
                checkAtTrigger(candWord, 1);

                ensureCommitTracker();
                commitTracker.record(sid, candWord);
            } else if (SmartResultType.isPredict(sid)) {
                if (candidate.getInfo().getWordContext() == UNKNOWN_ASSOCIATE_WORD && associateHelper != null) {
                    associateHelper.recordWord(candidate);
                }
                SmartResult smartResult = (SmartResult) candidate;
                if (TextUtils.isEmpty(smartResult.getFilteredWord())) {
                    rememberWords(candWord, smartResult.getCode());
                    predictor.push(candWord);
                } else {
                    predictor.push(smartResult.getFilteredWord());
                }
                contextTracker.addWord(candWord);
                ResultNodeInfo info = smartResult.getInfo();
                if (inputLogger2 != null) {
                    if (index == 0) {
                        inputLogger2.choose(index, candWord, 52, candidate.getInfo().toString());
                    } else {
                        engineState.words.get(0);
                        engine3.getCandidateText(index);
                        if (pageInfoGetter2 != null) {
                            Integer.toString(index - pageInfoGetter2.getFirstVisibleCandidatePosition());
                        }
                        inputLogger2.choose(index, candWord, 52, candidate.getInfo().toString());
                    }
                }
                String key = null;
                if (EngineUtils.isContactWord(info.getWordContext()) && EngineUtils.containsValue(info.getFlagInfo(), 262144)) {
                    short prefixCount = info.getValue();
                    if (!TextUtils.isEmpty(associatePrefix)) {
                        if (prefixCount < associatePrefix.length()) {
                            key = associatePrefix.substring(prefixCount).replace("/", "");
                            key = key.concat(candWord);
                        } else {
                            key = associatePrefix.replace("/", "");
                            key = key.substring(key.length() - 1);
                            key = key.concat(candWord);
                        }
                    }
                }
                if (config != null) {
                    if (EngineUtils.containsValue(candidate.getInfo().getWordLocation(), 16384)) {
                        config.commitCandidate(sid | 0x100000, index, smartResult.getCode(), candWord, 0, true);
                        if (this.callback != null) {
                            this.callback.collectStatLog(STAT_COMPOSING_ASSOCIATE_CHOOSE, 1);
                        }
                    } else {
                        config.commitCandidate(sid, index, candWord, candWord, 0, true);
                    }
                }
                if (callback.isPredictionEnable() && candidate instanceof SmartResult) {
                    resetInput(false, false);
                    String code = smartResult.getCode();
                    if (EngineUtils.isContactWord(info.getWordContext())) {
                        startPredict(sid, key, code, true, procWord);
                    } else if (EngineUtils.containsValue(candidate.getInfo().getWordLocation(), 4096) && !TextUtils.isEmpty(smartResult.getFilteredWord())) {
                        startPredict(sid, smartResult.getFilteredWord(), code, false, procWord);
                    } else {
                        startPredict(sid, candWord, code, false, procWord);
                    }
                } else {
                    reset();
                }
                if (engine3 != null) {
                    engine3.setChoosePosition(-2);
                }
                if (SmartResultType.isEmailPredict(sid) && callback != null) {
                    callback.collectStatLog("1365", 1);
                }
            } else if (sid == 50331648) {
                if (candWord == null) {
                    throw new RuntimeException("choose english combin null:" + index + "," + this.engineState.count + "," + this.engineState.words.size() + "," + (this.engineState.words.get(0).getWord() == null));
                }

                SmartResult smartResult = this.engine3.getTopResult();
                int ret = this.engine3.getDictValue(candWord, index);
                int pos = 0;
                String key = candWord;

                if (smartResult != null) {
                    key = smartResult.getWord() + key;
                }

                if (config != null) {
                    if (this.engineState.sessionText != null) {
                        pos = this.engineState.sessionText.length();
                    }
                    if (ret == 107) {
                        config.commitCandidate(sid, index, candWord, key, pos, true);
                    } else {
                        config.commitCandidate(sid, index, candWord, key, pos, false);
                    }
                }

                if (ret == 107) {
                    setUserWord(key, 2, true);
                    reset();
                } else {
                    updateResult(458752, sid, InputSource.E_FROM_UNKNOW, -1, -1);
                }
                if (this.inputLogger2 != null) {
                    this.inputLogger2.choose(index, key, 49, candidate.getInfo().toString());
                }
            } else if (sid == 16777216 || sid == 33554432) {
                SmartResult smartResult = (SmartResult) candidate;
                ResultNodeInfo info = smartResult.getInfo();
                String candCode = smartResult.getCode();
                boolean isErrTip = EngineUtils.containsValue(info.getFlagInfo(), 8388608);
                if (isErrTip) {
                    candWord = EngineUtils.removeErrTip(candWord);
                }
                SmartResult ed = this.engine3.getTopResult();
                boolean w2u = callback.isMemorySingleWordEnable();
                boolean single = (TextUtils.isEmpty(candWord) || candWord.length() <= 1) ? false : true;
                boolean w2u2 = !single ? w2u : true;
                if (w2u2) {
                    this.engine3.setChoosePosition(index);
                }
                int prevFilterMode = this.filterMode;
                setFilterMode(-1);
                predictor.push(candWord);
                String engineCode = this.engine3.getCandidateText(index);

                if (inputLogger2 != null) {
                    if (index == 0) {
                        if (p == 1 && sid == 16777216) {
                            this.inputLogger2.choose(index, candWord, 4145, candidate.getInfo().toString(), null, null, engineCode, null);
                        } else {
                            this.inputLogger2.choose(index, candWord, 49, candidate.getInfo().toString(), null, null, engineCode, null);
                        }
                    } else {
                        ICandidateWord firstCandidate = this.engineState.words.get(0);
                        String visiblePosition = "";
                        if (this.pageInfoGetter2 != null) {
                            visiblePosition = Integer.toString(index - this.pageInfoGetter2.getFirstVisibleCandidatePosition());
                        }
                        if (p == 1 && sid == 16777216) {
                            this.inputLogger2.choose(index, candWord, 4145, candidate.getInfo().toString(), firstCandidate.getWord(), firstCandidate.getInfo().toString(), engineCode, visiblePosition);
                        } else {
                            this.inputLogger2.choose(index, candWord, 49, candidate.getInfo().toString(), firstCandidate.getWord(), firstCandidate.getInfo().toString(), engineCode, visiblePosition);
                        }
                    }
                }

                int ret;
                if (sid == 33554432) {
                    boolean pinyinFlag = false;
                    ComposingText inputText = engineState.primaryData;
                    if (inputText != null && prevFilterMode != 0 && (index == 0 || !TextUtils.isEmpty(engineCode) && engineCode.equals(this.engine3.getCandidateText(0)))) {
                        String inputStr = inputText.getText();
                        if (inputStr != null && inputText.getValidLength() < inputStr.length()) {
                            String firstStr = inputStr.substring(0, inputText.getValidLength());
                            String restStr = inputStr.substring(inputText.getValidLength());
                            if (!firstStr.endsWith("'") && !restStr.contains("'")) {
                                if (restStr.length() > 1) {
                                    this.engine3.chooseCandidate(index);
                                    String editWord = this.engine3.getTopResult().getWord();
                                    if (this.config != null) {
                                        int pinyinLength = this.engineState.sessionText != null ? this.engineState.sessionText.length() : 0;
                                        this.config.commitCandidate(getType(), index, candWord, editWord, pinyinLength, true);
                                    }
                                    setStrokeCodes(restStr);
                                    updateResult(458752, sid, InputSource.E_FROM_CHOOSE_CANDIDATA, -1, -1);
                                    return;
                                }
                                pinyinFlag = true;
                            }
                        }
                    }
                    int chooseRet = this.engine3.chooseCandidate(index);
                    ret = pinyinFlag ? 107 : chooseRet;
                } else {
                    ret = this.engine3.chooseCandidate(index);
                }
                if (ret == 107) {
                    String result2;
                    String resultCode;
                    int cnt;
                    short flag = info.getWordContext();
                    if (ed != null) {
                        result2 = ed.getWord() + candWord;
                        resultCode = ed.getCode() + candCode;
                        flag = 0;
                    } else {
                        resultCode = candCode;
                        result2 = candWord;
                    }
                    rememberWords(result2, ((SmartResult) candidate).getCode());
                    contextTracker.addWord(result2);
                    if (!(isErrTip || EngineUtils.containsValue(info.getWordLocation(), 16384))) {
                        learnUserWord(result2, resultCode, flag);
                    }
                    if (config != null) {
                        cnt = 0;
                        if (this.engineState.sessionText != null) {
                            cnt = this.engineState.sessionText.length();
                        }
                        if (EngineUtils.containsValue(candidate.getInfo().getWordLocation(), 16384) || (ed != null && EngineUtils.containsValue(ed.getInfo().getWordLocation(), 16384))) {
                            config.commitCandidate(sid | 0x100000, index, candCode, result2, 0, true);
                            collectWordLocationStat(this.engineState.primaryData, smartResult, ed);
                        } else {
                            config.commitCandidate(getType(), index, candWord, result2, cnt, true);
                        }
                    }
                    boolean startAss = EngineUtils.isContactWord(info.getWordContext());
                    if (this.callback.isPredictionEnable() || startAss) {
                        resetInput(false, false);
                        if (ed != null && startAss) {
                            startPredict(sid, candWord, candCode, startAss, procWord);
                        } else {
                            startPredict(sid, result2, resultCode, startAss, procWord);
                        }
                    } else {
                        reset();
                    }
                    if (w2u2 && !TextUtils.isEmpty(result2)) {
                        this.engine3.feedChars(result2.toCharArray(), result2.length());
                    }
                } else {
                    int result;
                    int cnt;
                    if (isErrTip) {
                        result = -1;
                    } else {
                        result = this.engine3.getCandidateCount();
                    }
                    if (config != null) {
                        cnt = 0;
                        if (this.engineState.sessionText != null) {
                            cnt = this.engineState.sessionText.length();
                        }
                        config.commitCandidate(getType(), index, candWord, candWord, cnt, false);
                    }
                    updateResult(458752, sid, InputSource.E_FROM_CHOOSE_CANDIDATA, result, -1);
                    if (w2u2) {
                        if (!TextUtils.isEmpty(candWord)) {
                            this.engine3.feedChars(candWord.toCharArray(), candWord.length());
                        }
                    }
                }
            }
        }
    }

    private void startPredict(int i, String word, String code, boolean isContact, String procWord) {
        int size;
        if (!isContact && this.dataProcessor != null) {
            List<ICandidateWord> dataProcesserResult = this.dataProcessor.beforeCommitText(word, procWord, i);
            if (dataProcesserResult != null && dataProcesserResult.size() > 0) {
                DecodeResult2 engineState = this.engineState;
                if (engineState != null) {
                    engineState.primaryData = null;
                    engineState.secondaryData = null;
                    engineState.cloudCount = (int) System.currentTimeMillis();
                    engineState.inputText = null;
                    engineState.complete = false;
                    engineState.index = 0;
                    engineState.spellings.clear();
                    engineState.sessionText = null;
                    if (dataProcesserResult == null) {
                        size = 0;
                    } else {
                        size = dataProcesserResult.size();
                    }
                    engineState.count = size;
                    engineState.words.clear();
                    engineState.words.addAll(dataProcesserResult);
                    engineState.type = -2147475456;
                    if (this.config != null) {
                        if (Logging.isDebugLogging()) {
                            RebuildLog.d(TAG_DECODER_DATA_COLLECT, "Decode_Py_Copy_Result_Start", System.nanoTime(), "");
                        }
                        this.config.onResult(this.callback.isSearchSugOpen(), -2147016704, engineState);
                        if (Logging.isDebugLogging()) {
                            RebuildLog.d(TAG_DECODER_DATA_COLLECT, "Decode_Py_Copy_Result_End", System.nanoTime(), "");
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
        }
        this.associatePrefix = this.predictor.buildPath(null);
        if (TextUtils.isEmpty(this.associatePrefix)) {
            this.predictPending = false;
        } else if (isContact) {
            this.predictPending = false;
            showContactTip(word);
            resetDecoder(true);
        } else {
            if (this.associatePrefix.length() < 8 && this.predictor.size() <= 1) {
                String preText = this.callback.getCursorPretext(8);
                this.associatePrefix = this.predictor.buildPath(preText);
            }
            applyFilter(6);
            i = this.engine3.processChars(this.associatePrefix.toCharArray(), false, 0);
            if (i > 0 && this.inputLogger2 != null) {
                this.inputLogger2.showPredict();
            }
            this.predictPending = true;
            updateResult(458752, Integer.MIN_VALUE, InputSource.E_FROM_PREDICT, i, -1);
        }
    }

    @Override
    public void chooseCombinationWord(int index) {
        if (index >= 0 && index < engineState.index) {
            String candWord = engineState.spellings.get(index);
            int type = engineState.type;
            if (inputLogger2 != null) {
                inputLogger2.choose(index, candWord, 53, null);
            }
            if (type == 50331648) {
                int min = engine3.getDictValue(candWord, index);
                if (min != 107) {
                    updateResult(458752, type, InputSource.E_FROM_UNKNOW, -1, -1);
                }
                ComposingText composing = engineState.primaryData;
                String result = null;
                if (composing != null && composing.getText() != null) {
                    if (min == 107) {
                        result = composing.getText().substring(0, composing.getText().length() - 1).concat(candWord);
                    } else {
                        result = composing.getText();
                    }
                }
                if (config != null) {
                    config.commitCandidate(type, index, candWord, result, result != null ? result.length() : 0, min == 107);
                }
                if (min == 107) {
                    setUserWord(result, 2, true);
                    reset();
                }
            } else if (type == 16777216) {
                int current = -1;
                if (this.engine3.chooseCombination(index) == 108) {
                    current = index;
                }
                if (this.filterMode >= 0 && this.filterMode != 6) {
                    this.engine3.getCandidateCount();
                    this.engine3.updateCombination();
                    this.engine3.getLastPredictResult();
                    index = applyFilter(this.filterMode);
                } else {
                    index = -1;
                }
                updateResult(458752, type, InputSource.E_FROM_CHOOSE_COMPOSING, index, current);
            }
        }
    }

    @Override
    public void toDecode() {
        refreshResult();
    }

    @Override
    public void resetChoice() {
        resetDecoder(true);
    }

    @Override
    public void refreshResult() {
        if (this.engineState != null && this.engineState.type == 67108864) {
            reset();
        } else if (this.engine3 != null) {
            this.engine3.refreshDecode();
            updateResult(458752, getType(), InputSource.E_FROM_UNKNOW, -1, -1);
        }
    }

    @Override
    public void inputText(String text, int recomPos, int recomFlag) {
        String result;
        int STRING_CLEAR_NUM = 0;
        String candWord = null;
        int size = this.engineState.words.size();
        if (!TextUtils.isEmpty(text)) {
            resetDecoder(true);
        } else {
            resetDecoder(false);
        }
        resetDecoder(false);
        ensureCommitTracker();
        if (size > 0 && recomPos >= 0 && recomPos < size
                && this.panelType != 7 && this.engineState.type != -2147479552) {
            this.commitTracker.record(this.engineState.type, this.engineState.words.get(recomPos).getWord());
        }
        if (TextUtils.isEmpty(text)) {
            this.commitTracker.reset();
        }
        if (this.panelType != 7) {
            this.commitTracker.record(this.engineState.type, text);
        }
        if (recomPos >= 0 && recomPos < size && !TextUtils.isEmpty(this.engineState.sessionText)) {
            ICandidateWord candidate = this.engineState.words.get(recomPos);
            if (EngineUtils.isFullMatch(candidate.getInfo().getFlagInfo()) || this.decodeType == 33554432) {
                if (candidate != null) {
                    candWord = candidate.getWord();
                    if (EngineUtils.containsValue(candidate.getInfo().getFlagInfo(), 8388608)) {
                        candWord = EngineUtils.removeErrTip(candWord);
                    }
                    SmartResult associateWord = this.engine3.getTopResult();
                    if (associateWord != null) {
                        candWord = associateWord.getWord().concat(candWord);
                    }
                    rememberWords(candWord, null);
                    if (TextUtils.isEmpty(text)) {
                        result = candWord;
                    } else {
                        rememberWords(text, null);
                        result = candWord.concat(text);
                    }
                } else {
                    result = text;
                }
                if (!TextUtils.isEmpty(result)) {
                    if (config != null) {
                        if (this.engineState != null && this.engineState.primaryData != null && this.engineState.primaryData.getText() != null) {
                            STRING_CLEAR_NUM = this.engineState.primaryData.getText().length();
                        }
                        if (inputLogger2 != null) {
                            inputLogger2.choose(recomPos, candWord, 561, candidate.getInfo().toString());
                        }
                        config.commitCandidate(getType(), recomPos, candWord, result, STRING_CLEAR_NUM, true);
                    }
                }
                reset();
            }
        } else {
            if (size > 0) {
                reset();
            }
            if (!TextUtils.isEmpty(text)) {
                rememberWords(text, null);
                if (config != null) {
                    config.sendText(0, text, recomFlag);
                }
                checkAtTrigger(text, 0);
            }
        }
    }

    @Override
    public void commitFixedText() {
        ComposingText composingText = engineState.primaryData;
        if (composingText != null) {
            String composingStr = composingText.getText();
            if (!TextUtils.isEmpty(composingStr)) {
                String firstStr;
                if (composingText.getFixedLength() == 0) {
                    if (this.inputType != 256 || this.decodeType != 50331648) {
                        if (this.config != null) {
                            config.sendText(getType(), composingStr.replace("'", "").toLowerCase(Locale.CHINA), 0);
                        }
                    } else {
                        this.config.commitCandidate(50331648, 0, composingStr, composingStr, composingStr.length(), true);
                    }
                    reset();
                    return;
                }
                firstStr = composingStr.substring(0, composingText.getFixedLength());
                if (!(TextUtils.isEmpty(firstStr) || this.config == null)) {
                    config.sendText(getType(), firstStr.replace("'", "").toLowerCase(Locale.CHINA), 0);
                }
                String preCommitStr = composingStr.substring(composingText.getFixedLength());
                if (TextUtils.isEmpty(preCommitStr)) {
                    reset();
                    return;
                }
                engine3.finish();
                for (char temp : preCommitStr.toLowerCase().toCharArray()) {
                    engine3.inputChar(temp);
                }
                updateResult(458752, getType(), InputSource.E_FROM_UNKNOW, -1, -1);
            }
        }
    }

    private int applyFilter(int filterMode) {
        int i = 1;
        if (filterMode == 0) {
            cancelCloud(true);
        }
        int filter = engine3.setStrokeFilter(filterMode);
        if (filter > 0) {
            i = filter;
        }
        return i;
    }

    protected void setUserWord(String word, int frequency, boolean punct) {
        if (word != null) {
            int maxLen = punct ? 30 : 9;
            int len = word.length();
            if (len > 1 && len <= maxLen) {
                this.engine3.matchSpell(word.toCharArray(), frequency);
                this.callback.setUserWordInfo(word, frequency, false);
            }
        }
    }

    private void learnUserWord(String words, String code, int addScore) {
        if (code != null && this.engine3 != null) {
            int len = code.length();
            int minLen = this.callback.isMemorySingleWordEnable() ? 0 : 1;
            if (len > minLen && len <= 9 && this.engine3.saveUserWordWithCode(words, code.toCharArray(), addScore | 2)) {
                this.callback.setUserWordInfo(code, addScore | 2, true);
            }
        }
    }

    private void clearPrevWords() {
        this.prevWord = null;
        this.prevWordCode = null;
        this.prevChars[0] = null;
        this.prevChars[1] = null;
    }

    private void commitPrevWords() {
        if (!(this.prevChars[0] == null || this.prevChars[1] == null || this.engine3 == null)) {
            this.engine3.addUserWord(this.prevChars[0], null, this.prevChars[1], null, 2);
        }
        clearPrevWords();
    }

    protected void rememberWords(String prevW, String prevWc) {
        if (prevW != null && prevW.length() != 0 && prevW.length() <= 8) {
            if (this.prevWord == null || this.prevWord.length() == 0 || this.prevWord.length() > 8) {
                this.prevWord = prevW;
                this.prevWordCode = prevWc;
            } else if (this.engine3 != null) {
                char[] words1 = this.prevWord.toCharArray();
                char[] codes1 = this.prevWordCode != null ? this.prevWordCode.toCharArray() : null;
                char[] words2 = prevW.toCharArray();
                char[] codes2 = prevWc != null ? prevWc.toCharArray() : null;
                this.prevChars[0] = words1;
                this.prevChars[1] = words2;
                this.prevWord = prevW;
                this.prevWordCode = prevWc;
                this.engine3.addUserWord(words1, codes1, words2, codes2, 0);
            }
        }
    }

    private boolean sendPinyinCloudRequest(String key, int pos, int engineType, String procWord, String candidateWord, boolean retry, int showResult) {
        boolean ret = false;
        if (this.cloudDecoder != null) {
            if (BlcConfigCheckLogCollect.isCanCollectCheckLog()) {
                Map<String, String> map = BlcConfigCheckLogCollect.getCheckConfigOpLogMap();
                if (map != null && this.callback != null) {
                    callback.collectOpLog(map);
                }
                BlcConfigCheckLogCollect.setCheckTime();
            }

            if (Logging.isDebugLogging()) {
                Logging.e(TAG_ONCLOUD_RESULT, "inputKeys = " + key + " filteredLen = " + pos + " sid = " + engineType + " contextWord = " + procWord + " candidateWord = " + candidateWord);
            }

            ret = this.cloudDecoder.requestCloudInput('\u0000', null, key, pos, engineType, procWord, candidateWord, retry);
            if (showResult == 0 && ret) {
                this.engineState.cloudPending = false;
                this.engineState.cloudStatus = CloudRequestStatus.cloudStartRequest;
                this.cloudRequest.keys = key;
                this.cloudRequest.filteredLength = pos;
                this.cloudRequest.contextWord = procWord;
                this.cloudRequest.sid = engineType;
                this.cloudRequest.startTime = System.currentTimeMillis();
                if (this.config != null) {
                    this.config.onResult(this.callback.isSearchSugOpen(), this.engineState.type | 524288, this.engineState);
                }
            }
        }
        return ret;
    }

    private boolean shouldRequestCloud(boolean retry) {
        boolean requestFlag = false;
        if (this.cloudDecoder != null && this.decodeType == 16777216 && this.shuangPinType == 0 && this.engineState.count != 0) {
            ComposingText inputText = this.engineState.primaryData;
            if (inputText != null && inputText.getValidLength() >= inputText.getText().length() && (this.filterMode < 0 || this.filterMode == 6)) {
                if (retry) {
                    String word = this.engineState.words.get(0).getWord();
                    if (word == null || word.length() < 2) {
                        requestFlag = false;
                    } else {
                        requestFlag = true;
                    }
                } else if (this.engineState.words.size() > 0 && EngineUtils.isSentenceResult(this.engineState.words.get(0).getInfo().getFlagInfo())) {
                    requestFlag = true;
                }
            }
        }
        return requestFlag;
    }

    private void cancelCloud(boolean requestFlag) {
        if (this.cloudDecoder != null) {
            this.cloudDecoder.cancel();
            if (requestFlag && this.config != null) {
                this.engineState.cloudPending = false;
                this.engineState.cloudStatus = CloudRequestStatus.cloudCancel;
                this.config.onResult(this.callback.isSearchSugOpen(), this.engineState.type | 524288, this.engineState);
            }
        }
    }

    void onCloudResult(List<ImeEntry> results, int sid, int engineType) {
        if (this.decodeType == 16777216) {
            DecodeResult2 engineState = this.engineState;
            if (engineState != null && engineState.cloudCount == engineType) {
                boolean flag;
                int index;
                if (!results.isEmpty()) {
                    if (this.inputLogger2 != null) {
                        this.inputLogger2.pinyinCloudStart(this.cloudRequest.keys, this.cloudRequest.filteredLength, this.cloudRequest.contextWord, this.cloudDecoder.getCloudStatus(), this.cloudDecoder.getCloudErrorCode(), this.cloudRequest.startTime + this.cloudDecoder.getCloudErrorCode());
                    }
                    Iterator<ImeEntry> it = results.iterator();
                    long currentTimeMillis = System.currentTimeMillis();
                    while (it.hasNext()) {
                        ImeEntry next = it.next();
                        String cloudWord = next.getName();
                        if (!TextUtils.isEmpty(cloudWord)) {
                            ArrayList<ICandidateWord> arrayList = engineState.words;
                            index = arrayList.size();
                            int start;
                            int end;
                            if (this.pageInfoGetter2 == null) {
                                start = 0;
                                end = index;
                            } else {
                                start = this.pageInfoGetter2.getFirstVisibleCandidatePosition();
                                end = start + this.pageInfoGetter2.getVisibleCandidateCount();
                                if (end > index) {
                                    end = index;
                                } else if (end == 0) {
                                    end = index;
                                }
                            }
                            for (index = start; index < end; index++) {
                                if (cloudWord.equals(arrayList.get(index).getWord())) {
                                    it.remove();
                                    break;
                                }
                            }
                        }
                        if (this.inputLogger2 != null) {
                            this.inputLogger2.pinyinCloudEnd(next.getName(), String.valueOf(currentTimeMillis), next.getPriority());
                        }
                    }
                }
                if (!results.isEmpty()) {
                    if (engineState.cloudWords == null) {
                        engineState.cloudWords = new ArrayList<>();
                    }
                    engineState.cloudWords.clear();
                    for (ImeEntry next2 : results) {
                        SmartResult smartResult = new SmartResult();
                        smartResult.setCode(next2.getTag());
                        smartResult.setWord(next2.getName());
                        smartResult.setWordFlagInfo(SmartResultType.mergeCloud(16777216, 805306368));
                        smartResult.setType(next2.getPriority());
                        engineState.cloudWords.add(smartResult);
                    }
                    flag = true;
                } else {
                    flag = false;
                }
                if (this.config != null) {
                    if (flag) {
                        engineState.cloudStatus = CloudRequestStatus.cloudHasDiffResult;
                    } else {
                        engineState.cloudStatus = CloudRequestStatus.cloudSameResult;
                    }
                    engineState.cloudPending = true;
                    this.config.onResult(this.callback.isSearchSugOpen(), this.engineState.type | 524288, this.engineState);
                }
            }
        }
    }

    @Override
    public void onCloudResultsReady(List<ImeEntry> results, long engineType, int sid) {
        cloudHandler.sendMessage(cloudHandler.obtainMessage(1, (int) engineType, sid, results));
    }

    void onCloudError(int errorType, int engineType, String errorMsg) {
        if (this.decodeType == 16777216) {
            DecodeResult2 engineState = this.engineState;
            if (engineState != null && engineState.cloudCount == engineType) {
                if (engineState.cloudWords != null) {
                    engineState.cloudWords.clear();
                }
                engineState.cloudPending = false;
                engineState.cloudStatus = CloudRequestStatus.cloudError;
                if (this.config != null) {
                    this.config.onResult(this.callback.isSearchSugOpen(), this.engineState.type | 524288, this.engineState);
                }
                if (this.inputLogger2 != null) {
                    this.inputLogger2.pinyinCloudStart(this.cloudRequest.keys, this.cloudRequest.filteredLength, this.cloudRequest.contextWord, this.cloudDecoder.getCloudStatus(), this.cloudDecoder.getCloudErrorCode(), this.cloudRequest.startTime + this.cloudDecoder.getCloudErrorCode());
                    this.inputLogger2.pinyinCloudError(errorType, errorMsg);
                }
            }
        }
    }

    @Override
    public void onCloudSuggestion(int errorCode, String errorPayload, int suggestionCount) {
        cloudHandler.sendMessage(cloudHandler.obtainMessage(2, errorCode, suggestionCount, errorPayload));
    }

    @Override
    public void chooseCloudResult(int index) {
        String key = null;
        ArrayList<ICandidateWord> cloudWords = this.engineState.cloudWords;
        ICandidateWord candidate = (index < 0 || index >= cloudWords.size()) ? null : cloudWords.get(index);
        if (candidate != null) {
            String candWord = candidate.getWord();
            if (candidate instanceof SmartResult) {
                key = ((SmartResult) candidate).getCode();
            }

            if (this.inputLogger2 != null) {
                this.inputLogger2.choose(-index - 1, candWord, 305, candidate.getInfo().toString());
            }

            resetChoice();
            setFilterMode(-1);
            this.predictor.push(candWord);

            rememberWords(candWord, ((SmartResult) candidate).getCode());
            learnUserWord(candWord, key, 0);

            if (config != null) {
                int length = 0;
                if (engineState.sessionText != null) {
                    length = engineState.sessionText.length();
                }
                SmartResult associateWord = engine3.getTopResult();
                if (associateWord == null || TextUtils.isEmpty(associateWord.getWord())) {
                    config.commitCandidate(getType(), -1, candWord, candWord, length, true);
                } else {
                    config.commitCandidate(getType(), -1, candWord, associateWord.getWord() + candWord, length, true);
                }
            }
            if (callback.isPredictionEnable()) {
                resetInput(false, false);
                String procWord;
                if (engineState.secondaryData == null) {
                    procWord = null;
                } else {
                    procWord = engineState.secondaryData.getText();
                }
                startPredict(engineState.type, candWord, key, false, procWord);
            } else {
                reset();
            }
        }
    }

    private void showContactTip(String text) {
        SmartResult wordInfo = new SmartResult();
        wordInfo.setWord(callback.getStringNameByType(SmartDecodeCallback$StringType.E_CONTACT_TIPS));
        wordInfo.setWordContext((short) 1);
        wordInfo.setWordFlagInfo(Integer.MIN_VALUE);
        DecodeResult2 decodeResult2 = this.engineState;
        decodeResult2.count = 1;
        decodeResult2.index = 0;
        decodeResult2.primaryData = null;
        decodeResult2.position = -1;
        decodeResult2.flags = 0;
        decodeResult2.type = -2147483647;
        decodeResult2.cloudCount = (int) System.currentTimeMillis();
        decodeResult2.inputText = null;
        decodeResult2.complete = false;
        decodeResult2.words.clear();
        decodeResult2.cloudPending = false;
        decodeResult2.words.add(wordInfo);
        decodeResult2.spellings.clear();
        decodeResult2.sessionText = null;
        decodeResult2.inputText = text;
        if (this.config != null) {
            this.config.onResult(this.callback.isSearchSugOpen(), -2147024895, decodeResult2);
        }
    }

    private boolean adjustCursor(int pos) {
        boolean flag = false;
        if (!(this.engineState.secondaryData == null || this.engineState.secondaryData.getText() == null)) {
            int max = this.engineState.secondaryData.getText().length() - this.engineState.secondaryData.getFixedLength();
            if (pos > max) {
                pos = max;
                flag = true;
            }
        }
        this.engineState.selectedIndex = pos;
        return flag;
    }

    private void resetDecoder(boolean forceReset) {
        if (this.engine3 != null) {
            this.engine3.setChoosePosition(-1);
        }
        if (forceReset) {
            clearPrevWords();
            this.contextTracker.clear();
            this.predictor.clear();
        }
    }

    @Override
    public void setInputLogger(InputLogger logger) {
        this.inputLogger2 = logger;
    }

    @Override
    public int getInputMethod() {
        return this.engine3.getResultCount();
    }

    @Override
    public void retryPinyinCloud() {
        if (engineState != null) {
            if (!cloudRetried && cloudCache.requestId == engineState.cloudCount && shouldRequestCloud(true) && callback.isRetryPinyinCloudEnable()) {
                sendPinyinCloudRequest(cloudCache.input, cloudCache.length, cloudCache.requestId, cloudCache.context, "", true, 0);
                cloudRetried = true;
            }
        }
    }

    @Override
    public void setCandidatePageInfoGetter(CandidatePageInfoGetter getter) {
        pageInfoGetter2 = getter;
    }

    // 初始化键盘Layout布局，并设置各个库的信息。
    @Override
    public void initKeyboardLayout(int w, int h, int key1_x, int key1_y, int row_interval, int column_interval, int keyQ_disp, int modifyLayout) {
        if (this.inputType == 256 && this.inputLogger2 != null) {
            this.inputLogger2.setKeyboardParam(this.inputType, w, h, key1_x, key1_y, row_interval, column_interval, modifyLayout, keyQ_disp);
        }
        engine3.setParams(this.inputType, w, h, key1_x, key1_y, row_interval, column_interval, keyQ_disp, modifyLayout, callback.isSwypeEnable());
    }

    @Override
    public void setEngineDictEnableByType(int dictType, boolean flag) {
        if (this.engine3 != null) {
            // A newly installed engine (1) or smart (3) dictionary is taken in by reinitialising the engine.
            if (dictType == 1) {
                if (flag) {
                    this.engine3.isOnline();
                }
            } else if (dictType == 2) {
                this.dictEnabled = flag;
                this.engine3.setRnnEnabled(flag);
            } else if (dictType == 3) {
                if (flag) {
                    this.engine3.isOnline();
                }
            } else if (dictType == 4 && !this.engine3.hasNext()) {
                if (this.callback != null) {
                    this.callback.retryDownloadHotDict();
                }
            }
        }
    }

    @Override
    public int getEngineType() {
        return this.engine3 != null ? this.engine3.getStatus(65535) : 0;
    }

    @Override
    public void addUserAssociate(String word) {
        rememberWords(word, null);
    }

    @Override
    public boolean isSupportNeon() {
        return this.engine3 != null ? this.engine3.isLoaded() : false;
    }

    @Override
    public boolean isSupportAi() {
        return this.engine3 != null ? this.engine3.shouldUseRnn() : false;
    }

    @Override
    public boolean isRnnEngineLoaded() {
        return this.engine3 != null ? this.engine3.isRnnLoaded() : false;
    }

    @Override
    public void setInputPannel(int panelType, int panelFlag) {
        this.panelType = panelType;
        this.panelFlag = panelFlag;
        if (this.callback != null && this.callback.getCursorPos() > 1) {
            checkEmailAssociate();
        }
    }

    @Override
    public boolean isEnabled() {
        boolean engineFlag = this.engine3.isOnline();
        resetInput(true, true);
        return engineFlag;
    }

    private void setStrokeCodes(String strokeCodes) {
        engine3.finish();
        char[] cArr = strokeCodes.toCharArray();
        int length = cArr.length;
        for (int i = 0; i < length; i++) {
            char c = cArr[i];
            if (c == '一') {
                engine3.inputChar('1');
            } else if (c == '丨') {
                engine3.inputChar('2');
            } else if (c == '丿') {
                engine3.inputChar('3');
            } else if (c == '丶') {
                engine3.inputChar('4');
            } else if (c == '\u3125') {
                engine3.inputChar('5');
            } else if (c == '＊') {
                engine3.inputChar('6');
            }
        }
    }

    private void collectError(String info) {
        if (this.callback != null) {
            this.callback.collectErrorLog(info);
        }
    }

    private void reportCrash() {
        if (CrashHelper.isCrashCollectOpen()) {
            StringBuilder sb = new StringBuilder();
            List<String> crashOpLog = CrashLogCollection.getCrashOpLog("LocalEngine");
            HashMap<String, String> crashParms = CrashLogCollection.getCrashParms("LocalEngine");
            if (!(crashParms == null || crashParms.size() <= 0)) {
                for (Map.Entry<String, String> entry : crashParms.entrySet()) {
                    sb.append(entry.getKey()).append(',').append(entry.getValue()).append('\n');
                }
            }
            if (!(crashOpLog == null || crashOpLog.size() <= 0)) {
                for (String line : crashOpLog) {
                    sb.append(line).append('\n');
                }
            }
            String param = sb.toString();
            if (TextUtils.isEmpty(param)) {
                param = "steps null";
            } else {
                byte[] gZip = ZipUtils.gZip(param.getBytes());
                if (gZip != null) {
                    param = Base64Utils.encode(gZip);
                }
            }
            CrashHelper.throwCatchException(new RuntimeException("oops, decode result cnt be 0, we think error occurs!" + param));
        }
    }

    private boolean hasFlag(int value, int flag) {
        return (value & flag) == flag;
    }

    private int toEngineFlags(int flags) {
        int engineFlags = 0;
        if (hasFlag(flags, 1)) {
            engineFlags = 1;
        }
        if (hasFlag(flags, 2)) {
            engineFlags |= 2;
        }
        if (hasFlag(flags, 4)) {
            engineFlags |= 3;
        }
        if (hasFlag(flags, 8)) {
            engineFlags |= 4;
        }
        if (hasFlag(flags, 16)) {
            engineFlags |= 8;
        }
        if (hasFlag(flags, 512)) {
            engineFlags |= 16;
        }
        if (hasFlag(flags, 1024)) {
            engineFlags |= 32;
        }
        if (hasFlag(flags, 256) && hasFlag(flags, 131072)) {
            engineFlags |= 48;
        }
        return engineFlags;
    }

    private void collectWordLocationStat(ComposingText composingText, SmartResult smartResult, SmartResult smartResult2) {
        int i = 0;
        if (this.callback != null) {
            int count;
            if (smartResult == null || !EngineUtils.containsValue(smartResult.getInfo().getWordLocation(), 16384)) {
                count = 0;
            } else {
                count = 1;
            }
            if (!(smartResult2 == null || composingText == null || !EngineUtils.containsValue(smartResult2.getInfo().getWordLocation(), 16384))) {
                char[] e = composingText.getChars();
                if (e != null) {
                    while (i < e.length) {
                        if (EngineUtils.containsValue(e[i], 32768)) {
                            count++;
                        }
                        i++;
                    }
                }
            }
            if (count > 0) {
                this.callback.collectStatLog(STAT_ASSOCIATE_USER_WORD_CHOOSE, count);
            }
        }
    }

    private void checkAtTrigger(String key, int sid) {
        if (this.callback != null && this.callback.getCursorPos() > sid && !TextUtils.isEmpty(key) && key.length() == 1 && key.equals("@")) {
            this.atPending = true;
            checkEmailAssociate();
        }
    }

    private void checkEmailAssociate() {
        if (this.atPending && this.panelFlag != 5 && (this.panelType == 0 || this.panelType == 3 || this.panelType == 5)) {
            showEmailAssociate();
        }
    }

    private void showEmailAssociate() {
        String preText = this.callback.getCursorPretext(3);
        if (TextUtils.isEmpty(preText) || !preText.contains("\n") && preText.length() >= 3) {
            if (this.associateHelper == null) {
                this.associateHelper = new AssociateHelper(context, this.callback);
            }
            this.associateHelper.start(this.composingCallback);
        }
    }

    @Override
    public void setDataProcessor(IEngineDataProcessor processor) {
        if (Logging.isDebugLogging()) {
            Logging.d(TAG_DECODER_DATA_COLLECT, "registDataProcessor: processor = " + processor);
        }
        this.dataProcessor = processor;
    }

    private QueryResult decodeAndAppend(DecodeResult2 engineState, int offset, int limit, int flag) {
        int engineStateCount = engineState.count;
        if (offset >= 0 && limit >= 1 && offset <= engineStateCount) {
            if (limit > this.results2.length) {
                this.results2 = new SmartResult[limit];
            }
        } else {
            limit = 0;
        }
        QueryResult decodeResult = this.engine3.queryCandidates(this.results2, offset, limit, engineState.spellings, flag);
        int result = decodeResult.startPos;
        if (result > 0) {
            if (offset + result > engineStateCount) {
                result = engineStateCount - offset;
            }
            boolean z = false;
            for (int i2 = 0; i2 < result; i2++) {
                SmartResult info = this.results2[i2];
                engineState.words.add(info);
                if (EngineUtils.containsValue(info.getInfo().getWordLocation(), 16384)) {
                    z = true;
                }
            }
            if (this.callback != null && z) {
                if (engineState.type == Integer.MIN_VALUE) {
                    this.callback.collectStatLog(PinyinKeyDecoder.STAT_CLOUDINPUT_CHOOSE, 1);
                } else {
                    this.callback.collectStatLog(PinyinKeyDecoder.STAT_ASSOCIATE_CHOOSE, 1);
                }
            }
        }
        return decodeResult;
    }
}
