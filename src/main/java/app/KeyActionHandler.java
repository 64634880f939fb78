package app;

import com.iflytek.inputmethod.service.data.interfaces.IPluginWrapper;

/**
 * The key-command actions that helpers (guides, notices, menus) call back on the function-key
 * handler.
 */
public interface KeyActionHandler {

    /**
     * ok is false when the guide for key was dismissed; only an accepted guide runs the key.
     */
    void onGuideResult(boolean ok, int key);

    /**
     * Helpers pass only the panel id; opening the panel is up to the handler.
     */
    void openPanel(int panel);

    void launchSettings();

    IPluginWrapper getPluginWrapper();

    void openPluginCenter();

    void openOfflineSpeech();

    void openMusicPanel();

    void handleAction(int primaryCode);
}
