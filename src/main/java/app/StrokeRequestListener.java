/*
 * Turns replies to the stroke resource request into messages on the owner's handler, so dialogs
 * and the download start run on the handler's thread instead of the callback's.
 */
package app;

import android.os.Message;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.inputmethod.blc.entity.StrokeInfo;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;

class StrokeRequestListener implements RequestListener<StrokeInfo> {

    final StrokeDownloader owner;

    StrokeRequestListener(StrokeDownloader owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(StrokeInfo result, long msgTime) {
        handleStrokeInfo(result, msgTime);
    }

    public void handleStrokeInfo(StrokeInfo obj, long msgTime) {
        // A reply counts only when it is marked successful and has a link; anything else shows the
        // same failure alert as an error.
        if (obj.mSuccessful && obj.mLinkUrl != null) {
            // 开始下载
            Message msg = owner.mHandler.obtainMessage(StrokeHandler.START_DOWNLOAD_STROKE, obj.mLinkUrl);
            owner.mHandler.sendMessage(msg);
        } else {
            // 提示无法下载
            owner.mHandler.sendEmptyMessage(StrokeHandler.SHOW_DOWNLOAD_DIALOG_FAILED);
        }
    }

    @Override
    public void onError(FlyNetException exception, long msgTime) {
        int code = exception.code;
        String msg = exception.msg;
        owner.mHandler.sendEmptyMessage(StrokeHandler.SHOW_DOWNLOAD_DIALOG_FAILED);
    }

    @Override
    public void onComplete(long msgTime) {
    }
}
