/*
 * Stores the connected main-process service in SkinTryActivity and calls bindViews. bindViews goes
 * on only once the assist service is also connected and the page is visible. Disconnect does
 * nothing.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;

class MainProcessListener2 implements BundleServiceListener {

        final SkinTryActivity owner;

        MainProcessListener2(SkinTryActivity activity) {
            owner = activity;
        }

        @Override
        public void onServiceConnected(String name, Object service, int code) {
            owner.mainProcess = (IMainProcess) service;
            owner.bindViews();
        }

        @Override
        public void onServiceDisconnected(String name, int reason) {
        }
    }
