/*
 * Listens for expression picture changes and posts message 2 to the owner's handler when a picture
 * is added. This is the same message EmojiUpdateListener sends. Load-finish and delete callbacks
 * do nothing, and no message is sent while handler is null.
 */
package app;

import com.iflytek.inputmethod.depend.input.emoji.entities.ExpPictureData;
import com.iflytek.inputmethod.depend.input.emoji.interfaces.OnExpPictureOperationListener;

import java.util.List;

class ExpPictureListener3 implements OnExpPictureOperationListener {
    final ShareUploadBridge owner;

    ExpPictureListener3(ShareUploadBridge owner) {
        this.owner = owner;
    }

    public void onExpPictureLoadFinish(List<ExpPictureData> pictures) {
    }

    public void onExpPictureAdd(ExpPictureData picture) {
        if (this.owner.handler != null) {
            this.owner.handler.sendEmptyMessage(2);
        }

    }

    public void onExpPictureDelete(List<ExpPictureData> pictures, int type) {
    }
}
