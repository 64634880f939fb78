/*
 * Runs after storage permission is granted for a skin tapped in the local list. The stored
 * requestCode is the value applySkin got from getSkinId, not a permission request code. For 5 or 3
 * it sends a switch request carrying skinId as ThemeId through the message sender. Otherwise it
 * enables the skin and, on success, sets pendingTry and shows the progress dialog, so onSkinFound
 * opens the try screen.
 */
package app;

import android.content.Intent;

import com.iflytek.inputmethod.depend.input.skin.entities.LocalSkinData;
import com.iflytek.libdynamicpermission.external.OnPermissionGranted;

class ApplyThemePermissionCallback implements OnPermissionGranted {
    final LocalThemeSubView owner;
    final int requestCode;
    final String skinId;
    final LocalSkinData skin;

    ApplyThemePermissionCallback(LocalThemeSubView local, int id, String skin_id, LocalSkinData skin) {
        owner = local;
        requestCode = id;
        skinId = skin_id;
        this.skin = skin;
    }

    @Override
    public void doWork() {
        if (requestCode == 5 || requestCode == 3) {
            Intent intent = new Intent();
            intent.setAction("com.iflytek.inputmethod.theme.switchto.detail");
            intent.putExtra("ThemeId", skinId);
            owner.messageSender.switchTo(7424, 1, intent);
        } else {
            if (owner.skinManager.enableSkin(skin.getId(), skin.getType())) {
                owner.pendingTry = true;
                owner.showProgressDialog();
            }
        }
    }
}
