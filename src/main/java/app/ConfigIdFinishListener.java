/*
 * Reacts to a finished config load by starting an emoji auto-download when the returned pack has
 * at least one child. The operation is chosen by whether the manager already holds sdcard items.
 */
package app;

import com.iflytek.inputmethod.service.data.interfaces.OnIdFinishListener;

class ConfigIdFinishListener implements OnIdFinishListener
{
    final LoadConfigTask task;

    ConfigIdFinishListener(LoadConfigTask task)
    {
        super();
        this.task = task;
    }

    /**
     * The data object is cast to ExpressionPack, so the loader must deliver that type or null.
     */
    public void onFinish(String id, boolean success, Object data)
    {
        onConfigLoaded(id, success, (ExpressionPack)data);
    }

    public void onConfigLoaded(String id, boolean flag, ExpressionPack content)
    {
        if(content != null && content.getChildren() != null && content.getChildren().size() != 0)
        {
            // With no sdcard items known, the call is op 1 with version 0. Otherwise it is op 2
            // with the first item's version, e.g. a first item at 1.5 gives startAutoDownload(2,
            // 1.5).
            int op = 1;
            float version = 0.0F;
            if(task.manager.sdcardItems != null && task.manager.sdcardItems.size() != 0)
            {
                op = 2;
                version = task.manager.sdcardItems.get(0).getVersion();
            }
            (new EmojiAutoDownloadManager(task.manager.context)).startAutoDownload(op, version);
        }
    }
}
