/*
 * Keeps the connected main process service on the view and calls the view's shared
 * onServiceConnected, but only while the view is not destroyed; a late connection is dropped and
 * disconnection is ignored.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;

class MainProcessServiceListener4 implements BundleServiceListener {

    final PluginSpeechView controller;

    MainProcessServiceListener4(PluginSpeechView offlineSpeechView) {
        this.controller = offlineSpeechView;
    }

    @Override
    public void onServiceConnected(String name, Object o, int state) {
        if (!controller.isDestroyed()) {
            controller.mainProcess = (IMainProcess) o;
            controller.onServiceConnected();
        }
    }

    @Override
    public void onServiceDisconnected(String name, int state) {
    }
}
