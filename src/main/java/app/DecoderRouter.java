/*
 * Routes every SmartDecodeInner call to one active DecoderManager chosen by input mode. Mode 0
 * uses a DecoderManager2 built once in the constructor and kept for the router's lifetime. Mode 1
 * uses a SmartEngineSession and mode 2 an EngineSession, each built fresh on every switch into
 * that mode. setInputMode is the only place currentDecoder and inputMode change; leaving a mode 1
 * or 2 session releases and then destroys it before the replacement is created and initialised
 * with the stored decodeCallback. Apart from setInputMode, init and setEnglishUpperCase, every
 * method simply forwards to whichever decoder is current at call time, and nothing here re-applies
 * earlier settings to a newly selected decoder.
 */
package app;

import android.content.Context;

import com.iflytek.inputmethod.depend.datacollect.InputLogger;
import com.iflytek.inputmethod.depend.smart.api.entity.ClassDictInfo;
import com.iflytek.inputmethod.smart.api.decoder.CandidatePageInfoGetter;
import com.iflytek.inputmethod.smart.api.entity.LanguageModel;
import com.iflytek.inputmethod.smart.api.interfaces.DecodeResult;
import com.iflytek.inputmethod.smart.api.interfaces.ICheckerListener;
import com.iflytek.inputmethod.smart.api.interfaces.IEmailCommitCallback;
import com.iflytek.inputmethod.smart.api.interfaces.IEngineDataProcessor;
import com.iflytek.inputmethod.smart.api.interfaces.OnDecodeResultListener;
import com.iflytek.inputmethod.smart.api.interfaces.SmartDecodeCallback;
import com.iflytek.inputmethod.smart.api.interfaces.SmartDecodeInner;
import com.iflytek.inputmethod.smartengine.engine.listener.EngineListener;

import java.util.Collection;
import java.util.List;

// 按输入模式把调用转发给当前的解码器
public class DecoderRouter implements SmartDecodeInner {
    /**
     * These five dependencies, context through decoderSettings, are not used directly by the
     * router; they are passed as-is to every decoder it constructs, the default one in the
     * constructor and each session in setInputMode.
     */
    protected Context context;
    protected EngineConfig engineConfig;
    protected EngineDataSource dataSource;
    protected EngineListener engineListener;
    protected HcrOptions decoderSettings;
    protected volatile boolean initialized;
    /**
     * The decoder every forwarding method talks to: defaultDecoder while inputMode is 0, otherwise
     * the session created by the latest switch into mode 1 or 2.
     */
    private DecoderManager currentDecoder;
    /**
     * Kept so that sessions created later in setInputMode are initialised with it; init replaces
     * it.
     */
    protected SmartDecodeCallback decodeCallback;
    /**
     * Holds only 0, 1 or 2: the matching branches store exactly 1 or 2, and any other requested
     * mode resets it to 0, so it records which kind of decoder currentDecoder is.
     */
    private int inputMode;
    /**
     * setInputMode never releases or destroys this instance; switching into mode 1 or 2 sets it
     * aside untouched, and switching back reinstates the same object with whatever state it held.
     */
    private DecoderManager defaultDecoder;

    public DecoderRouter(Context context, EngineConfig config, EngineDataSource dataSource,
                         EngineListener engineListener, HcrOptions hcrSettings, SmartDecodeCallback callback) {
        this.context = context;
        this.initialized = false;
        this.engineConfig = config;
        this.dataSource = dataSource;
        this.engineListener = engineListener;
        this.decoderSettings = hcrSettings;
        // The default decoder gets a null LanguageModel, whereas sessions receive the controller
        // passed to setInputMode. It is not initialised here, so the constructor's callback is
        // only stored and reaches defaultDecoder through a later init call.
        this.defaultDecoder = new DecoderManager2(this.context, this.engineConfig, this.dataSource, this.engineListener, this.decoderSettings, null);
        this.currentDecoder = this.defaultDecoder;
        this.inputMode = 0;
        this.decodeCallback = callback;
    }

    @Override
    public void setInputMode(int mode, int type, String str, LanguageModel controller) {
        // Re-selecting the current mode does nothing at all: no new session, no init and no
        // forwarding. For example, two calls with mode 1 build one SmartEngineSession. Leaving
        // mode 0 leaves defaultDecoder untouched, while leaving the other session kind releases
        // and then destroys that session first.
        switch (mode) {
            case 1:
                if (this.inputMode != 1) {
                    if (this.inputMode != 0) {
                        this.currentDecoder.release();
                        this.currentDecoder.destroy();
                    }

                    // The type and str arguments are not used on this path, and the new session
                    // never gets a setInputMode call from here; it only gets init with the stored
                    // decodeCallback.
                    this.inputMode = 1;
                    this.currentDecoder = new SmartEngineSession(this.context, this.engineConfig,
                            this.dataSource, this.engineListener, this.decoderSettings, controller);
                    // Uses the stored callback, so the session sees whatever the last init call,
                    // or failing that the constructor, supplied.
                    this.currentDecoder.init(this.decodeCallback);
                }
                break;

            case 2:
                if (this.inputMode != 2) {
                    if (this.inputMode != 0) {
                        this.currentDecoder.release();
                        this.currentDecoder.destroy();
                    }

                    this.inputMode = 2;
                    // Same sequence as mode 1 but with an EngineSession, so a switch from 1 to 2
                    // destroys the SmartEngineSession before this one is built.
                    this.currentDecoder = new EngineSession(this.context, this.engineConfig, this.dataSource,
                            this.engineListener, this.decoderSettings, controller);
                    this.currentDecoder.init(this.decodeCallback);
                }
                break;

            default:
                // Leaving mode 1 or 2 releases and destroys that session, as the other branches
                // do.
                if (this.inputMode != 0) {
                    this.currentDecoder.release();
                    this.currentDecoder.destroy();
                    this.inputMode = 0;
                    this.currentDecoder = this.defaultDecoder;
                }

                // This branch alone forwards setInputMode, and it passes this.inputMode, which is
                // 0 by now, rather than the mode argument. For example, setInputMode(3, t, s, c)
                // while in mode 2 releases and destroys the EngineSession, reinstates
                // defaultDecoder and calls its setInputMode(0, t, s, c). The call runs on every
                // pass through this branch, even when the mode was already 0.
                this.currentDecoder.setInputMode(this.inputMode, type, str, controller);
        }

    }

    @Override
    public void setOnDecodeResultHandlerListener(OnDecodeResultListener listener) {
        // This setter, like setInputLogWarpper, registDataProcessor and
        // setCandidatePageInfoGetter, reaches only the decoder current at call time; a decoder
        // selected by a later mode switch gets none of them from this class.
        this.currentDecoder.setOnDecodeResultHandlerListener(listener);
    }

    @Override
    public void init(SmartDecodeCallback callback) {
        // Stored before forwarding so that any session created by a later setInputMode is
        // initialised with this same callback.
        this.decodeCallback = callback;
        this.currentDecoder.init(callback);
    }

    public void resetDecoder() {
        this.currentDecoder.stopImport();
    }

    @Override
    public boolean reInit() {
        return this.currentDecoder.reInit();
    }

    @Override
    public void release() {
        // Releases only the current decoder and leaves inputMode and currentDecoder as they are,
        // so a later switch away from a mode 1 or 2 session calls release on that session again
        // before destroying it.
        this.currentDecoder.release();
    }

    @Override
    public void startInputView() {
        this.currentDecoder.startInputView();
    }

    @Override
    public void hideInputView() {
        this.currentDecoder.hideInputView();
    }

    @Override
    public void setInputLogWarpper(InputLogger warpper) {
        this.currentDecoder.setInputLogWarpper(warpper);
    }

    @Override
    public DecodeResult getSmartDecodeResult() {
        return this.currentDecoder.getSmartDecodeResult();
    }

    @Override
    public void registDataProcessor(IEngineDataProcessor processor) {
        this.currentDecoder.registDataProcessor(processor);
    }

    @Override
    public void delete(int count) {
        this.currentDecoder.delete(count);
    }

    @Override
    public void chooseCandidateWord(int index, int fromType) {
        this.currentDecoder.chooseCandidateWord(index, fromType);
    }

    @Override
    public void chooseCloudResult(int index) {
        this.currentDecoder.chooseCloudResult(index);
    }

    @Override
    public void chooseCombinationWord(int index) {
        this.currentDecoder.chooseCombinationWord(index);
    }

    @Override
    public void inputSpace(int inputId) {
        this.currentDecoder.inputSpace(inputId);
    }

    @Override
    public void reset() {
        this.currentDecoder.reset();
    }

    @Override
    public void clear() {
        this.currentDecoder.clear();
    }

    @Override
    public void toDecode() {
        this.currentDecoder.toDecode();
    }

    @Override
    public void inputSpell(char ch, int lastCandIndex, int fromType) {
        this.currentDecoder.inputSpell(ch, lastCandIndex, fromType);
    }

    @Override
    public void inputSpellSlide(char ch, int lastCandIndex, int fromType) {
        this.currentDecoder.inputSpellSlide(ch, lastCandIndex, fromType);
    }

    @Override
    public void inputKeyCode(int keyCode) {
        this.currentDecoder.inputKeyCode(keyCode);
    }

    @Override
    public void inputText(String text, int codeTable, int codePage) {
        this.currentDecoder.inputText(text, codeTable, codePage);
    }

    @Override
    public void commitFixedText() {
        this.currentDecoder.commitFixedText();
    }

    @Override
    public void filter(int fiterMode) {
        this.currentDecoder.filter(fiterMode);
    }

    @Override
    public void resetChoice() {
        this.currentDecoder.resetChoice();
    }

    @Override
    public void refreshResult() {
        this.currentDecoder.refreshResult();
    }

    @Override
    public void setEditCursorPos(int pos) {
        this.currentDecoder.setEditCursorPos(pos);
    }

    @Override
    public void inputPoint(int x, int y, int fromType) {
        this.currentDecoder.inputPoint(x, y, fromType);
    }

    @Override
    public void focusCandidateWord(int index) {
        this.currentDecoder.focusCandidateWord(index);
    }

    @Override
    public void setCandidateWords(List<String> list, int isFromPage0) {
        this.currentDecoder.setCandidateWords(list, isFromPage0);
    }

    @Override
    public boolean deleteUserAssociate(String word) {
        return this.currentDecoder.deleteUserAssociate(word);
    }

    @Override
    public void cancelCloudRequest() {
        this.currentDecoder.cancelCloudRequest();
    }

    @Override
    public int getInputMethod() {
        // Answers from the current decoder's own state; the router's inputMode field is not
        // exposed by any method.
        return this.currentDecoder.getInputMethod();
    }

    @Override
    public void retryPinyinCloud() {
        this.currentDecoder.retryPinyinCloud();
    }

    @Override
    public void setCandidatePageInfoGetter(CandidatePageInfoGetter getter) {
        this.currentDecoder.setCandidatePageInfoGetter(getter);
    }

    @Override
    public void initKeyboardLayout(int row, int col, int l, int t, int r, int b, int padding, int space) {
        this.currentDecoder.initKeyboardLayout(row, col, l, t, r, b, padding, space);
    }

    @Override
    public void addUserAssociate(String word) {
        this.currentDecoder.addUserAssociate(word);
    }

    @Override
    public boolean isSupportNeon() {
        return this.currentDecoder.isSupportNeon();
    }

    @Override
    public boolean isSupportAi() {
        return this.currentDecoder.isSupportAi();
    }

    @Override
    public boolean isRnnEngineLoaded() {
        return this.currentDecoder.isRnnEngineLoaded();
    }

    @Override
    public void setInputPannel(int w, int h) {
        this.currentDecoder.setInputPannel(w, h);

    }

    @Override
    public String getAssociatePrefix() {
        return this.currentDecoder.getAssociatePrefix();

    }

    @Override
    public void showEmailCommit(String emailCommitTitle) {
        this.currentDecoder.showEmailCommit(emailCommitTitle);
    }

    @Override
    public IEmailCommitCallback getEmailCommitCallBack() {
        return this.currentDecoder.getEmailCommitCallBack();
    }

    @Override
    public void resetNumberCommit(int numDlait) {
        this.currentDecoder.resetNumberCommit(numDlait);
    }

    @Override
    public String getCloudContextWord() {
        return this.currentDecoder.getCloudContextWord();
    }

    @Override
    public int getSid() {
        return this.currentDecoder.getSid();
    }

    @Override
    public void loadCandidateAdWord(String command) {
        this.currentDecoder.loadCandidateAdWord(command);
    }

    @Override
    public void hcrEngineModeChange() {
        this.currentDecoder.hcrEngineModeChange();
    }

    @Override
    public void setWritingArea(int startX, int startY, int endX, int endY) {
        this.currentDecoder.setWritingArea(startX, startY, endX, endY);
    }

    @Override
    public void setGestureEnable(boolean isEnable) {
        this.currentDecoder.setGestureEnable(isEnable);
    }

    @Override
    public void setRecogManner(int manner) {
        this.currentDecoder.setRecogManner(manner);
    }

    @Override
    public void updateAndsaveLearDict() {
        this.currentDecoder.updateAndsaveLearDict();
    }

    @Override
    public void resumeRelearn() {
        this.currentDecoder.resumeRelearn();
    }

    @Override
    public void pauseRelearn() {
        this.currentDecoder.pauseRelearn();
    }

    @Override
    public int queryWordInfo(char[] word, boolean isSync, boolean isSimple) {
        return this.currentDecoder.queryWordInfo(word, isSync, isSimple);
    }

    /**
     * Dictionary and user-word operations from here on go to the current decoder, so which
     * engine's dictionaries they read or change depends on the mode selected at call time.
     */
    @Override
    public boolean loadHotDictionary() {
        return this.currentDecoder.loadHotDictionary();
    }

    @Override
    public boolean loadUserDictionary() {
        return this.currentDecoder.loadUserDictionary();
    }

    @Override
    public int importUserWords(String path, int index) {
        return this.currentDecoder.importUserWords(path, index);
    }

    @Override
    public boolean saveUserWords(String path, int langIndex) {
        return this.currentDecoder.saveUserWords(path, langIndex);
    }

    @Override
    public void addUserWordToEngine(char[] word, int freq) {
        this.currentDecoder.addUserWordToEngine(word, freq);
    }

    @Override
    public boolean addUserWordToEngineSync(char[] word, int freq) {
        return this.currentDecoder.addUserWordToEngineSync(word, freq);
    }

    @Override
    public void deleteUserWord(char[] word, boolean isPinyinWord, int type) {
        this.currentDecoder.deleteUserWord(word, isPinyinWord, type);
    }

    @Override
    public boolean deleteUserAsscoiate() {
        return this.currentDecoder.deleteUserAsscoiate();
    }

    @Override
    public boolean loadOrSaveUserAssociate(String path, int load) {
        return this.currentDecoder.loadOrSaveUserAssociate(path, load);
    }

    @Override
    public boolean deleteUserWords(int langIndex) {
        return this.currentDecoder.deleteUserWords(langIndex);
    }

    @Override
    public ClassDictInfo loadClassDict(String dict, boolean append) {
        return this.currentDecoder.loadClassDict(dict, append);
    }

    @Override
    public void initLoadClassDicts() {
        this.currentDecoder.initLoadClassDicts();
    }

    @Override
    public boolean unloadClassDict(int dictInfoId, String word) {
        return this.currentDecoder.unloadClassDict(dictInfoId, word);
    }

    @Override
    public void saveUserWordsToDictionary(boolean isSyncOperation) {
        this.currentDecoder.saveUserWordsToDictionary(isSyncOperation);
    }

    @Override
    public ClassDictInfo getClassDictInfo(String word, boolean mustLoaded) {
        return this.currentDecoder.getClassDictInfo(word, mustLoaded);
    }

    @Override
    public Collection<ClassDictInfo> getLoadedClassDictList() {
        return this.currentDecoder.getLoadedClassDictList();
    }

    @Override
    public boolean addCustomPhrase(char[] phrase, char[] key, int freq) {
        return this.currentDecoder.addCustomPhrase(phrase, key, freq);
    }

    @Override
    public boolean deleteCustomPhrase(char[] phrase, char[] key) {
        return this.currentDecoder.deleteCustomPhrase(phrase, key);
    }

    @Override
    public String convertChinese(char[] pinyin, int type) {
        return this.currentDecoder.convertChinese(pinyin, type);
    }

    @Override
    public String convertPinyin(char[] chinese) {
        return this.currentDecoder.convertPinyin(chinese);
    }

    @Override
    public void setEngineDictEnableByType(int type, boolean enable) {
        this.currentDecoder.setEngineDictEnableByType(type, enable);
    }

    @Override
    public int getUserWordCount() {
        return this.currentDecoder.getUserWordCount();
    }

    @Override
    public String getEngineVersion() {
        return this.currentDecoder.getEngineVersion();
    }

    @Override
    public void checkRnn(ICheckerListener listener, String path) {
        this.currentDecoder.checkRnn(listener, path);

    }

    @Override
    public int getRnnEngineVer() {
        return this.currentDecoder.getRnnEngineVer();
    }

    @Override
    public int getAiEngineVer() {
        return this.currentDecoder.getAiEngineVer();
    }

    @Override
    public String[] getRnnEngineVersMd5() {
        return this.currentDecoder.getRnnEngineVersMd5();
    }

    @Override
    public void checkAi(ICheckerListener listener, String path) {
        this.currentDecoder.checkAi(listener, path);

    }

    @Override
    public void setFuzzyRules(int newFuzzyRules) {
        this.currentDecoder.setFuzzyRules(newFuzzyRules);

    }

    @Override
    public void setTraditional(boolean enable) {
        // Unlike setEnglishUpperCase, this and the other setters below reach only the current
        // decoder, so a session created later, or defaultDecoder after a switch back, does not get
        // the value from here.
        this.currentDecoder.setTraditional(enable);

    }

    @Override
    public void setEnglishUpperCase(boolean uppercase) {
        // This is the only setting pushed to both decoders, so defaultDecoder keeps the case
        // setting while a session is current and still has it after a switch back to mode 0. In
        // mode 0 both calls reach the same object, which then receives the value twice.
        this.defaultDecoder.setEnglishUpperCase(uppercase);
        this.currentDecoder.setEnglishUpperCase(uppercase);
    }

    @Override
    public void setShuangPinType(int type) {
        this.currentDecoder.setShuangPinType(type);

    }

    @Override
    public void setMixEnglishInputEnable(boolean enable) {
        this.currentDecoder.setMixEnglishInputEnable(enable);

    }

    @Override
    public void setKeyCorrectionEnable(boolean enable) {
        this.currentDecoder.setKeyCorrectionEnable(enable);

    }

    @Override
    public void updateDictStatus(int update, boolean enable) {
        this.currentDecoder.updateDictStatus(update, enable);

    }

    @Override
    public void setSubInputMethodNum(boolean start) {
        this.currentDecoder.setSubInputMethodNum(start);

    }

    public void restartDecoder() {
        this.currentDecoder.handProcess();
    }

    public int queryEngine(int arg1, long arg2) {
        return this.currentDecoder.queryDictInfo(arg1, arg2);
    }

    public boolean checkEngine(int arg1, long arg2) {
        return this.currentDecoder.isDictInfoValid(arg1, arg2);
    }

    public DecodeResult2 getEngineState() {
        return this.currentDecoder.getState();
    }

    public void pauseDecoder() {
        this.currentDecoder.loadDictionaries();
    }

    public void resumeDecoder() {
        this.currentDecoder.unloadDictionaries();
    }
}
