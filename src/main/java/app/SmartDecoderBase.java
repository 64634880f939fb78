/*
 * Abstract base for a smart input decoder that implements the keystroke-decoding, settings,
 * custom-phrase and cloud-result interfaces mostly as no-ops or fixed returns. It leaves engine
 * type, data processor, engine start and stop, and session-result handling to subclasses. It holds
 * the state that subclasses and the two result handlers share: the DecoderEngine, a reusable
 * SmartResult array, the decode callback and an email-committing flag. Email and string candidates
 * arrive through emailCallback and stringCallback; each handler resets the inherited session, has
 * the engine fill results, then calls onSessionResult. Email commit display is the only interface
 * method here with logic, delegating to a lazily created EmailCommitHandler.
 */
package app;

import android.content.Context;

import com.iflytek.inputmethod.depend.datacollect.InputLogger;
import com.iflytek.inputmethod.smart.api.decoder.AbsCloudDecoder;
import com.iflytek.inputmethod.smart.api.decoder.CandidatePageInfoGetter;
import com.iflytek.inputmethod.smart.api.decoder.KeystokeDecode;
import com.iflytek.inputmethod.smart.api.entity.LanguageModel;
import com.iflytek.inputmethod.smart.api.entity.SmartResult;
import com.iflytek.inputmethod.smart.api.interfaces.IEmailCommitCallback;
import com.iflytek.inputmethod.smart.api.interfaces.IEngineDataProcessor;
import com.iflytek.inputmethod.smart.api.interfaces.KeystokeSettings;
import com.iflytek.inputmethod.smart.api.interfaces.SmartDecodeCallback;

import java.util.List;

public abstract class SmartDecoderBase extends BaseHcrComponent
        implements CustomPhraseEditor, CloudResultListener, KeystokeDecode, KeystokeSettings {
    /**
     * The field initializers below, including both result handlers that capture this, run only
     * after this super call returns.
     */
    public SmartDecoderBase(Context ctx, DecodeResult2 eng) {
        super(ctx, eng);
    }

    public abstract int getEngineType();
    public abstract void setDataProcessor(IEngineDataProcessor processor);
    protected AssociateHelper inputEditor;
    /**
     * Cleared by EmailResultHandler once email candidates have been delivered; nothing in this
     * class sets it.
     */
    protected boolean emailCommitting;
    /**
     * Created on the first showEmailCommit call that passes the callback check, then reused.
     */
    protected EmailCommitHandler emailCommitter;
    /**
     * May be null; showEmailCommit and EmailResultHandler check it before use.
     */
    protected SmartDecodeCallback decodeCallback;

    /**
     * The base version ignores both arguments and reports false.
     */
    public boolean initDecoder(SmartDecodeCallback smartDecodeCallback, LanguageModel languageModel) {
        return false;
    }

    public abstract void startEngine();

    public abstract void stopEngine();

    public void release() {
    }

    public void setCloudDecoder(AbsCloudDecoder cloudDecoder) {
    }

    @Override
    public int getType() {
        return 0;
    }

    public void setInputLogger(InputLogger inputLogger) {
    }

    @Override
    public void delete(int type) {
    }

    @Override
    public void chooseCandidateWord(int index, int type) {
    }

    @Override
    public void chooseCombinationWord(int type) {
    }


    @Override
    public void inputSpace(int type) {
    }

    @Override
    public void reset() {
    }

    @Override
    public void clear() {
    }

    public boolean isScoreValid(int type, long time) {
        return false;
    }

    public int getScore(int type, long time) {
        return 0;
    }

    @Override
    public void toDecode() {
    }

    @Override
    public void inputSpell(char type, int combiningWay, int composeType) {
    }

    @Override
    public void inputSpellSlide(char type, int combiningWay, int composeType) {
    }

    @Override
    public void inputKeyCode(int type) {
    }

    @Override
    public void inputText(String type, int combiningWay, int composeType) {
    }

    @Override
    public void commitFixedText() {
    }

    @Override
    public void filter(int type) {
    }

    @Override
    public void resetChoice() {
    }

    /**
     * Called by both result handlers after filling results; resultCount is the engine's fill
     * return, which may differ from results.length because the array only grows.
     */
    public abstract void onSessionResult(DecodeResult2 decodeResult, int resultCount);

    @Override
    public void refreshResult() {
    }

    @Override
    public void setEditCursorPos(int type) {
    }

    @Override
    public void inputPoint(int x, int y, int combiningWay) {
    }

    @Override
    public void focusCandidateWord(int type) {
    }

    @Override
    public void setCandidateWords(List<String> words, int combiningWay) {
    }

    @Override
    public boolean deleteUserAssociate(String type) {
        return false;
    }

    @Override
    public void cancelCloudRequest() {
    }

    @Override
    public int getInputMethod() {
        return 0;
    }

    @Override
    public void retryPinyinCloud() {
    }

    @Override
    public void setCandidatePageInfoGetter(CandidatePageInfoGetter getter) {
    }

    @Override
    public void initKeyboardLayout(int top, int left, int right, int bottom,
                                   int composeLen, int searchRange,
                                   int screenDensity, int layoutFlag) {
    }

    @Override
    public void setEngineDictEnableByType(int type, boolean enabled) {
    }

    @Override
    public void addUserAssociate(String word) {
    }

    @Override
    public boolean isSupportNeon() {
        return false;
    }

    @Override
    public boolean isSupportAi() {
        return false;
    }

    @Override
    public boolean isRnnEngineLoaded() {
        return false;
    }

    @Override
    public void setInputPannel(int top, int left) {
    }

    @Override
    public String getAssociatePrefix() {
        return null;
    }

    @Override
    public void showEmailCommit(String type) {
        // Returns early when no callback is set or the callback reports email commit as disabled,
        // so no committer is created in that case.
        if (decodeCallback == null || !decodeCallback.isEmailCommit()) {
            return;
        }
        // The committer is built once, bound to the callback present at that moment; a later
        // reassignment of decodeCallback does not reach the existing committer.
        if (emailCommitter == null) {
            emailCommitter = new EmailCommitHandler(context, decodeCallback);
        }
        emailCommitter.inputText(type);
    }

    @Override
    public IEmailCommitCallback getEmailCommitCallBack() {
        return null;
    }

    @Override
    public void resetNumberCommit(int type) {
    }

    @Override
    public String getCloudContextWord() {
        return null;
    }

    @Override
    public int getSid() {
        return 0;
    }

    public DecodeResult2 getSession() {
        return null;
    }

    @Override
    public void loadCandidateAdWord(String type) {
    }

    @Override
    public void setFuzzyRules(int type) {
    }

    @Override
    public void setInputMode(int type, int combiningWay, String composeType, LanguageModel model) {
    }

    @Override
    public void setTraditional(boolean type) {
    }

    @Override
    public void setEnglishUpperCase(boolean type) {
    }

    @Override
    public void setShuangPinType(int type) {
    }

    @Override
    public void setMixEnglishInputEnable(boolean type) {
    }

    @Override
    public void setKeyCorrectionEnable(boolean type) {
    }

    @Override
    public void updateDictStatus(int type, boolean composeType) {
    }

    @Override
    public void setSubInputMethodNum(boolean type) {
    }

    @Override
    public void addCustomPhrase(char[] phraseCode, char[] phrasePoint, int phraseLength) {
    }

    @Override
    public void deleteCustomPhrase(char[] phraseCode, char[] phrasePoint) {
    }

    @Override
    public void onCloudResultsReady(List<ImeEntry> imeEntries, long noteItem, int composeType) {
    }

    @Override
    public void onCloudSuggestion(int originId, String correctedText, int range) {
    }

    /**
     * Engine that the result handlers call directly to fill results from emails or strings.
     */
    protected DecoderEngine decoder;
    protected CandidatePageInfoGetter pageInfoGetter;
    /**
     * Reusable result buffer; the handlers replace it with a larger array when a batch outgrows it
     * and never shrink it. It must be non-null before a handler runs, since its length is read.
     */
    protected SmartResult[] results;
    protected int inputMode;
    protected int keyboardType;
    protected String composingText;
    protected int selectedIndex;
    protected CommitRecorder resultSink;
    protected InputLogger inputLogger;
    protected boolean spellMode;

    protected int lastChoice = -1;
    protected int composeLength;
    /**
     * Two slots whose inner arrays start null until assigned.
     */
    protected char[][] spellBuffers = new char[2][];
    protected int candidateCount;
    protected StringBuilder composingBuilder;

    /**
     * Starts true; the field default would otherwise leave it false.
     */
    protected boolean enabled = true;
    /**
     * Each handler keeps this reference and reads decoder fields only when its callback fires, not
     * during construction.
     */
    protected EmailResultCallback emailCallback = new EmailResultHandler(this);
    protected StringResultCallback stringCallback = new StringResultHandler(this);
}
