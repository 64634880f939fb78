/*
 * Tracks text written into the editor around speech input, so that a user's edits to a recognized
 * phrase can be reported back to the speech decoder. Commit and composing calls record where that
 * text sits (originalRange) and keep a capped copy of it (recentText). The first delete or modify
 * takes that copy as speechResult, and later edits are applied to modifiedText. When the cursor
 * leaves the range, or input starts or finishes, uploadCorrection sends "original_modified" and
 * clears what was tracked.
 */
package app;

import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;

import com.iflytek.common.util.log.Logging;
import com.iflytek.figi.FIGI;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.main.services.ime.IInputSessionData;
import com.iflytek.inputmethod.speech.api.interfaces.SpeechDecode;

public class SpeechInputSession implements IInputSessionData {

    private static final String TAG = SpeechInputSession.class.getSimpleName();

    /**
     * Once inputBuffer reaches this length, appendInput drops its first half.
     */
    private static final int MAX_INPUT_TEXT_LENGTH = 200;
    
    /**
     * recentText keeps only this many trailing characters, and originalRange.start moves forward
     * by however many are dropped.
     */
    private static final int MAX_RECENT_LENGTH = 128;
    
    //已上屏的文字
    private StringBuilder recentText;
    //用户修改后的文字
    private StringBuilder modifiedText;
    //已上屏的文字内容
    private StringBuilder inputBuffer;

    /**
     * Editor offsets of the tracked speech text: start lies just before its first character and
     * end just after its last.
     */
    private TextRange originalRange;

    /**
     * Span of the last commit whose type is one of the four values checked in onCommitText. A
     * delete inside it while no session is active makes the host reset its state.
     */
    private TextRange commitRange;

    //当前光标位置
    private int cursorPos;
    //语音识别结果的原文
    private String speechResult;

    private int inputType;

    /**
     * Set from isCorrectionAllowed whenever a composing-type session begins. While it is false,
     * recentText does not grow and uploadCorrection does nothing.
     */
    private boolean sessionActive;

    private InputStateSource inputHost;

    private SpeechDecode speechDecoder;

    public SpeechInputSession(InputStateSource inputHost) {
        recentText = new StringBuilder();
        inputBuffer = new StringBuilder();
        originalRange = new TextRange();
        commitRange = new TextRange();
        modifiedText = new StringBuilder();
        this.inputHost = inputHost;
        cursorPos = -1;
        // The decoder is looked up once, synchronously, from the bundle context. It may be null,
        // and the methods that use it check for that.
        speechDecoder =
                (SpeechDecode) FIGI.getBundleContext().getServiceSync(SpeechDecode.class.getName());
    }

    public void onCursorChanged(int type, int newCursor) {
        if(Logging.isDebugLogging()){
            Logging.d(TAG,"speech result: "+speechResult+" modify: "+modifiedText+" start: "+originalRange.start+" end: "+originalRange.end+" last cursor: "+cursorPos+" cursor: "+newCursor);
        }
        // For cursor change types 2 and 3, a correction is uploaded when the cursor leaves the
        // tracked range or moves from inside it to exactly its end. With a range of 10 to 20,
        // moving from 15 to 25 or from 15 to 20 uploads, but moving from 15 to 12 does not.
        if(!TextUtils.isEmpty(speechResult) && (type == 2 || type == 3)){
            if(!TextUtils.isEmpty(speechResult) && (isCursorInComposing(cursorPos) && !isCursorInComposing(newCursor) || isCursorInComposing(cursorPos) && cursorPos < originalRange.end && newCursor == originalRange.end)){
                uploadCorrection();
            }
        }else if(newCursor < 0 && !TextUtils.isEmpty(speechResult) && isCursorInComposing(cursorPos)){
            uploadCorrection();
        }
        // The new position is always kept, even when negative, so later calls treat it as unknown.
        cursorPos = newCursor;
    }

    @Override
    public int getCursorPos() {
        if (cursorPos < 0 && inputHost != null) {
            cursorPos = getCursorFromConnection(inputHost.getInputConnection());
        }
        return cursorPos;
    }

    @Override
    public String getInput() {
        return inputBuffer.toString();
    }

    @Override
    public void onStartInput(EditorInfo info) {
        if(Logging.isDebugLogging()){
            Logging.d(TAG,"onStartInput");
        }
        uploadCorrection();
    }

    @Override
    public void onFinishIput() {
        if(Logging.isDebugLogging()){
            Logging.d(TAG,"onFinishIput");
        }
        // Uploads before reset, because reset clears speechResult and modifiedText, which the
        // upload reads.
        uploadCorrection();
        cursorPos = -1;
        reset();
        inputType = 0;
    }

    @Override
    public void onCommitText(int inputType, String text) {
        if(!TextUtils.isEmpty(text)) {
            appendInput(text);
            if(inputType != this.inputType) {
                // Text committed with a non-composing type while the cursor sits inside the speech
                // range counts as an edit of it. If modifiedText has grown by at most 5 characters
                // over speechResult, the text is inserted at the cursor's offset and the range is
                // widened; otherwise tracking is dropped. Both paths return early, keep the stored
                // inputType, and skip recentText and commitRange.
                if(isComposingType(this.inputType) && !isComposingType(inputType) && isCursorInComposing(cursorPos)) {
                    if(!TextUtils.isEmpty(speechResult) && modifiedText.length() - speechResult.length() <= 5) {
                        int pos = cursorPos - originalRange.start;
                        if(pos < 0 || pos > modifiedText.length()) {
                            reset();
                            return;
                        }
                        modifiedText.insert(pos, text);
                        originalRange.end += text.length();
                        return;
                    }else{
                        reset();
                        return;
                    }
                }else {
                    // Any other type change starts afresh. Only composing types may open a
                    // session, and the range begins at the cursor.
                    this.inputType = inputType;
                    reset();
                    if(isComposingType(inputType)) {
                        sessionActive = isCorrectionAllowed();
                        if (sessionActive) {
                            setRangeAtCursor(originalRange,text.length());
                        }
                    }
                }
            }else if(sessionActive){
                if(isComposingType(this.inputType)){
                    // Consecutive composing commits extend one range only while the cursor is at
                    // its end; anywhere else a new range starts. A range of 5 to 8 with the cursor
                    // at 8 becomes 5 to 11 after three more characters.
                    if(cursorPos != originalRange.end){//当光标位置无法跟compose文本位置对应时无法使用
                        if(Logging.isDebugLogging()){
                            Logging.d(TAG,"start new session cursor: "+cursorPos);
                        }
                        reset();
                        setRangeAtCursor(originalRange,text.length());//设置新的区间
                    }else if(originalRange.end > 0){
                        originalRange.end += text.length();
                    }
                }else if(isCursorInComposing(cursorPos)){//当此时有效的composing位置变更时
                    // cursorPos itself is used as the index into modifiedText and must lie within
                    // its length.
                    if(cursorPos >= 0 && cursorPos <= modifiedText.length()){
                        modifiedText.insert(cursorPos,text);
                    }
                }
            }
            if(sessionActive) {
                recentText.append(text);
                // Example: with 120 characters held, appending 20 gives 140, so the first 12 are
                // dropped and originalRange.start moves up by 12.
                if(recentText.length() > MAX_RECENT_LENGTH){
                    int del = recentText.length() - MAX_RECENT_LENGTH;
                    recentText.delete(0,del);
                    originalRange.start += del;
                }
            }
            // Only these four commit types record a replace range; any other commit clears it.
            if(inputType == 16777216 || inputType == 33554432 ||
                    inputType == 50331648 || inputType == 67108864) {
                setRangeAtCursor(commitRange,text.length());
            }else{
                commitRange.clear();
            }
        }
    }

    public void onComposingText(String text, int newCursorPos) {
        if(!TextUtils.isEmpty(text)) {
            appendInput(text);
            // Composing text always uses type 100663296, one of the two values that
            // isComposingType accepts. Its position comes from newCursorPos rather than cursorPos,
            // and composing text never leaves a replace range.
            if(100663296 != this.inputType) {
                this.inputType = 100663296;
                reset();
                sessionActive = isCorrectionAllowed();
                if(sessionActive) {
                    setRange(originalRange,text.length(),newCursorPos);
                }
            }else if(sessionActive){
                if(isComposingType(this.inputType)){
                    if(newCursorPos != originalRange.end){//当光标位置无法跟compose文本位置对应时无法使用
                        if(Logging.isDebugLogging()){
                            Logging.d(TAG,"start new session cursor: "+cursorPos);
                        }
                        reset();
                        setRange(originalRange,text.length(),newCursorPos);//设置新的区间
                    }else if(originalRange.end > 0){
                        originalRange.end += text.length();
                    }
                }else if(isCursorInComposing(cursorPos)){//当此时有效的composing位置变更时
                    if(cursorPos >= 0 && cursorPos <= modifiedText.length()){
                        modifiedText.insert(cursorPos,text);
                    }
                }
            }
            if(sessionActive) {
                recentText.append(text);
                if(recentText.length() > MAX_RECENT_LENGTH){
                    int del = recentText.length() - MAX_RECENT_LENGTH;
                    recentText.delete(0,del);
                    originalRange.start += del;
                }
            }
            commitRange.clear();
        }
    }

    /**
     * The composing text was committed as it stood. The session already holds it from
     * onComposingText, so only the replace range of an earlier commit is dropped.
     */
    public void onComposingCommit(String text) {
        if(!TextUtils.isEmpty(text)) {
            commitRange.clear();
        }
    }

    private void setRange(TextRange range,int length,int newCursorPos) {
        // A negative position is clamped to 0, so the range then starts at the beginning of the
        // text.
        if(newCursorPos < 0) {
            newCursorPos = 0;
        }
        if(newCursorPos >= 0) {
            range.start = newCursorPos;
            range.end = newCursorPos + length;
        }
    }

    /**
     * After the range is set, cursorPos moves past the text: a cursor of 5 and a length of 3 give
     * a range of 5 to 8 and a cursorPos of 8. If no position can be found, the range is left
     * unchanged.
     */
    private void setRangeAtCursor(TextRange range, int length) {
        if(cursorPos < 0) {
            getCursorPos();
        }
        if(cursorPos >= 0) {
            range.start = cursorPos;
            range.end = cursorPos + length;
            cursorPos += length;
        }
    }

    @Override
    public void onCancelCommit(int action, int len) {
        // Drops the last len characters of recentText when the cancelled action is the current
        // type and len fits; the range is not adjusted.
        if (action == inputType && len <= recentText.length()) {
            recentText.delete(recentText.length() - len, recentText.length());
        }
    }

    @Override
    public void onDeleteText(int len) {
        // Outside a session, a delete inside the last replace range asks the host to reset its
        // state.
        if(!sessionActive && isCursorInReplaced(cursorPos)) {
            if(inputHost != null) {
                inputHost.resetState();
            }
        }
        if(sessionActive && isCursorInComposing(cursorPos)){
            if(isComposingType(inputType)) {
                // The first delete inside the range takes recentText as the original speech result
                // and seeds modifiedText with it.
                if(TextUtils.isEmpty(speechResult)) {
                    speechResult = recentText.toString();
                    modifiedText.delete(0, modifiedText.length());
                    modifiedText.append(speechResult);
                }
            }
            // Removes the len characters just before the cursor's offset in the range: start 10,
            // cursor 14 and len 2 remove offsets 2 and 3 and move the end to 12. A delete that
            // would reach before the range start is only logged, and cursorPos is not moved here.
            int pos = cursorPos - originalRange.start;
            if(len > 0 && pos <= modifiedText.length() && pos - len >= 0){
                modifiedText.delete(pos - len,pos);
                originalRange.end -= len;
            }else if(Logging.isDebugLogging()){
                Logging.d(TAG,"error del cursor: "+cursorPos+" len: "+len+" text: "+modifiedText.toString());
            }
        }
    }

    @Override
    public void onModify(String text, int type) {
        if(sessionActive){
            // The type argument is compared with the range end. When there is no speech result yet
            // and the range starts at 0 and ends at that value, recentText becomes speechResult.
            if(speechResult == null && originalRange.start == 0 && originalRange.end == type) {
                speechResult = recentText.toString();
            }
            if(!TextUtils.isEmpty(speechResult)) {
                modifiedText.delete(0, modifiedText.length());
                modifiedText.append(text);
            }
        }
    }

    @Override
    public String getSpeechModify() {
        String modifiedText = null;
        // Returns null unless both texts are present, their lengths differ by at most 5, and they
        // are not identical. Texts that are equal apart from ignored symbols give ""; anything
        // else gives "original_modified", such as "abc_abd". Both null and "" mean no upload.
        if(!TextUtils.isEmpty(speechResult) && this.modifiedText.length() > 0 && Math.abs(speechResult.length() - this.modifiedText.length()) <= 5) {
            if (!speechResult.equals(this.modifiedText.toString())) {
                if (!isEquivalentText()) {
                    modifiedText = speechResult + "_" + this.modifiedText.toString();
                } else {
                    modifiedText = "";
                }
            }
        }
        return modifiedText;
    }

    /**
     * Walks both strings with separate indexes, skipping characters that SpeechUtils ignores, and
     * compares the rest in pairs. It returns true only if both strings run out together with every
     * compared pair equal; if ',' were ignored, "a,b" and "ab" would match.
     */
    private boolean isEquivalentText() {
        boolean ret = false;
        char mc = 'a',sc = 'a';
        int mi = 0,si = 0;
        while(true) {
            for(;si < speechResult.length();) {
                if(SpeechUtils.isIgnoredCorrectSymbol(speechResult.charAt(si))) {
                    si += 1;
                    continue;
                }
                if(si < speechResult.length()) {
                    sc = speechResult.charAt(si);
                }
                break;
            }
            for(;mi < modifiedText.length();) {
                if(SpeechUtils.isIgnoredCorrectSymbol(modifiedText.charAt(mi))) {
                    mi += 1;
                }else{
                    break;
                }
            }
            if(mi < modifiedText.length()) {
                mc = modifiedText.charAt(mi);
            }
            if(si >= speechResult.length() && mi >= modifiedText.length()) {
                ret = true;
                break;
            }
            if(mi < modifiedText.length() && si < speechResult.length() && sc == mc) {
                mi += 1;
                si += 1;
            }else{
                break;
            }
        }
        return ret;
    }

    @Override
    public void reset() {
        if(Logging.isDebugLogging()){
            Logging.d(TAG,"reset");
        }
        clearInput();
        clearComposing();
        resetRange();
    }
    
    public void appendInput(String input) {
        if(!TextUtils.isEmpty(input)) {
            inputBuffer.append(input);
            // Example: 195 characters plus 10 gives 205, so the first 100 are dropped and 105
            // remain.
            if(inputBuffer.length() >= MAX_INPUT_TEXT_LENGTH){
                inputBuffer.delete(0, MAX_INPUT_TEXT_LENGTH / 2);
            }
        }
    }

    public void clearInput() {
        inputBuffer.setLength(0);
    }

    public void clearComposing() {
        recentText.setLength(0);
        modifiedText.setLength(0);
        speechResult = null;
    }

    private void resetRange() {
        originalRange.clear();
    }

    private boolean isComposingType(int type) {
        return type == 100663296 || type == 117440512;
    }

    private boolean isCursorInComposing(int cursor) {
        return cursor > 0 && cursor > originalRange.start && cursor <= originalRange.end;
    }

    private boolean isCursorInReplaced(int cursor) {
        return cursor > 0 && cursor > commitRange.start && cursor <= commitRange.end;
    }

    private int getCursorFromConnection(InputConnection ic) {
        int pos = -1;
        ComposingController decoderState = inputHost.getDecoderState();
        int pos2 = -1;
        TextCandidateProvider context;
        // The decoder model is preferred: its count is returned when it is zero or more, and a
        // negative count falls back to the length of the text at index -1.
        if(decoderState != null && (context = decoderState.getModel()) != null) {
            int count = context.getCount();
            pos2 = count;
            if(count < 0) {
                String preedit = context.getTextAt(-1);
                if(preedit != null) {
                    pos2 = preedit.length();
                }
            }
        }
        // Only when the model gives nothing is the connection's extracted selection used; it takes
        // selectionEnd if selectionStart is negative and adds a positive startOffset.
        if(pos2 < 0) {
            if(ic != null) {
                ExtractedText et = ic.getExtractedText(new ExtractedTextRequest(),0);
                if(et != null && et.text != null) {
                    int selStart = et.selectionStart;
                    if(selStart < 0 ) {
                        selStart = et.selectionEnd;
                    }
                    if(et.startOffset > 0) {
                        selStart += et.startOffset;
                    }
                    pos = selStart;
                }
            }
            if(pos != pos2 && Logging.isDebugLogging()) {
                Logging.d(TAG,"CursorTest pos:" + pos + "&pos2:" + pos2);
            }
            if(pos2 < 0) {
                pos2 = pos;
            }
        }
        return pos2;
    }

    private void uploadCorrection() {
        // After an upload, the tracked text, range and inputType are cleared, but sessionActive
        // keeps its value.
        if(sessionActive && speechDecoder != null) {
            String text = getSpeechModify();
            if(!TextUtils.isEmpty(text)){
                clearComposing();
                resetRange();
                inputType = 0;
                speechDecoder.uploadUserCorrection(text);
                if(Logging.isDebugLogging()){
                    Logging.d(TAG,"uploadUserCorrection: "+text);
                }
            }
        }
    }

    private boolean isCorrectionAllowed() {
        // Requires a decoder, its URL type 2, config "010084" equal to 1, and the user correction
        // setting.
        return speechDecoder != null && speechDecoder.getAsrUrlType() == 2
                && BlcConfig.getConfigValue("010084") == 1
                && isUserCorrectionEnabled();
    }

    private boolean isUserCorrectionEnabled() {
        int setting = Settings.getPersionalizeSpeechSetting();
        // A personal setting of -1 falls back to config "400001"; only the value 1 lets the user
        // correction switch decide.
        if(setting == -1) {
            setting = BlcConfig.getConfigValue("400001");
        }
        return (1 == setting) ? Settings.isUserCorrectionEnable() : false;
    }
}
