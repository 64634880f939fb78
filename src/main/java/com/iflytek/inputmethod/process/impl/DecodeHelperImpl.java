/*
 * Turns raw key presses into composing text and candidate lists for the keyboard UI by driving a
 * KeystokeInput engine; it also holds the candidates from smart words, HCR results, suggestions,
 * predictions and cloud pinyin. Typed keys live in an InputBuffer. Chosen words push a
 * ComposingState onto composingStack, which records the cumulative text, the code and how many raw
 * keys are covered, and the engine is then reset and fed only the keys past the top state's
 * cursor. Engine candidates are fetched lazily into candidateList, where a cloud result may be
 * inserted at pinyinCloudIndex; adjustIndex shifts later indexes back to engine order. The
 * inputMode bit field records which source produced the current candidates and steers UI state,
 * logging and learning. attach supplies the engine, and inputChar, updateComposing and
 * chooseCombination do nothing until it has run.
 */
package com.iflytek.inputmethod.process.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.inputmethod.InputConnection;

import com.iflytek.http.interfaces.HttpContext;
import com.iflytek.inputmethod.business.inputdecode.impl.hcr.entity.HcrResult;
import com.iflytek.inputmethod.business.inputdecode.impl.hcr.entity.SourceType;
import com.iflytek.inputmethod.business.inputdecode.impl.keystoke.entity.PinyinCloudResult;
import com.iflytek.inputmethod.business.inputdecode.impl.keystoke.entity.SmartResult;
import com.iflytek.inputmethod.business.inputdecode.impl.keystoke.interfaces.ICandidateWord;
import com.iflytek.inputmethod.business.inputdecode.impl.keystoke.interfaces.KeystokeInput;
import com.iflytek.inputmethod.business.inputdecode.impl.keystoke.interfaces.PinyinCloudCallback;
import com.iflytek.inputmethod.business.inputdecode.impl.keystoke.listener.OnPinyinCloudResultListener;
import com.iflytek.inputmethod.business.inputdecode.interfaces.InputDecode;
import com.iflytek.inputmethod.newui.control.mode.InputModeManager;
import com.iflytek.inputmethod.newui.control.mode.PanelListener;
import com.iflytek.inputmethod.newui.entity.data.LayoutData$PreinputTextSupport;
import com.iflytek.inputmethod.newui.entity.state.impl.InputModeType;
import com.iflytek.inputmethod.newui.view.skin.SkinManager;
import com.iflytek.inputmethod.oppo.AppPlatform;
import com.iflytek.inputmethod.process.ProcessManager;
import com.iflytek.inputmethod.process.ProtocolConstants;
import com.iflytek.inputmethod.process.interfaces.DecodeHelper;
import com.iflytek.inputmethod.process.interfaces.ImeInputContext;
import com.iflytek.inputmethod.setting.SettingPrefs;
import com.iflytek.logcollection.impl.InputLog;
import com.iflytek.util.DebugLog;
import com.iflytek.util.StringUtils;
import com.iflytek.util.system.NetworkState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import org.apache.http.HttpHost;
import org.apache.http.auth.UsernamePasswordCredentials;

/**
 * Implements HttpContext so cloud requests get a Context, host and credentials from here, and
 * PinyinCloudCallback plus the result listener so cloud positions and results come back into this
 * object.
 */
public final class DecodeHelperImpl implements HttpContext, PinyinCloudCallback, OnPinyinCloudResultListener,
        DecodeHelper {

    private PanelListener uiListener;

    private KeystokeInput keystokeInput;

    private ImeInputContext inputService;

    private InputModeManager inputModeManager;

    private InputBuffer inputBuffer;

    /**
     * Chosen segments, oldest first; each ComposingState holds the text and code of everything
     * chosen so far plus cursor, the number of raw keys covered. Only the top entry drives
     * decoding, and popping it undoes the last choice.
     */
    private List composingStack;

    /**
     * Cache of candidates by shown index. Engine results are appended lazily by fetchCandidate,
     * other sources fill it completely, and a cloud result is inserted at pinyinCloudIndex.
     */
    private List candidateList;

    /**
     * Copy of the engine's combination keys, replaced by updateComposing only when they change;
     * selectCandidate and chooseCombination index into it.
     */
    private List combinationKeys;

    /**
     * Candidates available, not counting the cloud slot; it can exceed candidateList.size()
     * because engine candidates are fetched on demand, and hasMoreCandidates only ever raises it.
     */
    private int candidateCount;

    private int combinationKeysCount;

    /**
     * Text shown for the input: chosen text followed by the engine's decoded keys, or a single HCR
     * candidate's pinyin from updateCandidateSelection.
     */
    private String decodedKeys;

    private int decodedCursor;

    private String composingText;

    private PreloadTask preloadTask;

    /**
     * Cursor in the displayed input, clamped to getDisplayLength each time getCursorIndex reads
     * it.
     */
    private int cursorIndex;

    /**
     * Shown index of the cloud candidate, -1 when none; sendCloudKeys resets it and the first
     * position reported afterwards sets it.
     */
    private int pinyinCloudIndex;

    /**
     * True once a cloud result has been inserted into candidateList; while false,
     * getPinyinCloudState returns -1 and no cloud slot is counted.
     */
    private boolean pinyinCloudActive;

    private int pinyinCloudPosition;

    /**
     * Set when setChoosePostion received a real index, so cancelChoosePosition sends -1 to the
     * engine only once.
     */
    private boolean choosePositionSet;

    /**
     * Count from the last onPinyinCloudPosition; while positive, onResult ignores cloud results
     * and the state cannot be 1.
     */
    private int pinyinCloudCount;

    /**
     * True while a combination key picked through selectCandidate is applied as a fixed prefix;
     * getSelectedIndex reports selectedCandidateIndex only in this mode.
     */
    private boolean inChoiceMode;

    private int selectedCandidateIndex;

    /**
     * Candidate source bits: getCandidateType's engine values all carry 0x100000,
     * commitWithContext sets 0x200000, setHcrResults 0x400000, setSmartWords 0x800000,
     * setSuggestions 0, the prompt candidate 0x200001 and enterSpecialMode 10559488; resetAll
     * returns it to 0.
     */
    private int inputMode;

    /**
     * Two highlight slots; setChoiceIndex writes slot 1 for left-to-right moves and slot 0
     * otherwise, and pendingIndex prefers slot 0.
     */
    private int[] pendingCandidateIndex;

    /**
     * Number of raw keys after the in-buffer edit point. inputChar inserts there while it is above
     * 0, onDelete removes there unless it is -1, and -1 means no edit point.
     */
    private int tailLength;

    /**
     * Start and end in decodedKeys of the last chosen part, written by computeTailPositions and
     * handed out by reference from getComposingBounds.
     */
    private int[] composingBounds;

    /**
     * User word from the last complete choice; after commit it makes chooseCandidate show one
     * prompt candidate instead of predictions. clear resets it.
     */
    private String selectedWord;

    private TextSupportHelper textSupportHelper;

    private LayoutData$PreinputTextSupport preinputTextSupport;

    private ProcessManager networkConfig;

    /**
     * Starts with empty input, no edit point (tailLength -1), no selection (-1) and both pending
     * slots at -1.
     */
    public DecodeHelperImpl(ImeInputContext inputService) {
        this.inputService = inputService;
        this.inputBuffer = new InputBuffer(this);
        this.composingStack = new ArrayList();
        this.candidateList = new Vector();
        this.combinationKeys = new ArrayList();
        this.candidateCount = 0;
        this.composingText = "";
        this.decodedKeys = "";
        this.decodedCursor = 0;
        this.inChoiceMode = false;
        this.pendingCandidateIndex = new int[]{
                -1, -1
        };
        this.composingBounds = new int[]{
                0, 0
        };
        this.selectedCandidateIndex = -1;
        this.preinputTextSupport = LayoutData$PreinputTextSupport.DEFAULT;
        this.textSupportHelper = new TextSupportHelper(this);
        this.networkConfig = ProcessManager.getInstance();
        this.tailLength = -1;
        this.inputMode = 0;
    }

    // Lets the helper classes of this package refresh the candidate view.
    static void refreshCandidateView(DecodeHelperImpl impl) {
        impl.updateUiState(true, true, false);
    }

    /**
     * A null decoder fails here at once; otherwise the engine is stored and this object is
     * registered for cloud results and as the callback supplying network state, settings and HTTP
     * context.
     */
    @Override
    public final void attach(InputDecode decode) {
        if (decode == null) {
            throw new NullPointerException();
        }
        keystokeInput = decode.getKeystokeInput();
        keystokeInput.setOnPinyinCloudResultListener(this);
        keystokeInput.setPinyinCloudConfig(ProtocolConstants.PINYIN_CLOUD_CONFIG, networkConfig.getCloudConfig(), this);
    }

    @Override
    public final void setInputModeManager(InputModeManager inputModeManager) {
        this.inputModeManager = inputModeManager;
    }

    @Override
    public final void setPanelListener(PanelListener uiListener) {
        this.uiListener = uiListener;
    }

    /**
     * Every key replay ends here, so each new request also drops the previous cloud candidate:
     * index -1 and inactive until a new position and result arrive.
     */
    private void sendCloudKeys(String inputKeys) {
        keystokeInput.sendPinyinCloudKeys(inputKeys);
        pinyinCloudIndex = -1;
        pinyinCloudActive = false;
    }

    /**
     * Replays the keys after the last chosen segment into a freshly reset engine, then restarts
     * the preload task; with an empty buffer it returns false and changes nothing. In choice mode
     * the selected combination key is fed first, letter by letter in lower case, so the rest is
     * decoded with that syllable fixed.
     */
    @Override
    public final boolean refreshComposing() {
        boolean result = false;
        int inputLength = inputBuffer.text.length();
        if (inputLength > 0) {
            int composingEnd = 0;
            if (!composingStack.isEmpty()) {
                ComposingState composingState = peekComposing();
                composingEnd = composingState.cursor;
            }
            candidateList.clear();
            if (inChoiceMode && selectedCandidateIndex >= 0 && selectedCandidateIndex < combinationKeysCount) {
                String combinationKey = (String) combinationKeys.get(selectedCandidateIndex);
                if (combinationKey == null) {
                    combinationKey = "";
                }
                int cursor = composingEnd + countCodeLength(combinationKey, composingEnd);
                // Skipped when the segments already cover every key or the key would run past the
                // buffer; the candidate list is then left empty and candidateCount keeps its old
                // value.
                if (composingEnd < inputLength && cursor <= inputLength) {
                    // Keys beyond the engine's limit are left out of the request.
                    int combineCharLength = combinationKey.length() + 1 + inputLength - cursor;
                    // Example: key "zhong" at composingEnd 0 covers 5 of 70 keys; 5 + 1 + 65 = 71
                    // exceeds 63, so the last 8 keys are dropped and 6 + 57 = 63 characters reach
                    // the engine and the cloud.
                    int sendKeysLengthLimit = 64 - 1;
                    if (combineCharLength > sendKeysLengthLimit) {
                        combineCharLength -= sendKeysLengthLimit;
                    } else {
                        combineCharLength = 0;
                    }
                    keystokeInput.resetKeyProcessing(1);
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < combinationKey.length(); i++) {
                        char c = Character.toLowerCase(combinationKey.charAt(i));
                        keystokeInput.processInputSingleKey(c);
                    }
                    sb.append(combinationKey);
                    // A separator goes between the fixed key and the remaining keys unless the
                    // next raw key already is one, keeping the fixed syllable apart from what
                    // follows.
                    if (cursor > composingEnd) {
                        if (cursor < inputLength && charAt(cursor) != '\'') {
                            keystokeInput.processInputSingleKey('\'');
                            sb.append('\'');
                        }
                    }
                    for (int i = cursor; i < inputLength - combineCharLength; i++) {
                        keystokeInput.processInputKey(inputBuffer.keyAt(i), inputBuffer.keyTypeAt(i));
                    }
                    sendCloudKeys(sb.append(inputBuffer.text(cursor, inputLength - combineCharLength)).toString());
                    candidateCount = keystokeInput.getCandidateWordsCount(!composingStack.isEmpty());
                }
            } else {
                keystokeInput.resetKeyProcessing(0);
                for (int i = composingEnd; i < inputLength; i++) {
                    keystokeInput.processInputKey(inputBuffer.keyAt(i), inputBuffer.keyTypeAt(i));
                }
                sendCloudKeys(inputBuffer.text(composingEnd, inputLength));
                candidateCount = keystokeInput.getCandidateWordsCount(!composingStack.isEmpty());
            }
            // The task is created once and reused; start runs after every replay of a non-empty
            // buffer.
            if (preloadTask == null) {
                preloadTask = new PreloadTask(this);
            }
            preloadTask.start();
            result = true;
        }
        return result;
    }

    private char charAt(int index) {
        return inputBuffer.keyAt(index);
    }

    /**
     * Adds one key and re-decodes. Returns false only when the buffer is full: 63 keys, or 62 in
     * choice mode, leaving room for the separator added after the combination key. Otherwise it
     * returns true, including when inputBuffer.append returns 0 and nothing is re-decoded.
     */
    @Override
    public final boolean inputChar(char chr, String text) {
        if (keystokeInput != null) {
            int sendKeysLengthLimit = 64 - 1;
            int keyCodeLength = inputBuffer.text.length();
            if (keyCodeLength >= sendKeysLengthLimit) {
                return false;
            }
            if (inChoiceMode) {
                if (keyCodeLength == sendKeysLengthLimit - 1) {
                    return false;
                }
            }
            // In the layout and method modes tested here, a separator typed into input that
            // already holds 0 or 1 is stored as '1'; getDisplayText and getCandidateText turn
            // remaining quotes into '1' the same way.
            if (chr == '\'' && inputModeManager.getMode(InputModeType.Input_Layout) == 1 &&
                    inputModeManager.getMode(InputModeType.Input_Method) != 2 &&
                    (inputBuffer.text.toString().contains("0") ||
                            inputBuffer.text.toString().contains("1"))) {
                chr = '1';
            }
            // With an edit point the key goes tailLength keys before the end, clamped to 0; for
            // example 10 keys and tailLength 3 insert at index 7.
            if (tailLength > 0) {
                int from = tailLength > keyCodeLength ? 0 : keyCodeLength - tailLength;
                if (inputBuffer.append(from, chr, text) == 0) {
                    return true;
                }
                int choiceIndex;
                // A combination key still selected is re-applied through chooseCombination, which
                // replays everything after it including the new key.
                if (inChoiceMode && (choiceIndex = selectedCandidateIndex) >= 0) {
                    chooseCombination(choiceIndex);
                    return true;
                }
                // Otherwise the engine restarts from the top segment; a separator right at its
                // cursor is moved into the segment so decoding starts on a letter.
                keystokeInput.resetKeyProcessing(0);
                ComposingState topState = peekComposing();
                if (topState == null) {
                    keyCodeLength = 0;
                } else {
                    keyCodeLength = topState.cursor;
                    if (inputBuffer.keyAt(keyCodeLength) == '\'') {
                        keyCodeLength++;
                        topState.cursor = keyCodeLength;
                    }
                }
            } else {
                // Appends at the end; if append returns 0 for the very first key, resetAll clears
                // candidates left from another source.
                if (inputBuffer.append(keyCodeLength, chr, text) == 0) {
                    if (keyCodeLength == 0) {
                        resetAll(true);
                    }
                    return true;
                }
                // First key of a new input: take the engine mode for the current input method and
                // start the engine clean.
                if (keyCodeLength <= 0) {
                    inputMode = getCandidateType();
                    keystokeInput.resetKeyProcessing(0);
                    inChoiceMode = false;
                }
            }
            // Decodes from keyCodeLength: after a plain append only the new keys are fed, since
            // the engine still holds the earlier ones; after an insert everything past the top
            // segment is replayed.
            updateComposing(keyCodeLength, false, true);
            InputLog.input(chr, 34);
        }
        return true;
    }

    /**
     * Pushes a segment for a chosen word spanning combinationKey, adding its text and code to the
     * previous top, then re-decodes the keys left after it. Returns true when the segment covers
     * every raw key, which callers treat as the whole input being composed.
     */
    private boolean appendChoice(String combinationKey, String word, String code) {
        ComposingState composingState = new ComposingState(this);
        if (composingStack.isEmpty()) {
            composingState.text = word;
            composingState.code = code;
            composingState.cursor = countCodeLength(combinationKey, 0);
        } else {
            ComposingState topState = peekComposing();
            composingState.text = topState.text.concat(word);
            composingState.code = topState.code.concat(code);
            int codeIndex = topState.cursor;
            int diffCursor = countCodeLength(combinationKey, topState.cursor);
            composingState.cursor = diffCursor + codeIndex;
        }
        int textLength = inputLength();
        // A separator right after the chosen keys belongs to the segment, so the next decode
        // starts on a letter.
        if (composingState.cursor < textLength && charAt(composingState.cursor) == '\'') {
            composingState.cursor++;
        }
        keystokeInput.resetKeyProcessing(0);
        composingStack.add(composingState);
        int diffLength = inputLength() - composingState.cursor;
        // The edit point cannot fall inside keys the segment now owns, so tailLength is capped to
        // the keys left after it.
        if (tailLength > diffLength) {
            tailLength = diffLength;
        }
        // Choosing a word ends any combination selection; updateComposing then rebuilds the
        // combination keys for the remaining input.
        resetChoiceState();
        updateComposing(composingState.cursor, false, false);
        return composingState.cursor >= inputLength();
    }

    /**
     * Applies combination key index as a fixed prefix of the undecided keys, much like the choice
     * branch of refreshComposing, and also logs the choice, caps tailLength and rebuilds
     * composingText and decodedKeys. No segment is pushed; the selection stays in
     * selectedCandidateIndex. Cached candidates and the cloud candidate are dropped first.
     */
    private void chooseCombination(int index) {
        String key;
        if (keystokeInput != null) {
            candidateCount = 0;
            candidateList.clear();
            pinyinCloudActive = false;
            key = (String) combinationKeys.get(index);
            if (key == null) {
                key = "";
            }
            InputLog.choose(index, key, 53);
            int textLength = inputLength();
            int codeIndex = 0;
            if (!composingStack.isEmpty()) {
                ComposingState topComposing = peekComposing();
                codeIndex = topComposing.cursor;
            }
            int codeLength = countCodeLength(key, codeIndex);
            int cursor = codeIndex + codeLength;
            int diffLength = inputLength() - cursor;
            if (tailLength > diffLength) {
                tailLength = diffLength;
            }
            // Same 63-key cut as in refreshComposing; nothing is sent when the segments already
            // cover the buffer.
            if (codeIndex < textLength && cursor <= textLength) {
                // Keys beyond the engine's limit are left out of the request.
                int combineCharLength = key.length() + 1 + textLength - cursor;
                int sendKeysLengthLimit = 64 - 1;
                if (combineCharLength > sendKeysLengthLimit) {
                    combineCharLength -= sendKeysLengthLimit;
                } else {
                    combineCharLength = 0;
                }
                keystokeInput.resetKeyProcessing(key.length());
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < key.length(); i++) {
                    char c = Character.toLowerCase(key.charAt(i));
                    keystokeInput.processInputSingleKey(c);
                }
                sb.append(key.toLowerCase(Locale.getDefault()));
                if (cursor > codeIndex) {
                    if (cursor < textLength && charAt(cursor) != '\'') {
                        keystokeInput.processInputSingleKey('\'');
                        sb.append('\'');
                    }
                }
                for (int i = cursor; i < textLength - combineCharLength; i++) {
                    keystokeInput.processInputKey(inputBuffer.keyAt(i), inputBuffer.keyTypeAt(i));
                }
                sb.append(inputBuffer.text(cursor, textLength - combineCharLength));
                sendCloudKeys(sb.toString());
                candidateCount = keystokeInput.getCandidateWordsCount(!composingStack.isEmpty());
            }
            char[] decodedChars = keystokeInput.getDecodedKeys();
            String decodedKeys = decodedChars == null ? "" : String.valueOf(decodedChars).trim();
            if (composingStack.isEmpty()) {
                composingText = inputBuffer.text(0, textLength);
                this.decodedKeys = decodedKeys;
            } else {
                ComposingState topComposing = peekComposing();
                // When every key is covered, the engine's decoded keys are dropped and only the
                // chosen text is shown.
                if (topComposing.cursor >= textLength) {
                    decodedKeys = "";
                }
                composingText = topComposing.text + inputBuffer.text(topComposing.cursor, textLength);
                this.decodedKeys = topComposing.text + decodedKeys;
            }
            // In panel mode 4 with pinyin and input type 1, the new candidates go through
            // applySmartFilter with filter 0 instead of a plain UI update.
            boolean tailEmpty = inputModeManager.getMode(InputModeType.Input_Panel) == 4 &&
                    inputModeManager.isPinyinInput() &&
                    inputModeManager.getMode(InputModeType.Input_Type) == 1;
            if (tailEmpty) {
                applySmartFilter(0, true);
            } else {
                updateUiState(true, true, false);
            }
        }
    }

    // Number of input keys covered by the given code, starting at the given key index.
    private int countCodeLength(String input, int start) {
        int textLength = 0;
        if (input != null) {
            input = input.trim();
            int offset = 0;
            textLength = inputLength();
            // Each separator in the code either matches a typed separator or was added by the
            // engine; added ones are not keys, so offset counts them. Example: typed "zhongguo"
            // and code "zhong'guo" from 0: key 5 is 'g', offset 1, result 9 - 1 = 8; typed
            // "zhong'guo" gives 9.
            int index = input.indexOf('\'');
            while (index != -1) {
                // A separator past the end of the buffer adds its overflow to offset, so the
                // result cannot exceed the keys present; 5 keys and code "abcde'" give offset 1
                // and result 5. Math.max keeps the result at 0 or above.
                if (start + index >= textLength) {
                    offset += start + index + 1 - textLength;
                } else {
                    // Subtracting offset maps the code position back to the raw key position once
                    // earlier added separators are skipped.
                    char ch = charAt(start + index - offset);
                    if (ch != '\'') {
                        offset++;
                    }
                }
                index = input.indexOf('\'', index + 1);
            }
            textLength = Math.max(input.length() - offset, 0);
        }
        return textLength;
    }

    /**
     * Picks the candidate panel state from inputMode and tells the panel listener what changed;
     * does nothing when the first two flags are both false. Listener flags are 2 for needCorrect,
     * 1 for reducePreInputContent and 4 for needOnStart, so (true, true, false) sends 3.
     */
    private void updateUiState(boolean needCorrect, boolean reducePreInputContent, boolean needOnStart) {
        if (reducePreInputContent || needCorrect) {
            // Bounds are recomputed only while an edit point is set and keys remain.
            if (needCorrect && tailLength >= 0 && !isInputEmpty()) {
                computeTailPositions(composingBounds);
            }
            byte target = 3;
            // No candidates at all: candidate state 1, and panel mode 4 is reset.
            if (isTailEmpty()) {
                inputModeManager.setCandidateState((byte) 1);
                if (inputModeManager.getMode(InputModeType.Input_Panel) == 4) {
                    inputModeManager.resetPanel();
                }
            } else {
                // Engine modes take state 2, except the value set by enterSpecialMode, which also
                // has bits inside 0x1F0000 and takes 6.
                if ((inputMode & 0x1F0000) != 0) {
                    if (inputMode == 10559488) {
                        target = 6;
                    } else {
                        target = 2;
                    }
                } else if ((inputMode & 0x400000) != 0 &&
                        !SkinManager.getInstance().isFloatMode()) {
                    // HCR and smart-word modes take state 5 unless the skin is floating; when
                    // floating they fall through to the default state 3.
                    target = 5;
                } else if ((inputMode & 0x800000) != 0 &&
                        !SkinManager.getInstance().isFloatMode()) {
                    target = 5;
                } else {
                    // Other modes keep state 3; the hint flag is on only when the first cached
                    // candidate has info 2097153, the 0x200001 chooseCandidate gives its prompt
                    // candidate.
                    if (candidateList != null && candidateList.size() > 0 &&
                            ((ICandidateWord) candidateList.get(0)).getInfo() == 2097153) {
                        inputModeManager.setHintCandidateShown(true);
                    } else {
                        inputModeManager.setHintCandidateShown(false);
                    }
                }
                inputModeManager.setCandidateState(target);
            }
            if (uiListener != null) {
                int uistatus = 0;
                if (needCorrect) {
                    uistatus = 2;
                }
                if (reducePreInputContent) {
                    uistatus |= 1;
                }
                if (needOnStart) {
                    uistatus |= 4;
                }
                uiListener.onUpdate(uistatus);
            }
        }
    }

    /**
     * Empties the raw keys and every piece of decode state, ending with a UI update carrying all
     * three flags. It does nothing on empty input, so resetInput is used where candidates from
     * other sources must go too.
     */
    private void clearComposing(boolean updateUi) {
        if (!isInputEmpty()) {
            int textLength = inputBuffer.text.length();
            inputBuffer.text.delete(0, textLength);
            inputBuffer.keys.clear();
            decodedKeys = "";
            decodedCursor = 0;
            tailLength = -1;
            resetChoiceState();
            resetAll(false);
            if (updateUi) {
                updateUiState(true, true, true);
            }
        }
    }

    /**
     * Leaves choice mode and forgets the combination keys; runs whenever a segment is pushed or
     * the input is cleared.
     */
    private void resetChoiceState() {
        selectedCandidateIndex = -1;
        inChoiceMode = false;
        combinationKeys.clear();
        combinationKeysCount = 0;
    }

    private int inputLength() {
        return inputBuffer.text.length();
    }

    /**
     * Feeds keys from index from to the engine, or with isRemoveBreak sends one backspace, then
     * refreshes combination keys, decodedKeys, composingText and cursorIndex. With isFromCursor
     * the cloud request starts at the top segment's cursor and decodedCursor goes to the end of
     * the display; otherwise the cloud gets keys from from, and with segments decodedCursor sits
     * after the chosen text.
     */
    private void updateComposing(int from, boolean isRemoveBreak, boolean isFromCursor) {
        if (keystokeInput != null) {
            candidateCount = 0;
            candidateList.clear();
            int textLength = inputLength();
            int cursor = 0;
            // The backspace path depends on the engine still holding the previous keys; the whole
            // buffer goes to the cloud.
            if (isRemoveBreak) {
                cursor = keystokeInput.processInputKey('\b', null);
                sendCloudKeys(inputBuffer.text.toString());
                candidateCount = keystokeInput.getCandidateWordsCount(false);
            } else if (from < textLength) {
                for (int index = from; index < textLength; index++) {
                    cursor = keystokeInput.processInputKey(inputBuffer.keyAt(index), inputBuffer.keyTypeAt(index));
                }
                if (isFromCursor) {
                    sendCloudKeys(inputBuffer.text(composingStack.isEmpty() ? 0 :
                            peekComposing().cursor, textLength));
                } else {
                    sendCloudKeys(inputBuffer.text(from, textLength));
                }
                candidateCount = keystokeInput.getCandidateWordsCount(!composingStack.isEmpty());
            }
            boolean isChange = false;
            boolean isRefresh = false;
            int currentCombinationCount = keystokeInput.getCombinationKeysCount();
            String currentCombinationKey = null;
            if (currentCombinationCount > 0) {
                currentCombinationKey = keystokeInput.getCombinationKeys(0);
            }
            // Outside choice mode, any change in the first key or in the count replaces the stored
            // keys. In choice mode they are replaced only while typing (isFromCursor), and only
            // when the engine now offers a longer first key or more keys; other decodes in choice
            // mode keep them.
            if (!inChoiceMode || !isFromCursor) {
                if (!inChoiceMode) {
                    if ((combinationKeysCount > 0 &&
                            !((String) combinationKeys.get(0)).equals(currentCombinationKey)) ||
                            combinationKeysCount != currentCombinationCount) {
                        isChange = true;
                    }
                }
            } else if (combinationKeysCount > 0 && (currentCombinationKey.length() > ((String) combinationKeys.get(0)).length() ||
                    currentCombinationCount > combinationKeysCount)) {
                isChange = true;
            }
            if (isChange) {
                combinationKeysCount = currentCombinationCount;
                if (combinationKeysCount > 0) {
                    if (combinationKeys.size() > 0) {
                        combinationKeys.clear();
                    }
                    for (int i = 0; i < combinationKeysCount; i++) {
                        currentCombinationKey = keystokeInput.getCombinationKeys(i);
                        combinationKeys.add(currentCombinationKey);
                    }
                } else {
                    combinationKeys.clear();
                }
                // New keys invalidate the selected index; isRefresh then sets the needOnStart flag
                // for the UI.
                if (inChoiceMode && selectedCandidateIndex >= 0) {
                    selectedCandidateIndex = -1;
                }
                isRefresh = true;
            } else if (selectedCandidateIndex >= 0 && !inChoiceMode) {
                selectedCandidateIndex = -1;
                isRefresh = true;
            }
            char[] decodedChars = keystokeInput.getDecodedKeys();
            // Spaces from the engine are removed here, while chooseCombination only trims the
            // ends.
            String decodedKeys = decodedChars == null ? "" : String.valueOf(decodedChars).trim().replace(" ", "");
            if (composingStack.isEmpty()) {
                composingText = inputBuffer.text(0, textLength);
                this.decodedKeys = decodedKeys;
                cursorIndex = cursor;
            } else {
                ComposingState topState = peekComposing();
                // The engine's cursor is relative to the undecided keys, so the top segment's key
                // count is added.
                if (topState.cursor >= textLength) {
                    decodedKeys = "";
                }
                cursorIndex = cursor + topState.cursor;
                composingText = topState.text + inputBuffer.text(topState.cursor, textLength);
                this.decodedKeys = topState.text + decodedKeys;
            }
            if (isFromCursor || composingStack.isEmpty()) {
                decodedCursor = this.decodedKeys.length();
            } else {
                ComposingState topState = peekComposing();
                decodedCursor = topState.text.length();
            }
            // In the special mode the refresh goes through enterSpecialMode, which also forces one
            // candidate and no combination keys.
            if (inputMode == 10559488) {
                enterSpecialMode();
            } else {
                updateUiState(true, true, isRefresh);
            }
        }
    }

    /**
     * Switches to a mode whose single candidate is the raw input itself and which hides
     * combination keys; always returns true.
     */
    @Override
    public final boolean enterSpecialMode() {
        candidateCount = 1;
        combinationKeysCount = 0;
        inputMode = 10559488;
        updateUiState(true, true, true);
        return true;
    }

    /**
     * When the input holds no 0 or 1 key, returns to the engine mode of the current input method
     * and republishes the stored combination keys; always returns true.
     */
    @Override
    public final boolean onConfirm() {
        if (!inputBuffer.text.toString().contains("0") &&
                !inputBuffer.text.toString().contains("1")) {
            inputMode = getCandidateType();
            combinationKeysCount = combinationKeys.size();
            updateUiState(true, true, true);
        }
        return true;
    }

    /**
     * Maps Input_Method 4, 2 and 1 to 0x120000, 0x140000 and 0x110000, anything else to 0x1F0000.
     * Every result carries 0x100000, so (mode & 0xF00000) == 0x100000 identifies engine candidates
     * elsewhere.
     */
    private int getCandidateType() {
        int result = 0x1F0000;
        switch (inputModeManager.getMode(InputModeType.Input_Method)) {
            case 4:
                result = 0x120000;
                return result;
            case 2:
                result = 0x140000;
                return result;
            case 1:
                result = 0x110000;
                return result;
            default:
                break;
        }
        return result;
    }

    /**
     * Handles backspace. Returns 1 when a chosen segment was undone, 0 when a key was removed or
     * candidates were cleared, and -1 when both input and candidates are empty.
     */
    @Override
    public final int onDelete() {
        int index;
        int result = 0;
        boolean needUpdateComposing;
        int textLength = inputBuffer.text.length();
        // Without an edit point, backspace first undoes the last chosen segment and re-decodes
        // from the previous segment's cursor; keys are removed only when no segment is left.
        if (tailLength < 0) {
            if (!composingStack.isEmpty()) {
                composingStack.remove(composingStack.size() - 1);
                cancelChoosePosition();
                if (composingStack.isEmpty()) {
                    index = 0;
                } else {
                    ComposingState topState = peekComposing();
                    index = topState.cursor;
                }
                inChoiceMode = false;
                result = 1;
                needUpdateComposing = false;
            } else {
                // Empty input: candidates from another source are cleared with result 0; -1 only
                // when nothing is shown.
                if (textLength <= 0) {
                    if (!isTailEmpty()) {
                        resetAll(true);
                        return result;
                    }
                    return -1;
                }
                // Removes at the end of the buffer. Outside choice mode and English input the
                // engine then gets one backspace; otherwise it is reset and replayed from 0.
                inputBuffer.remove(inputBuffer.text.length());
                if (inChoiceMode) {
                    inChoiceMode = false;
                    needUpdateComposing = false;
                } else {
                    needUpdateComposing = true;
                }
                index = 0;
                result = 0;
            }
            if (needUpdateComposing) {
                if (inputModeManager.isEnglishInput()) {
                    needUpdateComposing = false;
                }
            }
        } else {
            // With an edit point, removal happens tailLength keys before the end. composingStart
            // is the key count of the last segment or selected combination, and tailStart the raw
            // index where the display after composingBounds[1] begins.
            int composingStart = computeTailPositions(composingBounds);
            int tailStart = 0;
            if (composingStart > 0) {
                tailStart = textLength - (decodedKeys.length() - composingBounds[1]);
            }
            int selection = getSelectedIndex();
            int chooseStart = textLength - tailLength;
            if (composingStart > 0) {
                // If the edit point is at or before that boundary, backspace undoes the last
                // segment, or leaves choice mode, instead of removing a key, and decoding restarts
                // at the start of that segment.
                if (chooseStart <= tailStart) {
                    cancelChoosePosition();
                    if (selection < 0) {
                        composingStack.remove(composingStack.size() - 1);
                    } else {
                        inChoiceMode = false;
                    }
                    tailStart = tailStart - composingStart;
                } else {
                    // Otherwise the buffer removes at the edit point; when remove reports more
                    // than the keys between tailStart and the edit point, tailLength shrinks by
                    // the difference.
                    int choiceLeft = inputBuffer.remove(chooseStart);
                    int spaceCount = chooseStart - tailStart;
                    if (choiceLeft > spaceCount) {
                        tailLength = tailLength - (choiceLeft - spaceCount);
                    }
                    // An active combination selection is re-applied over the shortened keys and
                    // the method returns at once.
                    if (selection >= 0) {
                        chooseCombination(selection);
                        return result;
                    }
                    int inputLength = inputBuffer.text.length();
                    // A separator now at tailStart is moved into the top segment, and tailLength
                    // is capped to the keys after it.
                    if (tailStart > 0 && tailStart < inputLength && charAt(tailStart) == '\'') {
                        tailStart++;
                        ComposingState composingState = peekComposing();
                        composingState.cursor = tailStart;
                        int newLength = inputBuffer.text.length();
                        if (tailLength > newLength - tailStart) {
                            tailLength = newLength - tailStart;
                        }
                    }
                    // If the segment now covers the whole buffer it is popped and decoding resumes
                    // at the previous segment's cursor, or at 0.
                    if (tailStart > 0 && tailStart >= inputLength) {
                        composingStack.remove(composingStack.size() - 1);
                        ComposingState composingState = peekComposing();
                        if (composingState == null) {
                            tailStart = 0;
                        } else {
                            tailStart = composingState.cursor;
                        }
                    }
                }
            } else {
                // No segment here: tailStart stays 0, so the two tailStart checks below never fire
                // and only removal and selection handling apply.
                int choiceLeft = inputBuffer.remove(chooseStart);
                int spaceCount = chooseStart - tailStart;
                if (choiceLeft > spaceCount) {
                    tailLength = tailLength - (choiceLeft - spaceCount);
                }
                if (selection >= 0) {
                    chooseCombination(selection);
                    return result;
                }
                int inputLength = inputBuffer.text.length();
                if (tailStart > 0 && tailStart < inputLength && charAt(tailStart) == '\'') {
                    tailStart++;
                    ComposingState composingState = peekComposing();
                    composingState.cursor = tailStart;
                    int newLength = inputBuffer.text.length();
                    if (tailLength > newLength - tailStart) {
                        tailLength = newLength - tailStart;
                    }
                }
                if (tailStart > 0 && tailStart >= inputLength) {
                    composingStack.remove(composingStack.size() - 1);
                    ComposingState composingState = peekComposing();
                    if (composingState == null) {
                        tailStart = 0;
                    } else {
                        tailStart = composingState.cursor;
                    }
                }
            }
            needUpdateComposing = false;
            result = 0;
            index = tailStart;
        }
        // Unless a single backspace goes to the engine, it is reset and everything from index is
        // replayed; input left empty also clears the candidates.
        if (keystokeInput != null) {
            if (!needUpdateComposing) {
                keystokeInput.resetKeyProcessing(0);
            }
            updateComposing(index, needUpdateComposing, false);
            if (isInputEmpty()) {
                resetAll(true);
            }
        }
        return result;
    }

    /**
     * Clears the raw input if there is any, else the candidates if any are shown; returns whether
     * anything was cleared.
     */
    private boolean resetInput(boolean updateUi) {
        if (DebugLog.isDebugLogging()) {
            DebugLog.i("DecodeHelper", "reset");
        }
        if (!isInputEmpty()) {
            clearComposing(updateUi);
            return true;
        }
        if (!isTailEmpty()) {
            resetAll(updateUi);
            return true;
        }
        return false;
    }

    /**
     * Drops candidates, combination keys, chosen segments and any pending cloud request without
     * touching the raw keys; with needCorrect it also updates the UI.
     */
    private void resetAll(boolean needCorrect) {
        candidateCount = 0;
        candidateList.clear();
        combinationKeysCount = 0;
        combinationKeys.clear();
        composingStack.clear();
        composingText = "";
        pinyinCloudActive = false;
        pinyinCloudIndex = -1;
        cancelPinyinCloudRequest();
        // Measured before inputMode is zeroed, so in HCR mode the length is that of decodedKeys.
        // Only when the display still has text is it cleared, and only then does the UI update
        // recompute bounds.
        boolean cursor = getDisplayLength() == 0;
        inputMode = 0;
        if (!cursor) {
            decodedKeys = "";
            decodedCursor = 0;
            Arrays.fill(pendingCandidateIndex, -1);
        }
        // Whichever branch ran, both pending slots end at 0, so pendingIndex reports 0 after a
        // reset.
        Arrays.fill(pendingCandidateIndex, 0);
        if (needCorrect) {
            updateUiState(!cursor, true, true);
        }
    }

    /**
     * Full reset: the input or candidates, the remembered selectedWord, and the text support
     * helper.
     */
    @Override
    public final void clear() {
        resetInput(true);
        selectedWord = null;
        textSupportHelper.reset();
    }

    @Override
    public final void cancelChoosePosition() {
        if (keystokeInput != null) {
            if (choosePositionSet) {
                keystokeInput.setChoosePostion(-1);
                choosePositionSet = false;
            }
        }
    }

    /**
     * Commits candidate index and returns the text to commit, or null when the choice leaves keys
     * undecided and partial commit does not apply. It covers candidates shown with empty input,
     * the special mode, and engine candidates including the cloud slot. Once the whole input is
     * composed it learns the word, resets the input and, when enabled, starts predictions or shows
     * a prompt for a user word.
     */
    @Override
    public final String chooseCandidate(int index) {
        String result = null;
        boolean isAppend = false;
        inChoiceMode = false;
        selectedWord = null;
        int mode = inputMode;
        // Empty input: the candidate becomes a segment on its own with cursor 0.
        if (isInputEmpty()) {
            ComposingState composingState = new ComposingState(this);
            ICandidateWord word = getCandidate(index);
            String wordText = word.getWord();
            String wordCode = null;
            if (word instanceof SmartResult) {
                wordCode = ((SmartResult) word).getCode();
                int wordInfo = ((SmartResult) word).getInfo();
                // For a user word, info bit 0x20000000 marks left support and bits 24 to 28 give
                // how many leading characters of the helper's left text to drop. Example:
                // 0x03000000 drops 3 characters and the rest prefixed to the word becomes
                // selectedWord.
                if (isUserWord(wordInfo) && !textSupportHelper.isDisabled()) {
                    boolean isLeftSupport = false;
                    if ((wordInfo & 0x20000000) != 0) {
                        isLeftSupport = true;
                    }
                    if (isLeftSupport) {
                        int leftLength = (wordInfo & 0x1F000000) >> 24;
                        String leftText = textSupportHelper.getLeftText();
                        leftText = leftText.substring(leftLength);
                        selectedWord = leftText.concat(wordText);
                    }
                }
            }
            // Log type by source: 0x800000 gives 50, 0x400000 gives 51, or 307 when the word's
            // info has bit 8 (which setHcrResults sets on cloud results), 0x200000 gives 52, and
            // anything else 63.
            int type = 63;
            switch (inputMode & 0xF00000) {
                case 8388608:
                    type = 50;
                    break;
                case 4194304:
                    if ((word.getInfo() & 8) == 8) {
                        type = 307;
                    } else {
                        type = 51;
                    }
                    break;
                case 2097152:
                    type = 52;
                    break;
                default:
                    break;
            }
            InputLog.choose(index, wordText, type);
            if (composingStack.isEmpty()) {
                composingState.text = wordText;
                if (TextUtils.isEmpty(wordCode)) {
                    composingState.code = null;
                } else {
                    composingState.code = wordCode;
                }
                composingState.cursor = inputBuffer.text.length();
            } else {
                ComposingState tempState = peekComposing();
                composingState.text = tempState.text.concat(wordText);
                if (TextUtils.isEmpty(wordCode)) {
                    composingState.code = null;
                } else {
                    composingState.code = tempState.code.concat(wordCode);
                }
                composingState.cursor = inputBuffer.text.length();
            }
            composingStack.add(composingState);
            composingText = composingState.text;
            cancelChoosePosition();
            isAppend = true;
        } else if (mode == 10559488) {
            clearComposing(true);
            return inputBuffer.text.toString();
        } else if (keystokeInput != null) {
            int convertIndex = adjustIndex(index);
            // A negative converted index is the cloud slot. Its word covers every remaining key,
            // so the segment cursor is the buffer length and decodedKeys becomes the composed
            // text.
            if (convertIndex < 0) {
                ComposingState composingState = new ComposingState(this);
                ICandidateWord word = getCandidate(pinyinCloudIndex);
                String wordText = word.getWord();
                String wordCode = null;
                if (word instanceof SmartResult) {
                    wordCode = ((SmartResult) word).getCode();
                }
                InputLog.choose(pinyinCloudIndex, wordText, 305);
                if (composingStack.isEmpty()) {
                    composingState.text = wordText;
                    if (TextUtils.isEmpty(wordCode)) {
                        composingState.code = null;
                    } else {
                        composingState.code = wordCode;
                    }
                    composingState.cursor = inputBuffer.text.length();
                } else {
                    ComposingState tempComposingState = peekComposing();
                    composingState.text = tempComposingState.text.concat(wordText);
                    if (TextUtils.isEmpty(wordCode)) {
                        composingState.code = null;
                    } else {
                        composingState.code = tempComposingState.code.concat(wordCode);
                    }
                    composingState.cursor = inputBuffer.text.length();
                }
                keystokeInput.resetKeyProcessing(0);
                composingStack.add(composingState);
                resetChoiceState();
                cursorIndex = composingState.cursor;
                composingText = composingState.text;
                decodedKeys = composingState.text;
                decodedCursor = composingState.text.length();
                cancelChoosePosition();
                isAppend = true;
            } else {
                // Engine candidate: the word spans the engine's combination string for that index,
                // which appendChoice turns into a key count.
                ICandidateWord item = getCandidate(index);
                if (item instanceof SmartResult) {
                    String wordText = item.getWord();
                    String wordCode = ((SmartResult) item).getCode();
                    int wordInfo = item.getInfo();
                    String combinationKey = keystokeInput.getCombinationString(convertIndex);
                    // Taken before appendChoice pushes: true when earlier segments exist.
                    boolean isSyncEngine = composingStack.isEmpty() ? false : true;
                    if (inputModeManager.isPinyinInput()) {
                        keystokeInput.setChoosePostion(convertIndex);
                        choosePositionSet = true;
                    }
                    inputModeManager.setPreinputType((byte) 2);
                    isAppend = appendChoice(combinationKey, wordText, wordCode);
                    // selectedWord is set only when this choice completes the input and info bit 1
                    // marks a user word.
                    if (isAppend && isUserWord(wordInfo)) {
                        selectedWord = wordText;
                    }
                    InputLog.choose(index, wordText, 49);
                    // A code longer than one letter is learned here in engine modes outside
                    // English when earlier segments exist or this choice leaves keys undecided; a
                    // single complete choice is learned in the commit path below instead.
                    if (wordCode != null && wordCode.length() > 1 &&
                            (inputMode & 0xF00000) == 0x100000 &&
                            !inputModeManager.isEnglishInput()) {
                        if (isSyncEngine) {
                            addUserCode(wordCode);
                        } else if (!isSyncEngine && !isAppend) {
                            addUserCode(wordCode);
                        }
                    }
                } else {
                    // Other candidate types cannot be chosen partway; the choose position is
                    // cancelled and only partial commit can still return text.
                    cancelChoosePosition();
                    isAppend = false;
                }
            }
        }
        String decodedText = inputBuffer.text.toString();
        ComposingState headComposingState = peekComposing();
        // Whole input composed: result is the composed text, with separators stripped when they
        // are hidden.
        if (isAppend) {
            result = getComposingText();
            String wordCode = null;
            if (!composingStack.isEmpty()) {
                ComposingState tempComposingState = peekComposing();
                wordCode = tempComposingState.code;
            }
            int modeTemp = mode & 0xF00000;
            // In prediction mode a left-supported choice teaches the engine the dropped-prefix
            // context joined with this word: as a code when the helper is in code mode, else as a
            // word when convertPinyin reports no '|' alternatives.
            if (modeTemp == 0x200000 && !textSupportHelper.isDisabled()) {
                int wordInfo = getCandidateInfo(index);
                boolean isLeftSupport = false;
                if ((wordInfo & 0x20000000) != 0) {
                    isLeftSupport = true;
                }
                if (isLeftSupport) {
                    int leftLength = (wordInfo & 0x1F000000) >> 24;
                    boolean leftState = textSupportHelper.isCodeMode();
                    String leftText = textSupportHelper.getLeftText();
                    String rightText = textSupportHelper.getLeftCode();
                    if (leftState && !TextUtils.isEmpty(wordCode)) {
                        String leftCode = rightText.substring(leftLength).concat(wordCode);
                        addUserCode(leftCode);
                    } else if (!leftState && !TextUtils.isEmpty(result) && keystokeInput != null) {
                        String leftKeys = leftText.substring(leftLength).concat(result);
                        String leftPinyin = keystokeInput.convertPinyin(leftKeys.toCharArray());
                        if (leftPinyin == null || !leftPinyin.contains("|")) {
                            addUserWord(leftKeys, 9);
                        }
                    }
                }
            }
            // English words of 2 to 16 letters are learned when layout 2 or English learning is on
            // and index 0 was picked, or outside layout 2 when more than one segment built them;
            // engine codes go to addUserCode and HCR words of 2 to 9 characters to addUserWord.
            if (inputModeManager.isEnglishInput()) {
                byte layoutType = this.inputModeManager.getMode(InputModeType.Input_Layout);
                if ((layoutType == 2 || (networkConfig != null && networkConfig.isEnglishLearnEnabled())) && index == 0) {
                    addUserWord(result, 16);
                } else if (layoutType != 2 && composingStack.size() > 1) {
                    addUserWord(result, 16);
                }
            } else if (modeTemp == 0x100000) {
                addUserCode(wordCode);
            } else if (modeTemp == 0x400000) {
                addUserWord(result, 9);
            }
            // The first HCR candidate's length is read before resetInput clears the list, for
            // commitWithContext to cut from the host text.
            int leftLength = 0;
            if (modeTemp == 0x400000) {
                String wordText = getCandidateText(0);
                if (wordText == null) {
                    leftLength = 0;
                } else {
                    leftLength = wordText.length();
                }
            }
            resetInput(true);
            // Smart-word commits start nothing new. With selectedWord set, one prompt candidate
            // from a string resource is shown with info and mode 0x200001; otherwise predictions
            // run when enabled, seeded with the code only for engine modes outside input method 2,
            // and never after mode 0.
            if (modeTemp != 0x800000) {
                if (selectedWord != null) {
                    CandidateWordImpl item = new CandidateWordImpl();
                    item.setWord(inputService.getContext().getString(2131427802));
                    item.setInfo(0x200001);
                    candidateCount = 1;
                    candidateList.add(item);
                    inputMode = 0x200001;
                    updateUiState(false, true, false);
                } else if (SettingPrefs.isPredictEnabled() && !isPinyinInputDisabled()) {
                    if (modeTemp == 0x100000 &&
                            inputModeManager.getMode(InputModeType.Input_Method) != 0x2 &&
                            !TextUtils.isEmpty(wordCode)) {
                        commitWithContext(result, wordCode, leftLength);
                    } else if (modeTemp != 0) {
                        commitWithContext(result, null, leftLength);
                    }
                }
            }
        } else if (inputModeManager.isPartialCommitEnabled()) {
            if (decodedText != null && !decodedText.contains("'") &&
                    headComposingState != null && decodedText.length() > headComposingState.cursor) {
                result = getComposingText();
                StringBuffer chineseText = new StringBuffer();
                for (int i = 0; i < result.length(); i++) {
                    char ch = result.charAt(i);
                    if (ch >= 19968 && ch <= 40891) {
                        chineseText.append(ch);
                    }
                }
                String wordCode = null;
                if (!composingStack.isEmpty()) {
                    ComposingState tempComposingState = peekComposing();
                    wordCode = tempComposingState.code;
                }
                int modeTemp = mode & 0xF00000;
                int leftLength = 0;
                if (modeTemp == 0x400000) {
                    String text = getCandidateText(0);
                    if (text != null) {
                        leftLength = text.length();
                    }
                }
                resetInput(true);
                result = chineseText.toString();
                if (SettingPrefs.isPredictEnabled() && !isPinyinInputDisabled()) {
                    commitWithContext(result, null, leftLength);
                }
                if (modeTemp == 0x100000) {
                    addUserCode(wordCode);
                }
            } else {
                // Otherwise nothing is committed and the partly composed state stays.
                result = null;
            }
        }
        return result;
    }

    /**
     * True only off the platform build with keyboard type 1; chooseCandidate then skips
     * predictions.
     */
    private boolean isPinyinInputDisabled() {
        boolean result = false;
        if (AppPlatform.isPlatformBuild()) {
            result = false;
        } else {
            byte keyboardType = inputModeManager.getMode(InputModeType.Keyboard_Type);
            result = keyboardType == 1;
        }
        return result;
    }

    /**
     * Picks combination key index; out-of-range indexes return null and change nothing. In English
     * input the key itself becomes a segment, and when that covers every key the composed word is
     * returned, learned if more than one segment built it, and the input cleared. Otherwise it
     * enters choice mode and re-decodes with the key fixed, returning null.
     */
    @Override
    public final String selectCandidate(int index) {
        String result = null;
        boolean needPy = false;
        if (keystokeInput != null && index < combinationKeysCount && index >= 0) {
            selectedCandidateIndex = index;
            if (inputModeManager != null && inputModeManager.isEnglishInput()) {
                if (keystokeInput != null) {
                    candidateCount = 0;
                    candidateList.clear();
                    pinyinCloudActive = false;
                    String combinationKey = (String) combinationKeys.get(index);
                    if (combinationKey == null) {
                        combinationKey = "";
                    }
                    InputLog.choose(index, combinationKey, 53);
                    needPy = appendChoice(combinationKey, combinationKey, combinationKey);
                }
                if (needPy) {
                    result = getComposingText();
                    if (composingStack.size() > 1) {
                        addUserWord(result, 16);
                    }
                    clearComposing(true);
                }
            } else {
                inChoiceMode = true;
                chooseCombination(index);
                result = null;
            }
        }
        return result;
    }

    /**
     * Previews what committing index would output; it only logs and caches fetched candidates. A
     * negative index gives the composed text, the cloud slot gives chosen text plus the cloud
     * word, and an engine candidate gives chosen text plus its word only when it covers every key,
     * or partial commit is on and its combination string has no separator. Null otherwise,
     * including for empty input.
     */
    @Override
    public final String getCommitText(int index) {
        String result = null;
        String wordText = null;
        if (!isInputEmpty() && index < 0) {
            result = getComposingText();
        } else if (!isInputEmpty() && keystokeInput != null && index >= 0) {
            ComposingState composingState = peekComposing();
            int convertIndex = adjustIndex(index);
            if (convertIndex < 0) {
                wordText = getCandidateText(pinyinCloudIndex);
                if (composingState != null) {
                    wordText = composingState.text + wordText;
                }
                InputLog.choose(index, wordText, 305);
            } else {
                String combinationKey = keystokeInput.getCombinationString(convertIndex);
                String candidateText = getCandidateText(index);
                int cursor = 0;
                if (composingState != null) {
                    int codeLength = countCodeLength(combinationKey, composingState.cursor);
                    cursor = composingState.cursor + codeLength;
                    wordText = composingState.text + candidateText;
                } else {
                    cursor = countCodeLength(combinationKey, 0);
                    wordText = candidateText;
                }
                int textLength = inputLength();
                // As in appendChoice, a separator after the covered keys counts as covered.
                if (cursor < textLength && charAt(cursor) == '\'') {
                    cursor++;
                }
                if (cursor < textLength && (!inputModeManager.isPartialCommitEnabled()
                        || combinationKey == null || combinationKey.contains("'"))) {
                    wordText = null;
                } else {
                    InputLog.choose(index, candidateText, 49);
                }
            }
            result = wordText;
        }
        return result;
    }

    /**
     * Replaces everything, selectedWord and helper state included, with the strings as mode
     * 0x800000 candidates; a null or empty list leaves none shown but still updates the UI.
     */
    @Override
    public final void setSmartWords(ArrayList results) {
        clear();
        if (results != null && !results.isEmpty()) {
            candidateCount = results.size();
            Iterator resultIterator = results.iterator();
            while (resultIterator.hasNext()) {
                String result = (String) resultIterator.next();
                CandidateWordImpl wordImpl = new CandidateWordImpl();
                wordImpl.setWord(result);
                wordImpl.setInfo(8388608);
                candidateList.add(wordImpl);
            }
            inputMode = 8388608;
        }
        updateUiState(false, true, false);
    }

    /**
     * Like setSmartWords but keeps selectedWord; cloud results get info 0x400008, whose bit 8
     * chooseCandidate logs as type 307, and the others 0x400000.
     */
    @Override
    public final void setHcrResults(ArrayList results) {
        resetInput(false);
        if (results != null && !results.isEmpty()) {
            candidateCount = results.size();
            Iterator<HcrResult> resultIterator = results.iterator();
            while (resultIterator.hasNext()) {
                HcrResult result = resultIterator.next();
                CandidateWordImpl wordImpl = new CandidateWordImpl();
                wordImpl.setWord(result.getResult());
                if (result.getSourceType() == SourceType.CLOUD) {
                    wordImpl.setInfo(4194312);
                } else {
                    wordImpl.setInfo(4194304);
                }
                candidateList.add(wordImpl);
            }
            inputMode = 4194304;
        }
        updateUiState(false, true, false);
    }

    /**
     * The stored slot depends on direction; the pinyin hint is re-checked against the effective
     * index from before the change.
     */
    @Override
    public final void setChoiceIndex(int index, boolean isLeftToRight) {
        int oldIndex = pendingIndex();
        if (isLeftToRight) {
            pendingCandidateIndex[1] = index;
        } else {
            pendingCandidateIndex[0] = index;
        }
        updateCandidateSelection(oldIndex);
    }

    /**
     * Only slot 0 is cleared, so a left-to-right index in slot 1 becomes effective again.
     */
    @Override
    public final void clearChoiceSelection() {
        int oldIndex = pendingIndex();
        pendingCandidateIndex[0] = -1;
        updateCandidateSelection(oldIndex);
    }

    /**
     * Falls back to 0 when neither slot is set.
     */
    private int pendingIndex() {
        int pending = 0;
        if (pendingCandidateIndex[0] >= 0) {
            pending = pendingCandidateIndex[0];
        } else if (pendingCandidateIndex[1] >= 0) {
            pending = pendingCandidateIndex[1];
        }
        return pending;
    }

    // Shows the pinyin of a single handwriting candidate once the selection changes.
    private void updateCandidateSelection(int oldIndex) {
        if (SettingPrefs.isHcrPinyinEnabled()) {
            if ((inputMode & 0x400000) != 0) {
                int currentIndex = pendingIndex();
                // Returns early when the index is unchanged and pinyin is already shown; an empty
                // decodedKeys forces another try.
                if (currentIndex == oldIndex && !TextUtils.isEmpty(decodedKeys)) {
                    return;
                }
                if (currentIndex < candidateList.size()) {
                    String word = ((ICandidateWord) candidateList.get(currentIndex)).getWord();
                    String pinyin = null;
                    // Only single-character words get a reading, with '|' between alternatives
                    // shown as ", "; any other word clears the shown pinyin.
                    if (word.length() == 1) {
                        char[] words = word.toCharArray();
                        pinyin = keystokeInput.convertPinyin(words);
                        if (pinyin != null) {
                            pinyin = pinyin.replace("|", ", ");
                        }
                    }
                    // The listener gets flag 2 only, as reducePreInputContent is false.
                    if (!StringUtils.equals(pinyin, decodedKeys)) {
                        decodedKeys = pinyin == null ? "" : pinyin;
                        decodedCursor = 0;
                        cursorIndex = decodedKeys.length();
                        updateUiState(true, false, false);
                    }
                }
            }
        }
    }

    /**
     * Shows plain strings with default info; a non-empty list sets mode 0, giving the default
     * candidate state, log type 63 and no predictions after a choice.
     */
    @Override
    public final void setSuggestions(List suggestions) {
        resetInput(false);
        if (suggestions != null && !suggestions.isEmpty()) {
            candidateCount = suggestions.size();
            for (String word : (List<String>) suggestions) {
                CandidateWordImpl wordImpl = new CandidateWordImpl();
                wordImpl.setWord(word);
                candidateList.add(wordImpl);
            }
            inputMode = 0;
        }
        updateUiState(false, true, false);
    }

    /**
     * Separators stay only when a mode manager exists and reports them visible.
     */
    @Override
    public final String getComposingText() {
        if (inputModeManager != null) {
            if (!inputModeManager.isSeparatorHidden()) {
                return composingText;
            }
        }
        return composingText.replace(String.valueOf('\''), "");
    }

    /**
     * Returns the chosen text; when keys remain it also removes the covered keys and all segments
     * so the rest decodes as new input from 0. When segments cover every key the text is returned
     * and nothing is removed; null with no segments.
     */
    @Override
    public final String commitPrefix() {
        String result = null;
        if (!composingStack.isEmpty()) {
            result = peekComposing().text;
            int cursor = peekComposing().cursor;
            if (cursor >= 0 && cursor < inputBuffer.text.length()) {
                inputBuffer.text.delete(0, cursor);
                inputBuffer.keys.subList(0, cursor).clear();
                composingStack.clear();
                inChoiceMode = false;
                keystokeInput.resetKeyProcessing(0);
                updateComposing(0, false, false);
            }
        }
        return result;
    }

    /**
     * Learns only words of 2 to maxLength characters; null, single-character and longer words are
     * ignored.
     */
    private void addUserWord(String code, int maxLength) {
        if (code != null) {
            int len = code.length();
            if (len > 1 && len <= maxLength) {
                keystokeInput.addUserWordToEngine(code.toCharArray(), 2);
            }
        }
    }

    /**
     * Learns codes of 2 to 9 letters, or 1 to 9 when single-code learning is on.
     */
    private void addUserCode(String code) {
        if (code != null) {
            int threshold = 1;
            if (SettingPrefs.isSingleCodeLearnEnabled()) {
                threshold = 0;
            }
            int len = code.length();
            if (len > threshold && len <= 9) {
                keystokeInput.addUserCodeToEngine(code.toCharArray(), 2);
            }
        }
    }

    // Predicts the next words from the committed text plus the text before the cursor.
    private void commitWithContext(String currentWord, String wordCode, int tempInComposing) {
        boolean incomplete = false;
        String pendingWord = currentWord;
        // With a code, prediction starts from the code as an incomplete entry; with neither code
        // nor word there is nothing to predict from.
        if (!TextUtils.isEmpty(wordCode)) {
            incomplete = true;
            pendingWord = wordCode;
        } else if (TextUtils.isEmpty(currentWord)) {
            return;
        }
        InputConnection ic = inputService.getInputConnection();
        CharSequence hostContext = null;
        if (ic != null) {
            // Up to 8 characters before the cursor in the host field serve as context.
            hostContext = ic.getTextBeforeCursor(8, 0);
        }
        String leftText = hostContext == null ? null : hostContext.toString();
        // Context plus word is kept to 8 characters: the last 8 minus its length of the context
        // remain, then tempInComposing characters are cut from their end when that many exist.
        // Example: a 2-character word keeps 6 of 8 context characters; tempInComposing 2 cuts them
        // to 4, giving 6 in all.
        if (pendingWord.length() < 8 && !TextUtils.isEmpty(leftText) && !TextUtils.isEmpty(currentWord)) {
            int index = leftText.length() - (8 - pendingWord.length());
            if (index < 0) {
                index = 0;
            }
            leftText = leftText.substring(index);
            int leftLen = leftText.length();
            String context = null;
            if (tempInComposing > 0 && tempInComposing <= leftLen) {
                context = leftText.substring(0, leftLen - tempInComposing);
            } else {
                context = leftText;
            }
            pendingWord = context + currentWord;
            // The combined text is passed as complete even when a code was given.
            textSupportHelper.update(pendingWord, wordCode, false);
            incomplete = false;
        } else {
            textSupportHelper.update(currentWord, wordCode, incomplete);
        }
        int smartCount = 0;
        if (pendingWord != null && keystokeInput != null) {
            keystokeInput.resetKeyProcessing(0);
            smartCount = keystokeInput.getPredictWordsCount(pendingWord.toCharArray(), incomplete);
        }
        // Predictions switch inputMode to 0x200000 only when some were found; the UI refreshes
        // either way.
        candidateCount = smartCount;
        if (candidateCount > 0) {
            inputMode = 2097152;
        }
        updateUiState(false, true, false);
    }

    /**
     * Only the second cached candidate is checked; if its word is empty it is removed and
     * candidateCount set to the cached size.
     */
    @Override
    public final boolean removeEmptyCandidate() {
        if (candidateList != null && candidateList.size() > 1) {
            ICandidateWord candidate = (ICandidateWord) candidateList.get(1);
            if (candidate != null && "".equals(candidate.getWord())) {
                candidateList.remove(candidate);
                candidateCount = candidateList.size();
                return true;
            }
        }
        return false;
    }

    @Override
    public final String getRawInput() {
        return inputBuffer.text.toString();
    }

    /**
     * Top segment, or null when nothing is chosen.
     */
    private ComposingState peekComposing() {
        return composingStack.isEmpty() ? null : (ComposingState) composingStack.get(composingStack.size() - 1);
    }

    @Override
    public final int getComposingLength() {
        if (!composingStack.isEmpty()) {
            ComposingState composingState = peekComposing();
            return composingState.text.length();
        }
        return 0;
    }

    @Override
    public final int getDecodedCursor() {
        return decodedCursor;
    }

    /**
     * Clamps the stored index to the display length and keeps the clamped value.
     */
    @Override
    public final int getCursorIndex() {
        int decodedLength = getDisplayLength();
        if (cursorIndex > decodedLength) {
            cursorIndex = decodedLength;
        }
        return cursorIndex;
    }

    /**
     * Maps the engine's query flags for candidate i to a long-press action; anything but an engine
     * SmartResult in range gives Unaltered. 0x200 with the user bit gives AttachContact, 0x200
     * with any of 0x100, 0x400 or 0x1000 gives Recover, 0x200 alone gives Delete, everything else
     * Unaltered; Remember is never returned here.
     */
    @Override
    public final DecodeHelperImpl$CandidateLongPressHandleStatus getCandidateLongPressStatus(int i) {
        DecodeHelperImpl$CandidateLongPressHandleStatus status = DecodeHelperImpl$CandidateLongPressHandleStatus.Unaltered;
        if (isTailEmpty() || i < 0 || i >= getCandidateCount()) {
            return DecodeHelperImpl$CandidateLongPressHandleStatus.Unaltered;
        }
        int wordType = inputMode & 0xF00000;
        // wordType keeps only bits of 0xF00000, so this tests the 0x100000 bit every engine mode
        // carries.
        if ((wordType & 0x1F0000) != 1048576) {
            return DecodeHelperImpl$CandidateLongPressHandleStatus.Unaltered;
        }
        ICandidateWord word = getCandidate(i);
        if (!(word instanceof SmartResult)) {
            return DecodeHelperImpl$CandidateLongPressHandleStatus.Unaltered;
        }
        String code = ((SmartResult) word).getCode();
        char[] codes = code.toCharArray();
        int queryInfo = keystokeInput.queryWordInfo(codes, true, true);
        boolean isDamageable = false;
        if ((queryInfo & 0x100) != 0) {
            isDamageable = true;
        } else if ((queryInfo & 0x400) != 0) {
            isDamageable = true;
        } else if ((queryInfo & 0x1000) != 0) {
            isDamageable = true;
        }
        boolean isCantBeDeleted = false;
        if ((queryInfo & 0x200) != 0) {
            isCantBeDeleted = true;
        }
        boolean isUserWord = isUserWord(queryInfo);
        if (isCantBeDeleted && isUserWord) {
            return DecodeHelperImpl$CandidateLongPressHandleStatus.AttachContact;
        }
        if (isDamageable && isCantBeDeleted) {
            return DecodeHelperImpl$CandidateLongPressHandleStatus.Recover;
        }
        if (isDamageable) {
            return DecodeHelperImpl$CandidateLongPressHandleStatus.Unaltered;
        }
        if (isCantBeDeleted) {
            return DecodeHelperImpl$CandidateLongPressHandleStatus.Delete;
        }
        return status;
    }

    /**
     * Bit 1 of candidate or query info marks a user word.
     */
    private static boolean isUserWord(int info) {
        return (info & 1) != 0;
    }

    /**
     * A negative which with a code deletes that user word with flag false and clears everything.
     * For an engine candidate, Remember adds its code, Recover and Delete delete it with flag
     * true, and after a change the keys past the top segment are re-decoded so the list reflects
     * the engine's dictionary; other statuses do nothing.
     */
    @Override
    public final void handleLongPress(int which, String code, DecodeHelperImpl$CandidateLongPressHandleStatus status) {
        boolean changed = false;
        int cursor = 0;
        if (which < 0 && !TextUtils.isEmpty(code)) {
            keystokeInput.deleteUserWord(code.toCharArray(), false);
            clear();
        } else if (!isTailEmpty() && which >= 0 && which < getCandidateCount()) {
            int wordType = inputMode & 0xF00000;
            if ((wordType & 0x1F0000) == 1048576) {
                ICandidateWord choice = getCandidate(which);
                code = ((SmartResult) choice).getCode();
                switch (status) {
                    case Remember:
                        changed = true;
                        keystokeInput.addUserCodeToEngine(code.toCharArray(), 2);
                        break;
                    case Recover:
                    case Delete:
                        changed = true;
                        keystokeInput.deleteUserWord(code.toCharArray(), true);
                        break;
                    default:
                        break;
                }
                if (changed) {
                    inChoiceMode = false;
                    int textLength = !composingStack.isEmpty() ? peekComposing().cursor : 0;
                    cursor = textLength;
                    if (keystokeInput != null) {
                        keystokeInput.resetKeyProcessing(0);
                        updateComposing(cursor, false, false);
                    }
                }
            }
        }
    }

    @Override
    public final int getSelectedIndex() {
        if (inChoiceMode) {
            return selectedCandidateIndex;
        }
        return -1;
    }

    /**
     * Returns candidate index from the cache or the engine, or null out of range. In English input
     * engine words are recased with setWord on the same object, so the cached entry changes too.
     */
    private ICandidateWord getCandidate(int index) {
        ICandidateWord result = null;
        if (inputMode == 10559488) {
            result = new CandidateWordImpl();
            ((CandidateWordImpl) result).setWord(inputBuffer.text.toString());
        } else if (index < getCandidateCount() && index >= 0) {
            if (index < candidateList.size()) {
                result = (ICandidateWord) candidateList.get(index);
            } else if (keystokeInput != null) {
                result = fetchCandidate(index);
            }
            if (inputModeManager.isEnglishInput() && result != null && result instanceof SmartResult) {
                String wordText = applyCase(result.getWord());
                ((SmartResult) result).setWord(wordText);
            }
        }
        return result;
    }

    /**
     * The special mode, and input holding both a quote and a 0, show the raw keys with quotes as
     * '1'; otherwise the decoded text.
     */
    @Override
    public final String getDisplayText() {
        if (inputMode == 10559488) {
            return inputBuffer.text.toString().replace("'", "1");
        }
        if (containsQuoteAndZero()) {
            return inputBuffer.text.toString().replace("'", "1");
        }
        return decodedKeys;
    }

    /**
     * HCR mode measures decodedKeys, which holds pinyin there; other modes measure the raw keys.
     */
    @Override
    public final int getDisplayLength() {
        if ((inputMode & 0x400000) != 0) {
            return decodedKeys == null ? 0 : decodedKeys.length();
        } else {
            return inputBuffer.text.length();
        }
    }

    /**
     * Text only, by the rules of getCandidate, except that the special mode has only index 0,
     * input with a quote and a 0 returns the raw text for every index, and recasing applies only
     * to engine English words.
     */
    @Override
    public final String getCandidateText(int index) {
        String result = null;
        if (inputMode == 10559488) {
            if (index == 0) {
                result = inputBuffer.text.toString().replace("'", "1");
            }
        } else if (containsQuoteAndZero()) {
            result = inputBuffer.text.toString().replace("'", "1");
        } else if (index < getCandidateCount() && index >= 0) {
            if (index < candidateList.size()) {
                result = ((ICandidateWord) candidateList.get(index)).getWord();
            } else if (keystokeInput != null) {
                ICandidateWord candidate = fetchCandidate(index);
                if (candidate != null) {
                    result = candidate.getWord();
                }
            }
            int wordType = inputMode & 0xF00000;
            if (inputModeManager.isEnglishInput() && (wordType == 1048576)) {
                result = applyCase(result);
            }
        }
        return result;
    }

    // Cases the predicted part of an English word after the typed keys.
    private String applyCase(String wordText) {
        if (!TextUtils.isEmpty(wordText)) {
            int leftLength = inputLength();
            int rightLength = wordText.length();
            // Typed characters keep their case. Example: 2 keys typed and word "Hello": "He" stays
            // and "llo" is lowered for Input_Type 1, raised otherwise.
            if (leftLength < rightLength) {
                boolean isLowerCase = inputModeManager.getMode(InputModeType.Input_Type) == 1;
                String pendingChars = wordText.substring(leftLength, rightLength);
                String displayChars = isLowerCase ? pendingChars.toLowerCase(Locale.getDefault()) :
                        pendingChars.toUpperCase(Locale.getDefault());
                wordText = wordText.substring(0, leftLength).concat(displayChars);
            }
        }
        return wordText;
    }

    /**
     * 0 for out-of-range or missing entries; uncached indexes in the special mode report the mode
     * value itself.
     */
    @Override
    public final int getCandidateInfo(int index) {
        if (index >= getCandidateCount() || index < 0) {
            return 0;
        }
        if (index < this.candidateList.size()) {
            return ((ICandidateWord) candidateList.get(index)).getInfo();
        } else if (inputMode == 10559488) {
            return 10559488;
        } else if (keystokeInput != null) {
            ICandidateWord candidate = fetchCandidate(index);
            if (candidate != null) {
                return candidate.getInfo();
            }
            return 0;
        } else {
            return 0;
        }
    }

    /**
     * Fetches an engine candidate and appends it to candidateList. Its list position matches the
     * shown index only when indexes are fetched in ascending order without gaps, which the cache
     * checks in getCandidate and getCandidateText depend on.
     */
    private ICandidateWord fetchCandidate(int index) {
        ICandidateWord result = null;
        int convertIndex = adjustIndex(index);
        // The cloud slot's index drops the cloud state and fetches the engine candidate at that
        // same index instead.
        if (convertIndex < 0) {
            pinyinCloudIndex = -1;
            pinyinCloudActive = false;
        } else {
            index = convertIndex;
        }
        SmartResult smartResult = keystokeInput.getCandidateWordByIndex(index);
        if (smartResult == null) {
            result = null;
        } else {
            // Info is replaced by inputMode when the mode has no engine or prediction bits, and
            // combined with it otherwise.
            if ((inputMode & 0x1F0000) == 0 && (inputMode & 0x200000) == 0) {
                smartResult.setInfo(inputMode);
            } else {
                int info = smartResult.getInfo();
                smartResult.setInfo(info | inputMode);
            }
            candidateList.add(smartResult);
            result = smartResult;
        }
        return result;
    }

    // Maps a shown candidate index to the engine's index, skipping the pinyin cloud candidate.
    private int adjustIndex(int index) {
        int convertIndex = index;
        // Example with the cloud at 2: index 1 stays 1, index 2 becomes -1, index 3 becomes 2.
        // Nothing shifts while the cloud state is -1.
        if (getPinyinCloudState() >= 0) {
            if (index == pinyinCloudIndex) {
                convertIndex = -1;
            } else if (index > pinyinCloudIndex) {
                convertIndex--;
            }
        }
        return convertIndex;
    }

    /**
     * One extra for the cloud slot whenever its state is 0 or 1.
     */
    @Override
    public final int getCandidateCount() {
        if (inputMode == 10559488) {
            return 1;
        }
        if (getPinyinCloudState() >= 0) {
            return candidateCount + 1;
        }
        return candidateCount;
    }

    /**
     * False for non-engine modes, mode 0x120000, and panel 4 with input type 1. Otherwise
     * candidateCount is raised to the engine's larger count, never lowered, and compared with
     * index adjusted for the cloud slot.
     */
    @Override
    public final boolean hasMoreCandidates(int index) {
        if ((inputMode & 0x1F0000) == 0 ||
                inputMode == 0x120000 ||
                (inputModeManager.getMode(InputModeType.Input_Panel) == 4
                        && inputModeManager.getMode(InputModeType.Input_Type) == 1)) {
            return false;
        }
        if (keystokeInput != null) {
            int keystokeMoreCount = keystokeInput.getMoreCandidateWords();
            if (candidateCount < keystokeMoreCount) {
                candidateCount = keystokeMoreCount;
            }
            index = adjustIndex(index);
            if (candidateCount > index) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final String getCombinationKey(int i) {
        String key = null;
        if (inputMode != 10559488 && i >= 0 && i < combinationKeys.size()) {
            key = (String) combinationKeys.get(i);
        }
        return key;
    }

    /**
     * Combination keys are hidden in the special mode.
     */
    @Override
    public final int getCombinationCount() {
        if (inputMode == 10559488) {
            return 0;
        }
        return combinationKeys.size();
    }

    @Override
    public final boolean isInputEmpty() {
        return inputBuffer.text.length() <= 0;
    }

    /**
     * HCR mode always supports preinput. Otherwise SUPPORT gives true, DEFAULT gives false for
     * English layout 2 and for stroke, handwriting, digit or symbol input, and any other value
     * leaves true.
     */
    @Override
    public final boolean isPreinputSupported() {
        boolean isSpecial = (inputMode & 0x400000) != 0;
        boolean isSupport = true;
        if (!isSpecial) {
            switch (preinputTextSupport) {
                case SUPPORT:
                    isSupport = true;
                    break;
                case DEFAULT:
                    if (inputModeManager.isEnglishInput() &&
                            inputModeManager.getMode(InputModeType.Input_Layout) == 2) {
                        isSupport = false;
                    } else if (inputModeManager.isStrokeInput()) {
                        isSupport = false;
                    } else if (inputModeManager.isHandwritingInput()) {
                        isSupport = false;
                    } else if (inputModeManager.isDigitInput()) {
                        isSupport = false;
                    } else if (inputModeManager.isSymbolInput()) {
                        isSupport = false;
                    }
                    break;
                default:
                    break;
            }
        }
        return isSupport;
    }

    @Override
    public final void setPreinputTextSupport(LayoutData$PreinputTextSupport support) {
        this.preinputTextSupport = support;
    }

    @Override
    public final LayoutData$PreinputTextSupport getPreinputTextSupport() {
        return preinputTextSupport;
    }

    /**
     * True when nothing would be shown, counting the cloud slot and the special mode's single
     * candidate.
     */
    @Override
    public final boolean isTailEmpty() {
        return getCandidateCount() <= 0;
    }

    @Override
    public final int getInputMode() {
        return inputMode;
    }

    @Override
    public final String getSelectedWord() {
        return selectedWord;
    }

    /**
     * Both a quote and a 0 among the keys switch display and candidate text to the raw keys.
     */
    private boolean containsQuoteAndZero() {
        String temp = inputBuffer.text.toString();
        return temp.contains("'") && temp.contains("0");
    }

    /**
     * Requires pinyin input with cloud enabled, at least one cached candidate, the cursor at or
     * past the end of non-empty input, and info bit 0x4000 on the first candidate.
     */
    @Override
    public final boolean canUsePinyinCloud() {
        boolean result = false;
        if (!inputModeManager.isPinyinInput()) {
            result = false;
        } else if (!inputModeManager.isPinyinCloudEnabled()) {
            result = false;
        } else if (candidateList.isEmpty()) {
            result = false;
        } else {
            int inputLength = inputBuffer.text.length();
            if (cursorIndex < inputLength || inputLength == 0) {
                result = false;
            } else {
                ICandidateWord candidate = (ICandidateWord) candidateList.get(0);
                result = (candidate.getInfo() & 0x4000) == 0x4000;
            }
        }
        return result;
    }

    /**
     * Serves as its own HTTP context: Context from the input service, host and credentials from
     * ProcessManager.
     */
    @Override
    public final HttpContext getHttpContext() {
        return this;
    }

    @Override
    public final int getNetworkState() {
        return NetworkState.getNetworkState(inputService.getContext());
    }

    @Override
    public final int getPinyinCloudSettings() {
        return SettingPrefs.getPinyinCloudSettings();
    }

    @Override
    public final void onError(int errorCode, String msg) {
    }

    /**
     * Inserts the first cloud result at pinyinCloudIndex unless the cloud is disabled, nothing is
     * cached, a positive count was reported or a cached word equals it. It gets info 1114120 and
     * is a SmartResult when it has a code. candidateCount is untouched: getCandidateCount adds the
     * slot, and cached entries after it shift up one, matching adjustIndex.
     */
    @Override
    public final void onResult(List results) {
        if (!inputModeManager.isPinyinCloudEnabled()) {
            return;
        }
        if (candidateList.isEmpty()) {
            return;
        }
        if (pinyinCloudCount <= 0) {
            PinyinCloudResult pinyinCloudResult = (PinyinCloudResult) results.get(0);
            Iterator iterator = candidateList.iterator();
            while (iterator.hasNext()) {
                ICandidateWord word = (ICandidateWord) iterator.next();
                if (word.getWord().equals(pinyinCloudResult.getWord())) {
                    return;
                }
            }
            pinyinCloudActive = true;
            ICandidateWord candidateWord = null;
            if (TextUtils.isEmpty(pinyinCloudResult.getCode())) {
                candidateWord = new CandidateWordImpl();
                ((CandidateWordImpl) candidateWord).setInfo(1114120);
                ((CandidateWordImpl) candidateWord).setWord(pinyinCloudResult.getWord());
            } else {
                candidateWord = new SmartResult();
                ((SmartResult) candidateWord).setInfo(1114120);
                ((SmartResult) candidateWord).setWord(pinyinCloudResult.getWord());
                ((SmartResult) candidateWord).setCode(pinyinCloudResult.getCode());
            }
            candidateList.add(pinyinCloudIndex, candidateWord);
            updateUiState(false, true, false);
        }
    }

    @Override
    public final Context getContext() {
        return inputService.getContext();
    }

    @Override
    public final HttpHost getHttpHost() {
        return networkConfig.getHttpHost();
    }

    @Override
    public final UsernamePasswordCredentials getUserPasswordCred() {
        return networkConfig.getUserPasswordCred();
    }

    /**
     * A positive count is only recorded, with notification 16384 when the state changed. Otherwise
     * the position is stored and, if no index was set since the last request, becomes the cloud
     * index; with an index already set, a state change is notified instead.
     */
    @Override
    public final void onPinyinCloudPosition(int count, int position) {
        if (DebugLog.isDebugLogging()) {
            DebugLog.d("DecodeHelper", "pinyin cloud result position : " + position);
        }
        int state = getPinyinCloudState();
        pinyinCloudCount = count;
        if (pinyinCloudCount > 0) {
            if (uiListener != null && getPinyinCloudState() != state) {
                uiListener.onUpdate(16384);
            }
            return;
        }
        pinyinCloudPosition = position;
        if (pinyinCloudIndex < 0) {
            pinyinCloudIndex = position;
        } else if (uiListener != null && getPinyinCloudState() != state) {
            uiListener.onUpdate(16384);
        }
    }

    /**
     * -1 until a result is inserted; 1 when no count is pending and the index is at or after the
     * reported position; otherwise 0.
     */
    @Override
    public final int getPinyinCloudState() {
        if (!pinyinCloudActive) {
            return -1;
        }
        if (pinyinCloudCount <= 0 && pinyinCloudIndex >= pinyinCloudPosition) {
            return 1;
        }
        return 0;
    }

    @Override
    public final void cancelPinyinCloudRequest() {
        if (keystokeInput != null) {
            keystokeInput.cancelPinyinCloudRequest();
        }
    }

    /**
     * Caps the requested length to the decoded characters after composingBounds[1]. Example:
     * decodedKeys of 10 characters and bounds end 4 cap a request of 8 to 6.
     */
    @Override
    public final void setTailLength(int length) {
        computeTailPositions(composingBounds);
        int available = decodedKeys.length() - composingBounds[1];
        if (length > available) {
            tailLength = available;
        } else {
            tailLength = length;
        }
    }

    @Override
    public final int getWidth() {
        return inputService.getWidth();
    }

    @Override
    public final int getHeight() {
        return inputService.getHeight();
    }

    @Override
    public final int getOffset() {
        return inputService.getOffset();
    }

    @Override
    public final int getTailLength() {
        return tailLength;
    }

    @Override
    public final int[] getComposingBounds() {
        return composingBounds;
    }

    // Fills the bounds of the last chosen part in the decoded text and returns its key count.
    private int computeTailPositions(int[] bounds) {
        int composingLength = 0;
        int tailLength = 0;
        int composingStackSize = composingStack.size();
        ComposingState compose = null;
        int composingCursorOffset = 0;
        // Without a selection the part is the top segment: its text growth over the previous
        // segment and its key count.
        if (composingStackSize > 0) {
            compose = (ComposingState) composingStack.get(composingStackSize - 1);
            composingCursorOffset = compose.cursor;
            if (composingStackSize > 1) {
                ComposingState composeCur = (ComposingState) composingStack.get(composingStackSize - 2);
                composingLength = compose.text.length() - composeCur.text.length();
                tailLength = compose.cursor - composeCur.cursor;
            } else {
                composingLength = compose.text.length();
                tailLength = compose.cursor;
            }
        } else {
            composingLength = 0;
            tailLength = 0;
        }
        int keyCodeLength = inputLength();
        int selection = getSelectedIndex();
        // A selected combination key replaces that part: its length in keys, plus one displayed
        // character for the separator added when the next raw key is not one.
        if (selection >= 0) {
            String combinationKey = getCombinationKey(selection);
            if (combinationKey != null) {
                tailLength = combinationKey.length();
                composingCursorOffset += tailLength;
                if (composingCursorOffset < keyCodeLength && charAt(composingCursorOffset) != '\'') {
                    composingLength = tailLength + 1;
                } else {
                    composingLength = tailLength;
                }
            }
        }
        if (bounds != null) {
            // Decoded positions treat the keys after the part as shown one per character at the
            // end of decodedKeys. Example: 10 keys, part ending at key 8, decodedKeys of length 6
            // and part length 2 give bounds 2 and 4; a negative start is clamped to 0.
            bounds[1] = decodedKeys.length() - (keyCodeLength - composingCursorOffset);
            bounds[0] = bounds[1] - composingLength;
            bounds[0] = bounds[0] < 0 ? 0 : bounds[0];
        }
        return tailLength;
    }

    @Override
    public final void setSmartStrokeFilter(int strokeFilter) {
        applySmartFilter(strokeFilter, false);
    }

    /**
     * Filters engine candidates by stroke; a filter that leaves 0 falls back to the unfiltered
     * count. The cache and cloud candidate are dropped first.
     */
    private void applySmartFilter(int strokeFilter, boolean isUpdateCandidate) {
        if (keystokeInput != null) {
            candidateCount = 0;
            candidateList.clear();
            pinyinCloudActive = false;
            candidateCount = keystokeInput.setSmartStrokeFilter(strokeFilter);
            if (candidateCount == 0) {
                candidateCount = keystokeInput.getCandidateWordsCount(!composingStack.isEmpty());
            }
            updateUiState(isUpdateCandidate, true, false);
        }
    }

    /**
     * Acts only in panel mode 4: with input type 1 it first applies stroke filter 6, and the panel
     * is reset either way.
     */
    @Override
    public final void onBackspaceLongPress() {
        if (inputModeManager.getMode(InputModeType.Input_Panel) != 4) {
            return;
        }
        if (inputModeManager.getMode(InputModeType.Input_Type) != 1) {
            inputModeManager.resetPanel();
            return;
        }
        applySmartFilter(6, false);
        inputModeManager.resetPanel();
    }
}
