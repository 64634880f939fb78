/*
 * Writes one picture through the loader's historyDbCache on whichever thread runs the task. No
 * message is posted back afterwards.
 */
package app;

import com.iflytek.inputmethod.depend.input.emoji.entities.ExpPictureData;

/*********************************************************************
 *
 * 将单条表情数据保存为历史记录.
 *
 *********************************************************************/
class SaveHistoryTask implements Runnable {
    final HistoryExpDataLoader loader;
    final ExpPictureData picture;

    SaveHistoryTask(HistoryExpDataLoader loader, ExpPictureData picture) {
        this.loader = loader;
        this.picture = picture;
    }

    @Override
    public void run() {
        // A new entity is built for each run; only the preview URL, id and resource id come from
        // the picture.
        HistoryEntity historyEntity = new HistoryEntity();
        historyEntity.setLocalPath("");
        historyEntity.setPreUrl(picture.mPreUrl);
        historyEntity.setId(picture.mId);
        historyEntity.setResId(picture.mResId);
        // A fixed JSON array literal, the same for every saved picture.
        historyEntity.setSupportApps("[\"{\\\"package\\\":\\\"com.tencent.mobileqq\\\",\\\"dir\\\":\\\"templet\\\",\\\"ver\\\":60,\\\"name\\\":\\\"P表情\\\"}\", \"{\\\"package\\\":\\\"com.tencent.mm\\\",\\\"dir\\\":\\\"templet_mm\\\",\\\"ver\\\":0,\\\"name\\\":\\\"P表情\\\"}\"]");
        loader.historyDbCache.insert(historyEntity);
    }
}
