/*
 * Turns the end of a speech recognition session into stat counters and operation logs. Callers set
 * the state, the input and output mode and source, and the event code, then call arm. reportState
 * or reportAbort then sends at most one report per arming and disarms the logger. The state, modes
 * and event code decide which log is written, while the success and isStart flags pick the result
 * value.
 */
package app;

import android.text.TextUtils;

import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;

import java.util.HashMap;

public class SpeechStateLogger {
    private RecognitionState state;
    private int outputMode;
    private int outputSource;
    private int eventCode;
    private int inputMode;
    private int inputSource;
    /**
     * Set by arm and cleared by either report method. While it is false, both report methods
     * return without logging.
     */
    private boolean pending;

    public void setState(RecognitionState state) {
        this.state = state;
    }

    public void setOutputParams(int mode, int source) {
        this.outputMode = mode;
        this.outputSource = source;
    }

    public void setEventCode(int code) {
        this.eventCode = code;
    }

    public void setInputParams(int mode, int source) {
        this.inputMode = mode;
        this.inputSource = source;
    }

    public void arm() {
        this.pending = true;
    }

    public void reportState(boolean success, boolean isStart) {
        // Nothing is reported for the DEFAULT state or without a preceding arm.
        if (RecognitionState.DEFAULT == this.state || !this.pending) {
            return;
        }
        HashMap<String, String> logMap = new HashMap<>();
        String opcode = null;
        // STOP with event -1065: input mode 2 sends one of four stat counters, chosen by success
        // and isStart. Otherwise input source A selects FT17902, or, with the magic keyboard on,
        // FT17804.
        if (RecognitionState.STOP == this.state && -1065 == this.eventCode) {
            if (isInputModeTwo()) {
                if (success) {
                    if (isStart) {
                        LogAgent.collectStatLog("1770", 1);
                    } else {
                        LogAgent.collectStatLog("1769", 1);
                    }
                } else if (isStart) {
                    LogAgent.collectStatLog("1768", 1);
                } else {
                    LogAgent.collectStatLog("1767", 1);
                }
            } else if (isInputSourceA()) {
                opcode = "FT17902";
            } else if (Settings.isMagicKeyboardOn()) {
                opcode = "FT17804";
            }
        }
        // ABORT: output mode 2 with event -1066 sends stat counters. Otherwise output source A
        // selects FT17903, and any other case chooses no opcode.
        if (RecognitionState.ABORT == this.state) {
            if (isOutputModeTwo() && -1066 == this.eventCode) {
                if (success) {
                    if (isStart) {
                        LogAgent.collectStatLog("1775", 1);
                    } else {
                        LogAgent.collectStatLog("1774", 1);
                    }
                } else if (isStart) {
                    LogAgent.collectStatLog("1773", 1);
                } else {
                    LogAgent.collectStatLog("1772", 1);
                }
            } else if (isOutputSourceA()) {
                opcode = "FT17903";
            } else {
                boolean isMagicKeyboardOn = Settings.isMagicKeyboardOn();
            }
        }
        // Result mapping: success with isStart gives 4, success alone gives 3, isStart alone gives
        // 2, and neither keeps 1.
        String result = "1";
        if (success) {
            if (isStart) {
                result = "4";
            } else {
                result = "3";
            }
        } else {
            // Only a failed START picks an opcode here. The state is START only when neither block
            // above ran, so no earlier opcode is overwritten.
            if (RecognitionState.START == this.state) {
                if (isInputModeTwo()) {
                    if (isStart) {
                        LogAgent.collectStatLog("1777", 1);
                    } else {
                        LogAgent.collectStatLog("1776", 1);
                    }
                } else if (isInputSourceA()) {
                    opcode = "FT17904";
                } else if (Settings.isMagicKeyboardOn()) {
                    opcode = "FT17805";
                }
            }
            if (isStart) {
                result = "2";
            }
        }
        // Stat counters were already sent above. The op log goes out only when an opcode was
        // chosen, and it carries the result as d_input.
        if (!TextUtils.isEmpty(opcode)) {
            logMap.put("opcode", opcode);
            logMap.put("d_input", result);
            LogAgent.collectOpLog(logMap);
        }
        // Reset even when nothing was logged, so the next report needs a new state and a new arm.
        this.state = RecognitionState.DEFAULT;
        this.pending = false;
    }

    /**
     * Reports an abort regardless of the stored state, using the same output checks as the ABORT
     * branch of reportState. It clears pending but leaves the state as it is, so reportState also
     * needs a new arm before it logs again.
     */
    public void reportAbort(boolean success) {
        if (!this.pending) {
            return;
        }
        HashMap<String, String> logMap = new HashMap<>();
        String opcode = null;
        if (isOutputModeTwo() && -1066 == this.eventCode) {
            if (success) {
                LogAgent.collectStatLog("1775", 1);
            } else {
                LogAgent.collectStatLog("1773", 1);
            }
        } else if (isOutputSourceA()) {
            opcode = "FT17903";
        } else {
            boolean isMagicKeyboardOn = Settings.isMagicKeyboardOn();
        }
        // Only two results exist here, 4 on success and 2 otherwise, matching the isStart cases of
        // reportState.
        String result = success ? "4" : "2";
        if (!TextUtils.isEmpty(opcode)) {
            logMap.put("opcode", opcode);
            logMap.put("d_input", result);
            LogAgent.collectOpLog(logMap);
        }
        this.pending = false;
    }

    private boolean isInputModeTwo() {
        return 2 == this.inputMode;
    }

    private boolean isInputSourceA() {
        // True for mode 0 with source 8, or for mode 11 with any source. For example, mode 0 with
        // source 3 gives false.
        return (this.inputMode == 0 && 8 == this.inputSource) || 11 == this.inputMode;
    }

    private boolean isOutputModeTwo() {
        return 2 == this.outputMode;
    }

    private boolean isOutputSourceA() {
        return (this.outputMode == 0 && 8 == this.outputSource) || 11 == this.outputMode;
    }

    enum RecognitionState {
        START,
        STOP,
        ABORT,
        DEFAULT
    }
}
