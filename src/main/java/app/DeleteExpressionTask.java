/*
 * Deletes a single expression package by id with the same steps as DeleteExpressionListTask.
 * Unlike that task, it does not clear the item's middle data and it skips the directory delete for
 * an empty id.
 */
package app;

import android.text.TextUtils;

import com.iflytek.common.util.data.StringUtils;
import com.iflytek.common.util.io.FileUtils;
import com.iflytek.inputmethod.depend.input.emoji.constants.EmojiConstants;

import java.io.File;

class DeleteExpressionTask implements Runnable
{
    final EmojiDataImpl manager;
    final String id;

    DeleteExpressionTask(EmojiDataImpl manager, String id)
    {
        this.manager = manager;
        this.id = id;
    }

    public void run()
    {
        boolean isRemoveable = manager.removeFromStore(id);
        // If the store refuses the removal, 255 is reported and no file is touched.
        if (!isRemoveable)
        {
            manager.sendSelection(id, 255);
            return;
        }
        String expPath = EmojiConstants.getSdcardExpDownloadDir();
        String expFile = expPath + id + ".exp";
        FileUtils.deleteFile(expFile);
        // With an empty id the directory path would be the parent directory itself, so the
        // directory delete is skipped. The .exp delete above and the 0 report still happen.
        if (!TextUtils.isEmpty(id))
        {
            if (!StringUtils.isEquals(id, "175e11a0-948c-11e3-baa8-0800200c9a66") && !StringUtils.isEquals(id, "ae298850-5704-11e3-949a-0800200c9a66"))
            {
                expPath = EmojiConstants.getSdcardExpDir();
                expPath = expPath + File.separator + id;
                FileUtils.deleteFile(expPath);
            }
            else
            {
                expPath = EmojiConstants.getInnerExpDir(manager.context);
                expPath = expPath + File.separator + id;
                FileUtils.deleteFile(expPath);
            }
        }
        manager.sendSelection(id, 0);
    }
}
