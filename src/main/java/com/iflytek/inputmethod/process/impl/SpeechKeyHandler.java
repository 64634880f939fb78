/*
 * Turns speech key codes and recognition callbacks into input-method actions. handleKeyCode sends
 * each key code to one of several actions: checking preconditions, starting, stopping, aborting,
 * retrying or showing an error dialog. The AsrInputListenner and AitalkInputListener callbacks
 * receive results and errors from the AsrInput set in initInputs. startRecognize derives a
 * scenario type from the editor's input type and a recoMode from the network-mode setting, network
 * state and Aitalk readiness. Every result passes through processResultText, which adds or strips
 * separators and tracks text length and cursor, and is committed through imeHost. When speech
 * context is enabled, the SmsResult word lists are kept so onCursorChanged can select a word that
 * has alternatives and offer them through updateCandidateList and onCandidateCommitted.
 * setInputController and initInputs have to run first, because many paths use inputController and
 * asrInput without null checks.
 */
package com.iflytek.inputmethod.process.impl;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.iflytek.business.operation.entity.FeedbackType;
import com.iflytek.business.speech.aitalk.aidl.AitalkResult;
import com.iflytek.business.speech.aitalk.interfaces.Slot;
import com.iflytek.business.speech.msc.impl.MscResultStatus;
import com.iflytek.business.speech.msc.impl.MscType;
import com.iflytek.inputmethod.business.inputdecode.impl.asr.entity.AsrErrorCode;
import com.iflytek.inputmethod.business.inputdecode.impl.asr.entity.AsrResult;
import com.iflytek.inputmethod.business.inputdecode.impl.asr.entity.CandidateKeyWord;
import com.iflytek.inputmethod.business.inputdecode.impl.asr.entity.CandidateWord;
import com.iflytek.inputmethod.business.inputdecode.impl.asr.entity.SmsResult;
import com.iflytek.inputmethod.business.inputdecode.impl.asr.entity.SplittedWord;
import com.iflytek.inputmethod.business.inputdecode.impl.asr.interfaces.AitalkInputListener;
import com.iflytek.inputmethod.business.inputdecode.impl.asr.interfaces.AsrInput;
import com.iflytek.inputmethod.business.inputdecode.impl.asr.interfaces.AsrInputListenner;
import com.iflytek.inputmethod.business.inputdecode.impl.keystoke.interfaces.KeystokeInput;
import com.iflytek.inputmethod.business.inputdecode.interfaces.InputDecode;
import com.iflytek.inputmethod.newui.control.impl.InputController;
import com.iflytek.inputmethod.newui.entity.state.impl.InputModeType;
import com.iflytek.inputmethod.newui.entity.state.impl.InputStateHelper;
import com.iflytek.inputmethod.newui.view.control.interfaces.OnKeyActionListener;
import com.iflytek.inputmethod.newui.view.menu.speechref.SpeechRefPopup;
import com.iflytek.inputmethod.newui.view.skin.SkinManager;
import com.iflytek.inputmethod.process.ProcessManager;
import com.iflytek.inputmethod.process.interfaces.ImeInputContext;
import com.iflytek.inputmethod.setting.AitalkLibraryChecker;
import com.iflytek.inputmethod.setting.SettingPrefs;
import com.iflytek.inputmethod.setting.SuggestionActivity;
import com.iflytek.logcollection.impl.InputLog;
import com.iflytek.util.DebugLog;
import com.iflytek.util.DialogBuilder;
import com.iflytek.util.DialogOnCheckListener;
import com.iflytek.util.system.APNEntity;
import com.iflytek.util.system.ApnManager;
import com.iflytek.util.system.ConnectionManager;
import com.iflytek.util.system.SDCardHelper;
import com.iflytek.util.system.SimInfoManager;
import com.iflytek.util.system.SimType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Acts as cancel and click listener for its own error dialogs, as Aitalk and ASR listener for
 * recognition callbacks, and as DialogOnCheckListener, whose onCheck runs checkAndStart again.
 */
public final class SpeechKeyHandler implements DialogInterface.OnCancelListener,
        DialogInterface.OnClickListener,
        AitalkInputListener,
        AsrInputListenner,
        DialogOnCheckListener {
    private static final String SPEECH = "speech";

    private TextEditor textEditor;
    ImeInputContext imeHost;
    private Context context;
    private AsrInput asrInput;
    private KeystokeInput keystokeInput;
    /**
     * Holds ProcessManager.getInstance(); here it is only queried for network availability, Wi-Fi,
     * floating mode and landscape orientation.
     */
    private ProcessManager networkUtil;
    private InputController inputController;

    private String hintText;
    /**
     * -1 after setStopHint or after a start with the speech hint enabled, 0 after updateHintText,
     * and the reported volume after onVolumeChanged.
     */
    private int speechMode;
    /**
     * Last classified failure, set by handleError and read by key -1068 to choose a dialog; while
     * it is Unknown that key only aborts.
     */
    private SpeechErrorType errorType = SpeechErrorType.Unknown;

    /**
     * Dialog kind last passed to showErrorDialog; onClick reads it to decide which settings screen
     * the positive button opens.
     */
    private int dialogType;
    private int errorCode;
    /**
     * Counts dialect network hints; the toast is shown only while the count is still zero or
     * below, so at most once for this handler's lifetime.
     */
    private int networkHintCount;
    /**
     * Limits the popup shown for error 801009 to three showings.
     */
    private int retryCount;

    private MscType scenarioType = MscType.other;
    /**
     * 0 by default, 1 when startRecognize picks the Aitalk path, 2 for network mode 3 with Aitalk
     * ready and network up; isRecognizing counts 0 and 2.
     */
    private int recoMode;
    /**
     * Set by stopRecognize and cleared on each start; handleError reads its value from before the
     * error to decide whether some errors keep input state 4.
     */
    private boolean userStopped;
    /**
     * Makes the leading-separator check in processResultText run once per recognition session, on
     * the first fragment.
     */
    private boolean prefixHandled;
    /**
     * True when the first fragment arrived with text on both sides of the cursor; it then forces
     * trailing full-stop removal on the final fragment.
     */
    private boolean spaceAroundCursor;

    /**
     * Speech-context state, reset by resetState while speechActive. Offsets are character
     * positions in the editor text: segmentStart up to mSelAfterSpeech spans this session's
     * recognised text, cursorPos is the last known cursor and textLength the expected editor
     * length. The mCursorUpdateBy flags say which self-made cursor change the next onCursorChanged
     * answers.
     */
    private boolean mCursorUpdateByCommit;
    private boolean mSelState;
    private ArrayList<SmsResult> mSmsResults;
    private SplittedWord mMultiCandWord;
    private String selText;
    private int mSelTextLen;
    private String commitText;
    private int segmentStart;
    private int mSelAfterSpeech;
    private int textLength;
    private int cursorPos;
    private boolean speechActive;
    private boolean resultOver;
    private boolean candidateListShown;
    private boolean mCursorUpdateByMove;
    private boolean mCursorUpdateBySelCursor;

    public SpeechKeyHandler(ImeInputContext ih, TextEditor editor) {
        this.imeHost = ih;
        this.context = ih.getContext();
        this.textEditor = editor;
        this.networkUtil = ProcessManager.getInstance();
    }

    public final void setInputController(final InputController inputController) {
        this.inputController = inputController;
    }

    /**
     * Registers this handler as the AsrInput listener; startRecognize registers it again before
     * each session.
     */
    public final void initInputs(InputDecode inputDecode) {
        this.asrInput = inputDecode.getAsrInput();
        this.asrInput.setListener(this);
        this.keystokeInput = inputDecode.getKeystokeInput();
    }

    /**
     * True for recoMode 0 and 2, false for 1.
     */
    public final boolean isRecognizing() {
        return this.recoMode == 0
                || this.recoMode == 2;
    }

    public final String getHintText() {
        return this.hintText;
    }

    public final int getSpeechMode() {
        return this.speechMode;
    }

    /**
     * Uses the alternative hint string only when a non-zero dialect is set and recoMode is 1;
     * resets speechMode to 0 in every case.
     */
    public final void updateHintText() {
        this.speechMode = 0;
        this.hintText = SettingPrefs.getSpeechDialect() != 0
                && this.recoMode == 1 ? this.context
                .getString(2131427787)
                : this.context.getString(2131427786);
    }

    /**
     * Hint shown once recording has stopped; the string depends only on whether recoMode is 1.
     */
    public final void setStopHint() {
        this.speechMode = -1;
        this.hintText = this.recoMode == 1 ? this.context
                .getString(2131427785)
                : this.context.getString(2131427784);
    }

    /**
     * Returns true for every listed speech key and false otherwise, so the caller can pass other
     * codes on.
     */
    public final boolean handleKeyCode(final int code) {
        boolean handled = true;

        switch (code) {
            // Recognition starts only once the speech authority state is 1; otherwise the
            // authority dialog gets this handler as its listener and onCheck later calls
            // checkAndStart.
            case -1064:
                if (SettingPrefs.getSpeechAuthorityState() != 1) {
                    AlertDialog authorityDialog = DialogBuilder.createAuthority(this.context, true, this);
                    this.imeHost.showDialog(authorityDialog);
                    break;
                }
                checkAndStart();
                break;
            // Starts directly, skipping the Aitalk, download and toast checks in checkAndStart.
            case -1111:
                startRecognize();
                break;
            case -1065:
                stopRecognize(true);
                break;
            // Aborts any running session before the dialect choice dialog opens.
            case -1095:
                abortRecognize();
                showSpeechModeDialog();
                break;
            // Both codes abort and then drop any speech-context tracking.
            case -1067:
            case -1066:
                abortRecognize();
                resetState();
                break;
            // Retries only while the controller is active and in a speech state, then moves to
            // input state 2 with the stop hint, as stopRecognize does.
            case -1112:
                if (this.inputController.isActive()
                        && InputStateHelper.isSpeechState(this.inputController.getInputState(InputModeType.Input_State))) {
                    this.asrInput.retrySpeechRecognize();
                    setStopHint();
                    this.inputController.setInputState((byte) 2);
                }
                break;
            // Maps the last errorType to dialog kinds 1 to 10, and only while a speech state is
            // showing.
            case -1068:
                if (this.inputController.isActive()
                        && InputStateHelper.isSpeechState(this.inputController.getInputState(InputModeType.Input_State))) {
                    switch (this.errorType) {
                        case Create_Record_Error:
                            showErrorDialog(3);
                            break;
                        case Msp_No_Data_Error:
                            showErrorDialog(8);
                            break;
                        case Vad_No_Data_Error:
                            showErrorDialog(9);
                            break;
                        case NetWork_Connection_Error:
                        case NetWork_Not_Available:
                            // Airplane mode gives kind 4. Otherwise, with a SIM of known type: no
                            // default APN gives 5, a default APN that fails checkAPNisTrue gives
                            // 6. Every other case, including no SIM, gives 7.
                            if (new ConnectionManager(this.context)
                                    .isAirPlaneModeOn()) {
                                showErrorDialog(4);
                            } else {
                                final ApnManager apn = new ApnManager(
                                        this.context);
                                SimInfoManager simInfoManager = new SimInfoManager(
                                        this.context);
                                final SimType simType = simInfoManager
                                        .getSimType();
                                APNEntity defaultAPN = apn.getDefaultAPN();

                                if (simType != SimType.NULL
                                        && simType != SimType.UNKNOWN
                                        && defaultAPN == null) {
                                    showErrorDialog(5);
                                } else {
                                    if (simType != SimType.NULL
                                            && simType != SimType.UNKNOWN
                                            && !apn.checkAPNisTrue(defaultAPN, null)) {
                                        showErrorDialog(6);
                                    } else {
                                        showErrorDialog(7);
                                    }
                                }
                            }
                            break;
                        case System_Error:
                        case NetWork_Transfer_Error:
                            ConnectionManager connectionManager = new ConnectionManager(this.context);
                            ApnManager apnManager = new ApnManager(this.context);

                            // Network type 1 gives dialog 1. Otherwise a WAP default APN gives 2,
                            // and everything else also gives 1.
                            if (connectionManager.getCurrentNetworkType() == 1) {
                                showErrorDialog(1);
                            } else if (apnManager.isWapApn(apnManager.getDefaultAPN())) {
                                showErrorDialog(2);
                            } else {
                                showErrorDialog(1);
                            }
                            break;
                        case Local_Error:
                            showErrorDialog(10);
                            break;
                        // Unknown and any unlisted type only abort, without a dialog.
                        default:
                            abortRecognize();
                            break;
                    }
                }
                break;
            case -1114:
                sendErrorFeedback();
                break;
            case -1113:
                openWirelessSettings();
                break;
            default:
                handled = false;
                break;
        }
        return handled;
    }

    /**
     * The preselected row is the index of the first entry in the value array whose text equals the
     * dialect setting as a decimal string; for example dialect 2 looks for "2". With no match, row
     * 0 is checked. Labels come from a second array, so both arrays must list dialects in the same
     * order.
     */
    private void showSpeechModeDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this.context, 201523207);
        builder.setTitle(2131427432);
        final String[] dialects = this.context.getResources().getStringArray(2131165223);
        final String dialectSetting = String.valueOf(SettingPrefs.getSpeechDialect());
        int checkedPosition = 0;

        for (int i = 0; i < dialects.length; ++i) {
            if (dialectSetting.equals(dialects[i])) {
                checkedPosition = i;
                break;
            }
        }
        builder.setSingleChoiceItems(2131165221, checkedPosition, new SpeechModeChoiceListener(this, dialects));
        builder.setNegativeButton(2131427994, null);
        this.imeHost.showDialog(builder.create());
    }

    /**
     * Besides storing the mode, sets state 32 on the state controller; onVolumeChanged feeds the
     * volume through here.
     */
    public final void setSpeechMode(final int speechMode) {
        this.speechMode = speechMode;
        this.imeHost.getStateController().setState(32);
    }

    /**
     * Prepares one recognised fragment for commit. On the first fragment of a session it may add a
     * leading separator; on the final fragment it removes a trailing full stop. It also advances the
     * tracked text length and cursor by whatever is returned.
     */
    private String processResultText(final String text, final MscResultStatus resultStatus) {
        String result = text;
        String punctuation;

        // Reads one character on each side of the cursor, once per session, to decide on a leading
        // separator.
        if (!this.prefixHandled) {
            final InputConnection conn = this.imeHost.getInputConnection();
            final CharSequence rightText = conn.getTextAfterCursor(1, 0);
            final CharSequence leftText = conn.getTextBeforeCursor(1, 0);

            if (rightText != null && rightText.length() > 0 && leftText != null && leftText.length() > 0) {
                this.spaceAroundCursor = true;
            } else {
                // A prefix is considered only when the cursor sits at the end of the text, with
                // nothing after it and something before it.
                if (rightText == null || rightText.length() == 0) {
                    if (leftText != null && leftText.length() > 0) {
                        boolean addPrefix;
                        if (!SettingPrefs.isAutoPunctuation()) {
                            addPrefix = false;
                        } else {
                            // With auto punctuation on, a prefix is added unless the left
                            // character is one of these punctuation marks or one of the listed
                            // single characters. For example "a" gets a prefix and "," does not.
                            // With auto punctuation off there is never a prefix.
                            final Pattern pattern = Pattern
                                    .compile("[，,。\\.？\\?\\!\\\\:'\t\"：@#_\\(\\)\n\\-]");
                            final Matcher matcher = pattern.matcher(leftText);

                            addPrefix = !(matcher.find()
                                    || leftText.equals(" ")
                                    || leftText.equals("\u3001")
                                    || leftText.equals("\u2026")
                                    || leftText.equals("\u201c")
                                    || leftText.equals("\u201d")
                                    || leftText.equals("\uff01"));
                        }

                        if (addPrefix) {
                            final StringBuilder builder = new StringBuilder();
                            final int curDialect = SettingPrefs.getSpeechDialect();

                            // Modes 1 and 2 always use a full-width comma. Mode 0 with dialect 2
                            // uses ". ", or just " " after a digit. For example a left "5" and
                            // text "apples" give " apples".
                            if (this.recoMode == 1
                                    || this.recoMode == 2) {
                                punctuation = "\uff0c";
                            } else {
                                switch (curDialect) {
                                    case 2:
                                        punctuation = Character.isDigit(leftText.charAt(leftText.length() - 1))
                                                ? " "
                                                : ". ";
                                        break;
                                    default:
                                        punctuation = "\uff0c";
                                }
                            }
                            result = builder.append(punctuation).append(text).toString();
                            // The separator takes its own length; the speech segment starts right
                            // after it, and the cursor advances below by the whole returned text.
                            this.mSelAfterSpeech = this.cursorPos + punctuation.length();
                            this.segmentStart = this.mSelAfterSpeech;
                        }
                    }
                }
                this.spaceAroundCursor = false;
            }
            this.prefixHandled = true;
        }

        if (resultStatus == MscResultStatus.resultOver) {
            if (MscType.other == this.scenarioType
                    || SettingPrefs.isAutoPunctuation() || this.spaceAroundCursor) {
                final int curDialect = SettingPrefs.getSpeechDialect();

                if (this.recoMode == 1
                        || this.recoMode == 2) {
                    punctuation = "\u3002";
                } else {
                    switch (curDialect) {
                        case 2:
                            punctuation = ".";
                            break;
                        default:
                            punctuation = "\u3002";
                    }
                }
                // Only a full stop at the very end is removed, and only when the scenario, the
                // auto-punctuation setting or the text around the cursor calls for it.
                final int index = result.lastIndexOf(punctuation);

                // The full stop is removed only if it ends the string. For example "好。" gives
                // index 1, which equals 2 minus 1, so the result is "好"; a full stop in the middle
                // stays.
                if (index != -1 && index == result.length() - punctuation.length()) {
                    result = result.substring(0, index);
                }
            }
            this.resultOver = true;
        }

        // Counters advance by the returned length, prefix included. For example cursorPos 10 with
        // prefix "，" and text "你好" sets segmentStart to 11, then cursorPos and mSelAfterSpeech
        // both to 13.
        this.textLength += result.length();
        this.cursorPos += result.length();
        this.mSelAfterSpeech = this.cursorPos;

        return result;
    }

    /**
     * Returns the text unchanged when it is null, when no KeystokeInput is set or when conversion
     * is off; otherwise converts with mode 1.
     */
    private String convertChinese(final String text) {
        if (text == null || this.keystokeInput == null) {
            return text;
        } else {
            if (SettingPrefs.isChineseConvertEnabled()) {
                return this.keystokeInput.convertChinese(text.toCharArray(), 1);
            } else {
                return text;
            }
        }
    }

    /**
     * Logs and commits the same converted string, so the log matches what reaches the editor.
     */
    private void commitSpeechText(final String text) {
        final String convertedText = convertChinese(text);

        InputLog.input(convertedText, 18);

        this.imeHost.commitText(convertedText, 8388608);
    }

    /**
     * Does nothing while the controller is inactive; otherwise clears the input state and then
     * releases the recognition lock with a 10000 argument.
     */
    private void releaseRecognizeLock() {
        if (this.inputController.isActive()) {
            this.inputController.clearInputState();

            this.asrInput.releaseLock(10000);
        }
    }

    /**
     * Runs only while the controller is inactive. Every path ends in startRecognize except the
     * download paths, which set network so that a later Aitalk callback starts recognition
     * instead. Breaking out of checkBlock jumps straight to that start.
     */
    final void checkAndStart() {
        boolean network = false;

        if (!this.inputController.isActive()) {
            checkBlock: {
                if (SettingPrefs.isSpeechEnabled()) {
                    final int networkMode = SettingPrefs.getSpeechNetworkMode();
                    final int dialect = SettingPrefs.getSpeechDialect();

                    // With Aitalk ready, the only extra step is the one-time dialect toast when a
                    // dialect is set, the network is up and the mode is not 3.
                    if (this.asrInput != null && this.asrInput.isAitalkInited()) {
                        if (dialect != 0 && this.networkUtil.isNetworkAvailable(this.context)
                                && networkMode != 3) {
                            if (this.networkHintCount <= 0) {
                                // The dialect name comes from a string array indexed by the
                                // dialect value, so every dialect value needs an entry there.
                                this.imeHost.showToast(String.format(this.context.getString(2131427380),
                                        this.context.getResources().getStringArray(2131165222)[dialect]));
                            }
                            ++this.networkHintCount;
                        }
                    } else if (!AitalkLibraryChecker.isAvailable()) {
                        SettingPrefs.setAitalkInited(false);
                    } else if (SDCardHelper.checkSDCardStatus()) {
                        // these modes start recognition right away without the local engine
                        switch (networkMode) {
                            // Mode 1 on Wi-Fi, and the default mode with any network, start at
                            // once. Modes 2 and 3, and the cases without such a network, go on to
                            // the dialect and download checks.
                            case 1:
                                if (this.networkUtil.isWifiNetworkType(this.context)) {
                                    break checkBlock;
                                }
                                break;
                            case 2:
                            case 3:
                                break;
                            default:
                                if (this.networkUtil.isNetworkAvailable(this.context)) {
                                    break checkBlock;
                                }
                                break;
                        }

                        // A set dialect with network available shows the toast, except in mode 3,
                        // and then starts.
                        if (dialect != 0 && this.networkUtil.isNetworkAvailable(this.context)) {
                            if (networkMode != 3) {
                                if (this.networkHintCount <= 0) {
                                    this.imeHost.showToast(String.format(this.context.getString(2131427380),
                                            this.context.getResources().getStringArray(2131165222)[dialect]));
                                }
                                ++this.networkHintCount;
                            }
                        } else if (AitalkHelper.isDownloadNeeded(this.context, this.asrInput)) {
                            if (AitalkHelper.shouldConfirmDownload()) {
                                final AlertDialog alertDialog = (AlertDialog) DialogBuilder
                                        .createAlertDialog(
                                                this.context,
                                                context.getString(2131427459),
                                                context.getString(2131427462),
                                                context.getString(2131427464),
                                                new ConfirmDownloadListener(this),
                                                context.getString(2131427468),
                                                new CancelDownloadListener(this));
                                this.imeHost.showDialog(alertDialog);
                                network = true;
                            } else {
                                this.createRecognizer();
                                network = true;
                            }
                        } else {
                            // No download possible: marks Aitalk as not initialised, shows a
                            // toast, and recognition still starts on the network path.
                            SettingPrefs.setAitalkInited(false);
                            this.imeHost.showToast(2131427939);
                        }
                    }
                }
            }
            if (!network) {
                this.startRecognize();
            }
        }
    }

    /**
     * Runs only when Aitalk was initialised. The library file name is appended directly to the
     * files-dir path, so it has to carry its own leading separator. A SecurityException from the
     * delete is ignored.
     */
    public final void releaseRecognizer() {
        if (this.asrInput != null && this.asrInput.isAitalkInited()) {
            this.asrInput.setAitalkInputListener(this);
            this.asrInput.releaseAitalkRecognize();
            try {
                final File file = new File(this.context.getFilesDir() + AitalkHelper.getLibraryFileName());
                file.delete();
            } catch (SecurityException e) {
            }
        }
    }

    /**
     * Shows a progress dialog and then creates the Aitalk recognizer with this as listener;
     * onAitalkBind and onAitalkInit later end in startRecognize.
     */
    final void createRecognizer() {
        final Dialog dialog = DialogBuilder.createIndeterminateProgressDlg(
                this.context, this.context.getString(2131428574),
                this.context.getString(2131428363), null);
        this.imeHost.showDialog(dialog);
        this.asrInput.createAitalkRecognize(this);
    }

    /**
     * Clears the per-session flags before anything else, so processResultText and handleError see
     * a fresh session.
     */
    private void startRecognize() {
        boolean startSuccess = true;

        recoMode = 0;
        this.prefixHandled = false;
        this.spaceAroundCursor = false;
        this.userStopped = false;

        final EditorInfo editorInfo = this.imeHost.getEditorInfo();
        MscType type = MscType.other;

        // Class phone gives contact. Class text with a normal, message or web-edit variation gives
        // keyword when the action is search or go, otherwise sms. The mask also keeps
        // IME_FLAG_NO_ENTER_ACTION, so an action with that flag set counts as sms. The other
        // listed variations map to keyword or contact; anything else stays other.
        if (editorInfo != null) {
            switch (editorInfo.inputType & InputType.TYPE_MASK_CLASS) {
                case InputType.TYPE_CLASS_PHONE:
                    type = MscType.contact;
                    break;
                case InputType.TYPE_CLASS_TEXT:
                    int variation = editorInfo.inputType & InputType.TYPE_MASK_VARIATION;
                    if (variation == InputType.TYPE_TEXT_VARIATION_NORMAL || variation == InputType.TYPE_TEXT_VARIATION_SHORT_MESSAGE
                            || variation == InputType.TYPE_TEXT_VARIATION_LONG_MESSAGE || variation == InputType.TYPE_TEXT_VARIATION_WEB_EDIT_TEXT) {
                        int action = editorInfo.imeOptions & (EditorInfo.IME_MASK_ACTION | EditorInfo.IME_FLAG_NO_ENTER_ACTION);
                        if (action == EditorInfo.IME_ACTION_SEARCH) {
                            type = MscType.keyword;
                        } else if (action == EditorInfo.IME_ACTION_GO) {
                            type = MscType.keyword;
                        } else {
                            type = MscType.sms;
                        }
                    } else if (variation == 16) {
                        type = MscType.keyword;
                    } else if (variation == 96 || variation == 192) {
                        type = MscType.contact;
                    } else if (variation == 176) {
                        type = MscType.keyword;
                    }
                    break;
                default:
                    break;
            }
        }

        this.scenarioType = type;
        // With the hint setting on, the hint stays empty and speechMode -1 until onStartRecord
        // fills it in.
        if (SettingPrefs.isSpeechHintEnabled()) {
            this.speechMode = -1;
            this.hintText = "";
        } else {
            this.updateHintText();
        }

        // Default rule: recoMode stays 0 with a network. Without one it becomes 1 when Aitalk is
        // ready, or fails with 801009 when it is not. Mode 1 uses that rule on Wi-Fi, without
        // Aitalk or with a dialect; otherwise it picks 1. Mode 2 picks 1 whenever Aitalk is ready
        // and dialect is 0. Mode 3 then picks 2 with a network and 1 without, so mode 3 with
        // Aitalk, dialect 0 and network up runs recoMode 2.
        switch (SettingPrefs.getSpeechNetworkMode()) {
            case 1:
                if (this.networkUtil.isWifiNetworkType(this.context)
                        || !asrInput.isAitalkInited()
                        || SettingPrefs.getSpeechDialect() != 0) {
                    if (!this.networkUtil.isNetworkAvailable(this.context)) {
                        if (this.asrInput.isAitalkInited()) {
                            recoMode = 1;
                        } else {
                            startSuccess = false;
                            handleError(801009);
                        }
                    }
                } else {
                    recoMode = 1;
                }
                break;

            case 2:
                if (!this.asrInput.isAitalkInited()
                        || SettingPrefs.getSpeechDialect() != 0) {
                    if (!this.networkUtil.isNetworkAvailable(this.context)) {
                        if (this.asrInput.isAitalkInited()) {
                            recoMode = 1;
                        } else {
                            startSuccess = false;
                            handleError(801009);
                        }
                    }
                } else {
                    recoMode = 1;
                }
                break;

            case 3:
                if (!asrInput.isAitalkInited()
                        || SettingPrefs.getSpeechDialect() != 0) {
                    if (!this.networkUtil.isNetworkAvailable(context)) {
                        if (asrInput.isAitalkInited()) {
                            recoMode = 1;
                        } else {
                            startSuccess = false;
                            handleError(801009);
                        }
                    }
                } else {
                    if (this.networkUtil.isNetworkAvailable(this.context)) {
                        recoMode = 2;
                    } else {
                        recoMode = 1;
                    }
                }
                break;
            default:
                if (!this.networkUtil.isNetworkAvailable(this.context)) {
                    if (this.asrInput.isAitalkInited()) {
                        recoMode = 1;
                    } else {
                        startSuccess = false;
                        handleError(801009);
                    }
                }
                break;
        }

        if (startSuccess) {
            // On failure handleError has already set an error state, so nothing below runs.
            this.inputController.setInputState((byte) 1);

            if (recoMode != 0) {
                this.asrInput.setAitalkRecoMode(2);
                boolean leftSpace = false;

                // Parameter 112 gets 0 when leftSpace is true and 2 otherwise. leftSpace is true
                // for the other and keyword scenarios, with auto punctuation on, or with text on
                // both sides of the cursor.
                if (MscType.other == this.scenarioType
                        || MscType.keyword == this.scenarioType || SettingPrefs.isAutoPunctuation()) {
                    leftSpace = true;
                } else {
                    final InputConnection conn = imeHost.getInputConnection();
                    final CharSequence rightText = conn.getTextAfterCursor(1, 0);
                    final CharSequence leftText = conn.getTextBeforeCursor(1, 0);

                    if (rightText != null && rightText.length() > 0 && leftText != null && leftText.length() > 0) {
                        leftSpace = true;
                    }
                }
                asrInput.setAitalkParam(112, leftSpace ? 0 : 2);
                this.asrInput.setAitalkInputListener(this);
            }
            this.asrInput.setListener(this);
            this.asrInput.startSpeechRecognize(scenarioType, recoMode);
            // resetState clears only while speechActive is still true from the previous session,
            // so it has to run before speechActive is reassigned below.
            this.resetState();

            this.speechActive = SettingPrefs.isSpeechContextEnabled();
            if (speechActive) {
                // Seeds the tracking from the editor: textLength is the full text length, and
                // cursorPos, segmentStart and mSelAfterSpeech all take the length of
                // getPrefixText, or 0 when that is null.
                final String text = this.textEditor.getEditorText();
                if (text != null) {
                    final String nonSelectText;
                    final int editorTextLen = text.length();

                    this.textLength = editorTextLen;
                    nonSelectText = this.textEditor.getPrefixText(editorTextLen);
                    if (nonSelectText == null) {
                        this.cursorPos = 0;
                    } else {
                        this.cursorPos = nonSelectText.length();
                    }

                    this.segmentStart = this.cursorPos;
                    this.mSelAfterSpeech = this.cursorPos;
                }
            }
        }
    }

    /**
     * Acts only in input state 1. onSpeechEnd passes false, so the engine's stopSpeechRecognize is
     * skipped on that path, while the stop key passes true.
     */
    private void stopRecognize(boolean stopMscRecognize) {
        if (this.inputController.isActive() && this.inputController.getInputState(InputModeType.Input_State) == 1) {
            this.userStopped = true;

            if (stopMscRecognize) {
                this.asrInput.stopSpeechRecognize();
            }

            this.setStopHint();

            this.inputController.setInputState((byte) 2);
        }
    }

    /**
     * Runs only while active; it also clears composing text and the input state, and releases the
     * recognition lock.
     */
    private void abortRecognize() {
        if (this.inputController.isActive()) {
            this.asrInput.abortSpeechRecognize();

            this.imeHost.clearComposing();
            this.releaseRecognizeLock();
        }
    }

    /**
     * Input state defaults to 4 and is otherwise chosen per code. 801009 gives
     * NetWork_Not_Available and state 5. 800001, 801011 and 801012 give Create_Record_Error and
     * state 6. 10118 and 801010 give the no-data types and state 3. Aitalk codes give Local_Error
     * and state 3, and 800017 also resets speech input.
     */
    private void handleError(int errorCode) {
        final boolean oldUserStopped = this.userStopped;
        this.errorCode = errorCode;

        int inputState = 4;
        switch (errorCode) {
            case 801009:
                inputState = 5;
                this.errorType = SpeechErrorType.NetWork_Not_Available;
                this.hintText = this.context.getString(2131427776);
                break;
            case 800001:
            case 801011:
            case 801012:
                inputState = 6;
                this.errorType = SpeechErrorType.Create_Record_Error;
                this.hintText = this.context.getString(2131427782);
                break;
            case 10118:
                this.errorType = SpeechErrorType.Msp_No_Data_Error;
                this.hintText = this.context.getString(2131427781);
                inputState = 3;
                break;
            case 801010:
                this.errorType = SpeechErrorType.Vad_No_Data_Error;
                this.hintText = this.context.getString(2131427783);
                inputState = 3;
                break;
            default:
                if (AsrErrorCode.isAitalkError(errorCode)) {
                    this.errorType = SpeechErrorType.Local_Error;
                    this.hintText = this.context.getString(2131427780);
                    if (errorCode == 800017) {
                        this.imeHost.resetSpeechInput();
                    }
                    inputState = 3;
                } else {
                    String sCode = String.valueOf(errorCode);
                    ConnectionManager connectionManager = new ConnectionManager(this.context);
                    int connectType = connectionManager.getCurrentNetworkType();

                    // Code 10212, or network type -1, counts as a connection error. For 10114,
                    // 800004 and any other code outside the 102 range, state 4 is kept only when
                    // the user had stopped before the first fragment. For example, stopping early
                    // and then getting 10114 leaves state 4.
                    if (sCode.equals(String.valueOf(10212)) || connectType == -1) {
                        inputState = 3;
                        this.errorType = SpeechErrorType.NetWork_Connection_Error;
                        this.hintText = this.context.getString(2131427775);
                    } else if (errorCode == 10114 || errorCode == 800004) {
                        if (!oldUserStopped || this.prefixHandled) {
                            inputState = 3;
                        }

                        this.errorType = SpeechErrorType.NetWork_Transfer_Error;
                        this.hintText = this.context.getString(2131427777);
                    } else {
                        if (sCode.startsWith("102")) {
                            this.errorType = SpeechErrorType.NetWork_Transfer_Error;
                            this.hintText = this.context.getString(2131427778);
                            inputState = 3;
                        } else {
                            if (!oldUserStopped || this.prefixHandled) {
                                inputState = 3;
                            }

                            this.errorType = SpeechErrorType.System_Error;
                            this.hintText = this.context.getString(2131427779);
                        }
                    }
                }
                break;
        }

        // Skin style overrides every choice above with state 3.
        if (SkinManager.getInstance().isInSkinStyle()) {
            inputState = 3;
        }

        this.inputController.setInputState((byte) inputState);
        // The popup needs code 801009, an available Aitalk library, dialect 0 and fewer than three
        // earlier showings.
        if (errorCode == 801009 && AitalkLibraryChecker.isAvailable() && retryCount < 3
                && SettingPrefs.getSpeechDialect() == 0) {
            SpeechRefPopup refPopup = new SpeechRefPopup(this.context);
            final int gap = (int) context.getResources().getDimension(2131296264);
            final View anchor;
            // Floating or landscape layout shows the popup at the right, at screen width minus the
            // gap. Otherwise it sits above the anchor at x 0, y = gap + anchor top - popup height.
            if (this.networkUtil.isFloatingMode()
                    || this.networkUtil.isScreenLandscape()) {
                this.imeHost.showPopupAtRight(refPopup.getView(),
                        this.imeHost.getScreenWidth() - gap);
            } else {
                anchor = this.imeHost.getAnchorView();
                int[] loc = new int[2];
                anchor.getLocationInWindow(loc);
                int x = 0;

                int y = gap + loc[1] - refPopup.getHeight();
                this.imeHost.showPopupWindow(anchor, refPopup.getView(),
                        Gravity.LEFT | Gravity.TOP, x, y, false);
            }

            retryCount++;
        }
    }

    /**
     * The title is a fixed string followed by errorCode; for example code 10212 gives a title
     * ending in 10212. Kinds 4 to 7 use a different positive label. Both buttons and cancelling
     * route back to onClick and onCancel.
     */
    private void showErrorDialog(final int errorType) {
        this.dialogType = errorType;
        final String title = this.context.getString(2131427721) + this.errorCode;
        int msgId;
        String okBtn = this.context.getString(2131427998);
        String cancelBtn = this.context.getString(2131428011);

        switch (errorType) {
            case 1:
            case 2:
                msgId = 2131427726;
                break;
            case 3:
                msgId = 2131427728;
                break;
            case 4:
                msgId = 2131427376;
                okBtn = this.context.getString(2131427997);
                break;
            case 5:
                msgId = 2131427377;
                okBtn = this.context.getString(2131427997);
                break;
            case 6:
                msgId = 2131427378;
                okBtn = this.context.getString(2131427997);
                break;
            case 7:
                msgId = 2131427727;
                okBtn = this.context.getString(2131427997);
                break;
            case 8:
            case 9:
                msgId = 2131427729;
                break;
            case 10:
                msgId = 2131427725;
                break;
            default:
                msgId = 2131427379;
                break;
        }

        final AlertDialog.Builder builder = new AlertDialog.Builder(this.context, 201523207);

        builder.setTitle(title);
        builder.setMessage(msgId);

        final AlertDialog alertDialog = builder.create();
        if (okBtn != null) {
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, okBtn, this);
        }
        if (cancelBtn != null) {
            alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, cancelBtn, this);
        }
        alertDialog.setOnCancelListener(this);
        this.imeHost.showDialog(alertDialog);
    }

    private void openWirelessSettings() {
        this.imeHost.openSettings(Settings.ACTION_WIRELESS_SETTINGS);
    }

    /**
     * Collects the detailed error log before opening SuggestionActivity. The description embeds
     * the same title-plus-code text as the error dialog.
     */
    private void sendErrorFeedback() {
        this.asrInput.collectErrorLogWithDetail();
        final Intent feedbackInent = new Intent(this.context, SuggestionActivity.class);
        feedbackInent.putExtra("extra_suggest_type",
                FeedbackType.ASRERR.ordinal());
        feedbackInent.putExtra(
                "extra_suggest_desc",
                String.format(this.context.getString(2131427730),
                        this.context.getString(2131427721) + this.errorCode));
        this.imeHost.startActivity(feedbackInent);
    }

    /**
     * Cancelling an error dialog aborts the session, the same as any button press.
     */
    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.abortRecognize();
    }

    /**
     * Every button aborts first. The positive button then opens airplane settings for kind 4, APN
     * settings for 5 and 6, wireless settings for 7, and the feedback screen for every other kind.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.abortRecognize();
        if (which == DialogInterface.BUTTON_POSITIVE) {
            switch (this.dialogType) {
                case 4:
                    this.imeHost.openSettings(Settings.ACTION_AIRPLANE_MODE_SETTINGS);
                    break;
                case 5:
                case 6:
                    this.imeHost.openSettings(Settings.ACTION_APN_SETTINGS);
                    break;
                case 7:
                    this.openWirelessSettings();
                    break;
                default:
                    this.sendErrorFeedback();
                    break;
            }
        }
    }

    /**
     * Does nothing unless speechActive, so extra calls are harmless. An editor selection is ended
     * only if selection mode was entered.
     */
    public final void resetState() {
        if (speechActive) {
            this.speechActive = false;
            this.resultOver = false;
            this.candidateListShown = false;
            this.mSelTextLen = 0;
            this.cursorPos = 0;
            this.segmentStart = 0;
            this.mSelAfterSpeech = 0;
            this.textLength = 0;
            this.mMultiCandWord = null;

            if (mSmsResults != null) {
                mSmsResults.clear();
            }
            this.selText = null;
            this.commitText = null;
            this.mCursorUpdateByCommit = false;
            this.mCursorUpdateByMove = false;
            this.mCursorUpdateBySelCursor = false;
            if (mSelState) {
                this.textEditor.endSelection();
                this.mSelState = false;
            }
        }
    }

    public final void onCursorChanged(final int oldSelStart, final int newSelStart) {
        if (DebugLog.isDebugLogging()) {
            DebugLog.d(SPEECH, "handleSpeechTextMatch: oldSelStart = " + oldSelStart + ", newSelStart = "
                + newSelStart);
        }
        // Before the final result, any cursor position other than the expected end of the speech
        // text drops the context.
        if (this.speechActive && !this.resultOver && this.mSelAfterSpeech != newSelStart) {
            if (DebugLog.isDebugLogging()) {
                DebugLog.d(SPEECH, "mSelAfterSpeech != newSelStart");
            }
            this.resetState();
        }
        if (!this.speechActive) {
            return;
        }
        if (!this.resultOver) {
            return;
        }
        if (mSmsResults == null || mSmsResults.isEmpty()) {
            return;
        }
        // The flags form a chain. A commit only clears its flag. A move means the left moves made
        // below have landed, so selection begins, extends right over mSelTextLen characters and
        // sets the selection flag. The next update then refreshes the candidate list.
        if (this.mCursorUpdateByCommit) {
            if (DebugLog.isDebugLogging()) {
                DebugLog.d(SPEECH, "mCursorUpdateByCommit");
            }
            this.mCursorUpdateByCommit = false;
        } else if (this.mCursorUpdateBySelCursor) {
            if (DebugLog.isDebugLogging()) {
                DebugLog.d(SPEECH, "mCursorUpdateBySelCursor");
            }
            this.mCursorUpdateBySelCursor = false;
            this.updateCandidateList();
        } else if (this.mCursorUpdateByMove) {
            if (DebugLog.isDebugLogging()) {
                DebugLog.d(SPEECH, "mCursorUpdateByMoveCursor mSelTextLen = " + this.mSelTextLen);
            }
            this.mCursorUpdateByMove = false;
            this.mSelState = true;
            this.mCursorUpdateBySelCursor = true;
            this.textEditor.beginSelection();
            for (int i = 0; i < this.mSelTextLen; ++i) {
                this.textEditor.moveCursor(OnKeyActionListener.Direction.RIGHT);
            }

            this.updateCandidateList();
        } else if (this.mSelState) {
            if (DebugLog.isDebugLogging()) {
                DebugLog.d(SPEECH, "quit mSelState");
            }
            this.mSelState = false;
            if (this.candidateListShown && !this.imeHost.isCandidateViewVisible()) {
                this.textEditor.endSelection();
                this.imeHost.hideCandidateList();
            }
            this.cursorPos = newSelStart;
        } else if (this.cursorPos == newSelStart) {
            if (DebugLog.isDebugLogging()) {
                DebugLog.d(SPEECH, "CursorNotChange");
            }
        } else {
            this.cursorPos = newSelStart;

            int len = 0;
            int curLen = 0;
            // Applies the length change from the last candidate commit. For example, replacing
            // selected "他" with "她们" adds 1 to textLength and mSelAfterSpeech.
            final int deltaLen = commitText != null && selText != null
                    ? commitText.length() - selText.length() : 0;

            this.textLength += deltaLen;
            this.mSelAfterSpeech += deltaLen;
            this.commitText = null;
            String editText = this.textEditor.getEditorText();

            len = editText != null ? editText.length() : 0;
            // A length mismatch means the text changed by other means, so tracking stops.
            if (len != this.textLength) {
                if (DebugLog.isDebugLogging()) {
                    DebugLog.d(SPEECH, "EditText Has Changed");
                }
                this.resetState();
            } else if (newSelStart >= this.segmentStart && newSelStart < this.mSelAfterSpeech) {
                SmsResult smsResult = null;
                SplittedWord splitWord = null;
                CandidateWord candWord = null;
                final int realLen = newSelStart - this.segmentStart;
                final int size = this.mSmsResults.size();

                outloop: for (int i = 0; i < size; ++i) {
                    smsResult = this.mSmsResults.get(i);
                    if (smsResult != null) {
                        final int wordsSize = smsResult.aWords.size();
                        for (int j = 0; j < wordsSize; ++j) {
                            splitWord = smsResult.aWords.get(j);
                            if (splitWord != null) {
                                candWord = splitWord.aCandidate.get(splitWord.nIndex);
                                curLen += candWord.sWord.length();

                                if (curLen >= realLen) {
                                    break outloop;
                                }
                            }
                        }
                    }
                }

                this.mMultiCandWord = null;
                int bakCurLen = 0;

                // Only a word with more than one candidate is chosen; bakCurLen becomes its start
                // offset within the segment, 2 in the example.
                if (smsResult != null && splitWord != null && candWord != null
                        && splitWord.aCandidate.size() > 1) {
                    this.mMultiCandWord = splitWord;
                    bakCurLen = curLen - candWord.sWord.length();

                    if (DebugLog.isDebugLogging()) {
                        DebugLog.d(SPEECH, "find multi cand");
                    }
                } else if (DebugLog.isDebugLogging()) {
                    DebugLog.d(SPEECH, "not find multi cand");
                }

                if (this.mMultiCandWord != null) {
                    // curLen now holds the word's absolute start, 7 in the example, and bakCurLen
                    // the distance back from the cursor, 1 there. A cursor just after a word picks
                    // that word, since the sum reaches realLen there.
                    curLen = this.segmentStart + bakCurLen;
                    this.mSelTextLen = this.mMultiCandWord.aCandidate.get(this.mMultiCandWord.nIndex).sWord
                            .length();
                    len = this.mSelTextLen;
                    if (DebugLog.isDebugLogging()) {
                        DebugLog.d(SPEECH, "handleDirectionKey");
                    }

                    bakCurLen = this.cursorPos - curLen;
                    // A positive distance moves left first and lets the next onCursorChanged begin
                    // the selection. At distance 0 the word is selected right away.
                    if (bakCurLen > 0) {
                        this.mCursorUpdateByMove = true;
                        for (int i = 0; i < bakCurLen; ++i) {
                            this.textEditor.moveCursor(OnKeyActionListener.Direction.LEFT);
                        }
                    } else {
                        this.mCursorUpdateBySelCursor = true;
                        this.mSelState = true;

                        this.textEditor.beginSelection();
                        for (int i = 0; i < len; ++i) {
                            this.textEditor.moveCursor(OnKeyActionListener.Direction.RIGHT);
                        }
                    }
                } else if (this.candidateListShown && !this.imeHost.isCandidateViewVisible()) {
                    this.textEditor.endSelection();
                    this.imeHost.hideCandidateList();
                }
            } else {
                if (DebugLog.isDebugLogging()) {
                    DebugLog.d(SPEECH, "cursor outside");
                }
            }
        }
    }

    /**
     * Works only while the candidate view is visible. It lists the word's candidates, after
     * conversion, except the one equal to the selected text, in aCandidate order. selText is
     * stored so a later commit's length change can be computed.
     */
    private void updateCandidateList() {
        String selectedText;
        ArrayList<String> selCandidates;
        int selectedLen = 0;

        if (this.imeHost != null && this.imeHost.isCandidateViewVisible()
                && this.mMultiCandWord != null && this.mMultiCandWord.aCandidate != null) {
            selectedText = this.textEditor.getSelectedText();

            if (selectedText == null) {
                selectedText = this.mMultiCandWord.aCandidate.get(
                        this.mMultiCandWord.nIndex).sWord;
            }
            this.selText = selectedText;
            selCandidates = new ArrayList<String>();
            selectedLen = this.mMultiCandWord.aCandidate.size();

            for (int i = 0; i < selectedLen; ++i) {
                final CandidateWord candWord = this.mMultiCandWord.aCandidate
                        .get(i);
                if (candWord != null) {
                    final String candText = candWord.sWord;
                    if (candText != null) {
                        selectedText = convertChinese(selectedText);

                        final String text = convertChinese(candText);
                        if (DebugLog.isDebugLogging()) {
                            DebugLog.d(SPEECH, "candText = " + text + ", selText = " + selectedText);
                        }
                        if (!text.equals(selectedText)) {
                            selCandidates.add(text);
                        }
                    }
                }
            }

            this.imeHost.setCandidateList(selCandidates);
            this.candidateListShown = true;

            if (DebugLog.isDebugLogging()) {
                DebugLog.d(SPEECH, "setSpeechCandidateList");
            }
        }
    }

    /**
     * Ignored unless a multi-candidate word is tracked. nIndex moves to the candidate whose
     * unconverted text equals sWord and stays put if none matches. The length change is applied on
     * a later cursor change, not here.
     */
    public final void onCandidateCommitted(String sWord) {
        if (this.mMultiCandWord == null) {
            return;
        } else {
            this.commitText = sWord;
            this.mCursorUpdateByCommit = true;
            final int len = this.mMultiCandWord.aCandidate.size();
            for (int i = 0; i < len; ++i) {
                if (sWord.equals(this.mMultiCandWord.aCandidate.get(i).sWord)) {
                    this.mMultiCandWord.nIndex = i;
                    break;
                }
            }
            this.textEditor.endSelection();
            this.mSelState = false;
            if (DebugLog.isDebugLogging()) {
                DebugLog.d(SPEECH, "setCommitText");
            }
        }
    }

    /**
     * Any init code leads to recognition; only code 0 marks Aitalk as initialised, so a failure
     * falls back to the paths that do not need it.
     */
    @Override
    public final void onAitalkInit(final int code) {
        if (code == 0) {
            SettingPrefs.setAitalkInited(true);
        } else {
            AitalkHelper.logError(code, "Aitalk Init Err");
        }
        imeHost.clearComposing();
        startRecognize();
    }

    /**
     * Loads the library from the files directory. On success Aitalk is initialised with this as
     * listener; on failure the handler logs -2 and starts recognition at once.
     */
    @Override
    public final void onAitalkBind() {
        if (asrInput.loadAitalkLibrary(context.getFilesDir()
                + AitalkHelper.getLibraryFileName(),
                AitalkHelper.getRecoType())) {
            asrInput.initAitalkRecognize(AitalkHelper.getAppId(),
                    AitalkHelper.getAppKey(), AitalkHelper.getRecoType(), this);
        } else {
            AitalkHelper.logError(-2, "Aitalk Bind Err");
            imeHost.clearComposing();
            startRecognize();
        }
    }

    /**
     * Takes the first sentence of the first slot of the first result that still has slots after
     * filtering. The result is finished like a final fragment, converted, and committed directly
     * rather than through commitSpeechText.
     */
    @Override
    public final void onAitalkResult(final ArrayList resultList, final int resultCode) {
        String result = null;
        AitalkResult aitalkResult;

        if (resultList != null) {
            resultLoop: for (int resListSize = resultList.size(), n = 0; n < resListSize; ++n) {
                aitalkResult = (AitalkResult) resultList.get(n);
                if (aitalkResult != null) {
                    final List<Slot> slotList = aitalkResult.mSlotList;
                    if (slotList != null) {

                        // filter the <s> or </s> characters
                        final int listSize = slotList.size();
                        // Iterates backwards so removing an entry does not shift entries not yet
                        // visited.
                        for (int i = listSize - 1; i >= 0; --i) {
                            final String word = slotList.get(i).mItemTexts[0];
                            if (word != null && (word.equals("<s>") || word.endsWith("</s>"))) {
                                slotList.remove(i);
                            }
                        }

                        if (slotList.size() > 0) {
                            final Slot slot = slotList.get(0);
                            final String[] sentences = slot.mItemTexts;

                            if (sentences != null && sentences.length > 0) {
                                result = sentences[0];
                                break resultLoop;
                            }
                        }
                    }
                }
            }
        }

        if (result != null) {
            result = processResultText(result, MscResultStatus.resultOver);
        }

        if (result != null && this.keystokeInput != null && SettingPrefs.isChineseConvertEnabled()) {
            result = this.keystokeInput.convertChinese(result.toCharArray(), 1);
        }

        if (DebugLog.isDebugLogging()) {
            DebugLog.d("Speech", "resultStatus = " + resultCode
                    + ", text = " + result);
        }

        // The limit is only ever -1 or 2. Reco type 4 therefore commits on resultCode 2, and every
        // other reco type commits on resultCode 1.
        int ibResultLimit = AitalkHelper.getRecoType() == 4 ? -1 : 2;

        switch (ibResultLimit) {
            case 0:
                if (resultCode == 1) {
                    this.imeHost.commitText(result, 8388608);
                }
                break;

            case 1:
                if (resultCode == 0) {
                    this.imeHost.commitTextRaw(result, 8388608);
                } else if (resultCode == 1) {
                    this.imeHost.commitText(result, 8388608);
                }
                break;

            case 2:
                if (resultCode == 1) {
                    this.imeHost.commitText(result, 8388608);
                }
                break;

            case 3:
                if (resultCode == 2) {
                    this.imeHost.commitText(result, 8388608);
                }
                break;

            default:
                if (resultCode == 2) {
                    this.imeHost.commitText(result, 8388608);
                }
                break;
        }

        // The lock is released only after resultCode 2, and only once the controller has left the
        // speech states.
        if (this.inputController.isActive()
                && resultCode == 2
                && !InputStateHelper.isSpeechState(this.inputController.getInputState(InputModeType.Input_State))) {
            this.releaseRecognizeLock();
        }
    }

    @Override
    public final void onAitalkAddLexicon(final int retCode) {
        // nothing to be implemented
    }

    @Override
    public final void onAitalkDestroy() {
        // nothing to be implemented
    }

    /**
     * Chooses the keyword with the highest nScore, using its first text. Ties keep the earliest,
     * and scores must exceed -1. For example scores 30, 50, 50 pick the second.
     */
    @Override
    public final void onAsrResult(AsrResult result) {
        String resultString = "";

        if (result != null && result.result != null && result.result.size() > 0) {
            int max = -1;

            for (CandidateKeyWord wd : result.result) {
                if (wd.nScore > max) {
                    max = wd.nScore;
                    resultString = wd.aKeyWord[0];
                }
            }
        }

        if (!TextUtils.isEmpty(resultString)) {
            if (MscType.url == this.scenarioType) {
                this.imeHost.prepareUrlInput();
            }

            this.commitSpeechText(resultString);
        }

        if (this.inputController.isActive()
                && !InputStateHelper.isSpeechState(this.inputController
                        .getInputState(InputModeType.Input_State))) {
            this.releaseRecognizeLock();
        }
    }

    /**
     * Ignored while inactive; otherwise the lock is released before the error is classified and
     * shown.
     */
    @Override
    public final void onError(int errorCode) {
        if (this.inputController.isActive()) {
            this.asrInput.releaseLock(10000);
            this.handleError(errorCode);
        }
    }

    /**
     * Skips null, empty and "-" sentences. Results are kept for cursor tracking only while
     * speechActive.
     */
    @Override
    public final void onSmsResult(final SmsResult smsResult) {
        if (smsResult != null && smsResult.sSentence != null
                && smsResult.sSentence.length() > 0 && !smsResult.sSentence.equals("-")) {
            final String text = processResultText(smsResult.sSentence, smsResult.rStatus);

            if (this.speechActive) {
                if (this.mSmsResults == null) {
                    this.mSmsResults = new ArrayList<SmsResult>();
                }
                this.mSmsResults.add(smsResult);
                // When the final text differs from the sentence, for example after a trailing full
                // stop was removed, one character is cut from the end of every candidate of the
                // last word. onCursorChanged sums these lengths to find words.
                if (this.resultOver && !smsResult.sSentence.equals(text)) {
                    final int size = smsResult.aWords.size();
                    if (size > 0) {
                        final SplittedWord splittedWord = smsResult.aWords
                                .get(size - 1);
                        String sWord = null;

                        for (int i = 0, count = splittedWord.aCandidate.size(); i < count; ++i) {
                            sWord = splittedWord.aCandidate.get(i).sWord;
                            int len = sWord.length();
                            if (len > 0) {
                                --len;
                                splittedWord.aCandidate.get(i).sWord = sWord
                                        .substring(0, len);
                            }
                        }
                    }
                }
            }
            this.commitSpeechText(text);
        }
        // The lock is released only on the final fragment, and only once the controller has left
        // the speech states.
        if (this.inputController.isActive()
                && smsResult != null
                && smsResult.rStatus == MscResultStatus.resultOver
                && !InputStateHelper.isSpeechState(this.inputController
                        .getInputState(InputModeType.Input_State))) {
            this.releaseRecognizeLock();
        }
    }

    /**
     * Switches to input state 2 with the extra flag set, and shows the same hint string that
     * setStopHint uses for recoMode 1.
     */
    @Override
    public final void onMscMaybeTimeOut() {
        if (this.inputController.isActive()) {
            this.hintText = this.context.getString(2131427785);
            this.inputController.setInputState((byte) 2, true);
        }
    }

    /**
     * Stops without calling the engine's stop method.
     */
    @Override
    public final void onSpeechEnd() {
        this.stopRecognize(false);
    }

    /**
     * Fills in the hint that startRecognize left empty when the hint setting is on, then sets
     * state 96.
     */
    @Override
    public final void onStartRecord() {
        if (SettingPrefs.isSpeechHintEnabled() && this.inputController.isActive()
                && !InputStateHelper.isSpeechState(this.inputController.getInputState(InputModeType.Input_State))) {
            this.updateHintText();
            this.imeHost.getStateController().setState(96);
        }
    }

    /**
     * The volume is stored as speechMode, which also sets state 32.
     */
    @Override
    public final void onVolumeChanged(int volume) {
        this.setSpeechMode(volume);
    }

    @Override
    public final void onSessionEnd(String sessionId) {
        InputLog.stopSpeechSession(sessionId);
    }

    @Override
    public final void onCheck() {
        checkAndStart();
    }

    @Override
    public final void onCancel() {
        // nothing to be implemented
    }

    @Override
    public final void onDismiss() {
        this.imeHost.clearComposing();
    }
}
