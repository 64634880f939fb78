/*
 * Declares mode setting, getters for the plugin wrapper, info and view, and the reset, refresh,
 * hide, show2 and launchNoticeTarget operations.
 */
package app;

import com.iflytek.inputmethod.service.data.interfaces.IPluginWrapper;

public interface PluginHost {
    void setMode(int mode);
    IPluginWrapper getPluginWrapper();
    SuperscriptHandler getPluginInfo();
    CustomCandNoticeManager getPluginView();
    void reset();
    void refresh();
    void hide();
    void show2();
    void launchNoticeTarget();
}
