/*
 * Builds the picture set on the serial "doutu" thread. It reads every database item, falls back to
 * scanning the sdcard when there are none, and fills in missing md5 values. It then rebuilds the
 * md5 index and posts the list to the main thread as message 1.
 */
package app;

import com.iflytek.common.util.security.Md5Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class LoadPicturesTask implements Runnable
{
    final DoutuDataManager manager;

    LoadPicturesTask(DoutuDataManager manager)
    {
        this.manager = manager;
    }

    public void run()
    {
        // loaded is set on the main thread in onLoaded, so this check only skips work once an
        // earlier load has been delivered.
        if (!manager.loaded)
        {
            List<EmojiPictureInfo> data = this.manager.database.getAllItems();
            if (data == null || data.isEmpty())
            {
                this.manager.scanSdcardPictures();
                data = this.manager.database.getAllItems();
            }
            else
            {
                // Only the first item is checked; if it lacks an md5, every item is rehashed and
                // the list is saved and re-read.
                boolean isMissingMd5 = this.manager.isMissingMd5(data);
                if (isMissingMd5)
                {
                    for (EmojiPictureInfo item : data)
                    {
                        item.setMd5(Md5Utils.md5EncodeFile(new File(item.getDirectory(), item.getFileName())));
                    }
                    this.manager.database.saveItems(data);
                    data = this.manager.database.getAllItems();
                }
            }
            // The index is cleared before refilling so stale md5 keys vanish; for items sharing an
            // md5, the last one wins.
            this.manager.itemsByMd5.clear();
            for (EmojiPictureInfo item : data)
            {
                this.manager.itemsByMd5.put(item.getMd5(), item);
            }
            // A copy is posted, so the main thread does not share this list.
            this.manager.handler.sendMessage(this.manager.handler.obtainMessage(1, new ArrayList(data)));
        }
    }
}
