/*
 * Handles the response to the user-dictionary download request of a SpeechDictUploadPage. On
 * success the first returned item is stored on the page and its download is started; onError only
 * logs, and onComplete asks the page to load its dictionary with no file path.
 */
package app;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.SdCardUtils;
import com.iflytek.inputmethod.blc.entity.DownDataInfo;
import com.iflytek.inputmethod.blc.entity.DownDataItem;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;

import java.util.List;

class DictDataListener implements RequestListener {

    final SpeechDictUploadPage owner;

    DictDataListener(SpeechDictUploadPage owner) {
        this.owner = owner;
    }

    public void onSuccess(Object result, long requestCode) {
        final DownDataInfo data = (DownDataInfo) result;
        handleDictData(data, requestCode);
    }

    /**
     * 处理下载词库请求的回调
     *
     * @param data        请求响应的数据
     * @param requestCode 请求code
     */
    public void handleDictData(DownDataInfo data, long requestCode) {
        // Nothing is downloaded when the SD card check fails.
        if (SdCardUtils.checkSDCardStatus()) {
            //下载词库
            List<DownDataItem> downDataInfoList = data.mItems;
            // Only the first item is used; a null or empty list leaves the page's item unchanged.
            if (downDataInfoList != null && downDataInfoList.size() > 0) {
                owner.dataItem = downDataInfoList.get(0);
                owner.downloadDict(29, owner.dataItem);
            }
        }
    }

    public void onError(FlyNetException announcement, long requestCode) {
        if (Logging.isDebugLogging()) {
            Logging.d(SpeechDictUploadPage.TAG, "get speech dict fail");
        }
    }

    public void onComplete(long requestCode) {
        // Passing null schedules the page's load task without a downloaded file path.
        owner.loadDictFile(null);
    }

}
