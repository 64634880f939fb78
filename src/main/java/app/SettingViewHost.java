/*
 * Receives pages to display from SettingViewManager, and a fallback call when none can be shown.
 */
package app;

import android.content.Intent;

public interface SettingViewHost {
    void showView(SettingView view, Intent intent, boolean fromPause);

    void onFallback();
}
