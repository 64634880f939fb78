package app;

import android.content.Intent;
import android.graphics.Bitmap;

import com.iflytek.inputmethod.common.image.OnImageLoadResultListener;
import com.iflytek.inputmethod.common.notification.NotificationController;
import com.iflytek.inputmethod.depend.notice.entity.NoticeItem;

/**
 * Posts an image notice once its picture has loaded: a plugin icon goes beside the app icon,
 * any other picture becomes the large icon. A failed load posts the notice without a picture.
 */
final class NoticeImageListener implements OnImageLoadResultListener {
    final NoticeNotifyTag owner;
    final boolean isPluginIcon;
    final NotificationController controller;
    final NoticeItem item;
    final Intent intent;
    final String title;
    final String content;

    NoticeImageListener(NoticeNotifyTag owner, boolean isPluginIcon, NotificationController controller,
            NoticeItem item, Intent intent, String title, String content) {
        this.owner = owner;
        this.isPluginIcon = isPluginIcon;
        this.controller = controller;
        this.item = item;
        this.intent = intent;
        this.title = title;
        this.content = content;
    }

    @Override
    public void onFinish(String url, Bitmap bitmap) {
        // Exactly one of the two bitmaps is passed, chosen by isPluginIcon; the other stays null.
        post(isPluginIcon ? null : bitmap, isPluginIcon ? bitmap : null);
    }

    @Override
    public void onError(String url, int errorCode) {
        // A failed load still posts the notice, just with no pictures, so it is not lost.
        post(null, null);
    }

    private void post(Bitmap largeIcon, Bitmap pluginIcon) {
        // Only a null title falls back to the app name; an empty title is posted as it is.
        String shownTitle = title != null ? title : owner.context.getString(StringRes.app_name);
        owner.postNotice(controller, item, DrawableRes.app_icon, largeIcon, intent, shownTitle, content, pluginIcon);
    }
}
