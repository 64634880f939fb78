package app;

import android.content.Context;

import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.main.services.IImeShow;
import com.iflytek.inputmethod.depend.settingprocess.constants.SettingViewType;
import com.iflytek.inputmethod.depend.settingprocess.utils.CommonSettingUtils;

/**
 * The menu keys that leave the keyboard for a settings page: each onKeyN opens the page of key
 * code -N through the IME's settings launcher. Keys -84, -1423 and -9984 have no page of
 * their own here.
 */
public class KeyCommandActions {
    private InputStateSource inputConnection;
    private InputViewManager keyboardView;
    private DefaultInputDataManager inputData;
    private AssistProcessService assistService;
    private IImeShow imeShow;

    /**
     * Each attach overload replaces the value set before it.
     */
    public void attach(InputStateSource inputConnection) {
        this.inputConnection = inputConnection;
    }

    public void attach(InputViewManager keyboardView) {
        this.keyboardView = keyboardView;
    }

    public void attach(DefaultInputDataManager inputData) {
        this.inputData = inputData;
    }

    public void attach(AssistProcessService assistService) {
        this.assistService = assistService;
    }

    public void attach(IImeShow imeShow) {
        this.imeShow = imeShow;
    }

    /**
     * Does nothing until an IImeShow is attached; the first argument to lanchSettings is always
     * null here.
     */
    private void openPage(int viewType) {
        if (imeShow != null) {
            imeShow.lanchSettings(null, viewType);
        }
    }

    /** KEYCODE_SETUP */
    public void onKey3() {
        // Opens the same settings tab as onKey1006.
        openPage(SettingViewType.SETTING_TAB);
    }

    /** KEYCODE_SKIN_SETTING */
    public void onKey6() {
        openPage(SettingViewType.TAB_THEME);
    }

    /** KEYCODE_RECOMMOND */
    public void onKey10() {
        openPage(SettingViewType.TAB_APP);
    }

    /** KEYCODE_FEEDBACK */
    public void onKey13() {
        openPage(SettingViewType.PREF_ABOUT_SETTING);
    }

    /** KEYCODE_DOWNLOAD */
    public void onKey17() {
        openPage(SettingViewType.DOWNLOAD);
    }

    /** KEYCODE_HOTWORD; the notice that carried the key is handled by the notice dispatcher. */
    public void onKey23(boolean fromNotice) {
        // fromNotice does not change which page opens.
        openPage(SettingViewType.DICT_HOT);
    }

    /** KEYCODE_CUSTOM_CAND */
    public void onKey54() {
        openPage(SettingViewType.PREF_CUSTOM_CAND);
    }

    /** KEYCODE_GAME */
    public void onKey56() {
        openPage(SettingViewType.APP_GAME);
    }

    /** KEYCODE_PHONE_MGR */
    public void onKey58() {
        openPage(SettingViewType.PLUGIN_PHONE_MGR);
    }

    /** KEYCODE_NOTICE_CENTER */
    public void onKey63() {
        openPage(SettingViewType.NOTICE_CENTER);
    }

    /** KEYCODE_MENU_FONT_SHOP */
    public void onKey67() {
        openPage(SettingViewType.FONT_SHOP_VIEW);
    }

    public void onKey84() {
    }

    /** KEYCODE_SETTING */
    public void onKey1006() {
        // Opens the same settings tab as onKey3.
        openPage(SettingViewType.SETTING_TAB);
    }

    /** KEYCODE_EXP; keyIndex is the expression tab the key was on. */
    public void onKey1022(int keyIndex) {
        // keyIndex does not choose the page; every expression key opens the expression tab.
        openPage(SettingViewType.TAB_EXPRESSION);
    }

    /** KEYCODE_SWITCH_LAYOUT */
    public void onKey1302() {
        openPage(SettingViewType.PREF_SETTING_LAYOUT);
    }

    public void onKey1423() {
    }

    public void onKey9984() {
    }

    public void openAccountPage(String url) {
        // Without an attached input source there is no context, so the login page is not opened.
        if (inputConnection != null) {
            Context context = inputConnection.getContext();
            CommonSettingUtils.launchLoginActivity(context, url, null, false);
        }
    }

    public void onOfflineSpeechOpened() {
        openPage(SettingViewType.PLUGIN_SPEECH);
    }

    /**
     * Action 2017 is the points (integral) center; any other action opens the account page.
     */
    public void handleAction(int action) {
        // Example: 2017 opens INTEGRAL_CENTER; 2016, or any other value, opens ACCOUNT_VIEW.
        openPage(action == 2017 ? SettingViewType.INTEGRAL_CENTER : SettingViewType.ACCOUNT_VIEW);
    }
}
