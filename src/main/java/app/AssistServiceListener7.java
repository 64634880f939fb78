/*
 * Receives the assist-process service for SkinTryActivity. On connect it stores the service and
 * calls bindViews, unless the page is already destroyed. On disconnect it destroys and clears the
 * page's download helper.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;

class AssistServiceListener7 implements BundleServiceListener {

        final SkinTryActivity owner;

        AssistServiceListener7(SkinTryActivity activity) {
            owner = activity;
        }

        @Override
        public void onServiceConnected(String name, Object service, int code) {
            // A connection that arrives after destroy is dropped, so bindViews never touches a
            // torn-down page.
            if (owner.isDestroyed()) return;
            owner.assistService = (AssistProcessService) service;
            owner.bindViews();
        }

        @Override
        public void onServiceDisconnected(String name, int reason) {
            if (owner.downloadHelper != null) {
                owner.downloadHelper.destory();
                owner.downloadHelper = null;
            }
        }

    }
