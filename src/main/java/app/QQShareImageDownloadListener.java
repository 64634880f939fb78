package app;

import com.iflytek.inputmethod.common.image.OnImageDownloadResultListener;
import com.iflytek.inputmethod.common.view.window.SharePopupWindow;

/**
 * 分享图片下载完成后，把本地图片分享到 QQ
 */
public class QQShareImageDownloadListener implements OnImageDownloadResultListener {

    private final SharePopupWindow window;

    public QQShareImageDownloadListener(SharePopupWindow window) {
        this.window = window;
    }

    @Override
    public void onFinish(String url, String path) {
        if (window.mShareHelper != null) {
            // Shares the downloaded local path, not the url. Nothing is shared when the window has
            // no share helper.
            window.mShareHelper.launchShareByQQ(path, null, false);
        }
    }

    @Override
    public void onError(String url, int errorCode) {
    }
}
