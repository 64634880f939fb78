/*
 * Feeds key, text, symbol, point, gesture and handwriting input into a SmartDecode engine, and
 * turns the engine's callbacks into editor commits, mode changes and candidate refreshes. Input
 * methods such as handleKeyInput first check the view callback and engine state, then call the
 * decoder. The decoder answers through onResult, onChoose, onText, onCommand, onDelete and
 * onInput, which write through InputStateSource, set mode keys on InputHandler and pass the
 * DecodeResult to SearchResultCallback with a refresh bitmask. Search-suggestion calls are
 * forwarded to an ISearchSugManager, usually only when the handler reports no restriction, no
 * float keyboard and no one-hand mode. The setters must run before input, because most paths
 * dereference these collaborators unchecked.
 */
package app;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.Toast;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.api.search.data.SearchSugCandidateData;
import com.iflytek.inputmethod.api.search.data.SearchSugCandidateSmartCardData;
import com.iflytek.inputmethod.api.search.interfaces.ISearchSugControl;
import com.iflytek.inputmethod.api.search.interfaces.ISearchSugManager;
import com.iflytek.inputmethod.api.search.interfaces.ISearchSugSpeechDoutuCallback;
import com.iflytek.inputmethod.blc.pb.search.nano.SearchSugProtos;
import com.iflytek.inputmethod.common.util.vibrate.VibrateHelper;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.assist.services.IRemoteContactManager;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.input.smartdecode.interfaces.ISearchSmartSugWord;
import com.iflytek.inputmethod.depend.main.services.IImeShow;
import com.iflytek.inputmethod.smart.api.entity.HcrResult;
import com.iflytek.inputmethod.smart.api.entity.SmartResult;
import com.iflytek.inputmethod.smart.api.entity.SmartResultType;
import com.iflytek.inputmethod.smart.api.interfaces.DecodeResult;
import com.iflytek.inputmethod.smart.api.interfaces.ICandidateWord;
import com.iflytek.inputmethod.smart.api.interfaces.IEngineDataProcessor;
import com.iflytek.inputmethod.smart.api.interfaces.OnDecodeResultListener;
import com.iflytek.inputmethod.smart.api.interfaces.SmartDecode;
import com.iflytek.inputmethod.smart.api.util.EngineUtils;

import java.util.HashMap;
import java.util.List;

public final class InputKeyHandler implements ISearchSugControl, IEngineDataProcessor, OnDecodeResultListener {
    private InputHandler inputHandler;
    private InputStateSource inputConnection;
    private SmartDecode smartDecode;
    private CandidateView2 candidateView;
    private SearchResultCallback candidateManager;
    private ISearchSugManager searchSugManager;
    private CandidateDialogController candidateDialog;
    private SpeechDialog speechDialog;
    private LazyInputLogger inputLogger;
    /**
     * Set by onResult when the input spell is exactly 62 characters long. onError reads it and
     * then clears it, so the over-length toast shows once per overflow.
     */
    private boolean exceedMaxLength;
    /**
     * Set to true by every handleKeyInput call and cleared by onChoose for three decode types.
     * onResult passes it with the "8" suggestion request.
     */
    private boolean searchFromInput;
    private IImeShow imeShow;
    // 1 after an HCR timeout, 0 after an automatic commit, 2 after a candidate was chosen
    private int commitState = 2;
    /**
     * Built lazily by ensureSuggestHelper on the first handwriting touch, then reused.
     */
    private EmoticonCommitManager mSuggestHelper;
    private AssistProcessService assistService;
    private IRemoteContactManager remoteContactManager;

    /**
     * Receives the same decoder and connection as this handler through their setters. It is reset
     * whenever input arrives that does not commit suggestions.
     */
    private PrecommitCycler precommitCycler = new PrecommitCycler();

    /**
     * While this reports enabled or has candidates, key and point input are refused and return
     * false.
     */
    private SpeechAdController inputViewCallback;

    private AccessibilityHelper accessibilityHelper;


    /**
     * The logger may stay null; every use below is null-checked.
     */
    public void setSessionListener(LazyInputLogger listener) {
        this.inputLogger = listener;
    }

    /**
     * Registers this handler both as result listener and as data processor. It then pushes the
     * decoder's current result to the candidate manager with refresh mode 0, so an already
     * attached manager shows the existing state. The decoder is dereferenced at once, so it must
     * not be null.
     */
    public void setSmartDecode(SmartDecode smartDecode) {
        this.smartDecode = smartDecode;
        this.smartDecode.setOnDecodeResultHandlerListener(this);
        if (this.smartDecode != null) {
            this.smartDecode.registDataProcessor(this);
        }
        if (candidateManager != null) {
            candidateManager.onDecodeResult(0, this.smartDecode.getSmartDecodeResult());
        }
        precommitCycler.setDecoder(smartDecode);
    }

    public void setInputConnection(InputStateSource inputConnection) {
        this.inputConnection = inputConnection;
        precommitCycler.setInputConnection(inputConnection);
    }

    public void setInputState(InputHandler inputHandler) {
        this.inputHandler = inputHandler;
    }

    public void setCandidateController(CandidateView2 candidateView) {
        this.candidateView = candidateView;
    }

    /**
     * Mirrors setSmartDecode: whichever of the two setters runs second triggers the initial
     * onDecodeResult(0, ...).
     */
    public void setCandidateManager(SearchResultCallback candidateManager) {
        this.candidateManager = candidateManager;
        if (smartDecode != null)
            this.candidateManager.onDecodeResult(0, smartDecode.getSmartDecodeResult());
    }

    /**
     * The candidate manager must already be set, because it is told about the new manager with
     * type 33554432 without a null check.
     */
    public void setSearchSugManager(ISearchSugManager manager) {
        if (Logging.isDebugLogging()) {
            Logging.d("InputKeyHandler", "setSearchSugManager");
        }
        searchSugManager = manager;
        candidateManager.onSearchSug(searchSugManager, 33554432);
    }

    /**
     * With no callback attached, the input view never counts as enabled.
     */
    private boolean isInputViewEnabled() {
        return inputViewCallback != null ? inputViewCallback.isEnabled() : false;
    }

    /**
     * Returns true, meaning refuse the input, when the callback has candidates. It also returns
     * true when the engine init status is 4, after starting reInit. With no callback it returns
     * false, so input proceeds.
     */
    private boolean ensureEngineReady() {
        if (inputViewCallback != null) {
            if (inputViewCallback.hasCandidates()) {
                return true;
            }
            if (smartDecode.getEngineInitStatus() == 4) {
                smartDecode.reInit();
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false only when input is refused, so the caller can handle the key itself. Otherwise
     * it returns true, including the case where the key is rejected with a vibration.
     */
    public boolean handleKeyInput(int key, float x, float y, String[] suggestions, boolean slideIn) {
        searchFromInput = true;
        if (isInputViewEnabled() || ensureEngineReady()) return false;
        // Suggestions committed in the filter state take priority, and the key itself is then
        // dropped.
        if (handleComposingSuggestions(suggestions)) return true;

        clearTempShiftFlag();

        char primaryCode = (char) key;
        if (isSpellInputMode()) {
            // When mode key 4 is 2, a key is refused with a vibration if the spell has no
            // apostrophe and is already longer than the valid text length. Example: spell "abcd"
            // with valid length 3 blocks the next key.
            if (inputHandler.getMode(4) == 2) {
                DecodeResult result = candidateManager.getDecodeResult();
                if (result != null) {
                    String spellKey = result.getInputSpell();
                    if (spellKey != null && !spellKey.contains("'") && spellKey.length() > result.getValidTextLength()) {
                        VibrateHelper.forceVibrate(inputConnection.getContext(), -1);
                        return true;
                    }
                }
            }
            // Touch coordinates are truncated to int. A sliding stroke and a tap use separate
            // decoder entry points.
            if (slideIn)
                smartDecode.inputSpellSlide(primaryCode, (int) x, (int) y);
            else
                smartDecode.inputSpell(primaryCode, (int) x, (int) y);
        } else {
            // Outside spell input, the character goes in as text. It is lower-cased when mode key
            // 128 is 0 and upper-cased otherwise, with layout -1 and group 0.
            if (inputHandler.getMode(128) == 0)
                smartDecode.inputText(String.valueOf(primaryCode).toLowerCase(), -1, 0);
            else
                smartDecode.inputText(String.valueOf(primaryCode).toUpperCase(), -1, 0);
        }
        return true;
    }

    /**
     * A one-shot flag: on layout 3 with mode key 524288 at 1, the next key clears it and notifies,
     * so the keyboard can redraw. On other layouts the flag stays.
     */
    private void clearTempShiftFlag() {
        int layout = inputHandler.getLayout();
        int temp = inputHandler.getMode(524288);
        if (layout == 3 && temp == 1) {
            inputHandler.setMode(524288, 0);
            inputHandler.notifyModeChanged();
        }
    }

    /**
     * Spell input applies only when mode key 8 is 0 and mode key 4 is not 3. It is also excluded
     * when mode key 4 is 1 and mode key 256 is 3, which is the state where
     * handleComposingSuggestions commits suggestions instead.
     */
    private boolean isSpellInputMode() {
        return (inputHandler.getMode(8) == 0)
                && (inputHandler.getMode(4) != 3
                && !(inputHandler.getMode(4) == 1
                && inputHandler.getMode(256) == 3));
    }

    /**
     * A direct commit resets the decoder first, so no composing state survives, then precommits
     * with type 0. Otherwise the text goes to the decoder with the selected candidate index as its
     * layout argument. The method always returns true.
     */
    public boolean handleTextInput(String text, boolean directCommit, String[] suggestions) {
        if (!handleComposingSuggestions(suggestions)) {
            if (directCommit) {
                smartDecode.reset();
                inputConnection.precommitText(0, text);
            } else {
                int layoutType = candidateView.getSelectedIndex();
                smartDecode.inputText(text, layoutType, 0);
            }
        }
        return true;
    }

    /**
     * Symbols reach the decoder unless suggestions were just committed. Outside handwriting they
     * always pass. In handwriting mode they pass only when mode key 4096 is neither 0 nor 1, or
     * when the magic keyboard setting is on.
     */
    public boolean handleSymbolInput(String symbol, int groupIndex, String[] suggestions) {
        if (!handleComposingSuggestions(suggestions) &&
                (inputHandler == null
                        || !inputHandler.isHandwritingMode()
                        || inputHandler.getMode(4096) != 0 && inputHandler.getMode(4096) != 1
                        || Settings.isMagicKeyboardOn())) {
            int layoutType = candidateView.getSelectedIndex();
            smartDecode.inputText(symbol, layoutType, groupIndex);

            // A full-width comma typed in handwriting mode also records a click event in the op
            // log.
            if (inputHandler.isHandwritingMode() && TextUtils.equals(symbol, "\uFF0C")) {
                OpLogUtils.collectLog("FT25020", "d_click", "3");
            }
        }
        return true;
    }

    /**
     * Returns true only when suggestions are non-empty, mode key 4 is 1, mode key 256 is 3 and
     * commitSuggestions succeeds. Every other call resets the precommit cycler and returns false,
     * so ordinary input drops any pending cycle.
     */
    private boolean handleComposingSuggestions(String[] suggestions) {
        if (suggestions != null && suggestions.length > 0) {
            boolean isSpellMode = inputHandler.getMode(4) == 1;
            boolean isPinyinFilter = inputHandler.getMode(256) == 3;
            if (isSpellMode && isPinyinFilter) {
                return commitSuggestions(suggestions);
            }
        }
        precommitCycler.reset();
        return false;
    }

    /**
     * When a candidate is selected (index 0 or more), it is chosen with inputText(null, index, 0)
     * and committed before the new suggestions go to the cycler. With a negative index only the
     * cycler is updated.
     */
    public boolean commitSuggestions(String[] suggestions) {
        if (suggestions != null && suggestions.length > 0) {
            int layoutType = candidateView.getSelectedIndex();
            if (layoutType >= 0) {
                smartDecode.inputText(null, layoutType, 0);
                inputConnection.commit(true);
            }
            precommitCycler.showCandidates(suggestions);
            return true;
        }
        return false;
    }

    public void setCandidatePage(int page) {
        candidateView.setPageIndex(page);
    }

    /**
     * Action -1 chooses the word with flag 1; any other action uses flag 0.
     */
    public boolean chooseCandidate(int index, int action) {
        if (action == -1) {
            smartDecode.chooseCandidateWord(index, 1);
        } else {
            smartDecode.chooseCandidateWord(index, 0);
        }
        return true;
    }

    /**
     * Returns true only when a menu is opened, or for handwriting and cloud words when the
     * common-word config is on. An out-of-range index or an empty code returns false.
     */
    public boolean showCandidateLongClickMenu(int index) {
        if (!Settings.isCandidateLongClickDialogEnabled()) {
            if (Logging.isDebugLogging()) {
                Logging.d("InputKeyHandler", "null == Settings or Settings.isCandidateLongClickDialogEnabled() return false");
            }
            return false;
        } else {
            if (Logging.isDebugLogging()) {
                Logging.d("InputKeyHandler", "Settings.isCandidateLongClickDialogEnabled() return true");
            }
            DecodeResult result = candidateManager.getDecodeResult();
            if (index < 0 || index >= result.getCandidateWordCount()) return false;

            ICandidateWord word = result.getCandidateWord(index);
            // Handwriting and cloud candidates skip the dictionary lookup. With the config on, the
            // call reports true even when the word text is empty and no menu is opened.
            if (word instanceof HcrResult || SmartResultType.isCloudResult(word)) {
                if (isCommonWordConfigOn()) {
                    String wordText = word.getWord();
                    if (!TextUtils.isEmpty(wordText)) {
                        showWordActionMenuForWord(wordText);
                    }
                    return true;
                }
                return false;
            }

            SmartResult smartResult = (SmartResult) word;
            String code = smartResult.getCode();
            if (TextUtils.isEmpty(code)) return false;

            // high 16 bits: dictionary flags, low 16 bits: word tag
            int wordInfo = smartDecode.queryWordInfo(code.toCharArray(), true, true);
            // The shift is signed, so a negative info value gives a negative dictType. Example:
            // 0x02000005 gives dictType 0x0200 and tag 5, and that dictType has bit 0x200, so
            // isUserDict is true.
            int dictType = wordInfo >> 16;
            int wordTag = 0xFFFF & wordInfo;

            boolean isSystemDict = EngineUtils.isInSystemDicts(dictType);
            boolean isUserDict = (dictType & 0x200) != 0;
            boolean isContact = EngineUtils.isContactWord(wordTag);
            boolean hasAssociate = EngineUtils.containsValue(word.getInfo().getWordLocation(), 32768);

            // Order matters: a user-dictionary contact wins first. System words map to CommonWord
            // or Unaltered by config. The three delete actions apply only to non-system words. A
            // word in neither dictionary and without an associate falls back to the config choice.
            // Unaltered opens no menu.
            UserWordAction action;
            if (isUserDict && isContact) {
                action = UserWordAction.AttachContact;
            } else if (isSystemDict && isUserDict) {
                action = isCommonWordConfigOn() ? UserWordAction.CommonWord : UserWordAction.Unaltered;
            } else if (isSystemDict) {
                action = isCommonWordConfigOn() ? UserWordAction.CommonWord : UserWordAction.Unaltered;
            } else if (isUserDict && !hasAssociate) {
                action = UserWordAction.DeleteUserWord;
            } else if (isUserDict && hasAssociate) {
                action = UserWordAction.DeleteUserWordAndAss;
            } else if (hasAssociate) {
                action = UserWordAction.DeleteAss;
            } else {
                action = isCommonWordConfigOn() ? UserWordAction.CommonWord : UserWordAction.Unaltered;
            }

            if (action != UserWordAction.Unaltered) {
                showWordActionMenu(index, smartResult, action);
                return true;
            }
        }
        return false;
    }

    /**
     * The controller is built once and reused. It keeps the connection, handler and collaborators
     * current at creation, so later setter calls do not reach an existing dialog.
     */
    private void showWordActionMenu(int index, SmartResult word, UserWordAction action) {
        if (candidateDialog == null) {
            candidateDialog = new CandidateDialogController(inputConnection.getContext(), inputHandler,
                    new PinyinTipPresenter(inputConnection, imeShow, smartDecode, candidateManager, assistService, remoteContactManager));
        }
        candidateDialog.showUserWordAction(index, word, action);
    }

    /**
     * Creates the same shared dialog controller as showWordActionMenu when it does not exist yet.
     */
    private void showWordActionMenuForWord(String word) {
        if (candidateDialog == null) {
            candidateDialog = new CandidateDialogController(inputConnection.getContext(), inputHandler,
                    new PinyinTipPresenter(inputConnection, imeShow, smartDecode, candidateManager, assistService, remoteContactManager));
        }
    }

    public boolean chooseCombinationWord(int index) {
        smartDecode.chooseCombinationWord(index);
        return true;
    }

    /**
     * Uses the same refusal checks as key input and returns false when refused, so the caller
     * keeps the event.
     */
    public boolean handleInputPoint(int type, int x, int y) {
        if (isInputViewEnabled() || ensureEngineReady()) return false;
        smartDecode.inputPoint(type, x, y);
        return true;
    }

    public void initKeyboardLayout(int keySize, int keyList, int variant, int fivePointCoord, int curveError, int screenWidth, int baseCoord, int magic) {
        smartDecode.initKeyboardLayout(keySize, keyList, variant, fivePointCoord, curveError, screenWidth, baseCoord, magic);
    }

    /**
     * Local result type 1 shows the over-length toast only if the preceding onResult flagged a
     * 62-character spell. The flag is cleared, so the toast shows once. Decode type 67108864
     * resets the candidate page to 0.
     */
    @Override
    public void onError(int resultType, int localResultType) {
        if (Logging.isDebugLogging()) {
            Logging.d("InputKeyHandler", "onError : " + localResultType);
        }
        if (localResultType == 1) {
            if (exceedMaxLength) {
                exceedMaxLength = false;
                Toast.makeText(inputConnection.getContext(), StringRes.toast_exceed_max_tip, Toast.LENGTH_SHORT).show();
            }
        }
        int decodeType = SmartResultType.getDecodeType(resultType);
        if (decodeType == 67108864) {
            candidateView.setPageIndex(0);
        }
    }

    /**
     * Builds the refresh bitmask for the candidate manager from the result code and its change
     * type. It then updates mode keys or clears candidate state, drives search suggestions, and
     * finally hands the mask and result to the manager and the accessibility helper.
     */
    @Override
    public void onResult(int code) {
        if (Logging.isDebugLogging()) {
            Logging.d("InputKeyHandler", "onResult : " + code);
        }
        DecodeResult result = smartDecode.getSmartDecodeResult();
        String spell = result.getInputSpell();
        exceedMaxLength = !TextUtils.isEmpty(spell) ? spell.length() == 62 : false;

        int changeMode = SmartResultType.getChangeType(code);
        int refreshMode = 0;
        boolean modeChanged = false;

        // When the code has both bit 0x80000 and bit 0x1000000, the mask starts at 1 if smart
        // search suggestions are on, or 16384 if they are off. Otherwise it starts at 0.
        if ((code & 0x80000) != 0) {
            if ((code & 0x1000000) != 0) {
                refreshMode = searchSugManager.isSmartSearchSugOn()
                        ? 1
                        : 16384;
            }
        }

        // Change bits add refresh flags: 0x10000 adds 1 and sets modeChanged, which
        // updateInputStatus uses to auto-commit; 0x20000 adds 4; 0x40000 adds 2. Example: change
        // type 0x30000 gives mask 5 with modeChanged true.
        if ((changeMode & 0x10000) != 0) {
            refreshMode |= 1;
            modeChanged = true;
        }
        if ((changeMode & 0x20000) != 0) {
            refreshMode |= 4;
        }
        if ((changeMode & 0x40000) != 0) {
            refreshMode |= 2;
        }

        int type = SmartResultType.getDecodeType(code);
        if (type == 67108864) {
            reportLayoutStat(code);
        }
        // With no candidates, decode type 67108864 commits the composing text first. Flag 2 is
        // then added and candidate state is cleared. Otherwise the mode keys are updated from the
        // result.
        if (result.getCandidateWordCount() <= 0) {
            if (type == 67108864) {
                inputConnection.commit(true);
            }
            refreshMode |= 2;
            clearCandidateState(code);
        } else {
            updateInputStatus(result, code, type, modeChanged);
        }

        // Restricted input clears suggestions. Otherwise decode types 16777216 and 67108864
        // request "8" suggestions when the setting is open. Predictions request associate
        // suggestions for the prefix, and other results clear image data when flagged. The flag is
        // then reset to true, so the next result clears unless beforeCommitText lowers it.
        if (searchSugManager != null) {
            if (inputHandler.isInputRestricted() || inputHandler.isEditorRestricted()) {
                searchSugManager.clearSearchSugCandidateData("3");
            } else {
                if ((type == 16777216
                        || type == 67108864)
                        && Settings.isSearchSmartSugSettingsOpen()) {
                    searchSugManager.startSearchSugRequest("8", type, result, smartDecode.getCloudContextWord(), smartDecode.getSid(), searchFromInput);
                }
                if (SmartResultType.isPredict(code)) {
                    searchSugManager.startSearchSugRequest("11", null, getAssociateWord());
                } else {
                    if (searchSugManager.isNeedClearSearchSugImageData()) {
                        searchSugManager.clearSearchSugCandidateData("3");
                    }
                }
            }
            searchSugManager.setNeedClearSearchSugImageData(true);
        }

        // The accessibility helper must be set before the first result, since it is called
        // unchecked.
        candidateManager.onDecodeResult(refreshMode, result);
        accessibilityHelper.announceCandidate(refreshMode, result);
    }

    /**
     * Removes every "/" from the decoder's associate prefix. Returns null when there is no decoder
     * or the prefix is empty.
     */
    private String getAssociateWord() {
        if (smartDecode != null) {
            String afterWord = smartDecode.getAssociatePrefix();
            if (!TextUtils.isEmpty(afterWord)) {
                return afterWord.replace("/", "");
            }
        }
        return null;
    }

    /**
     * Counts only one exact result code, and only on layout 1 with config "010057" at 1 and an
     * assist service present. Keyboard types 0 and 1 are logged under separate stat ids; other
     * types log nothing.
     */
    private void reportLayoutStat(int code) {
        if (code == 872480768 && assistService != null && BlcConfig.getConfigValue("010057") == 1) {
            if (RunConfig.getLayoutID() == 1) {
                int type = inputHandler.getKeyboardType();
                if (type == 0) {
                    LogAgent.collectStatLog("1331", 1);
                } else if (type == 1) {
                    LogAgent.collectStatLog("1333", 1);
                }
            }
        }
    }

    /**
     * Here type is the raw result code and decodeType its decoded part. The whole update is
     * skipped when mode key 8 is 2.
     */
    private void updateInputStatus(DecodeResult result, int type, int decodeType, boolean modeChanged) {
        if (inputHandler.getMode(8) != 2) {
            // Predictions set mode key 2048 from the unfold setting, set mode key 32 to 2 and
            // return to page 0.
            if (SmartResultType.isPredict(type)) {
                if (Settings.isAssociativeWordUnfoldEnable()) {
                    inputHandler.setMode(2048, 1);
                } else {
                    inputHandler.setMode(2048, 0);
                }
                inputHandler.setMode(32, 2);
                candidateView.setPageIndex(0);
            } else if (SmartResultType.isSmartDecodeType(decodeType) && (type & 0x80000) == 0) {
                inputHandler.setMode(32, 1);
                candidateView.setPageIndex(2);
                if (isComposingCommitMode(decodeType)) {
                    int cs = result.getComposeStatus();
                    cs &= -2;
                    result.setComposeStatus(cs);
                }
            } else if (decodeType == 67108864) {
                inputHandler.setMode(32, 3);
                candidateView.setPageIndex(0);
                if (modeChanged && !SmartResultType.isCloudResult(type)) {
                    String word = result.getCandidateWord(0).getWord();
                    if (commitState != 1 || BlcConfig.getConfigValue("010110") == 0) {
                        String autoCommitWord = inputConnection.getComposingText();
                        if (!TextUtils.isEmpty(autoCommitWord))
                            smartDecode.addUserAssociate(autoCommitWord);
                        inputConnection.commit(true);
                        commitState = 0;
                    } else {
                        if (commitState == 1) {
                            commitState = 2;
                        }
                    }
                    if (word != null) {
                        inputConnection.precommitText(decodeType, word);
                    }
                    if (null != inputLogger) inputLogger.input(word, 19);
                }
            } else {
                if ((type & 0x80000) == 0) {
                    inputHandler.setMode(32, 2);
                }
            }
            // Contact and search-suggestion predictions force mode key 2048 to 0 after the
            // branches, overriding the predict branch.
            if (SmartResultType.isContactPredict(type)
                    || SmartResultType.isSearchSuggestionPredict(type))
                inputHandler.setMode(2048, 0);
            inputHandler.notifyModeChanged();
        }
    }

    /**
     * totalState marks a completed choice; only then are page and input mode restored and the
     * session finished. Predictions commit destText either through commitToEditor, when bit
     * 1048576 is set, or directly. Other results dispatch on decode type.
     */
    @Override
    public void onChoose(int resultType, int index, String srcText, String destText, int typeValue, boolean totalState) {
        int item = resultType;
        int decodeType = SmartResultType.getDecodeType(item);
        if (SmartResultType.isPredict(item)) {
            if (EngineUtils.containsValue(item, 1048576)) {
                commitToEditor(destText, srcText);
            } else {
                inputConnection.commitText(decodeType, destText, 0);
            }
        } else {
            // These three types clear searchFromInput, so the next "8" suggestion request is
            // marked not-from-input until a key arrives.
            if (decodeType == 67108864 || decodeType == 16777216 || decodeType == 33554432) {
                searchFromInput = false;
            }

            switch (decodeType) {
                case 16777216:
                    if (totalState) {
                        if (EngineUtils.containsValue(item, 1048576)) {
                            commitToEditor(destText, srcText);
                        } else {
                            inputConnection.commitText(SmartResultType.getDecodeType(item), destText, 0);
                        }
                    }
                    break;
                case 33554432:
                    if (totalState)
                        inputConnection.commitText(SmartResultType.getDecodeType(item), destText, 0);
                    break;
                // destText gets an automatic space only on a completed choice. In composing-commit
                // mode it replaces the typeValue characters before the cursor; otherwise it is
                // committed only on a completed choice.
                case 50331648: {
                    String commitText = totalState ? autoSpaceIfNeeded(destText) : destText;
                    if (isComposingCommitMode(decodeType)) {
                        if (destText != null)
                            replaceTextBeforeCursor(commitText, typeValue, 50331648);
                    } else if (totalState)
                        inputConnection.commitText(SmartResultType.getDecodeType(item), commitText, 0);
                    break;
                }
                // Index 0 commits the current composing text; any other index commits srcText. In
                // handwriting mode the choice and srcText's length are counted. commitState
                // returns to 2 in both cases.
                case 67108864:
                    if (index == 0) {
                        inputConnection.commit(false);
                    } else {
                        inputConnection.commitText(decodeType, srcText, 0);
                    }
                    if (inputHandler.isHandwritingMode()) {
                        LogAgent.collectStatLog("1422", 1);
                        LogAgent.collectStatLog("1423", srcText.length());
                    }
                    commitState = 2;
                    break;
                // Commits the composing text first, then destText with a trailing space when it is
                // a word.
                case 100663296:
                    inputConnection.commit(true);
                    inputConnection.commitText(decodeType, appendSpaceIfWord(destText), 0);
                    break;
                default:
                    inputConnection.commitText(decodeType, destText, 0);
                    break;
            }
        }
        if (totalState) {
            if (SmartResultType.isSmartChineseType(item))
                candidateView.setPageIndex(0);
            // Mode key 8 values 1, 8 and 12 restore the input mode, the same set as in
            // clearCandidateState. Decode type 100663296 keeps the logging session open.
            if (inputHandler.getMode(8) == 1
                    || inputHandler.getMode(8) == 8
                    || inputHandler.getMode(8) == 12)
                inputHandler.restoreInputMode();
            inputHandler.notifyModeChanged();
            if (decodeType != 100663296 && null != inputLogger) inputLogger.finishSession();
        }
    }

    /**
     * Reads typeLength characters before the cursor. If the text extends them, only the remainder
     * is committed: before "hel", "hello" commits "lo". Otherwise the old characters are deleted
     * and the whole text committed, but only on a case-insensitive tail match, empty text or
     * correction enabled. Non-null text is always recorded as a pending user word.
     */
    private void replaceTextBeforeCursor(String text, int typeLength, int resultType) {
        if (text != null) {
            int inputLength = text.length();
            String beforCursor = inputConnection.getTextBeforCursor(typeLength);
            boolean condition = false;
            if (!TextUtils.isEmpty(beforCursor)) {
                if (text.startsWith(beforCursor) && inputLength >= beforCursor.length()) {
                    inputConnection.commitText(resultType, text.substring(beforCursor.length()), 0);
                } else {
                    int begin;
                    int end;
                    // The tail ignores one trailing space. Example: text "Hello " with typeLength
                    // 3 gives end 5, begin 2 and tail "llo", which matches "LLO" before the
                    // cursor.
                    if (text.length() >= typeLength) {
                        end = inputLength;
                        if (text.endsWith(" ")) {
                            end--;
                        }
                        begin = end - typeLength;
                        String endText = begin >= 0 ? text.substring(begin, end) : null;
                        condition = beforCursor.equalsIgnoreCase(endText);
                    }
                    if (condition || TextUtils.isEmpty(text) || Settings.isQwertyCorrectionEnable()) {
                        inputConnection.deleteSurroundingText(typeLength, 0);
                        inputConnection.commitText(resultType, text, 0);
                    }
                }
            } else {
                inputConnection.deleteSurroundingText(typeLength, 0);
                inputConnection.commitText(resultType, text, 0);
            }
            inputConnection.setPendingUserWord(text, resultType, false);
        }
    }

    /**
     * The parameter holds the word itself; a space is added only when the auto-space setting is
     * on.
     */
    private String autoSpaceIfNeeded(String resultType) {
        if (Settings.isAutoAddSpaceEnable()) {
            return appendSpaceIfWord(resultType);
        }
        return resultType;
    }

    /**
     * Only strings of at least two characters that start with ASCII letters and contain only
     * letters, commas and apostrophes get a space. "don't" becomes "don't ", while "a", "ok!" and
     * null come back unchanged.
     */
    private static String appendSpaceIfWord(String word) {
        if (word != null && word.length() > 1) {
            if (word.matches("^[a-zA-Z]+[a-zA-Z,']*")) {
                return word + ' ';
            }
        }
        return word;
    }

    /**
     * When mode key 1 is 2 and mode key 8 is 7, the word is committed without first committing the
     * composing text; otherwise the composing text goes first. Each word is logged with tag 16.
     */
    @Override
    public void onText(int resultType, String word, int action) {
        int mode = inputHandler.getMode(8);
        if (inputHandler.getMode(1) == 2
                && mode == 7) {
            inputConnection.commitText(resultType, word, action);
        } else {
            inputConnection.commit(true);
            inputConnection.commitText(resultType, word, action);
        }
        if (null != inputLogger) inputLogger.input(word, 16);
        // Symbols (decode type 0) in mode 4 are passed to the symbol manager unless symbol type 2
        // is 1, and set cursor position 64. A single letter elsewhere sets cursor position 128.
        if (SmartResultType.getDecodeType(resultType) == 0
                && mode == 4) {
            SymbolManager symbolManager = candidateManager.getLayoutData();
            if (symbolManager != null) {
                if (symbolManager.getSymbolType2() != 1) {
                    symbolManager.adjustSymbol(word, action);
                }
            }
            inputHandler.setCursorPosition(64);
        } else if (word != null && word.length() == 1) {
            char input = word.charAt(0);
            if (Character.isLetter(input)) {
                inputHandler.setCursorPosition(128);
            }
        }
    }

    /**
     * Every action first resets the page, notifies and commits the composing text. Four actions
     * then send delete, clear the field, send a space or send a newline, each followed by a
     * decoder reset and a suggestion dismiss. Other action values stop after the commit.
     */
    @Override
    public void onCommand(int action) {
        candidateView.setPageIndex(0);
        inputHandler.notifyModeChanged();
        inputConnection.commit(true);
        switch (action) {
            case -1007:
                inputConnection.sendKey(KeyEvent.KEYCODE_DEL);
                smartDecode.reset();
                dismissSearchSug();
                break;
            case -1028:
                inputConnection.clearText();
                smartDecode.reset();
                dismissSearchSug();
                break;
            case -1071:
                inputConnection.sendChar(' ');
                smartDecode.reset();
                dismissSearchSug();
                break;
            case -1001:
                inputConnection.sendChar('\n');
                smartDecode.reset();
                dismissSearchSug();
                break;
        }
    }

    @Override
    public void onCloudResult(int resultType, int localResultType, ICandidateWord word) {
    }

    /**
     * Filter state 0 sets mode key 256 to 1; every other state sets it to 0.
     */
    @Override
    public void onFilterChange(int state) {
        if (state == 0) {
            inputHandler.setMode(256, 1);
        } else {
            inputHandler.setMode(256, 0);
        }
        inputHandler.notifyModeChanged();
    }

    /**
     * Shows page 1 and sets commitState to 1, so updateInputStatus may skip the next automatic
     * commit.
     */
    @Override
    public void onHcrTimeout() {
        if (Logging.isDebugLogging()) {
            Logging.d("InputKeyHandler", "onHcrTimeout");
        }
        candidateView.setPageIndex(1);
        commitState = 1;
    }

    /**
     * Sets mode key 32 to 0, then restores the input mode for mode key 8 values 1, 8 or 12, or
     * returns to page 0. The "8" search window is dismissed when a manager exists.
     */
    private void clearCandidateState(int resultType) {
        inputHandler.setMode(32, 0);
        int mode = inputHandler.getMode(8);
        if (mode == 1
                || mode == 8
                || mode == 12) {
            inputHandler.restoreInputMode();
        } else {
            candidateView.setPageIndex(0);
        }
        if (searchSugManager != null) {
            searchSugManager.dismissSearchWindow("8");
        }
        inputHandler.notifyModeChanged();
    }

    /**
     * In composing-commit mode each typed key is committed at once as type 50331648. For that
     * type, cursor position 128 is set unless shift is locked.
     */
    @Override
    public void onInput(int resultType, char key) {
        int decodeType = SmartResultType.getDecodeType(resultType);
        if (isComposingCommitMode(decodeType)) {
            inputConnection.commitText(50331648, String.valueOf(key), 0);
        }
        if (decodeType == 50331648 && !InputModeUtils.isShiftLocked()) {
            inputHandler.setCursorPosition(128);
        }
    }

    /**
     * deleteType is a bit set. Bits 2, 8, 1 and 4 act only when bit 0x400 is also set, while bits
     * 0x200 and 0x800 act on their own. Session logging runs for every call.
     */
    @Override
    public void onDelete(int resultType, int deleteType, int length) {
        if (Logging.isDebugLogging()) {
            Logging.d("InputKeyHandler", "onDelete : " + deleteType);
        }
        int decodeType = SmartResultType.getDecodeType(resultType);
        if ((deleteType & 0x400) != 0) {
            if ((deleteType & 2) != 0) {
                clearCandidateState(decodeType);
            }
            // Bit 8: composing-commit mode removes length characters before the cursor by
            // replacing them with "". Decode type 67108864 switches an active composition to
            // auto-commit, or commits empty text.
            if ((deleteType & 8) != 0) {
                if (isComposingCommitMode(decodeType)) {
                    if (length > 0) replaceTextBeforeCursor("", length, 50331648);
                } else if (decodeType == 67108864) {
                    ComposingController composing = inputConnection.getDecoderState();
                    if (composing != null && composing.isComposing()) {
                        composing.setAutoCommit(true);
                    } else {
                        inputConnection.commitText(decodeType, "", 0);
                    }
                }
            }
            // Bit 1 with a one-character composition marks the composing state -1 and sends a
            // delete key.
            if ((deleteType & 1) != 0 && isComposingCommitMode(decodeType) && length == 1) {
                ComposingController composing = inputConnection.getDecoderState();
                if (composing != null) {
                    composing.setState(-1);
                }
                inputConnection.sendKey(KeyEvent.KEYCODE_DEL);
            }
            // Bit 4 rewrites as many characters before the cursor as the composing display text
            // has, using that display text.
            if ((deleteType & 4) != 0 && isComposingCommitMode(decodeType)) {
                DecodeResult result = candidateManager.getDecodeResult();
                if (result != null) {
                    String composingText = result.getComposingDisplayText();
                    if (composingText != null)
                        replaceTextBeforeCursor(composingText, composingText.length(), 50331648);
                }
            }
        }
        if ((deleteType & 0x200) != 0) {
            // Compares the raw result type, not the decoded type, before committing ahead of the
            // delete key.
            if (resultType == 67108864) {
                inputConnection.commit(true);
            }
            inputConnection.sendKey(KeyEvent.KEYCODE_DEL);
        }
        if ((deleteType & 0x800) != 0 && !Settings.isMultiStageVibrationEnabled()) {
            VibrateHelper.forceVibrate(inputConnection.getContext(), -1);
        }
        notifySessionEnd(deleteType, resultType);
    }

    /**
     * True only when every bit of flag is set in value.
     */
    private boolean hasFlag(int value, int flag) {
        return (value & flag) == flag;
    }

    /**
     * Checks flags in priority order. Bits 2 or 8 finish the session and report 2 for an
     * Integer.MIN_VALUE result type or 3 for smart decode types. Otherwise bit 4 reports 1, bit 1
     * reports 0 and bit 512 reports -1. Example: 0x403 takes the first branch.
     */
    private void notifySessionEnd(int deleteType, int resultType) {
        // -2 means no clear action is reported
        int sessionAction = -2;
        boolean finishSession = false;
        if (hasFlag(deleteType, 2)
                || hasFlag(deleteType, 8)) {
            finishSession = true;
            if (resultType == Integer.MIN_VALUE) {
                sessionAction = 2;
            } else {
                if (SmartResultType.isSmartDecodeType(resultType)) {
                    sessionAction = 3;
                }
            }
        } else if (hasFlag(deleteType, 4)) {
            finishSession = false;
            sessionAction = 1;
        } else if (hasFlag(deleteType, 1)) {
            sessionAction = 0;
        } else if (hasFlag(deleteType, 512)) {
            sessionAction = -1;
        }
        // Reported as key -1007 with tag 33 when a logger exists.
        if (sessionAction > -2 && inputLogger != null) {
            inputLogger.input(-1007, 33, sessionAction);
        }
        if (finishSession && inputLogger != null) {
            inputLogger.finishSession();
        }
    }

    /**
     * Applies only on layouts 0, 3 and 6, and never when mode key 32768 is 1, 2 or 5. It then
     * needs type 50331648 with mode key 16 at 1 and mode key 256 at 2.
     */
    private boolean isComposingCommitMode(int resultType) {
        int layout = RunConfig.getLayoutID();
        if (layout == 0 || layout == 3 || layout == 6) {
            if (inputHandler.getMode(32768) == 1 ||
                    inputHandler.getMode(32768) == 2 ||
                    inputHandler.getMode(32768) == 5) {
                return false;
            }
            int wordMode = inputHandler.getMode(16);
            int mode2 = inputHandler.getMode(256);
            return (resultType == 50331648) && wordMode == 1 && mode2 == 2;
        }
        return false;
    }

    /**
     * The speech dialog is created on first use and shared with commitToEditor.
     */
    public boolean handleGestureInput(ExpressionFrame frame, int type) {
        if (speechDialog == null) {
            speechDialog = new SpeechDialog(inputConnection, imeShow);
        }
        return speechDialog.handleFrame(frame, type, null);
    }

    public void setImeShow(IImeShow imeShow) {
        this.imeShow = imeShow;
    }

    /**
     * Passes the touch code, group and tag to the helper, which is built on first use with the
     * collaborators current at that moment.
     */
    public boolean handleHandwriting(KeyTouchData touchData) {
        ensureSuggestHelper();
        final int toActionKey = touchData.getCode();
        final int code2 = touchData.getGroup();
        final Object text = touchData.getTag();
        return mSuggestHelper.handleAction(toActionKey, code2, text);
    }

    /**
     * Clears the data and sends key event "3", then returns false in every case.
     */
    public boolean clearSearchSugCandidates() {
        if (searchSugManager != null) {
            searchSugManager.clearSearchSugCandidateData("3");
            searchSugManager.processSearchSugKeyEvent("3", null, null);
        }
        return false;
    }

    /**
     * Forwards the touched text as key event "11"; the result is always false.
     */
    public boolean sendSearchSugKey(KeyTouchData touchData) {
        String wordText = touchData.getText();
        if (searchSugManager != null) {
            searchSugManager.processSearchSugKeyEvent("11", wordText, null);
        }
        return false;
    }

    /**
     * Acts only when the "18" data is smart-card data. Modes "18" and "21" log the click and, when
     * cards exist for the word, send accept(19) to the candidate view. Mode "21" also logs an ad
     * click for each non-null item. Mode "19" handles only the first item whose sugword equals the
     * clicked text. Returns false in every case.
     */
    public boolean handleSmartCardClick(KeyTouchData touchData) {
        if (searchSugManager != null) {
            SearchSugCandidateData data = searchSugManager.getSearchSugCandidateData("18");
            if (data instanceof SearchSugCandidateSmartCardData) {
                String wordText = touchData.getText();
                searchSugManager.collectSearchSugCandidateLog(1, wordText);
                SearchSugCandidateSmartCardData smartCardData = (SearchSugCandidateSmartCardData) data;
                String currentSugMode = smartCardData.getSusMode();
                if (Logging.isDebugLogging()) {
                    Logging.d("InputKeyHandler", "processCandidateSmartCard: " + currentSugMode);
                }
                if ("18".equals(currentSugMode)
                        || "21".equals(currentSugMode)) {
                    if ("21".equals(currentSugMode)) {
                        List<SearchSugProtos.Item> sugCards = smartCardData.getSugItems();
                        if (sugCards != null) {
                            for (int i = 0; i < sugCards.size(); i++) {
                                SearchSugProtos.Item tmpCard = sugCards.get(i);
                                if (tmpCard != null) {
                                    HashMap<String, String> log = new HashMap<>();
                                    log.put("type", "click");
                                    log.put("landing", tmpCard.actionparam);
                                    log.put("adSlot", "candidate_card_ad_word_link");
                                    LogAgent.collectAdBackLog(log);
                                }
                            }
                        }
                    }
                    List<SearchSugProtos.QuerySugCard> querySugCard = smartCardData.getSugCards(wordText);
                    if (querySugCard != null && querySugCard.size() > 0) {
                        if (candidateView != null) {
                            candidateView.accept(19, null);
                        }
                    }
                } else if ("19".equals(currentSugMode)) {
                    List<SearchSugProtos.Item> listItem = smartCardData.getSugItems();
                    for (SearchSugProtos.Item item : listItem) {
                        if (item != null && wordText.equals(item.sugword)) {
                            // The forwarded copy carries only action, actionparam, biztype and
                            // pkgname.
                            SearchSugProtos.Item itemTemp = new SearchSugProtos.Item();
                            itemTemp.action = item.action;
                            itemTemp.actionparam = item.actionparam;
                            itemTemp.biztype = item.biztype;
                            itemTemp.pkgname = item.pkgname;
                            HashMap<String, String> log = new HashMap<>();
                            log.put("type", "click");
                            log.put("landing", itemTemp.actionparam);
                            log.put("adSlot", "candidate_card_ad");
                            LogAgent.collectAdBackLog(log);
                            searchSugManager.processSearchSugEvent("19", itemTemp);
                            break;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns false only when no candidate manager is set.
     */
    public boolean chooseCloudResult(int index) {
        if (candidateManager != null) {
            candidateManager.getDecodeResult().chooseCloudResult(index);
            return true;
        }
        return false;
    }

    public PrecommitCycler getUserDataHolder() {
        return precommitCycler;
    }

    public void setAssistService(AssistProcessService assistService) {
        this.assistService = assistService;
    }

    public void setRemoteContactManager(IRemoteContactManager remoteContactManager) {
        this.remoteContactManager = remoteContactManager;
    }

    /**
     * The assist service is handed over only at creation, so a later setAssistService does not
     * reach an existing helper.
     */
    private void ensureSuggestHelper() {
        if (mSuggestHelper == null) {
            mSuggestHelper = new EmoticonCommitManager(inputConnection, candidateManager, inputHandler, candidateView);
            mSuggestHelper.setAssistService(assistService);
        }
    }

    /**
     * Dropped silently without a manager, or with restricted input, a float keyboard or one-hand
     * mode.
     */
    @Override
    public void startSearchSugRequest(int psize, String candiOneWord, String candiTwoWord) {
        if ((searchSugManager == null) || inputHandler.isInputRestricted() || inputHandler.isEditorRestricted() || FloatKeyboardState.isFloatAvailable() || Settings.isOneHandModeOn()) {
            return;
        }
        if (Logging.isDebugLogging()) {
            Logging.d("InputKeyHandler", "startSearchSuggestionRequest candiOneWord=" + candiOneWord + "candiTwoWord=" + candiTwoWord);
        }
        searchSugManager.startSearchSugRequest(psize, candiOneWord, candiTwoWord);
    }

    /**
     * Size 4 bypasses the restriction checks. Other sizes return false when input is restricted, a
     * float keyboard is available or one-hand mode is on.
     */
    @Override
    public boolean startSearchSugRequest(int psize, String rawKey) {
        if (searchSugManager != null) {
            if (4 == psize) {
                return searchSugManager.startSearchSugRequest(psize, rawKey);
            }
            if (inputHandler.isInputRestricted() || inputHandler.isEditorRestricted() || FloatKeyboardState.isFloatAvailable() || Settings.isOneHandModeOn()) {
                return false;
            }
            if (Logging.isDebugLogging()) {
                Logging.d("InputKeyHandler", "startSearchSugRequest keyWord=" + rawKey);
            }
            return searchSugManager.startSearchSugRequest(psize, rawKey);
        }
        return false;
    }

    @Override
    public void startReadSugRequest(int psize, String rawKey, String pinyin) {
        if (searchSugManager != null && !inputHandler.isInputRestricted() && !inputHandler.isEditorRestricted() && !FloatKeyboardState.isFloatAvailable() && !Settings.isOneHandModeOn()) {
            if (Logging.isDebugLogging()) {
                Logging.d("InputKeyHandler", "startReadSugRequest keyWord=" + rawKey);
            }
            searchSugManager.startReadSugRequest(psize, rawKey, pinyin);
        }
    }

    @Override
    public void setSearchSugSpeechDoutuCallback(ISearchSugSpeechDoutuCallback callback) {
        if (searchSugManager != null) {
            searchSugManager.setSearchSugSpeechDoutuCallback(callback);
        }
    }

    @Override
    public void cancel() {
        if (searchSugManager != null) {
            searchSugManager.cancel();
        }
    }

    @Override
    public void dismissSearchSug() {
        if (searchSugManager != null) {
            searchSugManager.dismissSearchSug();
        }
    }

    @Override
    public void processSearchSugKeyEvent(String keyType, String sugWord, ISearchSmartSugWord searchSmartSugWord) {
        if (searchSugManager != null) {
            searchSugManager.processSearchSugKeyEvent(keyType, sugWord, searchSmartSugWord);
        }
    }

    /**
     * Returns false even after resolving. With a manager set, cloudItem must not be null, because
     * its sugword is read.
     */
    @Override
    public boolean resolveSearchSug(Context context, IImeShow imeShow, AssistProcessService assistService, SearchSugProtos.Item cloudItem, Bundle bundle) {
        if (searchSugManager != null) {
            searchSugManager.resolveSearchSug(context, imeShow, assistService, cloudItem, bundle);
            searchSugManager.processSearchSugKeyEvent("20", cloudItem.sugword, null);
        }
        return false;
    }

    void setEngineStatus(SpeechAdController status) {
        this.inputViewCallback = status;
    }

    public void setResultHandler(AccessibilityHelper handler) {
        this.accessibilityHelper = handler;
    }

    /**
     * The common-word menu is enabled only when config "110127" is exactly 1.
     */
    private boolean isCommonWordConfigOn() {
        return BlcConfig.getConfigValue("110127") == 1;
    }

    /**
     * With editor info, commits through the speech dialog using the editor's package name. Without
     * it, commits destText directly with type 134217728. With no connection nothing happens.
     */
    private void commitToEditor(String destText, String srcText) {
        if (inputConnection != null) {
            EditorInfo editorInfo = inputConnection.getEditorInfo();
            if (editorInfo != null) {
                if (speechDialog == null) {
                    speechDialog = new SpeechDialog(inputConnection, imeShow);
                }
                speechDialog.commitWithPackage(editorInfo.packageName, destText, srcText);
            } else {
                inputConnection.commitText(134217728, destText, 0);
            }
        }
    }

    @Override
    public void processSearchSugEvent(String type, SearchSugProtos.Item mCloudItem) {
        if (searchSugManager != null) {
            searchSugManager.processSearchSugEvent(type, mCloudItem);
        }
    }

    @Override
    public void collectSearchSugCandidateLog(int type, String id) {
        if (searchSugManager != null) {
            searchSugManager.collectSearchSugCandidateLog(type, id);
        }
    }

    @Override
    public void startYuyinReadSugRequest(String rawKey) {
        if (searchSugManager != null) {
            searchSugManager.startYuyinReadSugRequest(rawKey);
        }
    }

    /**
     * Returns an empty string, not null, when no manager is set.
     */
    @Override
    public String getSearchSugWord() {
        return searchSugManager != null ? searchSugManager.getSearchSugWord() : "";
    }

    @Override
    public void onDecodeResult(String bSerialID, int type, long processTime, String text, String savedChoose, int rankTop) {
    }

    /**
     * When input is allowed, lowers the clear flag so the next onResult keeps image data, and
     * returns the manager's words. Otherwise it raises the flag and returns null; with no manager
     * it also returns null.
     */
    @Override
    public List<ICandidateWord> beforeCommitText(String type, String savedChoose, int rankTop) {
        if (searchSugManager != null) {
            if (!inputHandler.isInputRestricted() && !inputHandler.isEditorRestricted() && !FloatKeyboardState.isFloatAvailable() && !Settings.isOneHandModeOn()) {
                searchSugManager.setNeedClearSearchSugImageData(false);
                return searchSugManager.beforeCommitText(type, savedChoose, rankTop);
            } else {
                searchSugManager.setNeedClearSearchSugImageData(true);
            }
        }

        return null;
    }
}
