/*
 * Deletes each selected expression package in turn. For each one it removes the package from the
 * store, clears its cached data, deletes its downloaded .exp file and its unpacked directory, then
 * reports a per-id result through sendSelection.
 */
package app;

import com.iflytek.common.util.data.StringUtils;
import com.iflytek.common.util.io.FileUtils;
import com.iflytek.inputmethod.depend.input.emoji.constants.EmojiConstants;
import com.iflytek.inputmethod.depend.input.emoji.entities.EmojiConfigItem;

import java.io.File;
import java.util.Iterator;
import java.util.List;

class DeleteExpressionListTask implements Runnable {
    final EmojiDataImpl manager;
    /**
     * Raw list: every element must be an EmojiConfigItem, or the cast in the loop fails.
     */
    final List selected;

    DeleteExpressionListTask(EmojiDataImpl manager, List selected)
    {
        super();
        this.manager = manager;
        this.selected = selected;
    }

    public void run() {
        EmojiConfigItem item;
        for (Iterator<EmojiConfigItem> iterator = selected.iterator(); iterator.hasNext(); ) {
            item = iterator.next();
            String id = item.getId();
            boolean isRemoveable = manager.removeFromStore(id);
            // A failed store removal reports 255 for that id and leaves its files in place; the
            // loop then goes on with the next item.
            if (!isRemoveable) {
                manager.sendSelection(id, 255);
                continue;
            }
            manager.clearItemMiddleData(item);
            String expPath = EmojiConstants.getSdcardExpDownloadDir();
            // The download directory path is joined directly to the id, so it must already end
            // with a separator.
            String expFile = expPath + id + ".exp";
            FileUtils.deleteFile(expFile);
            // The two fixed ids are unpacked under the app's inner expression directory; every
            // other id lives under the sdcard expression directory.
            if (StringUtils.isEquals(id, "175e11a0-948c-11e3-baa8-0800200c9a66") ||
                    StringUtils.isEquals(id, "ae298850-5704-11e3-949a-0800200c9a66")) {
                expPath = EmojiConstants.getInnerExpDir(manager.context);
                expPath = expPath + File.separator + id;
                FileUtils.deleteFile(expPath);
            } else {
                expPath = EmojiConstants.getSdcardExpDir();
                expPath = expPath + File.separator + id;
                FileUtils.deleteFile(expPath);
            }
            // 0 is reported only after every delete step for this id has been attempted.
            manager.sendSelection(id, 0);
        }
    }
}
