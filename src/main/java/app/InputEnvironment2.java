/*
 * Holds the cooperating components given at construction and hands them out through getters, so
 * widgets can reach one another through their attach interface. No field is reassigned after
 * construction.
 */
package app;

import com.iflytek.inputmethod.common.view.widget.interfaces.AttachInterface;

/**
 * 上下文
 * 
 * 用于各组件之间协作
 * 
 */
public class InputEnvironment2 implements AttachInterface {

    private SuggestionView suggestionView;
    private KeyboardLayoutProvider shareConfig;
    private PopupShower popupShower;
    private KeyFilter keyFilter;
    private ConfigProvider inputDataProvider;
    private TalkbackListener talkbackListener;

    /**
     * Parameters are stored by position, not by name: skinManager becomes the key filter,
     * inputManager the popup shower, and keyManager the talkback listener.
     */
    public InputEnvironment2(PopupShower inputManager,
            SuggestionView candidateManager,
            KeyFilter skinManager, ConfigProvider settingsManager,
            KeyboardLayoutProvider layoutManager, TalkbackListener keyManager) {
        this.popupShower = inputManager;
        this.suggestionView = candidateManager;
        this.keyFilter = skinManager;
        this.inputDataProvider = settingsManager;
        this.shareConfig = layoutManager;
        this.talkbackListener = keyManager;
    }

    /**
     * 获得输入区管理器
     * 
     * @return
     */
    public PopupShower getInputManager() {
        return popupShower;
    }

    /**
     * 获得候选区管理器
     * 
     * @return
     */
    public SuggestionView getCandidateManager() {
        return suggestionView;
    }

    /**
     * 获得按键区管理器
     * 
     * @return
     */
    public TalkbackListener getKeyManager() {
        return talkbackListener;
    }

    /**
     * 获得皮肤管理类
     * 
     * @return
     */
    public KeyFilter getSkinManager() {
        return keyFilter;
    }

    /**
     * 获得设置管理类
     * 
     * @return
     */
    public ConfigProvider getSettingsManager() {
        return inputDataProvider;
    }

    /**
     * 获得布局管理类
     * 
     * @return
     */
    public KeyboardLayoutProvider getLayoutManager() {
        return shareConfig;
    }

    /**
     * getConfigProvider and getInputData return the same object as getSettingsManager.
     */
    public ConfigProvider getConfigProvider() {
        return inputDataProvider;
    }

    public ConfigProvider getInputData() {
        return inputDataProvider;
    }
}
