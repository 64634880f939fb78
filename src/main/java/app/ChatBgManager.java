/*
 * Drives the chat background popup for the input method: it creates the window and data loader
 * lazily on show, receives user actions through ChatBgActionListener and forwards them to the
 * loader, RunConfig and the input method. Messages to the input method go through sendMessage as
 * pooled key events with fixed negative codes. Selecting a background saves it as JSON, sends the
 * enabled message and then releases the window and loader, so the next show builds fresh
 * instances. Sharing opens a share popup whose image URLs come from an A/B test config, with fixed
 * URL addresses as fallback.
 */
package app;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.inputmethod.common.tencent.TencentUtils;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.datacollect.abtest.IABTest;
import com.iflytek.inputmethod.input.view.display.impl.InputView;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * [聊天背景管理器]
 */
public class ChatBgManager implements PopupContent, ChatBgActionListener {

    /**
     * These three are package-visible so ChatBgListCallback and ChatBgShareListener can reach
     * them.
     */
    ChatBgWindow chatBgWindow;
    ChatBgDataLoader dataLoader;
    BiuBiuSharePopupWindow sharePopup;
    private CandidateView2 viewProvider;
    private ConfigProvider session;
    private AssistProcessService assistService;
    private PopupManager config;
    private Context context;
    private IABTest abTest;
    private SuggestionView messageSender;
    /**
     * When true, handleKeyCode shows the window as enabled even if the session reports disabled.
     */
    private boolean forceShow= false;

    /**
     * 构造方法
     *
     */
    public ChatBgManager(
            Context context,
            PopupManager config,
            AssistProcessService assitService,
            SuggestionView messageSender,
            ConfigProvider session,
            CandidateView2 viewProvider) {
        this.context = context;
        this.config = config;
        this.assistService = assitService;
        if (assistService != null) {
            this.abTest = assistService.getABTest();
        }
        this.session = session;
        this.messageSender = messageSender;
        this.viewProvider = viewProvider;
    }

    /**
     * 显示聊天背景窗口
     *
     * @param inputView 输入View
     * @param enable 是否可用
     */
    public void show(InputView inputView, boolean enable) {
        // Without an input view or popup manager nothing is created or shown.
        if (inputView == null || config == null) {
            return;
        }

        // 初始化窗口和Manager
        if (chatBgWindow == null) {
            // The window and loader are created together and both cleared by release, so
            // dataLoader is non-null exactly while chatBgWindow is.
            chatBgWindow = new ChatBgPopupController(config);
            chatBgWindow.init(context);
            chatBgWindow.setListener(this);
            dataLoader = new ChatBgManager2(context, assistService);
        }

        // Code -1391 is sent only when showWindow reports the window actually appeared.
        if (chatBgWindow.showWindow(inputView, enable)) {
            // 窗口已显示
            sendMessage(-1391);
        }
    }

    /**
     * 释放资源
     *
     */
    public void release() {
        // Nulling both fields lets show rebuild them; sharePopup is not cleared here and is
        // reused.
        if (chatBgWindow != null) {
            chatBgWindow.dismiss();
            chatBgWindow = null;
        }
        if (dataLoader != null) {
            dataLoader.release();
            dataLoader = null;
        }
    }

    /**
     * 通知聊天底图功能开启
     *
     */
    private void notifyEnabled() {
        // Needs both the saved function switch and a session whose language name passes the
        // chat-app check.
        if (isChatBgEnabled()) {
            if (messageSender != null) {
                sendMessage(-1389);
            }
        }
    }

    /**
     * 发送消息给输入法
     *
     * @param what 消息类型
     */
    private void sendMessage(int what) {
        if (messageSender != null) {
            // The key event is pooled, so it is recycled right after the synchronous isKeyHandled
            // call and must not be kept.
            KeyTouchData info = KeyTouchData.obtain(33, what);

            messageSender.isKeyHandled(info);
            info.recycle();
        }
    }

    /**
     * 通知聊天底图功能关闭
     *
     */
    private void notifyDisabled() {
        if (messageSender != null) {
            sendMessage(-1390);
        }
    }

    /**
     * 是否腾讯聊天APP聊天底图功能是否开启
     *
     * @return true开启，false关闭
     */
    private boolean isChatBgEnabled() {
        return RunConfig.getChatBgFunctionEnable() && isTencentChat(session);
    }

    /**
     * 判断是不是腾讯的聊天APP
     */
    private boolean isTencentChat(ConfigProvider session) {
        if (session == null) {
            return false;
        }

        return TencentUtils.isTencentChatApp(session.getLanguageName());
    }

    @Override
    public void attachTo(ViewGroup parent) {
        // ignore
    }

    @Override
    public void handleKeyCode(int code) {
        // Ignores the key code; any key just shows the window, enabled when the session is enabled
        // or forceShow is set.
        show(viewProvider.getInputView(), session.isEnabled() || forceShow);
    }

    @Override
    public void handleEvent(int type, Object data) {
        // ignore
    }

    @Override
    public void setVisibleFlag(boolean visible) {
        //  ignore
    }

    public void setForceShow(boolean forceShow) {
        this.forceShow = forceShow;
    }

    @Override
    public void onChatBgSelected(ChatBgCategory category, ChatBgInfo info) {
        if (info != null) {
            // Stored as the JSON from ChatBgInfo.toJson, so that format is the persisted one.
            RunConfig.setCurrentChatBgJsonStr(info.toJson().toString());
            notifyEnabled();
            // Closes the window after a selection; a null info changes nothing and keeps the
            // window open.
            release();// 释放资源
        }
    }

    @Override
    public void onEnabledChanged(boolean enable) {
        // save false or true
        RunConfig.setChatBgFunctionEnable(enable);

        // The switch is saved first because notifyEnabled reads it back through isChatBgEnabled.
        if (enable) {
            notifyEnabled();
        } else {
            notifyDisabled();
        }
    }

    @Override
    public void onShare(ChatBgCategory category, final ChatBgInfo info) {
        // The op log needs info, but the share popup still opens when info is null.
        if (info != null) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("opcode", "FT11110");
            map.put("d_chatbg", String.valueOf(info.chatBgId));
            LogAgent.collectOpLog(map);
        }
        String imgUrlForQq = "";
        String imgUrlForWechatTmp = "";
        // URLs come from the "chat_bg" A/B JSON keys "share_url_qq" and "share_url_wechat";
        // malformed JSON or an empty value falls back to the matching UrlAddresses key.
        if (abTest != null) {
            String bgConfig = abTest.getValue("chat_bg");
            if (!TextUtils.isEmpty(bgConfig)) {
                try {
                    JSONObject obj = new JSONObject(bgConfig);
                    imgUrlForQq = obj.optString("share_url_qq");
                    imgUrlForWechatTmp = obj.optString("share_url_wechat");
                } catch (JSONException e) {
                    // ignore
                }
            }
        }
        if (TextUtils.isEmpty(imgUrlForQq)) {
            imgUrlForQq = UrlAddresses.getUrlNonblocking("chatbgshareurlforqq");
        }
        if (TextUtils.isEmpty(imgUrlForWechatTmp)) {
            imgUrlForWechatTmp = UrlAddresses.getUrlNonblocking("chatbgshareurlforwechat");
        }

        // 分享
        InputView inputView = viewProvider.getInputView();
        // The popup fills the input view height less its popup height.
        int height = inputView.getMeasuredHeight() - inputView.getPopupHeight();
        String title = context.getResources().getString(StringRes.chat_bg_share_title);
        // The popup and its data provider are built on the first share only, so URLs and size
        // resolved on later calls are not passed to it.
        if (sharePopup == null) {
            sharePopup = new BiuBiuSharePopupWindow(context);
            sharePopup.setOutsideTouchable(true);

            sharePopup
                    .cancelString(context.getString(StringRes.biubiu_share_cancel))
                    .popupWindowTitle(title)
                    .size(inputView.getMeasuredWidth(), height)
                    .enableWeibo(false)
                    .shareDataProvider(new ChatBgShareDataProvider(this, imgUrlForQq, imgUrlForWechatTmp));
        }

        // Replaced on every share so the listener carries the current info and category.
        sharePopup.shareListener(new ChatBgShareListener(this, info, category));

        if (!TextUtils.isEmpty(title)) {
            sharePopup.popupWindowTitle(title);
        }
        LogAgent.collectOpLog("FT11111");
        View anchorView = viewProvider.getInputView();
        sharePopup.showAtView(anchorView);
    }

    @Override
    public void onClose() {
        release();
    }

    @Override
    public void onRefresh() {
        if (dataLoader != null) {
            // Has no effect once release has cleared the loader.
            dataLoader.loadCategories(new ChatBgListCallback(this));
        }
    }

    @Override
    public void onMore() {
        sendMessage(-1392);
    }

    @Override
    public void onCategorySelected(ChatBgCategory category) {
        if (dataLoader != null) {
            dataLoader.loadChatBgs(category);
        }
    }

}
