package app;

import android.content.Intent;

/**
 * Switches among the setting views.
 */
public interface SettingViewController {
    /**
     * Switch to new view defined by type, flag determines the way to change stack stuff.
     */
    void switchTo(int type, int flag, Intent intent);

    /**
     * Go back to the previous view in the stack.
     */
    boolean goBack(Intent intent);
}
