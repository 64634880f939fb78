/*
 * Reacts to a skin being enabled. On failure it shows the enable-failed toast; on success it
 * passes the skin path to a SkinPreviewLoader run by AsyncExecutor, so theme info is read off the
 * caller's thread. The other skin callbacks do nothing.
 */
package app;

import com.iflytek.inputmethod.depend.input.skin.interfaces.OnSkinOperationListener;
import com.iflytek.sdk.thread.AsyncExecutor;

class SkinOperationListener2 implements OnSkinOperationListener {
    final ShareUploadBridge owner;

    SkinOperationListener2(ShareUploadBridge owner) {
        this.owner = owner;
    }

    public void onSkinInstalled(String skinId, int code, String message) {
    }

    public void onSkinUnistalled(boolean success) {
    }

    public void onSkinEnabled(String skinPath, boolean success) {
        if (!success) {
            this.owner.showToastById(StringResources.skin_toast_enable_failed);
        } else {
            AsyncExecutor.execute(new SkinPreviewLoader(this, skinPath));
        }
    }

    public void onLayoutEnabled(boolean success, int layout) {
    }
}
