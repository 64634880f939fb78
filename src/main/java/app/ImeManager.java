/*
 * Implements the input state source for an InputMethodService by routing committed, pre-committed
 * and composing text through the input filter, the composing controller and the smart decoder,
 * then recording statistics and requesting follow-up suggestions. The service and all controllers
 * are injected after construction through setInputMethodService and setControllers. Methods such
 * as commitText dereference inputFilter and inputState without a null check, so setControllers
 * must run before input arrives. A word learned by commit(true) is held as the pending user word
 * until resetState deletes it from the decoder or a later commitText clears it. scheduleRetry and
 * switchAppointPanel post delayed messages 2 and 7 to the context's handler.
 */
package app;

import android.content.Context;
import android.inputmethodservice.InputMethodService;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;

import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.ImeUtils;
import com.iflytek.common.util.system.PhoneInfoUtils;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.datacollect.logutil.RebuildLog;
import com.iflytek.inputmethod.depend.input.speechmultiword.IMultiword;
import com.iflytek.inputmethod.depend.main.services.ime.IInputSessionData;
import com.iflytek.inputmethod.smart.api.interfaces.SmartDecode;
import com.iflytek.libversionupdate.SauVersionUpdateListener;

import java.util.ArrayList;

public class ImeManager  implements InputStateSource, SauVersionUpdateListener {
    private InputMethodService service;
    private ComposingManager composingController;
    private HardKeyboardHandler hardKeyboardChecker;
    private InputViewManager candidateManager;
    private InputFilter2 inputFilter;
    private InputStateHolder inputState;
    private InputLayoutConfig moduleHolder;
    private SpeechAdController speechAdController;
    private SmartDecode smartDecoder;
    private SettingMainConcrete settingsHolder;
    /**
     * While false, commitText checks for a hardware keyboard before it considers showing the
     * sound-skin tip.
     */
    private boolean hardKeyboardChecked;
    private ImeManagerContext dependencies;
    /**
     * Counts portrait calls to scheduleRetry. It is reset to 0 by switchToSpeech and on the
     * landscape path.
     */
    private int retryCount;
    /**
     * The pending learned word, with its position and flag, which resetState passes back to
     * deleteUserWord. An empty word with position -1 means nothing is pending.
     */
    private String pendingWord;
    private int pendingPosition;
    private boolean pendingFlag;
    /**
     * Becomes true after precommitText updates the composing text and false after commitText.
     * setComposingRegion stores its result here.
     */
    private boolean composingChanged;
    /**
     * Built on the first isTextCheckPassed call and reused afterwards.
     */
    private TextCheckHelper textCheckHelper;
    /**
     * One Calculator per manager, created with it and returned by every getCalculator call.
     */
    private final Calculator calculator = new Calculator();

    public ImeManager(ImeManagerContext dependencies) {
        this.dependencies = dependencies;
    }
    
    public void setInputMethodService(InputMethodService service) {
        this.service = service;
    }
    
    public void setControllers(ComposingManager composingController, HardKeyboardHandler hardKeyboardChecker,
                               InputViewManager candidateManager, InputFilter2 inputFilter,
                               InputStateHolder inputState, InputLayoutConfig moduleHolder,
                               SpeechAdController speechAdController, SmartDecode smartDecoder, SettingMainConcrete settingsHolder) {
        this.composingController = composingController;
        this.hardKeyboardChecker = hardKeyboardChecker;
        this.candidateManager = candidateManager;
        this.inputFilter = inputFilter;
        this.inputState = inputState;
        this.moduleHolder = moduleHolder;
        this.speechAdController = speechAdController;
        this.smartDecoder = smartDecoder;
        this.settingsHolder = settingsHolder;
    }
    
    public void setComposingChanged(boolean changed) {
        this.composingChanged = changed;
    }
    
    public boolean getComposingChanged() {
        return composingChanged;
    }
    
    @Override
    public ComposingController getDecoderState() {
        return composingController;
    }

    @Override
    public void resetState() {
        // There is nothing to undo when no word is pending or no decoder is set. The fields are
        // cleared only after a delete, so without a decoder the word stays pending.
        if (!TextUtils.isEmpty(pendingWord) && smartDecoder != null){
            smartDecoder.deleteUserWord(pendingWord.toCharArray(), pendingFlag, pendingPosition);
            resetPendingWord();
        }
    }

    private void resetPendingWord() {
        // resetState treats this empty word as nothing to delete.
        pendingWord = "";
        pendingFlag = false;
        pendingPosition = -1;
    }

    /**
     * The decoder's report of a learned user word (through SmartEngineCallbackImpl); nothing in
     * this program shows it, so it is not kept.
     */
    public void setUserWordInfo(String word, int freq, boolean vip) {
    }

    @Override
    public 
    void setPendingUserWord(String word, int topPos, boolean require){
        //学习词
        pendingWord = word;
        pendingPosition = topPos;
        pendingFlag = require;
        
    }
    
    /**
     * 由输入连接清除键状态
     */
    @Override
    public void clearMetaState(int metaState) {
        InputConnection ic = getInputConnection();
        if (ic != null){    //标准输入法清除元键状态
            ic.clearMetaKeyStates(metaState);
        }
    }
    
    @Override
    
    public InputMethodService getInputMethodService(){
        return service;
    }
    
    @Override
    public boolean isInputViewShown(){
        boolean shown = false;
        if (hardKeyboardChecker.isHardKeyboardMode()){    //硬键盘模式
            shown = service.isInputViewShown();
            // In hard-keyboard mode the service may report its input view hidden, so the view held
            // by candidateManager is checked as a fallback.
            if (!shown && candidateManager.getInputView() != null){
                shown = candidateManager.getInputView().isShown();
            }
        } else {
            shown= service.isInputViewShown();
        }
        return shown;
    }
    
    /**
     * 硬键盘模式下显示候选栏，返回当前编辑框是否有效
     */
    @Override
    public boolean showCandidatesForHardkeyboard(){
        boolean hasEditor = true;
        //硬键盘模式下候选不显示且处于输入状态,则显示候选
        if ((candidateManager.getInputView() == null) ){
            if (hardKeyboardChecker.isHardKeyboardMode()){
                service.setCandidatesView(candidateManager.createInputView());
            }
        }
        
        EditorInfo ei = getEditorInfo();
        if (ImeUtils.isEditorInfoValid(ei)){
            // A view without a window token is not attached yet, so the shown flag is left as it
            // is. The return value still reports only whether the editor info is valid.
            if (candidateManager.getInputView() != null
                    && candidateManager.getInputView().getWindowToken() != null){
                service.setCandidatesViewShown(true);
            }
        } else {
            hasEditor = false;
        }
        return hasEditor;
    }
    
    @Override
    public Context getContext(){
        return this.service;
    }
    
    /**
     * 提交文本，默认键盘输入类型
     * @param text 上屏的文字
     */
    @Override
    public void commitText(String text){
        // Type 0 with no cursor move takes the default path below: the pending word is cleared,
        // and for all-digit text the decoder's number-commit state is left alone.
        commitText(0, text, 0);
    }

    /**
     * Commits text; with stay set the cursor is put back moveStart characters into it, e.g. "()"
     * with moveStart 1 leaves the cursor between the brackets.
     */
    @Override
    public void commitText2(String text, int moveStart, boolean stay) {
        InputConnection ic = getInputConnection();
        if (ic == null || text == null) {
            return;
        }
        // The batch edit groups the commit and the cursor move so the editor applies them
        // together.
        ic.beginBatchEdit();
        ic.commitText(text, 1);
        // moveStart must lie inside the text (0 up to length minus 1); otherwise the cursor stays
        // after the committed text.
        if (stay && moveStart >= 0 && moveStart < text.length()) {
            ExtractedText extracted = ic.getExtractedText(new ExtractedTextRequest(), 0);
            if (extracted != null) {
                // selectionEnd is relative to startOffset, and subtracting the text length finds
                // where the commit began. For example, startOffset 0, selectionEnd 10, text "()"
                // and moveStart 1 give 10-2+1=9, which is between the brackets.
                int pos = extracted.startOffset + extracted.selectionEnd - text.length() + moveStart;
                ic.setSelection(pos, pos);
            }
        }
        ic.endBatchEdit();
    }

    @Override
    public void commitText(int type, String text, int newCursorPosition) {
        if (RebuildLog.isDebugLogging()) {
            RebuildLog.d("ImeManager", "Ime_Text_On_Screen_Start", System.nanoTime(), null);
        }
        // The filter is skipped for types 4660 and 134217728. For any other type, a true result
        // from handleTextCommit means the filter consumed the text and nothing below runs,
        // including the end log.
        if (type == 4660
                || type == 134217728
                || !inputFilter.handleTextCommit(text)) {
            // The four listed types keep the pending learned word, and any other type clears it.
            // Type 50331648 still clears it when the text is empty or one character long.
            if (type != 16777216 &&
                    type != 33554432 &&
                    type != 50331648 &&
                    type != 67108864) {
                resetPendingWord();
            } else {
                if (type == 50331648
                        && (TextUtils.isEmpty(text) || text.length() == 1)) {
                    resetPendingWord();
                }
            }

            // Open composing text is committed before the candidate. Auto-commit is then turned
            // off only for type 67108864, and composingChanged is cleared. Without a controller
            // none of this happens.
            if (composingController != null){
                if (composingController.isEnabled()){
                    composingController.commitComposing();
                }
                
                composingController.commitCandidate(text, type);
                composingController.setAutoCommit(type != 67108864);
                composingChanged = false;
            }
            // Type 0 with all-digit text, such as "123", skips resetNumberCommit. Text like "12a",
            // or any other type, resets it.
            if (smartDecoder != null && !(type == 0 && isAllDigits(text))) {
                smartDecoder.resetNumberCommit(type);
            }

            // With new-user logging on, FT33003 is logged for the same four types that keep the
            // pending word.
            if (LogAgent.isCollectNewUserLog()) {
                if (type == 16777216
                        || type == 33554432
                        || type == 50331648
                        || type == 67108864) {
                    StatCollector.logEvent("FT33003", "d_input", "0");
                }
            }

            // The commit listener is fetched from the context on each commit and receives the
            // committed text.
            LazyInputLogger logger = dependencies.getCommitListener();
            if (logger != null){
                logger.commit(text);
            }

            // With config 110137 at 1, up to two characters before the cursor are sent as
            // suggestion context, but only when two are returned. The committed text then requests
            // search suggestions, except for type 100663296, which needs 010042 not equal to 1 and
            // 110123 above 0.
            if (inputFilter != null && BlcConfig.getConfigValue("110137") == 1) {
                String beforWord = getTextBeforCursor(2);
                if (!TextUtils.isEmpty(beforWord) && beforWord.length() > 1) {
                    inputFilter.requestSugWithContext(beforWord, "22");
                }
                if (type != 100663296
                        || (BlcConfig.getConfigValue("010042") != 1
                        && BlcConfig.getConfigValue("110123") > 0)) {
                    inputFilter.requestSearchSug(text);
                }
            }
            
            //英文模式下未开启自动大写时，上屏后重置大小写状态
            if (inputState.getSubMode(4) == 1
                    && !InputModeUtils.isShiftLocked()
                    && !Settings.isEnglishAutoCapitalize()){
                inputState.setCursorPosition(128);
            }
        
            if ( this.speechAdController != null ){
                // Passed false here and true from precommitText.
                this.speechAdController.onCandidateUpdate(text, false, type);
            }
            // The tip is considered only without a hardware keyboard and when the current music
            // type is 2; see showCaidanTip.
            if (!hardKeyboardChecked) {
                if (!PhoneInfoUtils.hasHardKeyboard(getContext())) {
                    if (RunConfig.getCurrentMusicType() == 2) {
                        showCaidanTip(text);
                    }
                }
            }
    
            // A nonzero newCursorPosition is applied afterwards as that many arrow key presses.
            // For example, -3 sends three left presses and 2 sends two right presses.
            if (newCursorPosition != 0) {
                int keycode;
                if (newCursorPosition > 0){
                    keycode = KeyEvent.KEYCODE_DPAD_RIGHT;
                } else {
                    keycode = KeyEvent.KEYCODE_DPAD_LEFT;
                    newCursorPosition = -newCursorPosition;
                }
                
                for (int i = 0; i < newCursorPosition; i++){
                    service.sendDownUpKeyEvents(keycode);
                }
            }
            // Statistics are counted only for non-empty text, as one count for the commit and one
            // for its length. For two of the types they are split by sub-mode 16 being 0 or 1, and
            // any other sub-mode value records nothing.
            if (!TextUtils.isEmpty(text)) {
                if (type == 33554432) {
                    collectStatAndStart("1267", text.length());
                    collectStatAndStart("1266", 1);
                    OpLogUtils.collect("1266", 1);
                    OpLogUtils.collect("1267", text.length());
                } else if (type == 50331648) {
                    if (inputState.getSubMode(16) == 0) {
                        collectStatAndStart("1269", text.length());
                        collectStatAndStart("1268", 1);
                        OpLogUtils.collect("1268", 1);
                        OpLogUtils.collect("1269", text.length());
                    } else if (inputState.getSubMode(16) == 1) {
                        collectStatAndStart("1271", text.length());
                        collectStatAndStart("1270", 1);
                        OpLogUtils.collect("1270", 1);
                        OpLogUtils.collect("1271", text.length());
                    }
                } else if (type == 16777216) {
                    if (inputState.getSubMode(16) == 0) {
                        collectStatAndStart("1007", text.length());
                        collectStatAndStart("1006", 1);
                        OpLogUtils.collect("1006", 1);
                        OpLogUtils.collect("1007", text.length());
                    } else if (inputState.getSubMode(16) == 1) {
                        collectStatAndStart("1011", text.length());
                        collectStatAndStart("1010", 1);
                        OpLogUtils.collect("1010", 1);
                        OpLogUtils.collect("1011", text.length());
                    }
                }
            }

            if (RebuildLog.isDebugLogging()) {
                RebuildLog.d("ImeManager", "Ime_Text_On_Screen_End", System.nanoTime(), null);
            }
        }
    }

    /**
     * Returns true only for non-empty text whose every char passes Character.isDigit; empty or
     * null text gives false. For example, "42" is true and "4 2" is false.
     */
    private boolean isAllDigits(String text) {
        boolean isAllDigits = false;
        if (!TextUtils.isEmpty(text)) {
            for (int i = 0; i < text.length(); i++) {
                if (!Character.isDigit(text.charAt(i))) {
                    return isAllDigits;
                }
            }
            return true;
        }
        return isAllDigits;
    }

    @Override
    public void preCommitModifyText(int type, CharSequence text, int newCursorPosition, boolean updateCandidate, boolean visibleWhenComposing) {
        // Commits any current composing text without checking isEnabled, then installs text as
        // spanned composing text with the given cursor and display flags.
        if (composingController != null) {
            composingController.commitComposing();
            composingController.setComposingSpanned(text, newCursorPosition, updateCandidate,
                    visibleWhenComposing);
        }
    }

    @Override
    public void commitModifyText(int type, CharSequence text, int newCursorPosition) {
        if (composingController != null) {
            // Unlike commitModify, this commits without first checking isEnabled, then replaces
            // the composing text with plain text.
            composingController.commitComposing();
            composingController.setComposingPlain(text, newCursorPosition);
        }
    }
    @Override
    public void commitModify() {
        if (composingController != null) {
            if (composingController.isEnabled()) {
                composingController.commitComposing();
            }
        }
    }
    @Override
    public void endProgressiveComposing() {
        if (composingController != null) {
            // Runs only while the controller is not enabled. It reports the current composing
            // text, which prefers the filter's translation, as ended, and commits it only when
            // handleBackPress returns false.
            if (!composingController.isEnabled()) {
                composingController
                        .onComposingEnd(getComposingText());
                if (!inputFilter.handleBackPress()) {
                    composingController.commitComposing();
                }
            }
        }
    }
    
    @Override
    public void cancelComposing(boolean autoCommit) {
        if (composingController != null) {
            // Turns auto-commit back on, and only while the controller is not enabled.
            if (!composingController.isEnabled()){
                composingController.setAutoCommit(true);
            }
        }
    }
    
    /**
     * Looks up a skin name for the committed text. When one is found it switches the music skin
     * and, only while the tip has never been shown, shows a toast built from 1 and the total skin
     * count, then records that the tip was shown.
     */
    private void showCaidanTip(String text) {
        SoundManager caidanManager = dependencies.getCaidanManager();
        String prompt = null;
        if (caidanManager != null) {
            prompt = caidanManager.getSkinName(text);
            if (prompt != null) {
                caidanManager.setMusicSkin(prompt);
                int total = caidanManager.getSkinCount();
                if(!RunConfig.getCaidanHasTiped()) {
                    dependencies.getImeShow().showToastTip(String.format(getContext().getString(StringRes3.setting_has_hit_caidan_num), Integer.toString(1), Integer.toString(total)));
                    RunConfig.setCaidanHasTiped(true);
                }
            }
        }
    }

    private void collectStatAndStart(String opCode, int value) {
        // Every opcode is logged with its value, and opcode 1223 additionally starts the
        // input-view log.
        LogAgent.collectStatLog(opCode, value);
        if ("1223".equals(opCode)) {
            LogAgent.startInputView();
        }
    }
    
    @Override
    public void precommitText(int type, String text) {
        if (RebuildLog.isDebugLogging()){
            RebuildLog.d("ImeManager", "Ime_Text_On_Screen_Start", System.nanoTime(), null);
        }

        // This is the same filter gate as in commitText, but through handleTextInput. A true
        // result means the filter took the text and nothing else runs.
        if (type == 4660
                || type == 134217728
                || !inputFilter.handleTextInput(text, true)) {
            if (composingController != null){
                if (composingController.isEnabled()){
                    composingController.commitComposing();
                }
                
                // The text becomes composing text rather than being committed, which is why
                // composingChanged is set to true.
                composingController.updateComposing(type, text);
                composingChanged = true;
            }
            if ( this.speechAdController != null ){
                this.speechAdController.onCandidateUpdate(text, true, type);
            }
            
            //预上屏后清除Shift、Alt和Sym键状态
            clearMetaState(247);
    
            // text.length() is read here, so this path needs non-null text. For type 67108864,
            // sub-mode pairs (16, 4) of (0,0), (1,0), (5,3) and (4,3) each have their own codes.
            // Any other pair returns early, skipping the listener's preCommit and the end log.
            if (type == 67108864
                    && text.length() > 0){
                if (inputState.getSubMode(16) == 0
                        && inputState.getSubMode(4) == 0){
                    collectStatAndStart("1005", text.length());
                    collectStatAndStart("1004", 1);
                } else if (inputState.getSubMode(16) == 1
                        && inputState.getSubMode(4) == 0){
                    collectStatAndStart("1009", text.length());
                    collectStatAndStart("1008", 1);
                } else if (inputState.getSubMode(16) == 5
                        && inputState.getSubMode(4) == 3){
                    collectStatAndStart("1127", text.length());
                    collectStatAndStart("1126", 1);
                    OpLogUtils.collect("1126", 1);
                    OpLogUtils.collect("1127", text.length());
                } else {
                    if (inputState.getSubMode(16) != 4
                            || inputState.getSubMode(4) != 3) {
                        return;
                    }
                    collectStatAndStart("1129", text.length());
                    collectStatAndStart("1128", 1);
                    OpLogUtils.collect("1128", 1);
                    OpLogUtils.collect("1129", text.length());
                }
            }
            LazyInputLogger logger = dependencies.getCommitListener();
            if (logger != null){
                logger.preCommit();
            }

            if (RebuildLog.isDebugLogging()){
                RebuildLog.d("ImeManager", "Ime_Text_On_Screen_End", System.nanoTime(), null);
            }
        }
    }
    
    @Override
    public void commit(boolean needAddWord) {
        // When sub-mode 32768 is 2 and handleBackPress returns true, the whole commit is
        // abandoned, including the case reset below.
        if (inputState.getSubMode(32768) == 2){
            if (inputFilter.handleBackPress()){
                return;
            }
        }

        if (composingController != null) {
            // An open composition clears search suggestions with an empty query before it is
            // committed.
            if (composingController.isComposing() && inputFilter != null) {
                inputFilter.requestSearchSug("");
            }

            // With needAddWord set, non-empty composing text is added to the engine and recorded
            // as the pending user word at position 2. A later resetState can then delete it again.
            if (!TextUtils.isEmpty(composingController.getComposingText())
                    && needAddWord) {
                smartDecoder.addUserWordToEngine(composingController.getComposingText().toCharArray(),
                        2);
                setPendingUserWord(composingController.getComposingText(),2,false);
            }

            composingController.commitComposing();
            // handleBackPress runs after the commit, and its result is not used here.
            inputFilter.handleBackPress();
        }
        //英文模式下未开启自动大写时，上屏后重置大小写状态
        if (inputState.getSubMode(4) == 1
                && !InputModeUtils.isShiftLocked()
                && !Settings.isEnglishAutoCapitalize()){
            inputState.setCursorPosition(128);
            
        }
    }
    
    /**
     * 输入抽象键时执行的操作，不抽象的按键将直接交由系统处理
     */
    @Override
    public boolean sendKey(int keyCode){
        boolean keyHandled = true;
        // The seven listed negative codes go only to the filter, and its result is returned. Arrow
        // and delete keys try the filter first. If it declines, or for any other key, the key is
        // sent to the service as a down/up pair, and false is returned only when no service is
        // set.
        switch (keyCode) {
            case -1039:
            case -1038:
            case -1037:
            case -1036:
            case -1032:
            case -1031:
            case -1029:
                keyHandled = inputFilter.handleKeyCode(keyCode);
                break;
            //Left/Right/Up/Down/Delete
            default:
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT
                        || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
                        || keyCode == KeyEvent.KEYCODE_DPAD_UP
                        || keyCode == KeyEvent.KEYCODE_DPAD_DOWN 
                        || keyCode == KeyEvent.KEYCODE_DEL){
                    if (inputFilter.handleKeyCode(keyCode)){
                        break;
                    }
                }
                
                if (service == null) keyHandled = false;
                else {
                    if (keyCode == KeyEvent.KEYCODE_DEL
                            && composingController != null) {
                        composingController.onDeleteSurrounding(1, 0);
                    }
                    service.sendDownUpKeyEvents( keyCode );
                }
        }
        return keyHandled;
    }

    @Override
    public void sendChar(char c){
        if (service != null) {
            // When the filter does not take the character as an enter key, the character is sent
            // as a key char and the session data is reset.
            if (!inputFilter.handleEnterKey(c)){
                service.sendKeyChar(c);
                if (this.composingController != null){
                    IInputSessionData sd = composingController.getSessionData();
                    if (sd!=null){
                        sd.reset();
                    }
                }
            }
        }
    }
    
    @Override
    public void hideSoftWindow(){
        if (service != null){
            //简单模式下需要先调用hideWindow，然后调用requestHideSelf()
            if (inputState.isSimpleMode()){
                service.hideWindow();
            }
            service.requestHideSelf(0);
        }
    }
    
    @Override
    public void hideSoftWindowAndHandleNotice(){
        if (Logging.isDebugLogging()) {
            Logging.i("ImeManager", "handleNoticeWhenHide start: " + System.currentTimeMillis());
        }
        boolean isPortraitMode = !inputState.isLandscape();
        // Hides only when both conditions hold. The first is that config 010237 is 1, or the
        // screen is landscape, or the speech controller is missing or not ready. The second is
        // landscape or a failed text check. Landscape therefore always hides without running the
        // check, and portrait with a ready controller and 010237 not 1 never hides.
        if ((BlcConfig.getConfigValue("010237") == 1
                || !isPortraitMode
                || speechAdController == null
                || !speechAdController.isReady())
                && (!isPortraitMode || !isTextCheckPassed())) {
            if (Logging.isDebugLogging()) {
                Logging.i("ImeManager", "handleNoticeWhenHide end: " + System.currentTimeMillis());
            }
            hideSoftWindow();
        }
    }

    private boolean isTextCheckPassed() {
        // The helper captures the service, decoder and context objects present on first use and is
        // reused afterwards.
        if (textCheckHelper == null) {
            textCheckHelper = new TextCheckHelper(service, dependencies.getAssistProcessService(),
                    smartDecoder, dependencies.getImeShow(), this);
        }

        return textCheckHelper.check();
    }

    @Override
    public EditorInfo getEditorInfo(){
        return service == null ? null : service.getCurrentInputEditorInfo();
    }
    
    @Override
    public InputConnection getInputConnection() {
        return service == null ? null : service.getCurrentInputConnection();
    }
    
    @Override
    public void autoSend(){
        InputConnection ic = getInputConnection();
        if (ic != null){
            ic.performEditorAction(EditorInfo.IME_ACTION_SEND);
        }
    }
    
    @Override
    public String getTextBeforCursor(int length){
        String textCursor = null;
        //用自己的composing的内容
        if (composingController != null){
            TextCandidateProvider model = composingController.getModel();
            if (model != null){
                textCursor = model.getTextAt(length);
            }
        }
        // The editor is asked only when the model gave null; an empty string from the model is
        // used as is. The result is null when there is no connection or no text.
        if (textCursor == null){
            InputConnection ic = getInputConnection();
            if (ic == null) return null;
            CharSequence textIc = ic.getTextBeforeCursor(length, 0);
            if (textIc == null) return null;
            textCursor = textIc.toString();
            if (Logging.isDebugLogging()){
                Logging.d("ImeManager", "CursorTest getTextBeforeCursor: "
                        + "textCursor:nulltextIc:" + textCursor);
            }
        }
        return textCursor;
    }
    
    @Override
    public String getTextAfterCursor(int length){
        String textCursor = null;
        //用自己的composing的内容
        if (composingController != null){
            TextCandidateProvider model = composingController.getModel();
            if (model != null){
                textCursor = model.removeAt(length);
            }
        }
        // As in getTextBeforCursor, the editor is consulted only when the composing model gave
        // null.
        if (textCursor == null){
            InputConnection ic = getInputConnection();
            if (ic == null) return null;
            CharSequence textIc = ic.getTextAfterCursor(length, 0);
            if (textIc == null) return null;
            textCursor = textIc.toString();
            if (Logging.isDebugLogging()){
                Logging.d("ImeManager", "CursorTest getTextAfterCursor: "
                        + "textCursor:nulltextIc:" + textCursor);
            }
        }
        return textCursor;
    }
    
    @Override
    public void clearText(){
        InputConnection ic = getInputConnection();
        if (ic != null){
            // Selects everything through the context menu action, then one delete key press
            // removes the selection. A non-null connection implies the service is set.
            ic.performContextMenuAction(android.R.id.selectAll);
            service.sendDownUpKeyEvents(KeyEvent.KEYCODE_DEL);
        }
    }
    
    @Override
    public boolean deleteSurroundingText(int leftLength, int rightLength){
        if (composingController != null){
            return composingController.deleteSurrounding(leftLength, rightLength);
        } else {
            return false;
        }
    }
    
    @Override
    public String transformText(String inputText) {
        // Null or empty text, or a missing decoder, returns the input unchanged. Otherwise the
        // decoder converts it with mode 1.
        if (smartDecoder != null && !TextUtils.isEmpty(inputText)) {
            return smartDecoder.convertChinese(inputText.toCharArray(), 1);
        } else {
            return inputText;
        }
    }
    
    @Override
    public boolean isPreinputText() {
        return composingController.isComposing();
    }
    
    @Override
    public boolean setComposingRegion(int startPos, int endPos) {
        // Without a composing controller the region is not set and composingChanged becomes false.
        composingChanged = composingController != null ? composingController
                .setComposingRegion(startPos, endPos) : false;
        return composingChanged;
    }
    
    /**
     * 获得预输入内容
     */
    @Override
    public String getComposingText(){
        // The filter's translated text takes precedence. The controller's composing text is used
        // only when that translation is null.
        String composingText = inputFilter.getTranslatedText();
        if (composingText == null){
            composingText = composingController.getComposingText();
        }
        return composingText;
    }
    
    @Override
    public void setCandidateList(ArrayList<String> localComposing, int triggerWordIndex){
        smartDecoder.setCandidateWords(localComposing, triggerWordIndex);
    }
    
    @Override
    public void clearCandidate(){
        smartDecoder.reset();//清输入数据，候选也清空
    }
    
    @Override
    public void switchToSpeech(){
        speechAdController.onDestroy();
        // Restarting the count at 0 gives scheduleRetry its full run of attempts.
        retryCount = 0;
        scheduleRetry();
    }

    /**
     * 输入视图未就绪时延时重试，重试次数有限。
     */
    public void scheduleRetry() {
        Handler h = dependencies.getHandler();
        if (h != null){
            // In portrait each call counts one attempt and reposts message 2 after 200 ms,
            // replacing any pending one. After a reset only the first nine calls post. In
            // landscape, when a filter exists, it refreshes the input state, the pending message
            // is removed and the count resets.
            if (!candidateManager.isLandscape()) {
                retryCount++;
                if (retryCount < 10 && h != null) {
                    h.removeMessages(2);
                    h.sendEmptyMessageDelayed(2, 200);
                }
            } else {
                if (inputFilter != null){
                    inputFilter.refreshInputState();
                    h.removeMessages(2);
                    retryCount = 0;
                }
            }
        }
    }

    @Override
    public void switchAppointPanel(int paneltype) {
        if (dependencies == null) {
            return;
        }

        speechAdController.onDestroy();

        Handler h = dependencies.getHandler();
        if (h != null) {
            // Any earlier panel request is dropped. Message 7 carries paneltype as arg1 and is
            // delivered after 200 ms.
            h.removeMessages(7);
            h.sendMessageDelayed(
                    h.obtainMessage(7, paneltype, 0), 200);
        }
    }

    @Override
    public void commitCandidate(){
        // Commits the composing text as a learned user word, then tells the decoder the selected
        // candidate index and resets it for new input.
        commit(true);
        if (smartDecoder != null && candidateManager != null){
            smartDecoder.inputText(null, candidateManager.getSelectedIndex(), 0);
            smartDecoder.reset();//开启新的输入
        }
    }
    
    @Override
    public void updateEnglishCapitalize() {
        //英文输入时根据光标前的文本更新英文大小写
        if (Settings.isEnglishAutoCapitalize()
                && inputState != null
                && inputState.getSubMode(4) == 1) {
            boolean isAutoCap = shouldAutoCapitalize();
            if (isAutoCap){
                // When auto-capitalization applies, field 128 becomes 1. isComposing is called
                // after each change to field 128.
                inputState.setFieldValue(128, 1);
                inputState.isComposing();
            } else if (inputState.getSubMode(128) == 1){//当前是大写，没命中自动大写则设置为小写
                inputState.setFieldValue(128, 0);
                inputState.isComposing();
            }
        }
    }
    
    private boolean shouldAutoCapitalize() {
        // Sub-mode 128 at 2 returns false before the editor is consulted.
        if (inputState.getSubMode(128) == 2){
            return false;
        }

        //密码、邮箱和网址输入时不进行自动大写
        EditorInfo info = getEditorInfo();
        if (info != null) {
            // Only the variation bits are compared, so class and flag bits in inputType do not
            // affect the result. With no editor info the answer is false.
            final int var = info.inputType & InputType.TYPE_MASK_VARIATION;
            final boolean passwordInput = (var == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                    || var == InputType.TYPE_TEXT_VARIATION_URI
                    || var == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    || var == InputType.TYPE_TEXT_VARIATION_PASSWORD
                    || var == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD);

            if (passwordInput) {
                return false;
            }
            // Otherwise the decision comes from up to five characters before the cursor, which may
            // come from the composing model.
            return QuickFunctionUtils.shouldAutoCapitalize(getTextBeforCursor(5));
        }

        return false;
    }
    
    @Override
    public void refresh(){
        if (speechAdController != null){
            speechAdController.onResume();
        }
    }
    
    @Override
    public IInputSessionData getInputSessionData() {
        IInputSessionData d = null;
        if (composingController != null) {
            d = composingController.getSessionData();
        }
        return d;
    }

    @Override
    public boolean isEmailCommit() {
        if (inputState != null){
            int digital = inputState.getSubMode(8);
            int inputSymbAlt = inputState.getSubMode(1);
            // True only when sub-mode 1 is 2 and sub-mode 8 is 7. A null inputState gives false.
            if (inputSymbAlt == 2
                    && digital == 7){
                return true;
            }
        }
        return false;
    }

    @Override
    public InputModeHandler getPopupViewManager() {
        return inputFilter != null ? inputFilter.getMenuHelper() : null;
    }

    @Override
    public void clearComposing() {
        commit(false);
    }

    /**
     * No speech multi-word panel is part of this build.
     */
    @Override
    public IMultiword getMultiword() {
        return null;
    }

    /**
     * No doutu editor is part of this build.
     */
    @Override
    public DoutuEditor getDoutuEditor() {
        return null;
    }

    @Override
    public Calculator getCalculator() {
        return calculator;
    }

    @Override
    public TranslateModeManager getCandidates() {
        // Fetched from the context on every call rather than stored.
        return dependencies.getPhraseProvider();
    }

    @Override
    public boolean isNumberCommitScene() {
        if (inputState != null){
            int inputLanguge = inputState.getSubMode(1);
            // Sub-mode 1 values 1 to 5 rule the scene out. Otherwise it counts as a number scene
            // when sub-mode 8 is 3 or sub-mode 4 is anything but 1. For example, sub-modes 1, 8
            // and 4 at 0, 0 and 1 give false.
            if (inputLanguge == 5
                    || inputLanguge == 3
                    || inputLanguge == 2
                    || inputLanguge == 1
                    || inputLanguge == 4){
                return false;
            }
            int digital = inputState.getSubMode(4);
            if (inputState.getSubMode(8) == 3
                    || digital != 1){
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isNumberExtendViewOpen() {
        if (inputState != null){
            int digital = inputState.getSubMode(8);
            // True only when sub-mode 8 is 1, and false when inputState is null.
            if (digital == 1){
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isAccessibilityEnable() {
        return getContext() != null && AccessibilityHelper.checkTouchExploration(getContext());
    }

    @Override
    public void downloadCandidateAdWord() {
        if (speechAdController != null) {
            speechAdController.onPause();
        }
    }

    @Override
    public void handleAfterSauCheckResultBack(int versionCode, int force, boolean first_launch) {
        // Does nothing on first launch. Otherwise it hides in landscape, or in portrait when the
        // text check fails; the check runs only in portrait.
        if (!first_launch && (inputState.isLandscape() || !isTextCheckPassed())) {
            hideSoftWindow();
        }
    }
}
