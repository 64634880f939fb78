/*
 * Wraps a caller's dialog callback for the accessibility guide. Each button press and the show
 * event go first to the wrapped callback, when it is non-null. After that, the positive button
 * opens the accessibility settings screen. The negative button sends the picture anyway, using the
 * path, download flag and send callback captured at construction.
 */
package app;

import com.iflytek.inputmethod.common.view.dialog.IDialogCallback;
import com.iflytek.inputmethod.depend.settingprocess.utils.CommonSettingUtils;

class AutoSendGuideCallback implements IDialogCallback {

    private final EmojiSendManager emojiSendManager;
    private final IDialogCallback guideCallback;
    private final String path;
    private final boolean needDownLoad;
    private final SendCallback sendCallback;

    AutoSendGuideCallback(EmojiSendManager emojiSendManager, IDialogCallback guideCallback, final String path, boolean needDownLoad, SendCallback sendCallback) {
        this.emojiSendManager = emojiSendManager;
        this.guideCallback = guideCallback;
        this.path = path;
        this.needDownLoad = needDownLoad;
        this.sendCallback = sendCallback;
    }

    @Override
    public void onPositiveBtnClick() {
        if (guideCallback != null) {
            guideCallback.onPositiveBtnClick();
        }

        CommonSettingUtils.openAccessibilitySettingActivity(emojiSendManager.context);
    }

    @Override
    public void onNegativeBtnClick() {
        if (guideCallback != null) {
            guideCallback.onNegativeBtnClick();
        }

        // Declining the guide still sends. sendImage runs the same app-support, empty-path and
        // download checks as a send that showed no guide.
        emojiSendManager.sendImage(path, needDownLoad, sendCallback);
    }

    @Override
    public void onDialogShow() {
        if (guideCallback != null) {
            guideCallback.onDialogShow();
        }
    }
}
