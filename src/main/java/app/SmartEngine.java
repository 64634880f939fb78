/*
 * Drives key-by-key composition through HangulEngine on top of SmartDecoderBase: inputSpell and
 * inputSpellSlide go through composeLetter, which rewrites the tail of composingText2, and
 * publishState turns that text into a one-word candidate list in the shared DecodeResult2, sends
 * it to config and sets it as composing text through the callback. Choosing a candidate, space,
 * the -1001 key, inputText or deleting the last char commits or finishes through config, and reset
 * or clear empty the state, HangulEngine's context and composingText2. initDecoder has to run
 * first, since it creates the results array, helpers and the PathHistory that choosing needs.
 */
package app;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.depend.datacollect.InputLogger;
import com.iflytek.inputmethod.service.smart.engine.HangulEngine;
import com.iflytek.inputmethod.smart.api.decoder.CandidatePageInfoGetter;
import com.iflytek.inputmethod.smart.api.entity.LanguageModel;
import com.iflytek.inputmethod.smart.api.entity.SmartResult;
import com.iflytek.inputmethod.smart.api.entity.SmartResultType;
import com.iflytek.inputmethod.smart.api.interfaces.ICandidateWord;
import com.iflytek.inputmethod.smart.api.interfaces.IEmailCommitCallback;
import com.iflytek.inputmethod.smart.api.interfaces.IEngineDataProcessor;
import com.iflytek.inputmethod.smart.api.interfaces.SmartDecodeCallback;
import com.iflytek.inputmethod.smart.api.util.EngineUtils;

import java.util.ArrayList;
import java.util.List;

public class SmartEngine extends SmartDecoderBase{
    /**
     * Holds the composition offered as the only candidate; its last char is the piece HangulEngine
     * is still building and is replaced on the next key while enabled is true.
     */
    protected StringBuilder composingText2 = new StringBuilder();
    /**
     * Receives each word committed by chooseCandidateWord; inputText clears it when given
     * non-empty text.
     */
    private PathHistory recorder;
    @Override
    public String getAssociatePrefix() {
        return composingText;
    }
    @Override
    public IEmailCommitCallback getEmailCommitCallBack() {
        return emailCommitter;
    }
    /**
     * Leaves the recorder alone when it hasn't been created yet or type is one of the four listed
     * values; any other type calls its reset.
     */
    @Override
    public void resetNumberCommit(int type) {
        if(!(resultSink == null ||
                type == 67108864||
                type == 16777216||
                type == 50331648||
                type == 33554432)){
            resultSink.reset();
        }
    }
    /**
     * cloudCount is rewritten from the clock by publishState and setCandidateWords, so the value
     * changes with each published list; it is 0 while state is null.
     */
    @Override
    public int getSid() {
        return state!= null? state.cloudCount:0;
    }
    /**
     * Appends the first count entries of results to the session's words without clearing them, so
     * count may not exceed the 20 slots initDecoder allocates; config gets the type with 0x10000
     * or-ed in.
     */
    @Override
    public void onSessionResult(DecodeResult2 session, int count) {
        session.count = count;
        for(int i = 0; i < count; i++) {
            SmartResult result = results[i];
            session.words.add(result);
        }
        session.sessionText = null;
        session.spellCount = 0;
        if(config != null) {
            config.onResult(decodeCallback.isSearchSugOpen(), 0x10000|session.type, session);
        }
    }
    @Override
    public void startEngine() {
    }
    @Override
    public void stopEngine() {
    }
    public SmartEngine(Context context, DecodeResult2 state, DecoderEngine decoder) {
        super(context, state);
        this.decoder = decoder;
        // -1 keeps delete with keyCode 0 from counting until delete(1) sets the count to 0.
        this.candidateCount = -1;
    }
    /**
     * Only capsState is passed on, to decoder.hasCandidate; composeLength is fixed to the value
     * getType returns, and the other arguments are not read.
     */
    @Override
    public void setInputMode(int pID, int capsState, String appType, LanguageModel languageModel) {
        decoder.hasCandidate(capsState);
        composeLength = 167772160;
    }
    @Override
    public void setKeyCorrectionEnable(boolean enable) {
        decoder.setEnabled(enable);
        decoder.getResultCount();
    }

    @Override
    public void setCallback(SmartDecodeCallback callback) {
        decodeCallback = callback;
        decoder.setDecodeCallback(callback);
    }
    /**
     * Creates the 20-slot results array, association helper, email committer, logger and
     * PathHistory before loading the engine, so these exist even if loading fails; input and
     * choosing rely on them.
     */
    @Override
    public boolean initDecoder(SmartDecodeCallback callback, LanguageModel languageModel) {
        decodeCallback = callback;
        results = new SmartResult[20];
        inputEditor = new AssociateHelper(context, callback);
        emailCommitter = new EmailCommitHandler(context, decodeCallback);
        inputLogger = decodeCallback.getInputLoggerWarpper();
        recorder = new PathHistory();
        return decoder.loadEngine(context, callback, null);
    }
    @Override
    public void release() {
        decoder.flush();
    }
    /**
     * Removes one char of composition: when HangulEngine reports chars before the cursor, the last
     * char of composingText2 is replaced by what afterEnterBackSpace returns, otherwise it is just
     * removed.
     */
    private void deleteComposingChar() {
        int type = state.type;
        int charSize = HangulEngine.deleteNumBefCusorHangul();
        if (charSize > 0) {
            String tempText = HangulEngine.afterEnterBackSpace();
            // An empty remainder turns enabled off, so the next composeLetter appends a new char
            // instead of overwriting the last one.
            if(tempText.equals("")) {
                enabled = false;
            }

            if(composingText2 != null && composingText2.length() > 0) {
                composingText2.deleteCharAt(composingText2.length() - 1);
                composingText2.append(tempText);
            }
        } else {
            if(composingText2 != null && composingText2.length() > 0) {
                composingText2.deleteCharAt(composingText2.length()-1);
            }
        }
        // With text left the shortened composition is republished; once empty the session is reset
        // and config is notified.
        if(composingText2 != null && composingText2.length() > 0) {
            publishState(458752, type, InputSource.E_FROM_DELETE, 1, -1);
        } else {
            reset();
            if(config != null) {
                config.notifyState(type, 514, 0);
            }
        }
    }

    /**
     * keyCode 2 stops counting deletes (-1) and 1 starts it at 0; neither deletes. Any other code
     * deletes one char, and 0 also adds one while counting: after delete(1), two delete(0) calls
     * leave candidateCount at 2.
     */
    @Override
    public void delete(int keyCode) {
        if((keyCode == 2 ||
                keyCode == 1)){
            if(keyCode == 2) {
                candidateCount = -1;
            } else {
                candidateCount = 0;
            }
        } else {
            if(keyCode == 0 && candidateCount >= 0) {
                candidateCount++;
            }
            deleteComposingChar();
        }
    }
    /**
     * 设置候选类型
     */
    private boolean setStateMode(int type) {

        // Returns false without notifying config when type equals lastChoice; refreshState passes
        // -1 to reset it.
        if(lastChoice == type) {
            return false;
        }
        lastChoice = type;
        if(config != null) {
            config.onFilterChanged(type);
        }
        return true;
    }

    /**
     * Without candidates a space is sent as text. Otherwise an out-of-range index falls back to 0:
     * predictions are chosen with source 1 only when the callback lets space select them, type 0
     * finishes and sends a space, and any other type is chosen with source 0.
     */
    @Override
    public void inputSpace(int candidateIndex) {
        int index = candidateIndex;
        if(state.count == 0) {
            if(config != null) {
                config.sendText(0, " ",0);
            }
        } else {
            if (index >= state.count) {
                index = 0;
            }
            int candidateType = state.type;
            if(SmartResultType.isPredict(candidateType)) {
                if(decodeCallback.isSpaceSelectPredictEnable()) {
                    chooseCandidateWord(index, 1);
                } else {
                    reset();
                    if(config != null) {
                        config.sendText(0, " ",0);
                    }
                }

            } else if(candidateType == 0) {
                reset();
                if(config != null) {
                    config.sendText(0, " ",0);
                }
            } else {
                chooseCandidateWord(index, 0);
            }
        }
    }

    /**
     * 重置状态
     */
    @Override
    public void reset() {
        refreshState(true, false);
    }
    @Override
    public void clear() {
        refreshState(true, true);
    }

    /**
     * Smart-decode types first drop the filter and finish the decoder; selection, composingText
     * and the email flag are always cleared.
     */
    private void refreshState(boolean update, boolean clearCandidate) {
        boolean mIsNoComposing = state.count==0;
        int type = state.type;
        if(SmartResultType.isSmartDecodeType(type)) {
            setStateMode(-1);
            decoder.finish();
        }
        selectedIndex = 0;
        composingText = null;
        emailCommitting = false;
        // When nothing was listed beforehand, the state, HangulEngine context and composition stay
        // untouched and config hears nothing.
        if(!mIsNoComposing) {
            state.reset();
            HangulEngine.hangulInputContextReset();
            // composingText2 exists from the start, as candidates set by setCandidateWords can
            // make the count nonzero before composeLetter has run.
            composingText2.delete(0, composingText2.length());
            if(config != null) {
                // The type goes out with 0x70000 or-ed in, e.g. type 5 becomes 0x70005.
                int hideType = 0x70000|type;
                if(clearCandidate) {
                    config.notifyState(hideType, 1034, 0);
                }

                if(update) {
                    config.onResult(decodeCallback.isSearchSugOpen(), hideType, state);
                }
            }
        }
    }
    /**
     * Only -1001 is handled: pending session text is committed, otherwise the key goes to config
     * and any listed candidates are reset; the logger records 0 or -1 for the two outcomes.
     */
    @Override
    public void inputKeyCode(int keyCode) {
        if(keyCode == -1001) {
            if(!TextUtils.isEmpty(state.sessionText)){
                commitFixedText();
                if(inputLogger != null) {
                    inputLogger.input(-1001, 33, 0);
                }
            }else{
                if(config != null) {
                    config.onKeyCode(keyCode);
                }
                if (state.count > 0) {
                    reset();
                }
                if(inputLogger != null) {
                    inputLogger.input(-1001, 33, -1);
                }

            }
        }
    }
    /**
     * Replaces the listing with one SmartResult per word and the given type; a null or empty list
     * changes nothing.
     */
    @Override
    public void setCandidateWords(List<String> candidateWords, int candidateType) {
        if(candidateWords != null && !candidateWords.isEmpty()) {
            ArrayList<SmartResult> partCandidate = new ArrayList<>(candidateWords.size());
            for(String word : candidateWords) {
                SmartResult candidate = new SmartResult();
                candidate.setWord(word);
                partCandidate.add(candidate);
            }
            state.reset();
            state.count = partCandidate.size();
            state.words.addAll(partCandidate);
            state.type = candidateType;
            state.cloudCount = (int) System.currentTimeMillis();
            if(config != null) {
                config.onResult(decodeCallback.isSearchSugOpen(), 0x10000|candidateType, state);
            }
        }
    }
    @Override
    public DecodeResult2 getSession() {
        return state;
    }

    @Override
    public int getType() {
        return 167772160;
    }
    /**
     * 清除焦点候选标志位
     *
     * @return 清除后的状态
     */
    private int consumeStateFlag() {
        // Clears only bit 0: 3 becomes 2 and 2 stays 2.
        selectedIndex &= 0xfffffffe;
        return selectedIndex;
    }

    @Override
    public void inputSpell(char code, int x, int y) {
        inputCharacter(code, x, y, false);
    }
    /**
     * Shared by tap and slide input: the recorder is created if needed, and a selection state that
     * canEditCompose rejects is replaced by 2 before composing.
     */
    private void inputCharacter(char code, int pX, int pY, boolean isSliding) {
        ensureCommitRecorder();
        if(!SmartResultType.canEditCompose(selectedIndex)) {
            selectedIndex = 2;
        }
        long startTime = System.currentTimeMillis();
        int result = composeLetter(code, pX, pY, isSliding);
        EngineTimeReporter.reportEngineTime((System.currentTimeMillis() - startTime), decodeCallback);
        if(config != null && result != 106) {
            config.onSpellInput(getType(), code);
        }
        resultSink.setDecoding(false);
    }
    @Override
    public void inputSpellSlide(char code, int x, int y) {
        inputCharacter(code, x, y, true);
    }
    private void ensureCommitRecorder() {
        if(resultSink == null) {
            resultSink = new CommitRecorder(decodeCallback, context, stringCallback);
        }
    }
    /**
     * spellMode, once set, keeps HangulEngine from being initialised again. Each key's
     * getComposing text is appended after dropping the last char while enabled: with
     * composingText2 "ab" the new text replaces b; with an empty buffer or enabled off it is just
     * appended and enabled turns on.
     */
    private int composeLetter(char charCode, int pX, int pY, boolean isSliding) {
        if(composingText2 == null) {
            composingText2 = new StringBuilder();
        }
        if(!spellMode) {
            spellMode = true;
            HangulEngine.initHangulEngine();
        }
        if(composingText2.length() > 0 && enabled) {
            composingText2.deleteCharAt(composingText2.length()- 1);
        } else {
            enabled = true;
        }
        composingText2.append(HangulEngine.getComposing(charCode));

        publishState(458752, getType(), InputSource.E_FROM_INPUT, 1, -1);
        return 1;
    }
    /**
     * Rebuilds state from scratch: the stored type is always the getType value, and the type
     * argument only goes into the id sent to config together with pId. A positive count makes the
     * composition the only word; count 0 leaves the list empty.
     */
    private void publishState(int pId, int type, InputSource inputSource, int pCandidateCount, int pAssociateCount) {
        state.count = pCandidateCount;
        state.type = 167772160;
        state.primaryData = null;
        state.position = pAssociateCount;
        state.secondaryData = null;
        state.cloudCount = (int) System.currentTimeMillis();
        state.inputText = null;
        state.complete = false;
        state.words.clear();
        state.cloudPending = false;
        if(pCandidateCount > 0) {
            SmartResult sopt = new SmartResult();
            sopt.setWord(composingText2.toString());
            state.words.add(sopt);
            // The composition also stands in the field as its composing text, which a chosen
            // candidate replaces and space, enter, text or the last backspace finish.
            decodeCallback.precommitText(state.type, composingText2.toString());
        }
        state.index = 0;
        state.sessionText = "";
        state.spellings.clear();
        // spellCount takes selectedIndex after bit 0 is cleared, which also clears it in
        // selectedIndex.
        state.spellCount =  consumeStateFlag();
        if(config != null) {
            config.onResult(false, pId|type, state);
        }
    }
    @Override
    public void filter(int type) {
        if(setStateMode(type)) {
        } else {
        }
    }

    /**
     * Ignores indices outside state.words. Type 0 and the other listed type commit the word as
     * both source and text and reset; every other type pushes it to recorder, empties the
     * composition and HangulEngine context, commits it and republishes an empty list.
     */
    @Override
    public void chooseCandidateWord(int index, int from) {
        if(index >= 0 && index < state.words.size()) {
            if(decodeCallback != null) {
                decodeCallback.setUserWordInfo("", 0, false);
            }
            int type = state.type;
            // For this type, indices up to 5 with the number extension view closed log one stat
            // key and every other choice logs the other.
            if(type == -2147479552 && decodeCallback!=null) {
                if(!decodeCallback.isNumberExtendViewOpen() && index<=5) {
                    decodeCallback.collectStatLog("1411", 1);
                } else {
                    decodeCallback.collectStatLog("1412", 1);
                }
            }
            String word = state.words.get(index).getWord();
            if(type != 67108864) {
                ensureCommitRecorder();
                resultSink.record(type, word);
            }
            if(type == 0 || type == 100663296) {
                String src = null;
                if(config != null) {
                    src = word;
                    config.commitCandidate(type, index, src, word, 0, true);
                }
                reset();
            } else {
                recorder.push(word);
                composingText2.delete(0, composingText2.length());
                HangulEngine.hangulInputContextReset();
                String commit = word;
                if(commit == null) {
                    throw new RuntimeException("choose english combin null:" + index + "," + state.count+","+ state.words.size()+","+(state.words.get(0).getWord()==null));
                }
                if(config != null) {
                    config.commitCandidate(type, index, word, commit, 0, false);
                }
                // Publishing with count 0 clears the listing without setting composing text,
                // leaving the session ready for the next key.
                publishState(458752, type, InputSource.E_FROM_CHOOSE_CANDIDATA, 0, -1);
            }
        }
    }
    @Override
    public void chooseCloudResult(int index) {
    }

    @Override
    public void refreshResult() {
        if(state != null && state.type == 67108864) {
            reset();
        }
    }

    /**
     * Commits either the candidate at index or the given text. Recording comes first: unless the
     * keyboard is type 7, the chosen candidate (when its type isn't the excluded one) and then the
     * text are recorded, after an empty text has reset the recorder.
     */
    @Override
    public void inputText(String text, int index, int count) {
        boolean rollback = false;
        int selfCommitSize = state.words.size();

        // Non-empty text drops both spell slots and the recorder's words.
        boolean isOverrideText = !TextUtils.isEmpty(text);
        clearCandidates(isOverrideText);

        clearCandidates(false);
        ensureCommitRecorder();
        if(selfCommitSize > 0 && (index>=0 && index<selfCommitSize) &&
                keyboardType != 7 &&
                (state.type != -2147479552) ) {
            resultSink.record(state.type, state.words.get(index).getWord());
        }

        if(TextUtils.isEmpty(text)) {
            resultSink.reset();
        }

        if(keyboardType != 7) {
            resultSink.record(state.type, text);
        }

        if(index >= 0 && index < selfCommitSize) {// 选中操作
            ICandidateWord word = state.words.get(index);
            String result = null;
            String commitResult = null;
            if(word != null) {
                commitResult = word.getWord();
                // A word carrying the 8388608 flag has its error tip removed before committing.
                if (EngineUtils.containsValue(word.getInfo().getFlagInfo(), 8388608)) {
                    commitResult = EngineUtils.removeErrTip(commitResult);
                }

                SmartResult cand = decoder.getTopResult();
                if(cand != null) {
                    commitResult = cand.getWord().concat(commitResult);
                }
                if(TextUtils.isEmpty(text)) {
                    result = commitResult;
                } else {
                    result = commitResult;
                }
            } else {
                result = text;
            }

            if(!TextUtils.isEmpty(result)) {
                if(config != null) {
                    int position = 0;
                    // position is the length of primaryData's text when set, else 0; publishState
                    // leaves primaryData null.
                    if(state != null && state.primaryData != null && state.primaryData.getText() != null) {
                        position = state.primaryData.getText().length();
                    }
                    if(inputLogger != null) {
                        if(canShowInline(index)) {
                        }
                        buildCandidateText(10);
                        inputLogger.choose(index, commitResult, 561, word.getInfo().toString());
                    }
                    config.commitCandidate(getType(), index, commitResult, result, position, !rollback);
                }
            }

            reset();
        } else {
            if(selfCommitSize > 0) {
                reset();
            }
            if(!TextUtils.isEmpty(text)) {
                if(config != null) {
                    config.sendText(0, text,0);
                }
                checkAtSign(text, 0);
            }
        }
    }
    /**
     * Joins up to count non-empty words with a | after each, e.g. words [a, "", b] with count 10
     * give "a|b|"; it returns empty text when nothing is listed or a callback exists whose config
     * value for the key isn't 1.
     */
    private String buildCandidateText(int count) {
        String candidateText;
        if(decodeCallback == null || 1 == decodeCallback.getBlcConfigValue("010236")) {
            if(state != null && state.words != null && state.words.size() > 0) {
                if(composingBuilder == null) {
                    composingBuilder = new StringBuilder();
                } else {
                    composingBuilder.delete(0, composingBuilder.length());
                }
                int totalCount = state.words.size();
                int minCount = (totalCount > count)?count:totalCount;
                String candidate;
                for(int index = 0; index < minCount; index++) {
                    candidate = state.words.get(index).getWord();
                    if(!TextUtils.isEmpty(candidate)) {
                        composingBuilder.append(candidate).append("|");
                    }
                }
                candidateText = composingBuilder.toString();
            } else {
                candidateText = "";
            }
        } else {
            candidateText = "";
        }
        return candidateText;
    }


    /**
     * True only on keyboard type 0 with a page getter whose visible count is above index.
     */
    private boolean canShowInline(int index) {
        return (keyboardType == 0 && pageInfoGetter != null && (index < pageInfoGetter.getVisibleCandidateCount()));
    }
    @Override
    public void setCandidatePageInfoGetter(CandidatePageInfoGetter getter) {
        pageInfoGetter = getter;
    }

    private void clearCandidates(boolean reset) {
        if(reset) {
            clearSlots();
            recorder.clear();
        }
    }
    private void clearSlots() {
        spellBuffers[0] = null;
        spellBuffers[1] = null;
    }

    @Override
    public void setInputLogger(InputLogger pInputLogger) {
        inputLogger = pInputLogger;
    }

    @Override
    public int getInputMethod() {
        return decoder.getResultCount();
    }
    @Override
    public int getEngineType() {
        return 0;
    }
    @Override
    public boolean isSupportNeon() {
        return decoder!=null? decoder.isLoaded():false;
    }

    /**
     * Stores keyboard and language mode, then rechecks the email trigger when the cursor is past
     * position 1, so a pending @ can show association after a panel change.
     */
    @Override
    public void setInputPannel(int keyboardType, int languageMode) {
        this.keyboardType= keyboardType;
        this.inputMode = languageMode;
        if(decodeCallback != null) {
            if(decodeCallback.getCursorPos()> 1) {
                checkAtTrigger();
            }
        }
    }
    /**
     * Reloads the decoder through isOnline, then clears state and notifies config before returning
     * the load result.
     */
    @Override
    public boolean isEnabled() {
        boolean enable = decoder.isOnline();
        refreshState(true, true);
        return enable;
    }

    /**
     * Only text that is exactly @ with the cursor beyond cursorPos sets emailCommitting, which
     * stays set until refreshState clears it.
     */
    private void checkAtSign(String text, int cursorPos) {
        if(decodeCallback != null && decodeCallback.getCursorPos() > cursorPos) {//大于cursorPos才能检测@
            if(!TextUtils.isEmpty(text) && ((text.length() == 1) && text.equals("@"))) {
                emailCommitting = true;
                checkAtTrigger();
            }
        }
    }
    private void checkAtTrigger() {
        // Association is shown only while emailCommitting is set, inputMode isn't 5 and the
        // keyboard type is 0, 3 or 5.
        if(emailCommitting && ((inputMode != 5))) {
            if( keyboardType==0 || keyboardType==3 ||
                    keyboardType==5){
                showAssociation();
            }
        }
    }

    /**
     * Shows when the pretext is empty, or has at least 3 chars and no newline: "abc" shows, "ab"
     * and "a\nbc" do not. The helper is created here if initDecoder hasn't done so.
     */
    private void showAssociation() {
        String pretext = decodeCallback.getCursorPretext(3);
        if(TextUtils.isEmpty(pretext) || (!pretext.contains("\n") &&  pretext.length() >=3 ) ){
            if(inputEditor == null) {
                inputEditor = new AssociateHelper(context, decodeCallback);
            }
            inputEditor.show(emailCallback);
        }
    }
    /**
     * The processor is only logged when debug logging is on; it isn't kept.
     */
    @Override
    public void setDataProcessor(IEngineDataProcessor pProcessor) {
        if(Logging.isDebugLogging()) {
            Logging.d("KeystokeDecoder", "registDataProcessor: processor = " + pProcessor);
        }
    }
}
