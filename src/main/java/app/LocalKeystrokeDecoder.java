/*
 * Turns typed characters into candidate words. Each key is appended to a composing buffer, a
 * search session runs on the whole buffer, and the hits are published into the shared
 * DecodeResult2 state and handed to config.onResult. inputSpell and inputSpellSlide go through
 * decodeSpell and decodeChar into publishResult, which refills the words through loadCandidates.
 * delete trims the buffer and republishes, while chooseCandidateWord, inputText and inputSpace
 * commit a word and end the composition through finishComposition. State shared across calls
 * includes the buffer, the lazily created search session, decodedCount from the last search,
 * candidateCount with inDeleteMode for repeated deletes, and the emailCommitting flag behind the
 * at-sign helper.
 */
package app;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.common.util.data.ZipUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.security.Base64Utils;
import com.iflytek.inputmethod.depend.datacollect.InputLogger;
import com.iflytek.inputmethod.depend.datacollect.crash.CrashHelper;
import com.iflytek.inputmethod.depend.datacollect.crash.CrashLogCollection;
import com.iflytek.inputmethod.depend.datacollect.logutil.RebuildLog;
import com.iflytek.inputmethod.smart.api.decoder.CandidatePageInfoGetter;
import com.iflytek.inputmethod.smart.api.entity.LanguageModel;
import com.iflytek.inputmethod.smart.api.entity.ResultNodeInfo;
import com.iflytek.inputmethod.smart.api.entity.SmartResult;
import com.iflytek.inputmethod.smart.api.entity.SmartResultType;
import com.iflytek.inputmethod.smart.api.interfaces.ICandidateWord;
import com.iflytek.inputmethod.smart.api.interfaces.IEmailCommitCallback;
import com.iflytek.inputmethod.smart.api.interfaces.IEngineDataProcessor;
import com.iflytek.inputmethod.smart.api.interfaces.SmartDecodeCallback;
import com.iflytek.inputmethod.smart.api.util.EngineUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Keystroke decoder over an EngineSession2 engine. Each typed character goes into a
 * ComposingBuffer, the engine searches on it, and the hits are published into the shared
 * DecodeResult2. Every method casts engine to EngineSession2, so the InputEngine given to the
 * constructor must be of that type or a ClassCastException follows.
 */
public class LocalKeystrokeDecoder extends SmartDecoderBase {

    /**
     * Created from the decoder on the first decoded character and then reused; loadCandidates
     * returns without touching the result while it is null.
     */
    private SearchSession searchSession;
    /**
     * Holds the whole typed sequence. It is created lazily in decodeChar, shortened one character
     * per delete, and cleared on commit or when a non-empty result is finished.
     */
    private ComposingBuffer composingBuffer;
    /**
     * Number of hits counted by the last loadCandidates run, at most 2000. decodeChar zeroes it
     * before publishing, and delete reads it to choose between resetting and republishing.
     */
    private int decodedCount;
    /**
     * Words committed through chooseCandidateWord; cleared only when resetWithHistory gets true.
     */
    private PathHistory history;
    /**
     * Passed to the recorder's setMode on every ensureRecorder call.
     */
    private int composeMode;
    /**
     * Set from mode bit 131072 in setInputMode or directly by setKeyCorrectionEnable; it gates the
     * top-12 flag scan in publishResult.
     */
    private boolean keyCorrectionEnable;
    /**
     * Makes decodeSpell upper-case each key when true and lower-case it when false.
     */
    private boolean englishUpperCase;
    /**
     * Set when a delete empties the result while candidateCount is above 1. While it is set and
     * candidateCount is positive, further deletes return before touching the buffer.
     */
    private boolean inDeleteMode;

    @Override
    public boolean initDecoder(SmartDecodeCallback decodeCallback, LanguageModel languageModel) {
        this.decodeCallback = decodeCallback;
        // Sized 20, the same page size publishResult asks loadCandidates for. loadCandidates grows
        // it only when a larger limit is requested.
        this.results = new SmartResult[20];
        this.history = new PathHistory();
        this.inputEditor = new AssociateHelper(context, decodeCallback);
        this.emailCommitter = new EmailCommitHandler(context, decodeCallback);
        this.inputLogger = decodeCallback.getInputLoggerWarpper();
        // Engine loading comes last, so the helpers above already exist even when loadEngine
        // returns false.
        return decoder.loadEngine(context, decodeCallback, languageModel);
    }

    @Override
    public void startEngine() {
    }

    @Override
    public void stopEngine() {
    }

    @Override
    public int getEngineType() {
        return 0;
    }

    @Override
    public int getSid() {
        // Returns the stamp that publishResult and setCandidateWords write: the current time in
        // milliseconds cast to int, which keeps only its low 32 bits. Returns 0 when there is no
        // state.
        return state != null ? state.cloudCount : 0;
    }

    @Override
    public void onSessionResult(DecodeResult2 target, int count) {
        // count must not exceed results.length, or reading results throws
        // ArrayIndexOutOfBoundsException.
        target.count = count;
        for (int i = 0; i < count; i++) {
            SmartResult result = this.results[i];
            target.words.add(result);
        }
        target.sessionText = null;
        target.spellCount = 0;
        if (this.config != null) {
            // The flag ORs 0x10000 with the result type, so type 0 gives 65536.
            this.config.onResult(this.decodeCallback.isSearchSugOpen(), 0x10000 | target.type, target);
        }
    }

    @Override
    public boolean isEnabled() {
        // The online state is read before finishComposition(true, true) runs. That call finishes a
        // pending smart decode and clears any non-empty result, so this query has that side
        // effect.
        boolean zPredict = decoder.isOnline();
        finishComposition(true, true);
        return zPredict;
    }

    @Override
    public String getAssociatePrefix() {
        return composingText;
    }

    @Override
    public String getCloudContextWord() {
        return null;
    }

    public LocalKeystrokeDecoder(Context context, DecodeResult2 initialState, DecoderEngine inputEngine) {
        super(context, initialState);
        this.decoder = inputEngine;
        this.candidateCount = -1;
    }

    @Override
    public void setCandidatePageInfoGetter(CandidatePageInfoGetter candidatePageInfoGetter) {
        this.pageInfoGetter = candidatePageInfoGetter;
    }

    @Override
    public void setInputMode(int inputView, int mode, String rime, LanguageModel languageModel) {
        decoder.hasCandidate(mode);
        // Only bit 131072 of mode is kept here. composeLength is always set to the same constant
        // that getType returns.
        this.keyCorrectionEnable = EngineUtils.containsValue(mode, 131072);
        this.composeLength = 150994944;
    }

    @Override
    public void setKeyCorrectionEnable(boolean enable) {
        decoder.setEnabled(enable);
        decoder.getResultCount();
        this.keyCorrectionEnable = enable;
    }

    @Override
    public void setCallback(SmartDecodeCallback smartDecodeCallback) {
        this.decodeCallback = smartDecodeCallback;
        decoder.setDecodeCallback(smartDecodeCallback);
    }

    @Override
    public void release() {
        decoder.flush();
    }

    @Override
    public void delete(int status) {
        int type = state.type;
        // Status 1 or 2 deletes nothing. Status 2 sets the counter to -1, which stops counting,
        // and status 1 sets it to 0, which starts counting. Both leave delete mode.
        if (status == 2 || status == 1) {
            this.candidateCount = status == 2 ? -1 : 0;
            this.inDeleteMode = false;
            return;
        }
        // Status 0 counts one more repeated delete, but only once counting has been switched on.
        if (status == 0 && this.candidateCount >= 0) {
            this.candidateCount++;
        }

        // After the buffer has run empty, deletes are swallowed here. Entering delete mode sets
        // the counter to 1, and each status-0 delete adds one, so the 15th further delete reaches
        // 16 and sends notifyState 2304.
        if (this.candidateCount > 0 && this.inDeleteMode) {
            if (this.candidateCount != 16 || this.config == null) {
                return;
            }
            this.config.notifyState(type, 2304, 0);
            return;
        }

        // Drops any current choice before the buffer changes; setCurrentMode notifies config only
        // if the choice was not already -1.
        setCurrentMode(-1);
        if (this.composingBuffer != null) {
            this.composingBuffer.deleteChars(1, false);
        }

        // Text still remains after removing one character, so the engine is told about the
        // backspace and the candidates are rebuilt or cleared.
        if (this.composingBuffer != null && !TextUtils.isEmpty(this.composingBuffer.getText(0))) {
            int notifyValue = 1;
            int notifyFlag = 1024;
            int engineCode = 0;

            // A negative cursor skips the engine call. Otherwise the engine receives the distance
            // from the cursor to the end of the primaryData text, together with a backspace
            // character.
            if (state.cursor < 0) {
                engineCode = 0;
            } else {
                int newLength = state.primaryData.getText().length() - state.cursor;
                engineCode = decoder.appendChar(newLength, '\b', false);
            }

            // Engine code 101 gives flag 1028 with value 0, and 102 gives 1025 with value 1. Any
            // other code keeps 1024 with value 1.
            if (engineCode == 101) {
                notifyFlag = 1028;
                notifyValue = 0;
            } else if (engineCode == 102) {
                notifyValue = 1;
                notifyFlag = 1025;
            } else {
                notifyValue = 1;
            }

            decoder.getCandidateCount();
            // decodedCount still comes from the last search, taken before this character was
            // removed. Zero hits resets the result and adds bit 2 (1024 becomes 1026). If deletes
            // were being counted past 1, the counter drops to 1 and delete mode starts.
            if (this.decodedCount <= 0) {
                reset();
                notifyFlag = notifyFlag | 2;
                if (this.candidateCount > 1) {
                    this.candidateCount = 1;
                    this.inDeleteMode = true;
                }
            } else {
                // Passing decodedCount as the count keeps the given type. loadCandidates inside
                // publishResult then searches again on the shortened buffer and recounts.
                publishResult(458752, type, InputSource.E_FROM_DELETE, this.decodedCount, -1);
            }

            if (this.config != null) {
                this.config.notifyState(type, notifyFlag, notifyValue);
                return;
            }
            return;
        }

        // No typed text is left. An empty result also resets the recorder; a non-empty result is
        // reset and reported with 1026, and an empty one is reported with 512.
        ensureRecorder();
        if (state != null && state.count == 0) {
            this.resultSink.reset();
        }

        int notifyFlag = state.count > 0 ? 1026 : 512;
        if (state.count > 0) {
            reset();
        }

        if (this.config != null) {
            this.config.notifyState(type, notifyFlag, 0);
        }
    }

    private boolean setCurrentMode(int i) {
        // Returns true and informs config only when the choice actually changes, so repeated calls
        // with -1 notify once.
        if (this.lastChoice == i) {
            return false;
        }

        this.lastChoice = i;
        if (this.config != null) {
            this.config.onChoiceChanged(this.lastChoice);
        }
        return true;
    }

    @Override
    public void inputSpace(int operation) {
        DecodeResult2 result = state;
        // With no candidates, the space goes straight to config as text.
        if (result.count == 0) {
            if (this.config != null) {
                this.config.sendText(0, " ", 0);
            }
            return;
        }

        // An out-of-range index falls back to the first candidate.
        if (operation >= result.count) {
            operation = 0;
        }

        int type = result.type;
        // Predictions are committed with i2 1 only when the callback allows space to select them.
        // Otherwise, like type 0 results, they are dropped and a plain space is sent. Every other
        // type commits with i2 0.
        if (SmartResultType.isPredict(type)) {
            if (this.decodeCallback.isSpaceSelectPredictEnable()) {
                chooseCandidateWord(operation, 1);
            } else {
                reset();
                if (this.config != null) {
                    this.config.sendText(0, " ", 0);
                }
            }
        } else if (type == 0) {
            reset();
            if (this.config != null) {
                this.config.sendText(0, " ", 0);
            }
        } else {
            chooseCandidateWord(operation, 0);
        }
    }

    @Override
    public void reset() {
        finishComposition(true, false);
    }

    @Override
    public void clear() {
        finishComposition(true, true);
    }

    private void finishComposition(boolean clearPage, boolean inputViewOn) {
        // Read before state.reset runs, since the reset would zero the count.
        boolean isEmpty = state.count == 0;
        int type = state.type;
        // Smart decode types also clear the choice and tell the engine to finish.
        if (SmartResultType.isSmartDecodeType(type)) {
            setCurrentMode(-1);
            decoder.finish();
        }
        this.selectedIndex = 0;
        this.composingText = null;
        this.emailCommitting = false;

        // Only a non-empty result is reset and reported. reset passes (true, false), so it sends
        // onResult only; clear passes (true, true), so it also sends notifyState 1034;
        // chooseCandidateWord passes (false, false), so it sends neither.
        if (!isEmpty) {
            state.reset();
            if (this.composingBuffer != null) {
                this.composingBuffer.clear();
            }
            if (this.config != null) {
                // For type 0 this gives 0x70000, which is 458752, the same flag that publishResult
                // combines with its type.
                int lid = 0x70000 | type;
                if (inputViewOn) {
                    this.config.notifyState(lid, 1034, 0);
                }
                if (clearPage) {
                    this.config.onResult(this.decodeCallback.isSearchSugOpen(), lid, state);
                }
            }
        }
    }

    @Override
    public void inputKeyCode(int keyCode) {
        // Only key code -1001 is handled; every other code is ignored.
        if (keyCode == -1001) {
            // Pending session text is committed and logged with 0. Otherwise an empty result
            // forwards the key to config, a non-empty one is reset, and the log gets -1.
            if (!TextUtils.isEmpty(state.sessionText)) {
                commitFixedText();
                if (this.inputLogger != null) {
                    this.inputLogger.input(-1001, 33, 0);
                    return;
                }
                return;
            }

            if (state.count == 0 && this.config != null) {
                this.config.onKeyCode(keyCode);
            }
            if (state.count > 0) {
                reset();
            }
            if (this.inputLogger != null) {
                this.inputLogger.input(-1001, 33, -1);
            }
        }
    }

    @Override
    public void setCandidateWords(List<String> list, int i) {
        // A null or empty list leaves the current result untouched. Otherwise every word is
        // wrapped in a SmartResult and replaces the state.
        if (list != null && !list.isEmpty()) {
            ArrayList arrayList = new ArrayList(list.size());
            for (String word : list) {
                SmartResult result = new SmartResult();
                result.setWord(word);
                arrayList.add(result);
            }
            state.reset();
            state.count = arrayList.size();
            state.words.addAll(arrayList);
            state.type = i;
            state.cloudCount = (int) System.currentTimeMillis();

            if (this.config != null) {
                this.config.onResult(this.decodeCallback.isSearchSugOpen(), 0x10000 | i, state);
            }
        }
    }

    private void loadCandidates(DecodeResult2 result, int offset, int limit) {
        if (this.searchSession == null || this.composingBuffer == null) {
            return;
        }

        ArrayList<String> words = new ArrayList<String>();
        // The search starts again from the beginning of the buffer on every call, and the loop
        // takes at most 2000 hits.
        this.searchSession.search(this.composingBuffer, 0, -1);
        this.decodedCount = 0;
        for (int i = 0; i < 2000; i++) {
            DecodedCandidate decodedCandidate = this.searchSession.next();
            if (decodedCandidate == null) {
                break;
            }
            this.decodedCount++;
            words.add(decodedCandidate.word);
        }

        result.count = this.decodedCount;
        int count = result.count;
        // If offset or limit is out of range, only the count is set and the words stay as they
        // were; publishResult has already cleared them.
        if (offset < 0 || limit < 1 || offset > count) {
            return;
        }

        // limit only grows the results array; it does not cap how many words are copied below.
        if (limit > this.results.length) {
            this.results = new SmartResult[limit];
        }

        if (this.decodedCount <= 0) {
            return;
        }

        // The number copied is decodedCount, reduced only when offset would run past count, and
        // copying always starts at the first hit. For example, 35 hits with offset 0 and limit 20
        // copy all 35 words.
        int min = this.decodedCount;
        if (min + offset > count) {
            min = count - offset;
        }

        // The words are cleared only when at least one will be copied.
        if (min > 0) {
            result.words.clear();
        }
        for (int i2 = 0; i2 < min; i2++) {
            String word = words.get(i2);
            SmartResult smartResult = new SmartResult();
            smartResult.setWord(word);
            result.words.add(smartResult);
        }
    }

    @Override
    public DecodeResult2 getSession() {
        return state;
    }

    @Override
    public int getType() {
        return 150994944;
    }

    @Override
    public int getInputMethod() {
        return decoder.getResultCount();
    }

    private int clearLowFlag() {
        // Clears bit 0 of selectedIndex, so 3 becomes 2 and 2 stays 2.
        this.selectedIndex &= -2;
        return this.selectedIndex;
    }

    @Override
    public void setEnglishUpperCase(boolean isEnglishUperCase) {
        this.englishUpperCase = isEnglishUperCase;
        decoder.setSpellMode(isEnglishUperCase);
        // Republishes from the current buffer. Characters already in the buffer keep their old
        // case; only later keys follow the new setting.
        refreshResult();
    }

    @Override
    public void inputSpell(char spell, int alternativesCount, int showingShorthand) {
        decodeSpell(spell, alternativesCount, showingShorthand, false);
    }

    private void decodeSpell(char spell, int spellX, int spellY, boolean isComplete) {
        ensureRecorder();
        // When the current selection does not allow the composition to be edited, selectedIndex is
        // forced to 2.
        if (!SmartResultType.canEditCompose(this.selectedIndex)) {
            this.selectedIndex = 2;
        }

        char c = this.englishUpperCase ? Character.toUpperCase(spell) : Character.toLowerCase(spell);
        long jCurrentTimeMillis = System.currentTimeMillis();
        // Elapsed wall-clock milliseconds around decodeChar are reported to the callback.
        // decodeChar returns 1 here, so onSpellInput follows whenever config is set.
        int decAdjust = decodeChar(c, spellX, spellY, isComplete);
        EngineTimeReporter.reportEngineTime(System.currentTimeMillis() - jCurrentTimeMillis, this.decodeCallback);
        if (this.config != null && decAdjust != 106) {
            this.config.onSpellInput(getType(), c);
        }
        // Clears the recorder's decoding flag once the key has been handled.
        this.resultSink.setDecoding(false);
    }

    @Override
    public void inputSpellSlide(char spell, int type, int resultType) {
        decodeSpell(spell, type, resultType, true);
    }

    private void ensureRecorder() {
        // The recorder is created on first use; its mode is refreshed on every call.
        if (this.resultSink == null) {
            this.resultSink = new CommitRecorder(this.decodeCallback, this.context, this.stringCallback);
        }
        this.resultSink.setMode(this.composeMode);
    }

    private int decodeChar(char c, int adjust, int type, boolean isComplete) {
        char[] charArray = {c};

        if (this.composingBuffer == null) {
            this.composingBuffer = new ComposingBuffer();
        }
        // Appends the key at the end, so the buffer holds the whole typed sequence.
        CharSequence typed = this.composingBuffer.getText(0);
        int end = typed == null ? 0 : typed.length();
        this.composingBuffer.replace(end, end, new CharArrayInput(charArray));
        // Each insert is followed by a sanitize pass over the whole buffer.
        new ComposingSanitizer().sanitize(this.composingBuffer);

        if (this.searchSession == null) {
            // Casting the decoder to EngineDictManager throws ClassCastException if the engine
            // passed to the constructor is of another type.
            this.searchSession = ((EngineDictManager) decoder).createSearchSession();
        }
        if (this.searchSession != null) {
            // Mode and start index are set before every search. loadCandidates later runs the same
            // search again, so this one only primes the session.
            this.searchSession.setSearchMode(2);
            this.searchSession.setStartIndex(0);
            this.searchSession.search(this.composingBuffer, 0, -1);
            this.decodedCount = 0;
            // Passing count -1 makes publishResult take the count from decodedCount and set the type
            // from getType().
            publishResult(458752, getType(), InputSource.E_FROM_INPUT, -1, -1);
        }
        return 1;
    }

    /**
     * count >= 0 forces the count. count < 0 takes decodedCount. result.type is then always overwritten
     * with type, and i | type becomes the onResult flag.
     */
    protected void publishResult(int i, int type, InputSource inputSource, int count, int i4) {
        DecodeResult2 result = state;
        if (count < 0) {
            result.count = this.decodedCount;
            result.type = getType();
        } else {
            result.count = count;
        }

        // This runs before loadCandidates recounts, so it checks the count that was given or taken
        // from decodedCount. A zero or negative count while session text is shown sends a crash
        // report.
        if (result.count <= 0 && !TextUtils.isEmpty(result.sessionText)) {
            reportDecodeFailure();
        }
        result.type = type;

        CodeParser.adjustPinyinInfo(result);

        switch (inputSource) {
            case E_FROM_DELETE:
                result.flags = 0;
                break;
            case E_FROM_CHOOSE_CANDIDATA:
            case E_FROM_CHOOSE_COMPOSING:
                // Choosing from candidates or the composition clamps selectedIndex to the rest of
                // the secondaryData text. The real cursor position is recomputed only when the
                // clamp changed it.
                if (clampCursorOffset(result.selectedIndex)) {
                    CodeParser.updateRealCursorPos(result);
                }
                break;
        }

        // The stamp, input text and words are cleared before being refilled with the page from 0
        // to 20.
        result.cloudCount = (int) System.currentTimeMillis();
        result.inputText = null;
        result.complete = false;
        result.words.clear();
        result.cloudPending = false;
        loadCandidates(result, 0, 20);
        // Forces the count to 0 when nothing was loaded, so a count passed by the caller does not
        // outlive an empty word list.
        if (result.words.size() == 0) {
            result.count = 0;
        }

        if (TextUtils.isEmpty(result.sessionText)) {
            result.index = 0;
            result.spellings.clear();
        }
        // spellCount takes selectedIndex with its low bit cleared, and selectedIndex keeps that
        // cleared value.
        result.spellCount = clearLowFlag();

        if (this.keyCorrectionEnable) {
            int resultSize = result.words == null ? 0 : result.words.size();
            // The loop looks at no more than the first 12 words and stops at the first one whose
            // flag info has bit 0x80000.
            for (int j = 0; j < 12 && j < resultSize; j++) {
                ICandidateWord candidate = result.words.get(j);
                if (candidate != null && (candidate.getInfo().getFlagInfo() & 0x80000) == 0x80000) {
                    break;
                }
            }
        }

        if (this.config != null) {
            // Start and end markers with nanosecond timestamps bracket the result hand-off, and
            // they are written only when debug logging is on.
            if (Logging.isDebugLogging()) {
                RebuildLog.d("KeystokeDecoder", "Decode_Py_Copy_Result_Start", System.nanoTime(), "");
            }
            this.config.onResult(this.decodeCallback.isSearchSugOpen(), type | i, result);
            if (Logging.isDebugLogging()) {
                RebuildLog.d("KeystokeDecoder", "Decode_Py_Copy_Result_End", System.nanoTime(), "");
            }
        }
    }

    private String joinTopWords(int maxCount) {
        String sb = "";
        // Returns "" unless there is no callback or its config value "010236" equals 1.
        if (this.decodeCallback == null || 1 == this.decodeCallback.getBlcConfigValue("010236")) {
            if (state != null && state.words != null && state.words.size() > 0) {
                // One builder is kept and emptied between calls instead of being allocated each
                // time.
                if (this.composingBuilder == null) {
                    this.composingBuilder = new StringBuilder();
                } else {
                    this.composingBuilder.delete(0, this.composingBuilder.length());
                }
                int wordCount = state.words.size();
                if (wordCount > maxCount) {
                    wordCount = maxCount;
                }
                // Each non-empty word among the first maxCount is followed by "|". For example,
                // "a", "" and "b" give "a|b|".
                for (int i = 0; i < wordCount; i++) {
                    String word = state.words.get(i).getWord();
                    if (!TextUtils.isEmpty(word)) {
                        this.composingBuilder.append(word).append("|");
                    }
                }
                sb = this.composingBuilder.toString();
            }
        }
        return sb;
    }

    @Override
    public void chooseCandidateWord(int index, int i2) {
        // The buffer is cleared before the index check, so an out-of-range index still drops the
        // typed text.
        if (this.composingBuffer != null) {
            this.composingBuffer.clear();
        }
        if (index < 0 || index >= state.words.size()) {
            return;
        }

        int type = state.type;
        if (type == -2147479552 && this.decodeCallback != null) {
            // For type -2147479552, indexes 0 to 5 with the extended number view closed log stat
            // "1411"; any other choice logs "1412".
            if (!this.decodeCallback.isNumberExtendViewOpen() && index <= 5) {
                this.decodeCallback.collectStatLog("1411", 1);
            } else {
                this.decodeCallback.collectStatLog("1412", 1);
            }
        }

        ICandidateWord candidateWord = state.words.get(index);
        String rWord = candidateWord.getWord();
        // Captured now because finishComposition later resets the state.
        String sessionText = state.secondaryData == null ? null : state.secondaryData.getText();
        if (type != 67108864) {
            ensureRecorder();
            this.resultSink.record(type, rWord);
        }
        // Candidates are assumed to be SmartResult; any other ICandidateWord throws
        // ClassCastException.
        SmartResult smartResult = (SmartResult) candidateWord;
        ResultNodeInfo info = smartResult.getInfo();
        String sChoiceEngine = smartResult.getCode();
        // Flag bit 8388608 marks a word that carries an error tip; the tip is stripped before the
        // word is recorded and committed.
        boolean isErrorWord = EngineUtils.containsValue(info.getFlagInfo(), 8388608);
        if (isErrorWord) {
            rWord = EngineUtils.removeErrTip(rWord);
        }
        setCurrentMode(-1);
        this.history.push(rWord);
        String visibleFlag = "0";
        if (isInVisibleRange(index)) {
            visibleFlag = "1";
        }
        String strJoinTopWords = joinTopWords(10);
        String candidateText = decoder.getCandidateText(index);
        if (this.inputLogger != null) {
            // A space selection (i2 1) on type 16777216 is logged with code 4145, and everything
            // else with 49. Choices after the first also log their position relative to the first
            // visible candidate, or "" without a page info getter.
            if (index == 0) {
                if (i2 == 1 && type == 16777216) {
                    this.inputLogger.choose(index, rWord, 4145, candidateWord.getInfo().toString(), candidateText, null, visibleFlag, strJoinTopWords);
                } else {
                    this.inputLogger.choose(index, rWord, 49, candidateWord.getInfo().toString(), candidateText, null, visibleFlag, strJoinTopWords);
                }
            } else {
                ICandidateWord candidateWord2 = state.words.get(0);
                String visiblePosition = "";
                if (this.pageInfoGetter != null) {
                    visiblePosition = Integer.toString(index - this.pageInfoGetter.getFirstVisibleCandidatePosition());
                }
                if (i2 == 1 && type == 16777216) {
                    this.inputLogger.choose(index, rWord, 4145, candidateWord.getInfo().toString(), candidateText, visiblePosition, visibleFlag, strJoinTopWords);
                } else {
                    this.inputLogger.choose(index, rWord, 49, candidateWord.getInfo().toString(), candidateText, visiblePosition, visibleFlag, strJoinTopWords);
                }
            }
        }
        short wordContext = info.getWordContext();
        // Error words and words whose location has bit 16384 are not reported as committed.
        if (!isErrorWord && !EngineUtils.containsValue(info.getWordLocation(), 16384)) {
            notifyCommitted(rWord, sChoiceEngine, wordContext);
        }
        if (this.config != null) {
            int length = state.sessionText != null ? state.sessionText.length() : 0;
            this.config.commitCandidate(getType(), index, rWord, rWord, length, true);
        }
        boolean isContactWord = EngineUtils.isContactWord(info.getWordContext());
        // When prediction is on or the word is a contact word, the result is closed without any
        // notifications and predictions are published. Otherwise a normal reset follows.
        if (this.decodeCallback.isPredictionEnable() || isContactWord) {
            finishComposition(false, false);
            decodePredict(type, rWord, sChoiceEngine, isContactWord, sessionText, index);
            return;
        }
        reset();
    }

    @Override
    public void chooseCloudResult(int i) {
    }

    private boolean isInVisibleRange(int i) {
        return this.keyboardType == 0 && this.pageInfoGetter != null && i < this.pageInfoGetter.getVisibleCandidateCount();
    }

    private void decodePredict(int i, String word, String sChoiceEngine, boolean isContactWord, String sessionText, int i5) {
        decoder.finish();
        // Publishes count 0 with type Integer.MIN_VALUE. loadCandidates still searches whatever
        // the buffer holds, which chooseCandidateWord has just cleared.
        publishResult(458752, Integer.MIN_VALUE, InputSource.E_FROM_PREDICT, 0, -1);
    }

    @Override
    public void toDecode() {
        refreshResult();
    }

    @Override
    public void resetChoice() {
        resetWithHistory(true);
    }

    @Override
    public void refreshResult() {
        // Results of type 67108864 are reset rather than republished.
        if (state != null && state.type == 67108864) {
            reset();
        } else if (decoder != null) {
            publishResult(458752, getType(), InputSource.E_FROM_UNKNOW, -1, -1);
        }
    }

    @Override
    public void inputText(String committedText, int operation, int index) {
        boolean continueUserTap;
        int size = state.words.size();
        if (!TextUtils.isEmpty(committedText)) {
            continueUserTap = true;
        } else {
            continueUserTap = false;
        }
        // Non-empty committed text clears the spell buffers and the word history.
        resetWithHistory(continueUserTap);
        resetWithHistory(false);
        ensureRecorder();
        // The candidate at operation is recorded first, except on keyboard type 7 or for type
        // -2147479552 results.
        if (size > 0 && operation >= 0 && operation < size && this.keyboardType != 7 && state.type != -2147479552) {
            this.resultSink.record(state.type, state.words.get(operation).getWord());
        }
        // Empty text resets the recorder before the text itself is recorded.
        if (TextUtils.isEmpty(committedText)) {
            this.resultSink.reset();
        }
        if (this.keyboardType != 7) {
            this.resultSink.record(state.type, committedText);
        }
        // An operation outside the candidate list commits the raw text. A single "@" can then
        // start the email helper.
        if (operation < 0 || operation >= size) {
            if (size > 0) {
                reset();
            }
            if (!TextUtils.isEmpty(committedText)) {
                if (this.config != null) {
                    this.config.sendText(0, committedText, index);
                }
                checkAtSymbol(committedText, 0);
            }
            return;
        }
        ICandidateWord candidateWord = state.words.get(operation);
        String rWord = null;
        String commitText;
        if (candidateWord != null) {
            rWord = candidateWord.getWord();
            if (EngineUtils.containsValue(candidateWord.getInfo().getFlagInfo(), 8388608)) {
                rWord = EngineUtils.removeErrTip(rWord);
            }
            SmartResult topResult = decoder.getTopResult();
            if (topResult != null) {
                // The engine's top result is put in front of the chosen word, so a top result "ab"
                // and a word "c" commit "abc".
                rWord = topResult.getWord().concat(rWord);
            }
            commitText = rWord;
        } else {
            commitText = committedText;
        }
        if (!TextUtils.isEmpty(commitText) && this.config != null) {
            // The length passed with the commit is that of the primaryData text, or 0 when any
            // link in the chain is null.
            int length = (state == null || state.primaryData == null || state.primaryData.getText() == null) ? 0 : state.primaryData.getText().length();
            if (this.inputLogger != null) {
                isInVisibleRange(operation);
                joinTopWords(10);
                this.inputLogger.choose(operation, rWord, 561, candidateWord.getInfo().toString());
            }
            this.config.commitCandidate(getType(), operation, rWord, commitText, length, true);
            if (this.composingBuffer != null) {
                this.composingBuffer.clear();
            }
        }
        // The composition always ends here, whether or not anything was committed.
        reset();
    }

    private void clearPrevWords() {
        this.spellBuffers[0] = null;
        this.spellBuffers[1] = null;
    }

    private boolean clampCursorOffset(int cursor) {
        int length;
        int cursor2;
        boolean modified = false;
        int cursorPos = cursor;
        // The limit is the secondaryData text length minus its offset. For example, length 10 and
        // offset 4 give 6, so a cursor of 8 becomes 6 and the method returns true.
        if (state.secondaryData != null && state.secondaryData.getText() != null && cursorPos > (length = state.secondaryData.getText().length() - (cursor2 = state.secondaryData.getOffset()))) {
            cursorPos = length;
            modified = true;
        }
        state.selectedIndex = cursorPos;
        return modified;
    }

    private void resetWithHistory(boolean clearHistory) {
        // false does nothing; true clears both spell buffers and the history.
        if (clearHistory) {
            clearPrevWords();
            this.history.clear();
        }
    }

    @Override
    public void setInputLogger(InputLogger inputLogger) {
        this.inputLogger = inputLogger;
    }

    @Override
    public boolean isSupportNeon() {
        if (decoder != null) {
            // Reports whether the engine is loaded, and false when no engine is set.
            return decoder.isLoaded();
        }
        return false;
    }

    @Override
    public void setInputPannel(int keyoardType, int inputMode) {
        this.keyboardType = keyoardType;
        this.inputMode = inputMode;
        // A cursor beyond position 1 rechecks the at-sign state for the new panel.
        if (this.decodeCallback != null && this.decodeCallback.getCursorPos() > 1) {
            updateAtState();
        }
    }

    @Override
    public void resetNumberCommit(int type) {
        // Four result types keep the recorder's content; any other type resets it.
        if (this.resultSink != null && type != 67108864 && type != 16777216 && type != 50331648 && type != 33554432) {
            this.resultSink.reset();
        }
    }

    @Override
    public void showEmailCommit(String symbol) {
        // Runs only while the callback reports email commit on; the handler is recreated if it is
        // missing.
        if (this.decodeCallback != null && this.decodeCallback.isEmailCommit()) {
            if (this.emailCommitter == null) {
                this.emailCommitter = new EmailCommitHandler(this.context, this.decodeCallback);
            }
            this.emailCommitter.inputText(symbol);
        }
    }

    @Override
    public IEmailCommitCallback getEmailCommitCallBack() {
        return this.emailCommitter;
    }

    @Override
    public void setDataProcessor(IEngineDataProcessor iEngineDataProcessor) {
        if (Logging.isDebugLogging()) {
            Logging.d("KeystokeDecoder", "registDataProcessor: processor = " + iEngineDataProcessor);
        }
    }

    private void notifyCommitted(String word, String sChoiceEngine, int wordContext) {
    }

    private void reportDecodeFailure() {
        // Runs only while crash collection is on. Key,value lines come first and then the
        // operation log lines; the text is gzipped and Base64-encoded, and it stays raw if gzip
        // returns null.
        if (CrashHelper.isCrashCollectOpen()) {
            StringBuilder params = new StringBuilder();
            List<String> opLogs = CrashLogCollection.getCrashOpLog("LocalEngine");
            HashMap<String, String> callBackParams = CrashLogCollection.getCrashParms("LocalEngine");
            if (callBackParams != null && callBackParams.size() > 0) {
                Iterator<Map.Entry<String, String>> it = callBackParams.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, String> next = it.next();
                    params.append(next.getKey()).append(',').append(next.getValue()).append('\n');
                }
            }
            if (opLogs != null && opLogs.size() > 0) {
                Iterator<String> it2 = opLogs.iterator();
                while (it2.hasNext()) {
                    params.append(it2.next()).append('\n');
                }
            }
            String paramsStr = params.toString();
            if (TextUtils.isEmpty(paramsStr)) {
                paramsStr = "steps null";
            } else {
                // getBytes uses the platform default charset.
                byte[] paramsBytes = paramsStr.getBytes();
                byte[] gzipData = ZipUtils.gZip(paramsBytes);
                if (gzipData != null) {
                    paramsStr = Base64Utils.encode(gzipData);
                }
            }
            CrashHelper.throwCatchException(new RuntimeException("oops, decode result cnt be 0, we think error occurs!" + paramsStr));
        }
    }

    private void checkAtSymbol(String committed, int cursorPosBefore) {
        // Only a single "@" counts, and only when the cursor has moved past cursorPosBefore.
        if (this.decodeCallback != null && this.decodeCallback.getCursorPos() > cursorPosBefore && !TextUtils.isEmpty(committed) && committed.length() == 1 && committed.equals("@")) {
            this.emailCommitting = true;
            updateAtState();
        }
    }

    private void updateAtState() {
        // Needs a pending at-sign and an input mode other than 5. The helper is shown only on
        // keyboard types 0, 3 and 5.
        if (!this.emailCommitting || this.inputMode == 5) {
            return;
        }
        if (this.keyboardType == 0 || this.keyboardType == 3 || this.keyboardType == 5) {
            triggerAtHelper();
        }
    }

    private void triggerAtHelper() {
        String textUninterrupt = this.decodeCallback.getCursorPretext(3);
        // The helper opens when the up to 3 characters before the cursor are empty, or are a full
        // 3 with no newline. For example, "a@b" opens it, while "x@" or "\n@b" does not.
        if (TextUtils.isEmpty(textUninterrupt) || (!textUninterrupt.contains("\n") && textUninterrupt.length() >= 3)) {
            if (this.inputEditor == null) {
                this.inputEditor = new AssociateHelper(this.context, this.decodeCallback);
            }
            this.inputEditor.show(this.emailCallback);
        }
    }
}
