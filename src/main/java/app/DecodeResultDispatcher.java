/*
 * Keeps one DecodeResult2 snapshot of the decoder's current result and serves it through the
 * DecodeResult getters, while onMessage applies the worker's messages to that snapshot. If no
 * listener is set, only result messages (what 1 and 11) update the snapshot and every other
 * message is dropped. Once a listener is set, each message code goes to a notify method that
 * updates the snapshot first where needed and then calls the listener. Candidate paging calls
 * worker.decode on the caller's thread and copies the returned page into the same snapshot, so
 * setWorker must come before any getter that pages. DecodeStats records the last action, command
 * and packed counts for crash reports.
 */
package app;

import android.os.Message;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.depend.datacollect.InputLogger;
import com.iflytek.inputmethod.depend.datacollect.crash.CrashHelper;
import com.iflytek.inputmethod.smart.api.entity.CloudRequestStatus;
import com.iflytek.inputmethod.smart.api.entity.SmartResultType;
import com.iflytek.inputmethod.smart.api.interfaces.DecodeResult;
import com.iflytek.inputmethod.smart.api.interfaces.ICandidateWord;
import com.iflytek.inputmethod.smart.api.interfaces.OnDecodeResultListener;
import com.iflytek.sdk.thread.handler.ICallbackMessage;

import java.util.ArrayList;

/**
 * 解码结果事件发送类
 */
final class DecodeResultDispatcher implements DecodeResult,
        ICallbackMessage {
    /**
     * log tag
     */
    private static final String logTag = DecodeResultDispatcher.class
            .getSimpleName();

    /**
     * Passed, together with inputConfig, to every copyTo2 call so that copied results are adapted
     * to the current configuration.
     */
    private EngineDataSource spellConfig;

    private EngineConfig inputConfig;

    /**
     * Created once and never reassigned; copyTo2, copyStateTo and mergeCloudResult write into it,
     * and every getter reads it.
     */
    private DecodeResult2 state = new DecodeResult2();

    /**
     * Used two ways: decode returns a DecodeResult2 directly for paging requests, while dispatch
     * only sends a message (cursor moves, cloud choice).
     */
    private MessageDecoder worker;

    /**
     * Null means silent mode, in which onMessage only updates the snapshot.
     */
    private OnDecodeResultListener listener;

    private InputLogger inputLogger;

    DecodeResultDispatcher(EngineConfig inputConfig,
                           EngineDataSource spellConfig) {
        this.inputConfig = inputConfig;
        this.spellConfig = spellConfig;
    }

    /**
     * 设置工作线程
     *
     * @param worker
     */
    public void setWorker(MessageDecoder worker) {
        this.worker = worker;
    }

    /**
     * 设置解码结果监听
     *
     * @param listener
     */
    public void setListener(OnDecodeResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onMessage(Message msg) {
        // Codes other than 1 and 11 fall through this branch and are ignored.
        if (listener == null) {// not set listener, in this condition, result
            // will set to DecodeResult directly
            final boolean isSync = (msg.arg2 == 1);
            // Here the pinyin flag is set only for a sync message whose arg1 is a pinyin decode
            // type, while notifyDecodeResult also sets it for predict types.
            if (msg.what == 1) {
                ((DecodeResult2) msg.obj).copyTo2(state, inputConfig, spellConfig, msg.arg2 == 1 && SmartResultType.isPinyinDecodeType(msg.arg1));
            } else if (msg.what == 11) {
                final DecodeResult2 currentState = (DecodeResult2) msg.obj;
                // In this branch any sync message replaces the state, whatever arg1 is;
                // notifyPinyinResult also requires a pinyin decode type.
                if (isSync) {
                    currentState.copyStateTo(state);
                } else {
                    currentState.mergeCloudResult(state);
                }
            }

        } else {
            if (Logging.isDebugLogging()) {
                Logging.d(
                        logTag,
                        "onMessage--threadId:" + Thread.currentThread().getId()
                                + " msg.what:" + msg.what);
            }

            // For results, arg2 == 1 marks a cloud or sync result, arg1 carries the result type
            // and obj carries the DecodeResult2.
            switch (msg.what) {
                case 1:
                    notifyDecodeResult(msg.arg2 == 1, msg.arg1,
                            (DecodeResult2) msg.obj);
                    break;
                case 11:
                    notifyPinyinResult(msg.arg2 == 1, msg.arg1,
                            (DecodeResult2) msg.obj);
                    break;
                case 3:
                    notifyText(msg.arg1, (String) msg.obj, msg.arg2);
                    break;
                case 4:
                    notifyDelete(msg.arg1, msg.arg2, ((Integer) msg.obj)
                            .intValue());
                    break;
                case 7:
                    notifyCommand(msg.arg1);
                    break;
                case 2:
                    notifyError(msg.arg1, msg.arg2);
                    break;
                case 5:
                    notifyChoose(msg.arg1, (ChooseInfo) msg.obj);
                    break;
                case 8:
                    notifyHcrTimeout();
                    break;
                case 9:
                    notifyFilterChange(msg.arg1);
                    break;
                case 10:
                    onInput(msg.arg1, msg.arg2);
                    break;
            }
        }
    }

    private void onInput(int keyCode, int repeatCount) {
        // The int is cast to char, so only its low 16 bits reach the listener.
        listener.onInput(keyCode, (char) repeatCount);
    }

    private void notifyFilterChange(int type) {
        listener.onFilterChange(type);
    }

    private void notifyChoose(int what, ChooseInfo choose) {
        listener.onChoose(what, choose.word,
                choose.position,
                choose.text, choose.flags, choose.type);
        // The ChooseInfo is recycled as soon as the listener returns, so only the field values
        // passed above outlive this call.
        choose.recycle();
    }

    private void notifyCommand(int command) {
        listener.onCommand(command);
    }

    private void notifyDelete(int deleteType, int deleteSpellLen,
                              int deleteTextLen) {
        listener.onDelete(deleteType, deleteSpellLen, deleteTextLen);
    }

    private void notifyText(int commitType, String commitText, int len) {
        listener.onText(commitType, commitText, len);
    }

    private void notifyError(int errorCode, int hint) {
        listener.onError(errorCode, hint);
    }

    /**
     * 通知解码结果，可能是联想结果，也可能是句子结果
     *
     * @param fromCloud
     * @param cloudCount
     * @param newState
     */
    private void notifyDecodeResult(boolean fromCloud, int cloudCount,
                                    DecodeResult2 newState) {
        // Because of the outer OR, the inner test reduces to isPredict(cloudCount): a cloud result
        // that is a pinyin or predict type sets the flag, and a result with fromCloud false never
        // does.
        final boolean usePinyin = fromCloud && (
                SmartResultType.isPinyinDecodeType(cloudCount) ||
                        (!SmartResultType.isPinyinDecodeType(cloudCount) && SmartResultType.isPredict(cloudCount))
        );
        newState.copyTo2(state, inputConfig, spellConfig,
                usePinyin);

        DecodeStats.lastAction = 1;
        DecodeStats.lastCommand = 1;
        // Loaded candidates go in the upper 16 bits and the total in the lower bits; for example,
        // 3 loaded of 120 gives (3 << 16) | 120 = 196728.
        DecodeStats.resultCounts = (newState.words.size() << 16)
                | newState.count;
        // The listener is called only after the snapshot is updated, so getter calls made from
        // onResult see the new result.
        listener.onResult(cloudCount);
    }

    /**
     * 通知拼音作为联想结果返回
     *
     * @param fromCloud
     * @param cloudCount
     * @param newState
     */
    private void notifyPinyinResult(boolean fromCloud, int cloudCount,
                                    DecodeResult2 newState) {
        // Only a cloud result of a pinyin decode type replaces the state; every other result is
        // merged into it with mergeCloudResult.
        if (fromCloud && SmartResultType.isPinyinDecodeType(cloudCount)) {
            newState.copyStateTo(state);
        } else {
            newState.mergeCloudResult(state);
        }

        DecodeStats.lastAction = 1;
        DecodeStats.lastCommand = 4;
        DecodeStats.resultCounts = (newState.words.size() << 16)
                | newState.count;

        listener.onResult(cloudCount);
    }

    private void notifyHcrTimeout() {
        listener.onHcrTimeout();
    }

    private void reportIllegalCandidate(int op, int pos, int candidateCnt,
                                        int listcnt) {
        // The report is built only when crash collection is open. The op codes are 1 for a
        // position out of range, 2 for a null page from decode, and 3 for a position still not
        // loaded after decode.
        if (CrashHelper.isCrashCollectOpen()) {
            CrashHelper.throwCatchException(new RuntimeException(DecodeStats.describe() +
                    ",type:" + op + ",getcndidate illegal:pos:" + pos
                    + ",count:" + candidateCnt
                    + ",candidatelistCnt:" + listcnt));
        }
    }

    @Override
    public ICandidateWord getCandidateWord(int position) {
        ICandidateWord word = null;

        if (Logging.isDebugLogging()) {
            Logging.d(logTag, "getCandidateWord--threadId:"
                    + Thread.currentThread().getId() + " pos:" + position
                    + " wordCount:" + state.count);
        }

        // Positions from 0 to count inclusive pass this check; count is the total number of
        // candidates and words holds the prefix loaded so far.
        if (position >= 0 && position <= state.count) {
            if (position >= state.words.size()) {
                // not loaded yet: ask the decoder synchronously for more candidates
                Message msg = Message.obtain();
                // Asks for the page that contains position and sends the current cloudCount;
                // decode returns the new result or null.
                msg.what = 15;
                msg.arg1 = position;
                msg.obj = state.cloudCount;

                DecodeResult2 newState = worker.decode(msg);
                if (newState == null) {
                    reportIllegalCandidate(2, position, state.count,
                            state.words.size());
                } else {
                    // Pages are always copied with the pinyin flag off.
                    newState.copyTo2(state, inputConfig, spellConfig,
                            false);
                    DecodeStats.lastAction = 3;
                    DecodeStats.lastCommand = 3;
                    DecodeStats.cacheCounts = (newState.words.size() << 16)
                            | newState.count;

                    // The decode may not load far enough, so the position is checked again against
                    // the refreshed word list.
                    if (position < state.words.size()) {
                        word = state.words.get(position);
                    } else {
                        reportIllegalCandidate(3, position, state.count,
                                state.words.size());
                    }
                }
            } else {
                word = state.words.get(position);
            }
        } else {
            reportIllegalCandidate(1, position, state.count,
                    state.words.size());
        }

        return word;
    }

    @Override
    public boolean hasMoreCandidateWord(int position) {
        boolean hasMore = false;

        // Asks the worker when the result is an incomplete smart Chinese result that is not a
        // prediction, or when position is below the current total. Otherwise, or when decode
        // returns null, the answer is false without any call.
        if ((!state.complete && !SmartResultType.isPredict(state.type) && SmartResultType.isSmartChineseType(state.type))
                || position < state.count) {
            Message msg = Message.obtain();
            msg.what = 16;
            msg.arg1 = position;
            msg.obj = state.cloudCount;

            DecodeResult2 newState = worker.decode(msg);
            if (newState != null) {
                newState.copyTo2(state, inputConfig, spellConfig,
                        false);
                DecodeStats.lastAction = 2;
                DecodeStats.lastCommand = 2;
                DecodeStats.moreCounts = (newState.words.size() << 16)
                        | newState.count;

                // The check uses the refreshed total, so a request that grows count from 10 to 30
                // makes position 15 report true.
                hasMore = state.count > position;
            }
        }

        return hasMore;
    }

    @Override
    public int getCandidateWordCount() {
        // Counts loaded candidates only; getTotalCandidateWordCount gives the full total.
        return state.words.size();
    }

    @Override
    public int getTotalCandidateWordCount() {
        return state.count;
    }

    @Override
    public String getCombinationWord(int index) {
        ArrayList<String> combs = state.spellings;
        if (Logging.isDebugLogging()) {
            Logging.d(logTag, "getCandidateWord--threadId:"
                    + Thread.currentThread().getId() + " pos:" + index
                    + " combCount:" + state.spellings.size());
        }
        if (index >= 0 && index < combs.size()) {
            return combs.get(index);
        } else {
            return null;
        }
    }

    @Override
    public int getCombinationWordCount() {
        // Returns state.index rather than spellings.size(); getCombinationWord checks bounds
        // against spellings.size() instead.
        return state.index;
    }

    @Override
    public int getCombinationSelectPos() {
        return state.position;
    }

    @Override
    public String getComposingDisplayText() {
        return state.secondaryData == null ? null
                : (state.secondaryData.getText());
    }

    @Override
    public String getInputSpell() {
        return state.sessionText;
    }

    @Override
    public int getFixedTextLength() {
        final ComposingText secondaryData = state.secondaryData;
        return secondaryData == null ? 0 : secondaryData.getFixedLength();
    }

    @Override
    public int getActivePosForDisplay() {
        // The display position is kept in state.flags.
        return state.flags;
    }

    @Override
    public int getValidTextLength() {
        return state.secondaryData == null ? 0
                : (state.secondaryData.getValidLength());
    }

    @Override
    public boolean isSpellEmpty() {
        return state == null || state.sessionText == null
                || state.sessionText.length() == 0;
    }

    @Override
    public int getEditCursorPos() {
        return state.selectedIndex;
    }

    @Override
    public int getComposeStatus() {
        return state.spellCount;
    }

    @Override
    public void setComposeStatus(int composeStatus) {
        // Changes only the local snapshot; nothing is sent to the worker.
        state.spellCount = composeStatus;
    }

    @Override
    public ArrayList<Byte> getCorrectFlags() {
        return state.secondaryData == null ? null : (state.secondaryData
                .getCorrectFlags());
    }

    @Override
    public String getPinyinTip() {
        return state.inputText;
    }

    @Override
    public void setEditCursorPos(final int pos) {
        // The snapshot is updated before the message is sent, so getEditCursorPos shows the new
        // position at once, even before the worker handles message 19.
        state.selectedIndex = pos;
        Message msg = Message.obtain();
        msg.what = 19;
        msg.arg1 = pos;

        worker.dispatch(msg);
    }

    @Override
    public void chooseCloudResult(int index) {
        Message msg = Message.obtain();
        // Message 29 carries the chosen cloud index; any updated result comes back later through
        // onMessage.
        msg.what = 29;
        msg.arg1 = index;

        worker.dispatch(msg);
    }

    @Override
    public CloudRequestStatus getCloudRequestStatus() {
        return state.cloudStatus;
    }

    @Override
    public int getResultType() {
        return state.type;
    }

    @Override
    public void setInputLoggerWarpper(InputLogger inputLogger) {
        this.inputLogger = inputLogger;
    }

    @Override
    public ICandidateWord getCloudResult(int pos) {
        // cloudWords may be null; then this returns null and getCloudResultsCount returns 0.
        ArrayList<ICandidateWord> candidateWords = state.cloudWords;
        if (candidateWords != null && pos >= 0
                && pos < candidateWords.size()) {
            return candidateWords.get(pos);
        } else {
            return null;
        }
    }

    @Override
    public int getCloudResultsCount() {
        ArrayList<ICandidateWord> candidateWords = state.cloudWords;
        return candidateWords == null ? 0 : candidateWords.size();
    }
}
