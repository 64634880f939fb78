/*
 * Image-load listener for shortcut creation. When the loaded icon matches the requested URL and
 * fits the size limit, it shows a dialog whose jump button goes through ShortcutDialogListener. It
 * also pins the shortcut directly and logs the event with the shortcut name. Load errors and
 * oversized icons only produce a debug log.
 */
package app;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.image.OnImageLoadResultListener;
import com.iflytek.inputmethod.common.view.dialog.DialogUtils;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;

import java.util.HashMap;
import java.util.Map;

final class ShortcutIconListener implements OnImageLoadResultListener {
    final String iconUrl;
    final Context context;
    final String shortcutName;
    final String shortcutUrl;

    ShortcutIconListener(String iconUrl, Context context, String shortcutName, String shortcutUrl) {
        this.iconUrl = iconUrl;
        this.context = context;
        this.shortcutName = shortcutName;
        this.shortcutUrl = shortcutUrl;
    }

    @Override
    public void onFinish(String iconUrl, Bitmap shortcutIcon) {
        // An empty reported URL is accepted as a match; a different non-empty URL is ignored, so
        // another load's result is not used.
        if (TextUtils.isEmpty(iconUrl) || TextUtils.equals(iconUrl, this.iconUrl)) {
            // The limit is 204800 bytes (200 KiB). A 256x256 icon at four bytes per pixel is
            // 262144 bytes and is rejected, while 200x200 gives 160000 bytes and passes.
            if (shortcutIcon.getByteCount() > 204800) {
                if (Logging.isDebugLogging()) {
                    Logging.d("ShortcutUtil", "create icon failed | icon too large");
                }
                return;
            }

            ShortcutDialogListener dialogListener = new ShortcutDialogListener(this, shortcutIcon);
            // Dialog failures are swallowed so that pinning below still runs.
            try {
                DialogUtils.createAlertDialog(context, context.getString(StringResources.shortcut_tip), context.getString(StringResources.shortcut_tip_text), context.getString(StringResources.button_text_jump), dialogListener, context.getString(StringResources.button_text_cancel), null).show();
            } catch (Throwable e) {

            }

            // Pinning happens whether or not the dialog was shown or answered.
            ShortcutUtil.pinShortcut(context,shortcutName,shortcutUrl,shortcutIcon);

            Map<String, String> data = new HashMap<>();
            data.put("d_icon", this.shortcutName);
            LogAgent.collectOpLog("FT11301", data);
        }
    }

    @Override
    public void onError(String path, int error) {
        if (Logging.isDebugLogging()) {
            Logging.d("ShortcutUtil", "create icon failed | icon load failed");
        }
    }
}
