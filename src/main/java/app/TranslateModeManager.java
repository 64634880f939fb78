/*
 * Translates the text typed into the translation view (mode view 2) and precommits the result. As
 * a TextWatcher it stores each edit, switches field 2 to 5 when text appears and back when it
 * empties, and schedules a request 700 ms later through TranslateHandler; TranslateRequestListener
 * posts the reply back, and handleResult precommits the first translated item and notifies the
 * TranslateCallback. It also writes candidate text into the view, keeps the language pair chosen
 * by mode, and logs one stat per active session on finish.
 */
package app;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.iflytek.common.lib.net.request.NetRequest;
import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.NetworkUtils;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.net.manager.RequestManager;
import com.iflytek.inputmethod.blc.net.request.BlcPbRequest$Builder;
import com.iflytek.inputmethod.blc.net.utils.ClientInfoManager;
import com.iflytek.inputmethod.blc.pb.translate.nano.GetTranslatedText;
import com.iflytek.inputmethod.blc.pb.translate.nano.GetTranslatedText;
import com.iflytek.inputmethod.blc.pb.translate.nano.GetTranslatedText;
import com.iflytek.inputmethod.common.tencent.TencentUtils;
import com.iflytek.inputmethod.depend.assist.appconfig.AppConfig;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.main.services.IImeCore;
import com.iflytek.inputmethod.input.view.display.impl.TranslateView;

import java.util.regex.Pattern;

public class TranslateModeManager extends InputModeHandler implements TextWatcher {

    private static final Pattern TEXT_PATTERN = Pattern.compile("^[\\p{P}‘’“”\\u4E00-\\u9FBBa-zA-Z\t\n\r0-9 ]+$");

    /**
     * Set only by setLanguagePair; requestTranslate sends nothing while either is empty.
     */
    private String sourceLang;
    private String targetLang;
    /**
     * Mode of the language pair, with 0 to 3 known; mode below is a separate value set by setMode
     * and checked by canTranslate.
     */
    private int translateMode;
    private int mode;

    /**
     * True while there is no source text; handleResult drops every result while idle, and
     * collectStats logs nothing.
     */
    private boolean idle = true;

    private Handler handler;
    private EditorKeyHandler translateState;

    private Context context;
    private IImeCore imeCore;

    private TranslateCallback callback;

    /**
     * latestRequestId is the id of the last sent request, currentRequestId that of the last posted
     * result; success is reported only when they match, so a late reply to an older request still
     * precommits its text but does not fire onTranslateSuccess.
     */
    private long latestRequestId;
    private long currentRequestId;
    /**
     * Latest source text seen by afterTextChanged; scheduleTranslate posts this value.
     */
    private String latestText;

    private RequestListener<GetTranslatedText.ClientTranslationResponse> requestListener = new TranslateRequestListener(this);

    /**
     * pendingText is the candidate text last put into the view by applyCandidate, and
     * pendingCommit says commitCandidate must replace it instead of inserting.
     */
    private String pendingText;
    private boolean pendingCommit = false;

    private boolean visible;
    private boolean translating;

    public TranslateModeManager(Context context, AssistProcessService assistProcessService, IImeCore imeCore,
                                InputHandler inputController, InputViewHandler3 viewHolder) {
        super(inputController, viewHolder);
        new AppConfig(context, assistProcessService.getAppConfig());

        this.context = context;
        this.imeCore = imeCore;

        // The handler must exist before setLanguagePair, which may call scheduleTranslate;
        // latestText is still null then, so nothing is posted.
        this.handler = new TranslateHandler(this);

        int mode = Settings.getTranslateMode();
        setLanguagePair(mode);
        translateState = new EditorKeyHandler(inputController);
    }

    public EditorKeyHandler getTranslateState() {
        return translateState;
    }

    public void setCallback(TranslateCallback callback) {
        this.callback = callback;
    }

    public void postResult(int resultCode, Object data, long requestId, int id) {
        // Records the id of the reply and posts it so handleResult runs on the main looper.
        currentRequestId = requestId;
        TranslateMessage message = new TranslateMessage();
        message.requestId = requestId;
        message.operationType = id;
        message.payload = data;

        handler.sendMessage(handler.obtainMessage(TranslateHandler.MSG_RESULT, message));
    }

    void handleResult(TranslateMessage message) {
        if (message == null || idle) {
            return;
        }

        // Success needs operation type 98, a payload and at least one item; an error reply (null
        // payload) or an empty item list falls through to the error toast and onTranslateError.
        if (message.operationType == 98) {
            if (message.payload != null) {
                GetTranslatedText.ClientTranslationResponse response = (GetTranslatedText.ClientTranslationResponse) message.payload;
                if (response.items != null && response.items.length > 0) {
                    if (Logging.isDebugLogging()) {
                        Logging.i("TranslateModeManager", "onResult, returnedRequestId = " + currentRequestId + " result: " + response.items[0].translated);
                    }

                    GetTranslatedText.TranslationItem item = response.items[0];

                    // Only the first item is used; an empty translation is not precommitted but
                    // still counts as success.
                    if (!TextUtils.isEmpty(item.translated)) {
                        imeCore.precommitText(4660, item.translated);
                    }

                    if (currentRequestId == latestRequestId) {
                        if (callback != null) {
                            callback.onTranslateSuccess();
                        }

                    }
                    return;
                }
            }
        }

        ToastUtils.show(context, StringRes3.text_translate_error_occurred, false);
        if (callback != null) {
            callback.onTranslateError();
        }
    }

    void requestTranslate(String text) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(sourceLang) || TextUtils.isEmpty(targetLang)) {
            return;
        }

        if (Logging.isDebugLogging()) {
            Logging.i("TranslateModeManager", "source text: " + text + ", " + sourceLang + " -> " + targetLang);
        }


        if (NetworkUtils.isNetworkAvailable(context)) {
            try {
                // An IllegalArgumentException from building or adding the request is reported as a
                // source text error instead of propagating.
                latestRequestId = sendTranslateRequest(text, sourceLang, targetLang);
            } catch (IllegalArgumentException e) {
                if (callback != null) {
                    callback.onTranslateError();
                }
                ToastUtils.show(context, StringRes3.text_translate_network_src_text_error, false).show();
            }
        } else {
            if (callback != null) {
                callback.onTranslateError();
            }

            // The no-network toast is shown at most three times in total, tracked in Settings:
            // counts 0, 1 and 2 show it and increment, and from 3 on only the callback fires.
            int errorCount = Settings.getTranslationNetErrorShowingCount();
            if (errorCount < 3) {
                ToastUtils.show(context, StringRes3.text_translate_network_unavailable, false).show();
                errorCount++;
                Settings.setTranslationNetErrorShowingCount(errorCount);
            }
        }
    }

    private long sendTranslateRequest(String text, String src, String dest) {
        GetTranslatedText.ClientTranslationReq clientTranslationReq = new GetTranslatedText.ClientTranslationReq();
        clientTranslationReq.base = ClientInfoManager.getCommonProtos(null, null);
        clientTranslationReq.content = text;
        clientTranslationReq.from = src;
        clientTranslationReq.to = dest;

        BlcPbRequest$Builder builder = new BlcPbRequest$Builder();
        // Operation type 98 here is the value handleResult requires; the stat records the source
        // text length.
        builder.listener(requestListener).url(UrlAddresses.getUrlNonblocking("operationblc")).operionType(98).
                version("3.0").cmd("6010").body(clientTranslationReq).method(NetRequest.RequestType.POST);

        LogAgent.collectStatLog("1497", text.length());
        // The returned id becomes latestRequestId in requestTranslate.
        return RequestManager.addRequest(builder.build());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        latestText = s.toString();

        // Empty text ends a session: field 2 gets back savedState once, and an empty string is
        // committed with the same 4660 id the translation is precommitted with.
        if (TextUtils.isEmpty(s)) {
            if (!idle) {
                inputController.setFieldValue(2, savedState);
                inputController.isComposing();
                idle = true;
                translating = false;
            }

            imeCore.commitText(4660, "", 0);
        } else {
            // The first non-empty text starts a session: field 2 is saved and set to 5 until the
            // text empties again.
            if (idle) {
                savedState = inputController.getFieldValue(2);
                inputController.setFieldValue(2, 5);
                inputController.isComposing();
                idle = false;
                translating = true;
            }
        }

        // Runs on every edit, so rapid typing keeps cancelling the earlier request; with empty
        // text it only cancels.
        scheduleTranslate(700L);
    }

    public boolean isTranslating() {
        return translating;
    }

    public boolean applyCandidate(String text, boolean revert) {
        // Only while view 2 is shown; the edit needs the view's source enabled, and pendingText is
        // updated even when it fails.
        if (isViewShown(2)) {
            pendingCommit = true;
            boolean ret = false;
            TranslateView view = (TranslateView) viewHolder.getViewById(2);
            if (revert) {
                ret = view != null && view.isSourceEnabled() && view.replaceText(pendingText, text);
            } else {
                ret = view != null && view.isSourceEnabled() && view.insertText(text);
            }

            pendingText = text;

            return ret;
        }

        return false;
    }

    public String getPendingText() {
        return TextUtils.isEmpty(pendingText) ? "" : pendingText;
    }

    public boolean commitCandidate(String text) {
        // Works only while field 32768 shows mode view 2 and its source is enabled; null text with
        // a pending candidate replaces it with an empty string.
        if (2 != inputController.getFieldValue(32768)) {
            return false;
        }

        TranslateView view = (TranslateView) viewHolder.getViewById(2);
        if (view == null || !view.isSourceEnabled()) {
            return false;
        }

        boolean ret = false;
        if (pendingCommit) {
            pendingCommit = false;
            if (text == null) {
                text = "";
            }

            ret = view.replaceText(pendingText, text);
            pendingText = null;
        } else {
            ret = view.insertText(text);
        }

        return ret;
    }

    public void reset() {
        pendingCommit = false;
        pendingText = null;
    }

    public boolean canTranslate(int key) {
        // Keys go to EditorKeyHandler only while view 2 is shown and mode is 1.
        if (isViewShown(2) && mode == 1) {
            return translateState != null && translateState.onKeyEvent(key);
        }
        return false;
    }

    boolean isNotEmpty(CharSequence text) {
        return !TextUtils.isEmpty(text);
    }

    public boolean setLanguagePair(int mode) {
        boolean resetLetter = false;

        TranslateView view = (TranslateView) viewHolder.getViewById(2);
        // changed is false when the view is missing, so no re-translation is scheduled then.
        boolean changed = view != null ? view.setTranslateMode(mode) : false;

        translateMode = mode;

        // Unknown modes fall back to zh to en, but translateMode keeps the given value, so
        // collectStats logs nothing for them.
        switch (mode) {
            case 0:
                sourceLang = "zh";
                targetLang = "en";
                break;
            case 1:
                sourceLang = "en";
                targetLang = "zh";
                break;
            case 2:
                sourceLang = "zh";
                targetLang = "ja";
                break;
            case 3:
                sourceLang = "zh";
                targetLang = "ko";
                break;
            default:
                sourceLang = "zh";
                targetLang = "en";
                break;
        }

        // Returns true when field 8 is 0 and field 4 disagrees with the source: en needs field 4
        // at 1, zh needs it not at 1; e.g. mode 1 with field 4 at 0 gives true.
        if (inputController.getFieldValue(8) == 0) {
            if ("en".equals(sourceLang)) {
                if (1 != inputController.getFieldValue(4)) {
                    resetLetter = true;
                }
            } else if ("zh".equals(sourceLang)) {
                if (1 == inputController.getFieldValue(4)) {
                    resetLetter = true;
                }
            }
        }

        if (changed) {
            scheduleTranslate(700L);
        }

        return resetLetter;
    }

    public void scheduleTranslate(long timeout) {
        // Cancelling the queued request first means only the last call within the timeout reaches
        // the network; e.g. edits at 0 and 400 ms send only the second text, at 1100 ms.
        if (handler.hasMessages(TranslateHandler.MSG_TRANSLATE)) {
            handler.removeMessages(TranslateHandler.MSG_TRANSLATE);
        }

        if (!TextUtils.isEmpty(latestText)) {
            if (callback != null) {
                callback.onTranslateStart();
            }

            // The message carries the text as it is now, so later edits do not change what this
            // message requests.
            handler.sendMessageDelayed(handler.obtainMessage(TranslateHandler.MSG_TRANSLATE, latestText), timeout);
        }
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void finish() {
        // Stats are collected before idle is set, since collectStats logs only while a session is
        // active.
        collectStats();

        idle = true;
        mode = 0;
    }

    public void setVisible(boolean visible) {
        if (this.visible != visible) {
            // On a change from visible to hidden the view's selection is restored.
            if (this.visible) {
                TranslateView view = (TranslateView) viewHolder.getViewById(2);
                if (view != null) {
                    view.restoreSelection();
                }
            }
        }

        this.visible = visible;
    }

    public int getMode() {
        return mode;
    }

    public void collectStats() {
        if (!idle) {
            switch (translateMode) {
                case 0:
                    LogAgent.collectStatLog("1415", 1);
                    break;
                case 1:
                    LogAgent.collectStatLog("1416", 1);
                    break;
                case 2:
                    LogAgent.collectStatLog("1418", 1);
                    break;
                case 3:
                    LogAgent.collectStatLog("1417", 1);
                    break;
            }

        }
    }

    @Override
    public void dismiss(int modeType) {
        super.dismiss(modeType);

        // Unlike the search handlers, there is no fallback to the translation view itself.
        if (Settings.isSpeechIntensiveShow()) {
            toggle(4);
        } else if (TencentUtils.isTencentChatApp(viewHolder.getInputPackageName()) && RunConfig.getChatBgFunctionEnable()) {
            toggle(5);
        }
    }
}
