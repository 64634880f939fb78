/*
 * Supplies composing drawing data with its context, settings, session, decode result, visibility
 * flag, theme alpha and scale. Alpha and scale are cached at construction and change only when
 * updateAlphaValue or refreshScale is called again. getDecodeResult, by contrast, asks the session
 * anew on every call. The screen resolution is read once and stored with the smaller side first.
 */
package app;

import android.content.Context;
import android.view.View;

import com.iflytek.common.util.system.PhoneInfoUtils;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.smart.api.entity.SmartResultType;
import com.iflytek.inputmethod.smart.api.interfaces.DecodeResult;

/**
 * 编码id环境信息
 */
public class ComposingDrawingEnvironment implements ComposingEnvironment {

    /** 屏幕尺寸 */
    private int[] screenSize;

    private int alphaValue;
    private float scaleFactor = 1f;
    private Context context;
    private ConfigProvider session;
    private KeyboardLayoutProvider settings;
    private ActionCallback controller;
    private boolean visible;
    private DecodeResult decodeResult;

    public ComposingDrawingEnvironment(Context context,
                                        ConfigProvider session,
                                        KeyboardLayoutProvider settings,
                                        ActionCallback controller) {
        this.context = context;
        this.session = session;
        this.settings = settings;
        screenSize = new int[2];
        PhoneInfoUtils.getScreenResolution(this.context, screenSize);
        // Swaps the pair so the smaller dimension comes first: a 1920×1080 reading is stored as
        // [1080, 1920].
        if (screenSize[0] > screenSize[1]) {
            int tmp = screenSize[0];
            screenSize[0] = screenSize[1];
            screenSize[1] = tmp;
        }
        this.controller = controller;
        // Starts with the non-split theme alpha and the session's current scale.
        updateAlphaValue(false);
        refreshScale();
    }

    /**
     * 获取上下文
     */
    @Override
    public Context getContext() {
        return context;
    }

    /**
     * 获取设置环境
     */
    @Override
    public KeyboardLayoutProvider getSettings() {
        return settings;
    }

    /**
     * 获取输入环境
     */
    @Override
    public ConfigProvider getSession() {
        return session;
    }

    /**
     * 获取解码结果
     */
    @Override
    public DecodeResult getDecodeResult() {
        // Refreshes the cached result from the session each time, so callers see the latest
        // decode.
        decodeResult = session.getDecodeResult();
        return decodeResult;
    }

    /**
     * 编码是否可编辑
     */
    @Override
    public boolean isComposeEditable() {
        getDecodeResult();
        // Editability is decided by SmartResultType from the latest result's compose status.
        return SmartResultType.canEditCompose(getDecodeResult()
                .getComposeStatus());
    }

    /**
     * 是否是夜间模式
     */
    @Override
    public boolean isNightMode() {
        return Settings.isNightModeEnable();
    }

    /**
     * 获取候选宽度
     */
    @Override
    public int getCandidateWidth() {
        return settings.getMode();
    }

    @Override
    public int getCandidateHeight() {
        return settings.getPageIndex();
    }

    /**
     * 设置编码id可见
     */
    @Override
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * 获取编码id可见性
     */
    @Override
    public boolean isVisible() {
        return visible;
    }

    /**
     * 初始化透明度
     */
    @Override
    public void updateAlphaValue(boolean split) {
        // Split mode uses the keyboard's float theme alpha for the current theme id, and otherwise
        // the regular theme alpha. getAlphaValue returns this value until the next call.
        if (split) {
            alphaValue = session.getKeyboard().getFloatThemeAlpha(
                    session.getKeyboard().getThemeId());
        } else {
            alphaValue = session.getKeyboard().getThemeAlpha(
                    session.getKeyboard().getThemeId());
        }
    }

    @Override
    public int getAlphaValue() {
        return alphaValue;
    }

    @Override
    public void refreshScale() {
        // getScale keeps returning this cached value until refreshScale runs again.
        scaleFactor = session.getScale();
    }

    @Override
    public void refreshKeyboard() {
        // Redraw is delegated to the controller's onPreShow hook.
        controller.onPreShow();
    }

    @Override
    public View getView() {
        return settings.getContentView();
    }

    @Override
    public float getScale() {
        return scaleFactor;
    }
}
