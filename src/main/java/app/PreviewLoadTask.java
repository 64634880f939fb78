/*
 * Builds the preview once on a worker thread, then posts the caller's callback to the owner's
 * handler with code 1.
 */
package app;

import com.iflytek.inputmethod.common.mvp.load.LoadCallback;
import com.iflytek.inputmethod.depend.input.skin.DisplayUtils;

class PreviewLoadTask implements Runnable {
    final SkinPreviewView owner;
    final LoadCallback callback;

    PreviewLoadTask(SkinPreviewView owner, LoadCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Screen size must be set first because initLayout matches resolution data from it.
        // initTheme then needs the resData that initLayout sets, and applyLayout needs both the
        // skin layout and the theme.
        this.owner.screenWidth = DisplayUtils.getAbsScreenWidth(this.owner.context);
        this.owner.screenHeight = DisplayUtils.getAbsScreenHeight(this.owner.context);
        this.owner.initLayout();
        this.owner.initSkinLayout(this.owner.context);
        this.owner.initTheme(this.owner.context);
        this.owner.applyLayout(this.owner.context);
        owner.handler
                .obtainMessage(1,
                        callback).sendToTarget();
    }
}
