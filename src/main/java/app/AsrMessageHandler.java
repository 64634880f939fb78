/*
 * Runs on the given looper and turns numbered messages into listener callbacks, MscLog and dump
 * entries, and changes to the retry state of the shared AsrInputImpl. Messages 22 and 23 act as
 * pending timers. The error path and several retry branches remove both, so a retry does not also
 * fire from the other timer. Cases 11, 12, 22 and 23 share one pattern: if no retry is running and
 * getResultState is 0, they set resultState to a reason code (1, 2, 3 or 4) and call
 * retrySpeechRecognize(1). Case 11 also has an unguarded branch, taken when VAD timeout is
 * disabled.
 */
package app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.depend.datacollect.logutil.DumpHelper;
import com.iflytek.inputmethod.depend.datacollect.logutil.MscLog;
import com.iflytek.inputmethod.speech.api.entity.AsrResult;
import com.iflytek.inputmethod.speech.api.entity.SmsResult;

import java.util.ArrayList;

class AsrMessageHandler extends Handler {

    final AsrInputImpl asrInput;

    AsrMessageHandler(AsrInputImpl asrInputImpl, Looper looper) {
        super(looper);
        asrInput = asrInputImpl;
    }

    @Override
    public void handleMessage(Message message) {
        // Every message, including ones already queued, is dropped while AsrInputImpl.sInstance is
        // null.
        if (AsrInputImpl.sInstance != null) {
            switch (message.what) {
                case 1: {
                    // Cancels pending 22 and 23 so no retry fires after the error has been
                    // reported.
                    removeMessages(22);
                    removeMessages(23);
                    int errorCode = message.arg1;
                    MscLog.appendLog(String.valueOf(errorCode));
                    MscLog.endLog();
                    // errorDetail is a snapshot of the log taken after the error code is appended
                    // and the log ended.
                    asrInput.errorDetail = MscLog.toLogString();
                    if (Logging.isDebugLogging()) {
                        Logging.i("IME_AsrInputImpl", "handleMessage MSG_ERROR: " + asrInput.errorDetail);
                    }
                    if (asrInput.asrListener != null) {
                        // arg2 == 4 selects the gray path, here and in case 6.
                        if (message.arg2 == 4) {
                            asrInput.asrListener.onGrayError(errorCode);
                        } else {
                            asrInput.asrListener.onError(errorCode);
                        }
                    }
                    // The error path schedules the release with 10000, whereas case 9 schedules it
                    // with 0.
                    AsrInputImpl.scheduleWakeLockRelease(asrInput, 10000);
                    // The network check runs only for 10114 and only when obj is a Boolean. Any
                    // other obj skips it.
                    if (errorCode == 10114 && message.obj instanceof Boolean) {
                        AsrInputImpl.requestNetworkCheck(asrInput, (Boolean) message.obj);
                    }
                    break;
                }
                case 2:
                    if (asrInput.asrListener != null) {
                        // Any nonzero arg1 is passed as true.
                        asrInput.asrListener.onSpeechEnd(message.arg1 != 0);
                    }
                    MscLog.appendLog("onSpeechEnd");
                    break;
                case 3:
                    if (asrInput.asrListener != null) {
                        asrInput.asrListener.onVolumeChanged(message.arg1);
                    }
                    break;
                case 4:
                    if (AsrInputImpl.getSessionConfig(asrInput) != null) {
                        AsrInputImpl.getSessionConfig(asrInput).updateText((String) message.obj);
                    }
                    break;
                case 5:
                    if (asrInput.asrListener != null) {
                        asrInput.asrListener.onAsrResult((AsrResult) message.obj);
                    }
                    MscLog.appendLog("onAsrResult");
                    // For the MSC recognizer, arg1 0 marks a final result and any other value a
                    // partial one.
                    if (asrInput.isMscMode() && asrInput.mscRecognizer != null) {
                        if (message.arg1 == 0) {
                            asrInput.mscRecognizer.onFinalResult();
                        } else {
                            asrInput.mscRecognizer.onPartialResult();
                        }
                    }
                    if (DumpHelper.checkInit()) {
                        DumpHelper.getInstance().appendSpeechResult(AsrInputImpl.getBestKeyWord((AsrResult) message.obj));
                    }
                    break;
                case 6:
                    if (asrInput.asrListener != null) {
                        if (message.arg2 == 4) {
                            asrInput.asrListener.onGrayResult((SmsResult) message.obj);
                        } else {
                            SmsResult smsResult = (SmsResult) message.obj;
                            // semanticCleared is set before the listener sees the result, and only
                            // when a semantic result is present.
                            if (smsResult != null && smsResult.semResult != null) {
                                asrInput.semanticCleared = true;
                            }
                            // The listener also receives whether the result was already committed.
                            asrInput.asrListener.onSmsResult(smsResult, asrInput.isResultCommitted());
                        }
                    }
                    MscLog.appendLog("onSmsResult");
                    if (asrInput.isMscMode() && asrInput.mscRecognizer != null) {
                        if (message.arg1 == 0) {
                            asrInput.mscRecognizer.onFinalResult();
                        } else {
                            asrInput.mscRecognizer.onPartialResult();
                        }
                    }
                    if (AsrInputImpl.getSpeechLog(asrInput) != null) {
                        AsrInputImpl.getSpeechLog(asrInput).setResultShowTime(System.currentTimeMillis());
                    }
                    if (DumpHelper.checkInit()) {
                        // In progressive mode the break below skips appendSpeechResult. A
                        // dynamic-word result first flushes the old buffer, then overwrites it
                        // with the sentence. rStatus 5 flushes and empties the buffer: for
                        // sentence "ab" with rStatus 5, the buffer becomes "ab", is appended, then
                        // is set to "".
                        if (asrInput.isSpeechProgressive()) {
                            if (((SmsResult) message.obj).bDynamicWord) {
                                DumpHelper.getInstance().appendProgressiveBuffer();
                            }
                            DumpHelper.getInstance().setProgressiveBuffer(((SmsResult) message.obj).sSentence);
                            if (((SmsResult) message.obj).rStatus == 5) {
                                DumpHelper.getInstance().appendProgressiveBuffer();
                                DumpHelper.getInstance().setProgressiveBuffer("");
                            }
                            break;
                        }
                        DumpHelper.getInstance().appendSpeechResult(((SmsResult) message.obj).sSentence);
                    }
                    break;
                case 7: {
                    // The list is passed untyped, together with arg1 and the committed flag.
                    ArrayList arrayList = (ArrayList) message.obj;
                    if (asrInput.aitalkListener != null) {
                        asrInput.aitalkListener.onAitalkResult(arrayList, message.arg1, asrInput.isResultCommitted());
                    }
                    MscLog.appendLog("onAitalkResult");
                    break;
                }
                case 8:
                    if (asrInput.aitalkListener != null) {
                        asrInput.aitalkListener.onAitalkInit(message.arg1);
                    }
                    break;
                case 9:
                    AsrInputImpl.scheduleWakeLockRelease(asrInput, 0);
                    break;
                case 10:
                    if (asrInput.asrListener != null) {
                        asrInput.asrListener.onStartRecord();
                    }
                    break;
                case 11:
                    // With VAD timeout disabled, this branch retries with resultState 1 whatever
                    // the current result state is. It does not cancel 22 or 23, and it sets
                    // resultType to 1 only after the retry call.
                    if (!AsrInputImpl.isVadTimeoutEnabled(asrInput) && !asrInput.retrying) {
                        if (asrInput.asrListener != null) {
                            asrInput.asrListener.onMscMaybeTimeOut();
                        }
                        asrInput.resultState = 1;
                        asrInput.retrySpeechRecognize(1);
                        asrInput.resultType = 1;
                        break;
                    }
                    if (!asrInput.retrying && AsrInputImpl.getResultState(asrInput) == 0) {
                        if (asrInput.asrListener != null) {
                            asrInput.asrListener.onMscMaybeTimeOut();
                            asrInput.asrListener.onUseSmoothTips(asrInput.resultComplete);
                        }
                        removeMessages(22);
                        removeMessages(23);
                        // A complete result retries with state 4, an incomplete one with 3.
                        asrInput.resultState = !asrInput.resultComplete ? 3 : 4;
                        asrInput.retrySpeechRecognize(1);
                    }
                    break;
                case 12:
                    if (!asrInput.retrying && AsrInputImpl.getResultState(asrInput) == 0) {
                        removeMessages(22);
                        removeMessages(23);
                        // Beyond cancelling 22 and 23, this path also removes 151 from the speech
                        // handler and clears the pending message before retrying with state 1.
                        if (AsrInputImpl.getSpeechHandler(asrInput) != null) {
                            AsrInputImpl.getSpeechHandler(asrInput).removeMessages(151);
                        }
                        AsrInputImpl.setPendingMessage(asrInput, null);
                        if (asrInput.asrListener != null) {
                            asrInput.asrListener.onMscMaybeTimeOut();
                            asrInput.asrListener.onUseSmoothTips(asrInput.resultComplete);
                        }
                        asrInput.resultState = 1;
                        asrInput.retrySpeechRecognize(1);
                    }
                    break;
                case 13:
                    if (asrInput.aitalkListener != null) {
                        asrInput.aitalkListener.onAitalkDestroy();
                    }
                    break;
                case 14:
                    if (asrInput.aitalkListener != null) {
                        asrInput.aitalkListener.onAitalkAddLexicon(message.arg1);
                    }
                    break;
                case 15:
                    // The session end receives obj as a String plus arg1; after that the dump, if
                    // initialised, stops its speech record.
                    AsrInputImpl.dispatchSessionEnd(asrInput, (String) message.obj, message.arg1);
                    if (DumpHelper.checkInit()) {
                        DumpHelper.getInstance().stopSpeech(null);
                    }
                    break;
                case 16:
                    if (asrInput.asrListener != null) {
                        asrInput.asrListener.doVibrate();
                    }
                    break;
                case 17:
                    asrInput.notifySpeechCancel();
                    break;
                case 18:
                    asrInput.notifySpeechPause();
                    break;
                case 19: {
                    if (asrInput.asrListener != null) {
                        asrInput.asrListener.onRecorderClosed();
                    }
                    // sessionClosed is set even when no listener is attached.
                    asrInput.sessionClosed = true;
                    break;
                }
                case 20:
                    if (asrInput.asrListener != null) {
                        asrInput.asrListener.onAQCStateChanged(message.arg1);
                    }
                    break;
                case 22:
                    if (!asrInput.retrying && AsrInputImpl.getResultState(asrInput) == 0) {
                        if (asrInput.asrListener != null) {
                            asrInput.asrListener.onUseSmoothTips(asrInput.resultComplete);
                        }
                        removeMessages(22);
                        removeMessages(23);
                        // Same state choice as case 11: 4 when resultComplete, else 3. It is also
                        // reached without the onMscMaybeTimeOut notice.
                        asrInput.resultState = !asrInput.resultComplete ? 3 : 4;
                        asrInput.retrySpeechRecognize(1);
                    }
                    break;
                case 23:
                    if (!asrInput.retrying && AsrInputImpl.getResultState(asrInput) == 0) {
                        removeMessages(22);
                        removeMessages(23);
                        if (asrInput.asrListener != null) {
                            asrInput.asrListener.onUseSmoothTips(asrInput.resultComplete);
                        }
                        // This timer retries with state 2, unlike 22, which uses 3 or 4.
                        asrInput.resultState = 2;
                        asrInput.retrySpeechRecognize(1);
                    }
                    break;
                case 24:
                    if (asrInput.asrListener != null) {
                        // arg2 equal to 1 becomes true; any other value becomes false.
                        asrInput.asrListener.dispatchTimeOutWithoutAitalk(message.arg1, message.arg2 == 1);
                    }
                    break;
                case 25:
                    if (asrInput.asrListener != null) {
                        asrInput.asrListener.onEndPreviewComposing();
                    }
                    break;
                // Unlisted codes, including 21, are ignored.
                default:
                    break;
            }
        }
    }
}
