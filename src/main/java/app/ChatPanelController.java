/*
 * Controls the chat-background input panel, which is view 5 in the view holder. A remote config
 * switch decides whether the panel is shown or torn down, and the background JSON config sets its
 * character limit. Recognized text is written into the panel, and on send the contents go either
 * to ChatBgRenderer for image generation or, when too long, straight to the input connection as
 * plain text. Dismissing view 5 disables the panel and toggles to view 4, 2 or 0 depending on
 * speech and translation settings. The panel is looked up again on each call, so most methods do
 * nothing when view 5 is absent.
 */
package app;

import android.Manifest;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.RequestPermissionUtil;
import com.iflytek.inputmethod.common.tencent.TencentUtils;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.main.services.IImeShow;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聊天背景输入界面控制
 *
 */
public class ChatPanelController extends InputModeHandler {

    Context context;
    ConfigProvider host;
    IImeShow imeShow;
    private InputStateSource inputConnection;
    private ChatBgRenderer bgHelper;
    /**
     * Created in the constructor, set to null by resetPanel, and recreated on demand by sendInput.
     */
    EmojiSendManager chatPanel;
    private Handler handler;
    /**
     * Holds the last text set through setInputText; a final setInputText or a replace-mode
     * applyText replaces it in the panel.
     */
    private String pendingText;
    /**
     * When true, the next applyText replaces pendingText instead of inserting. It is cleared
     * together with pendingText by clearPending.
     */
    private boolean pendingReplace;

    /**
     * While false, isInputEnabled reports false. sendInput lowers it only for the duration of its
     * plain-text commit.
     */
    boolean textCommitAllowed = true;

    public ChatPanelController(Context context, ConfigProvider host,
            InputStateSource inputConnection, InputHandler imeConfig,
            InputViewHandler3 viewHandler, IImeShow imeShow) {
        super(imeConfig, viewHandler);
        this.context = context;
        this.host = host;
        this.inputConnection = inputConnection;
        // A Handler built with no arguments binds to the constructing thread's looper, which is
        // where the guide task later runs.
        handler = new Handler();
        this.imeShow = imeShow;
        chatPanel = new EmojiSendManager(this.context, this.imeShow, this.host, this.inputConnection);
    }

    public void resetPanel() {
        // Dismiss runs first and toggles to another view; then the renderer and sender are dropped
        // and recreated on demand later.
        dismiss(5);
        bgHelper = null;
        chatPanel = null;
    }
    public void refreshPanel() {
        // The panel is shown only when config value "010122" equals 1; any other value tears it
        // down.
        boolean chatBgEnable = BlcConfig.getConfigValue("010122") == 1;
        if (!chatBgEnable) {
            resetPanel();
        } else {
            // Switches to view 5 before showChatPanel configures it.
            toggle(5);
            showChatPanel();
        }
    }

    public void onPanelShown() {
        refreshPanel();
        ChatBgInputPanel input = getChatView();
        // Input and send are enabled whenever view 5 exists, whichever branch refreshPanel took.
        if (input != null) {
            input.setInputEnable(true);
            input.setSendEnable(true);
        }
    }

    private boolean shouldShowGuide() {
        boolean should = false;

        // The guide requires all of these: the host is disabled, no float keyboard is available,
        // handwriting field 0, case state 0, and the normal and meta fields are not 3 and 4
        // together. For example, normal 3 with meta 4 suppresses it, while normal 3 with meta 2
        // allows it.
        if (!host.isEnabled() && !FloatKeyboardState.isFloatAvailable()) {
            int handwriteMode  = inputController.getFieldValue(8);
            int normalMode  = inputController.getFieldValue(4);
            int MetaMode  = inputController.getFieldValue(16);
            if (handwriteMode == 0
                    && (normalMode != 3 || MetaMode != 4)
                    && inputController.getCaseState() == 0) {
                should = true;
            }
        }
        return should;
    }

    private ChatBgInputPanel getChatView() {
        // Returns null when the holder has no view 5.
        return (ChatBgInputPanel) viewHolder.getViewById(5);
    }

    private ChatBgInfo parseBgConfig() {
        ChatBgInfo info = null;
        // The saved JSON takes priority, and the bundled default is used only when nothing is
        // saved.
        String jsonConfig = RunConfig.getCurrentChatBgJsonStr();
        if (jsonConfig == null) {
            jsonConfig = context.getResources().getString(StringRes3.defualt_chat_bg_json);
        }
        try {
            JSONObject configJson = new JSONObject(jsonConfig);
            info = new ChatBgInfo();
            info.fromJson(configJson);
        } catch (JSONException e) {
            if (Logging.isDebugLogging()) {
                e.printStackTrace();
            }
            info = null;
        }
        return info;
    }

    public boolean sendInput() {
        // The result is false only when the config or panel is missing. Committing plain text,
        // asking for permission and starting generation all return true.
        boolean ret = false;

        ChatBgInfo curInfo = parseBgConfig();
        if (curInfo == null) {
            return ret;
        }

        ChatBgInputPanel input = getChatView();
        if (input == null) {
            return ret;
        }

        if (chatPanel == null) {
            chatPanel = new EmojiSendManager(context, imeShow, host,
                    inputConnection);
        }

        int maxNum = input.getMaxInputCount();
        CharSequence text = input.getInput();
        int len = text.length();
        // Over-long text skips image generation. For example, a limit of 50 with 60 characters
        // commits all 60 as plain text and clears the panel.
        if (len > maxNum) {
            ret = true;
            // The flag is saved, lowered during the commit and then restored, so isInputEnabled
            // reports false while the commit runs.
            boolean tmpFlags = textCommitAllowed;
            textCommitAllowed = false;
            inputConnection.commitText(text.toString());
            textCommitAllowed = tmpFlags;
            input.clearInput();
            input.setSendEnable(true);
            return ret;
        }

        if (bgHelper == null) {
            bgHelper = new ChatBgRenderer(context);
        }

        boolean hasDynamicPermission = RequestPermissionUtil.checkPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Without storage write permission the user is prompted and nothing is generated; the text
        // stays in the panel for a later send.
        if (!hasDynamicPermission) {
            String desc = context.getResources().getString(
                    StringRes3.chat_bg_request_storage_permission);
            String tips = context.getResources().getString(
                    StringRes3.chat_bg_request_storage_permission_again);
            StoragePermissionRequester requester = new StoragePermissionRequester(context, imeShow, desc, tips);
            requester.requestExternalStoragePermission();
            input.setSendEnable(true);
            ret = true;
            return ret;
        }

        boolean isQQ = TencentUtils.isQQ(host.getLanguageName());

        // Generation starts with the parsed config and the QQ flag taken from the host language
        // name. The outcome goes to a ChatBgSendListener holding this controller and the panel.
        bgHelper.startGeneration(text, curInfo, isQQ, new ChatBgSendListener(this, input));
        ret = true;

        return ret;
    }

    public boolean isChatShowing() {
        // Showing requires both that field 32768 reads 5 and that the panel view is on screen.
        boolean topShow = 5 == inputController.getFieldValue(32768);

        ChatBgInputPanel chatView = getChatView();
        boolean show = chatView!= null && chatView.isShown();
        return topShow && show;
    }

    public boolean isInputEnabled() {
        boolean enable = false;
        // A lowered commit flag overrides the panel's own input state.
        if (textCommitAllowed) {
            ChatBgInputPanel input = getChatView();
            if (input != null) {
                enable = input.getInputEnable();
            }
        }
        return enable;
    }

    public void clearPending() {
        pendingReplace = false;
        pendingText = null;
    }

    public boolean sendIfNotEmpty() {
        boolean handled = false;
        ChatBgInputPanel chatView = getChatView();
        if (chatView != null) {
            CharSequence input = chatView.getInput();
            // Empty or null input is not sent and gives false.
            if (!TextUtils.isEmpty(input)) {
                handled = sendInput();
            }
        }
        return handled;
    }

    public boolean applyText(String textFromEngine) {
        boolean ret = false;
        ChatBgInputPanel chatView = getChatView();
        if (chatView != null) {
            // In replace mode the engine text, with null turned into an empty string, replaces
            // pendingText, and both pending fields are cleared. Otherwise the text is inserted as
            // given.
            if (pendingReplace) {
                pendingReplace = false;
                String text = textFromEngine == null ? "" : textFromEngine;
                ret = chatView.replaceSelection(pendingText, text);
                pendingText = null;
            } else {
                ret = chatView.insertText(textFromEngine);
            }
        }
        return ret;
    }

    public boolean setInputText(String text, boolean isLast) {
        boolean ret = false;
        ChatBgInputPanel chatView = getChatView();
        if (chatView != null) {
            boolean bt = false;
            if (isLast) {
                // Final text replaces the earlier partial text held in pendingText, and partial
                // text is inserted. A disabled panel input makes the result false even when the
                // edit succeeded.
                bt = chatView.replaceSelection(pendingText, text) && chatView.getInputEnable();
            } else {
                bt = chatView.insertText(text) && chatView.getInputEnable();
            }
            // The new text becomes pendingText in both branches, so the next final call replaces
            // it.
            pendingText = text;
            ret = bt;
        }
        return ret;
    }

    public boolean hasSendableInput() {
        boolean ret = false;
        ChatBgInputPanel chatView = getChatView();
        if (chatView != null) {
            // Deletes the last character of the panel input and returns what the panel reports;
            // there is no panel, it returns false.
            ret = chatView.deleteLastChar();
        }
        return ret;
    }

    public void pausePanel() {
        ChatBgInputPanel chatView = getChatView();
        if (chatView != null) {
            chatView.shrinkInputWidth();
        }
    }

    public void resumePanel() {
        ChatBgInputPanel chatView = getChatView();
        if (chatView != null) {
            chatView.expandInputWidth();
        }
    }

    public boolean showChatPanel() {
        boolean isShown = false;
        // The same config switch as refreshPanel; when it is off, the panel is torn down and false
        // is returned.
        boolean chatBgEnable = BlcConfig.getConfigValue("010122") == 1;
        if (!chatBgEnable) {
            resetPanel();
        } else {
            ChatBgInputPanel view = getChatView();
            if (view != null) {
                view.setShowService(imeShow);
                view.setSendEnable(true);
                ChatBgInfo curInfo = parseBgConfig();
                if (curInfo != null) {
                    // The text area is the config size minus padding. For example, width 600 with
                    // left and right padding of 20 gives 560, and maxHeight 300 with top and
                    // bottom padding of 10 gives 280; the renderer turns that area into the
                    // character limit.
                    int width = curInfo.width - curInfo.paddingLeft - curInfo.paddingRight;
                    int height = curInfo.maxHeight - curInfo.paddingTop - curInfo.paddingBottom;

                    if (bgHelper == null) {
                        bgHelper = new ChatBgRenderer(context);
                    }

                    int maxNum = bgHelper.getMaxCharCount(width, height);
                    view.setMaxInputCount(maxNum);
                }

                boolean isShowGuide = RunConfig.isChatBackgroundGuideShow();// 是否显示过
                // The guide is posted 200 ms later, only if it has not been shown before and
                // shouldShowGuide agrees.
                if (!isShowGuide && shouldShowGuide()) {
                    ChatBgGuideTask task = new ChatBgGuideTask(this);
                    handler.postDelayed(task, 200);
                }

                isShown = true;
            }
        }
        return isShown;
    }

    /**
     * The chat background panel (view 5) is closed.
     */
    public void hide() {
        dismiss(5);
    }

    @Override
    public void dismiss(int view) {
        // After the base dismiss, the panel is disabled and cleared. The keyboard then toggles to
        // view 4 if the intensive speech display is on, otherwise to 2 if text translation is on,
        // otherwise to 0.
        super.dismiss(view);
        ChatBgInputPanel input = getChatView();
        if (input!= null) {
            input.setInputEnable(false);
            input.clearAndDisable();
        }

        if (Settings.isSpeechIntensiveShow()) {
            toggle(4);
        }else if (Settings.isTextTranslateOn()) {
            toggle(2);
        } else {
            toggle(0);
        }
    }

    @Override
    public boolean isViewShown(int view) {
        boolean shown = false;
        // A null holder counts as not shown. Only VISIBLE counts as shown; INVISIBLE and GONE do
        // not.
        if (viewHolder == null) {
            return false;
        }
        View mView = viewHolder.getViewById(view);
        if (mView != null && mView.getVisibility() == View.VISIBLE) {
            shown = true;
        }
        return shown;
    }
}
