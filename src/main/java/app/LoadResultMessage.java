package app;

import android.os.Handler;

import com.iflytek.inputmethod.blc.entity.BasicInfo;

/**
 * One load result of the app recommend loader (the arguments of BlcOperationResultListener.onResult),
 * carried to the UI thread by the RecommendHandler it was made for.
 */
class LoadResultMessage {
    /**
     * A message belongs to exactly one handler; the other fields are filled in after construction.
     */
    final Handler handler;
    int what;
    BasicInfo result;
    long requestId;
    int requestCode;

    LoadResultMessage(Handler handler) {
        this.handler = handler;
    }
}
