/*
 * Decides when to offer a translation card for typed foreign-language text, and handles the card's
 * keys. onTextChanged cuts the text to 300 characters, drops it if it equals the last dismissed
 * text, detects its language and posts MSG_SHOW to a main-looper handler after 50 ms.
 * showTranslate shows the card only if pendingText, languageCode and every check in
 * canShowTranslate pass. It then sets sub-mode 32 to 4 so that handleKeyAction can act on the
 * card. pendingText, languageCode, lastText, canTrigger and translateIdle are shared by these
 * paths; clearPending and hideTranslate return them to rest.
 */
package app;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.iflytek.common.util.system.NetworkUtils;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.share.weixinshare.WXMiniAppManager;

import java.util.HashMap;
import java.util.Map;

public class GuessTranslatePresenter {
    /**
     * Longer input is cut before comparison and detection, e.g. 450 characters become the first
     * 300.
     */
    private static final int MAX_TEXT_LENGTH = 300;
    private static final int MSG_SHOW = 1;
    private InputStateHolder inputState;
    private DefaultInputDataManager eventSender;
    private String languageCode;
    private InputStateSource textCommitter;
    private boolean paused = false;
    private long lastCheckMillis;
    private Context context;
    /**
     * True while no card is shown; hideTranslate acts only when it is false, so repeated hides
     * notify the controller once.
     */
    private boolean translateIdle = true;
    /**
     * One-shot latch: scheduleCheck clears it and only resetTrigger sets it again.
     * canShowTranslate requires it to be false, so a card can appear only after scheduleCheck has
     * run since the last reset.
     */
    private boolean canTrigger = true;
    private TranslateHandler2 translateHandler;
    private TranslateCard translateCard;
    private InputViewManager candidateController;
    /**
     * Candidate text for the card; an empty string means there is nothing to offer.
     */
    private String pendingText;
    /**
     * Text most recently cleared by clearPending, so the same text is not offered twice in a row.
     */
    private String lastText;

    public GuessTranslatePresenter(Context context, InputStateHolder inputState,
                                   DefaultInputDataManager eventSender, InputStateSource textCommitter,
                                   InputViewManager candidateController) {
        this.inputState = inputState;
        this.eventSender = eventSender;
        this.context = context;
        this.translateHandler = new TranslateHandler2(this, Looper.getMainLooper());
        this.textCommitter = textCommitter;
        this.candidateController = candidateController;
        this.translateCard = new TranslateCard();
    }

    /**
     * Clearing canTrigger before posting makes further calls no-ops until resetTrigger is called.
     */
    public void scheduleCheck() {
        if (this.canTrigger) {
            this.canTrigger = false;
            this.translateHandler.sendEmptyMessageDelayed(MSG_SHOW, 50);
        }
    }

    public void onTextChanged(String text) {
        if (!TextUtils.isEmpty(text)) {
            if (text.length() > MAX_TEXT_LENGTH) {
                this.pendingText = text.substring(0, MAX_TEXT_LENGTH);
            } else {
                this.pendingText = text;
            }
            // The comparison uses the cut text, so two long inputs that share their first 300
            // characters count as a repeat.
            if (TextUtils.equals(this.pendingText, this.lastText)) {
                this.pendingText = "";
            } else {
                // The language is stored before the message is posted so that showTranslate sees
                // it; a detector result outside 0–3 leaves it empty, which blocks the card.
                this.languageCode = detectLanguage();
                this.translateHandler.sendEmptyMessageDelayed(MSG_SHOW, 50);
            }
        }
    }

    public void resetTrigger() {
        this.canTrigger = true;
    }

    /**
     * Cursor mode 0 with text pending moves the text into lastText, so it is not offered again.
     */
    public void onCursorChanged(int cursorMode) {
        if (cursorMode == 0 && !TextUtils.isEmpty(this.pendingText)) {
            clearPending();
        }
    }

    /**
     * Acts only while text and language are pending and sub-mode 32 is in the translate state. A
     * consumed key returns true after clearing the pending text and hiding the card. Key -1072
     * hides the card but keeps the pending text and returns false. -1396 opens the translate page
     * and -1395 commits the text; -1396, -1395 and -1394 each log an opcode.
     */
    public boolean handleKeyAction(int action) {
        String opcode = "";
        if (!TextUtils.isEmpty(this.pendingText) && !TextUtils.isEmpty(this.languageCode) && this.inputState != null && isTranslateState(this.inputState.getSubMode(32))) {
            switch (action) {
                case -1396:
                    openTranslatePage();
                    opcode = "FT11005";
                    break;
                case -1395:
                    if (this.textCommitter != null && !TextUtils.isEmpty(this.pendingText)) {
                        // Commits the cut text, so at most 300 characters.
                        textCommitter.commitText(this.pendingText);
                    }
                    opcode = "FT11006";
                    break;
                case -1394:
                    opcode = "FT11007";
                    break;
                case -1072:
                    hideTranslate();
                    return false;
                default:
                    break;
            }
            // Other keys only dismiss the card without reporting an operation
            if (!TextUtils.isEmpty(opcode)) {
                Map<String, String> params = new HashMap<>();
                params.put("opcode", opcode);
                params.put("d_lang", this.languageCode);
                LogAgent.collectOpLog(params, "oplog_settle");
            }
            // Clearing first moves the text into lastText, so the dismissed text is not offered
            // again.
            clearPending();
            hideTranslate();
            return true;
        }
        return false;
    }

    /**
     * 4 is the value showTranslate writes into sub-mode 32; 0 is the value hideTranslate writes
     * back.
     */
    public static boolean isTranslateState(int mode) {
        return 4 == mode;
    }

    public void pause() {
        this.paused = true;
    }

    public void resume() {
        this.paused = false;
    }

    private void clearPending() {
        this.lastText = this.pendingText;
        this.pendingText = "";
        this.languageCode = "";
    }

    private boolean canShowTranslate() {
        long now = System.currentTimeMillis();
        // Checks closer than 100 ms to the previous one are ignored
        if (now - this.lastCheckMillis < 100) {
            // The timestamp is updated even when the check is rejected, so checks keep failing
            // while they arrive less than 100 ms apart. For example, checks at 1000, 1080, 1160
            // and 1300 ms pass, fail, fail (1160 − 1080 = 80) and pass.
            this.lastCheckMillis = now;
            return false;
        }
        this.lastCheckMillis = now;
        if (this.eventSender == null || this.inputState == null || this.inputState.isLandscape()) {
            return false;
        }
        int editorMode = this.inputState.getSubMode(32);
        // Sub-mode 32 must be 0 (no card) or 4 (card shown), input must be ready, and
        // scheduleCheck must have cleared canTrigger.
        if ((editorMode == 0 || editorMode == 4) && isInputReady() && !this.canTrigger) {
            // The network check is skipped when there is no context.
            if (!FloatKeyboardState.isFloatAvailable() && (this.context == null || NetworkUtils.isNetworkAvailable(this.context)) && !this.paused) {
                if (this.candidateController == null || !this.candidateController.isPopupShowing()) {
                    // The magic keyboard must be off, a language must be known, WeChat support
                    // must be present, and both remote config values must be nonzero.
                    return !Settings.isMagicKeyboardOn() && !TextUtils.isEmpty(this.languageCode)
                            && WXMiniAppManager.isWeChatSupport(this.context)
                            && BlcConfig.getConfigValue("110137") != 0
                            && BlcConfig.getConfigValue("010139") != 0;
                }
                return false;
            }
            return false;
        }
        return false;
    }

    /**
     * Sub-modes 1 and 8 must be 0, and sub-mode 16 must be neither 7 nor 8.
     */
    private boolean isInputReady() {
        if (this.inputState.getSubMode(1) != 0) {
            return false;
        }
        int inputType = this.inputState.getSubMode(16);
        if (inputType == 7 || inputType == 8 || this.inputState.getSubMode(8) != 0) {
            return false;
        }
        return true;
    }

    /**
     * Maps detector results 0–3 to language codes; any other result yields an empty code, which
     * blocks showTranslate and handleKeyAction.
     */
    private String detectLanguage() {
        int lang = LanguageDetector.detect(this.pendingText);
        String languageCode = "";
        switch (lang) {
            case 0:
                languageCode = "ja";
                break;
            case 1:
                languageCode = "ko";
                break;
            case 2:
                languageCode = "ru";
                break;
            case 3:
                languageCode = "en";
                break;
        }
        return languageCode;
    }

    final void showTranslate() {
        if (!TextUtils.isEmpty(this.pendingText) && !TextUtils.isEmpty(this.languageCode) && this.eventSender != null && this.inputState != null && canShowTranslate()) {
            // Writing 4 puts the editor into the state that isTranslateState and handleKeyAction
            // test for.
            this.inputState.setFieldValue(32, 4);
            this.inputState.isComposing();
            this.translateCard.setContent(this.pendingText, "猜你想翻译");
            this.eventSender.notifyController(3, this.translateCard);
            // Marks the card as shown so that the next hideTranslate notifies the controller.
            this.translateIdle = false;
            Map<String, String> params = new HashMap<>();
            params.put("opcode", "FT11004");
            params.put("d_lang", this.languageCode);
            LogAgent.collectOpLog(params, "oplog_settle");
        }
    }

    private void openTranslatePage() {
        WXMiniAppManager.launchWeChartMiniApp(this.languageCode, "cn", true);
    }

    /**
     * Undoes showTranslate: sub-mode 32 goes back to 0, the card is emptied and sent with code 2
     * instead of 3.
     */
    private void hideTranslate() {
        if (!this.translateIdle && this.inputState != null && this.eventSender != null) {
            this.translateIdle = true;
            this.inputState.setFieldValue(32, 0);
            this.inputState.isComposing();
            this.translateCard.setContent("", "");
            this.eventSender.notifyController(2, this.translateCard);
        }
    }
}
