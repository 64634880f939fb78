/*
 * Waits for the emoji picture list to finish loading and reports backup type 9 to the owner when
 * the list is non-empty. It then unregisters the picture listener held by the owner from the emoji
 * data and clears that field.
 */
package app;

import com.iflytek.inputmethod.depend.input.emoji.entities.ExpPictureData;
import com.iflytek.inputmethod.depend.input.emoji.interfaces.OnExpPictureOperationListener;
import com.iflytek.inputmethod.service.data.interfaces.IEmoji;

import java.util.List;

class ExpPictureListener implements OnExpPictureOperationListener {
    final DownloadUnused owner;

    ExpPictureListener(DownloadUnused owner) {
        this.owner = owner;
    }

    @Override
    public void onExpPictureDelete(List<ExpPictureData> list, int i) {
    }

    @Override
    public void onExpPictureAdd(ExpPictureData expPictureData) {
    }

    @Override
    public void onExpPictureLoadFinish(List<ExpPictureData> pictures) {
        if (pictures != null && pictures.size() > 0) {
            owner.backupType(9, "010051");
        }

        // Unregistering needs both the data provider and its emoji interface; if either is
        // missing, the owner's field stays set.
        if (owner.dataProvider != null && owner.expPictureListener != null) {
            IEmoji iEmoji = owner.dataProvider.getEmoji();
            if (iEmoji != null) {
                iEmoji.unregisterPictureListener(owner.expPictureListener);
                // Clearing the field makes later load finishes skip the unregister step.
                owner.expPictureListener = null;
            }
        }
    }
}
