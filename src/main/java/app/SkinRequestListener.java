/*
 * Handles the network skin-info request started by SkinTryActivity.requestSkinDownload. On success
 * the first item becomes the page's skinItem, or download mode is turned off when there are no
 * items. onComplete then posts LOAD_NET_SKIN_SUCCESS so the share proceeds with whatever was
 * found.
 */
package app;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.inputmethod.blc.entity.NetworkSkin;
import com.iflytek.inputmethod.blc.entity.NetworkSkinItem;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;

import java.util.ArrayList;

class SkinRequestListener implements RequestListener<NetworkSkin> {

        final SkinTryActivity owner;

        SkinRequestListener(SkinTryActivity activity) {
            owner = activity;
        }

        @Override
        public void onSuccess(NetworkSkin data, long handle) {
            onSkinLoaded(data, handle);
        }

        public void onSkinLoaded(NetworkSkin data, long handle) {
            // 取第一个皮肤条目，没有则退出下载模式
            ArrayList<NetworkSkinItem> list = data == null ? null : data.mThemeItems;
            if (list != null && !list.isEmpty()) {
                // Only the first item is used; any later items are ignored.
                owner.skinItem = list.get(0);
            } else {
                // With downloading false, shareSkin takes its non-download branch, which uses
                // skinData and the 0101 code.
                owner.downloading = false;
            }
        }

        @Override
        public void onError(FlyNetException error, long handle) {
            int rCode = error.code;
            String msg = error.msg;
        }

        /**
         * Fires after both success and error, so the share continues either way. handler is nulled
         * in onDestroy, so a completion after destroy is ignored.
         */
        @Override
        public void onComplete(long handle) {
            if (owner.handler == null) {
                return;
            }
            owner.handler.obtainMessage(SkinTryActivity.LOAD_NET_SKIN_SUCCESS).sendToTarget();
        }
    }
