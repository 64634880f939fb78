/*
 * Contract for a page driven by SettingViewManager. The manager creates, shows, pauses and
 * destroys it, and calls setState2 with 1 when it is shown and 2 when it is pushed behind another
 * page.
 */
package app;

import android.content.Intent;
import android.view.View;

public interface SettingView {
    View getView();

    void onPermissionResult(int requestCode, String[] permission, int[] grantResults);

    void onWindowFocusChanged(boolean focus);

    void onShow(Intent intent, boolean fromPause);

    void onNewIntent(Intent intent);

    int getViewType();

    void onPause();

    void onDestroy();

    void setState2(int state);

    boolean onBackPressed();
}
