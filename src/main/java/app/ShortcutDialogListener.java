/*
 * Positive-button handler of the shortcut dialog. It opens the app's permission settings, creates
 * the shortcut through the activity with the loaded icon, and then logs an operation event.
 */
package app;

import android.content.DialogInterface;
import android.graphics.Bitmap;

import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.viafly.mmp.MmpBaseActivity;

class ShortcutDialogListener implements DialogInterface.OnClickListener {
    final ShortcutIconListener iconListener;
    final Bitmap bitmap;

    ShortcutDialogListener(ShortcutIconListener iconListener, Bitmap bitmap) {
        this.iconListener = iconListener;
        this.bitmap = bitmap;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The listener's context must be an MmpBaseActivity, or the cast in the following
        // statement throws.
        new PermissionSettingsLauncher().openPermissionSettings(this.iconListener.context,
                this.iconListener.context.getPackageName());
        ((MmpBaseActivity) this.iconListener.context).createShortcut(this.iconListener.shortcutName, this.iconListener.shortcutUrl, bitmap, 1);
        LogAgent.collectOpLog("FT11302");
    }
}
