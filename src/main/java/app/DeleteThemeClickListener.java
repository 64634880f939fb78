/*
 * Button handler for the confirmation dialog shown on a long press in the local theme list. Only a
 * neutral-button press acts: it passes the captured skin to the skin service's saveLocalSkin, and
 * every other button does nothing.
 */
package app;

import android.content.DialogInterface;

import com.iflytek.inputmethod.depend.input.skin.entities.LocalSkinData;

class DeleteThemeClickListener implements DialogInterface.OnClickListener {
    final LocalThemeSubView owner;
    final LocalSkinData skin;

    DeleteThemeClickListener(LocalThemeSubView local, LocalSkinData data) {
        owner = local;
        skin = data;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_NEUTRAL) {
            owner.skinManager.saveLocalSkin(skin);
        }
    }
}
