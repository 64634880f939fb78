/*
 * Hands a finished preview download to SkinShareImageTask on a background executor, together with
 * the downloaded local path and the dated save path.
 */
package app;

import com.iflytek.inputmethod.common.image.OnImageDownloadResultListener;
import com.iflytek.sdk.thread.AsyncExecutor;

class ImageDownloadListener implements OnImageDownloadResultListener {

        final SkinTryActivity owner;

        final String savePath;

        ImageDownloadListener(SkinTryActivity activity, String path) {
            owner = activity;
            savePath = path;
        }

        /**
         * An error posts nothing, so the waiting dialog is closed by the share timeout instead.
         */
        @Override
        public void onError(String url, int code) {
        }

        @Override
        public void onFinish(String requestSrc, String localPath) {
            AsyncExecutor.execute(new SkinShareImageTask(owner, localPath, savePath));
        }
    }
