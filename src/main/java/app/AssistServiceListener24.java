/*
 * Keeps the connected assist service on the view and calls the view's shared onServiceConnected,
 * but only while the view is not destroyed; a late connection is dropped and disconnection is
 * ignored.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;

class AssistServiceListener24 implements BundleServiceListener {

    final PluginSpeechView controller;

    AssistServiceListener24(PluginSpeechView offlineSpeechView) {
        this.controller = offlineSpeechView;
    }

    @Override
    public void onServiceConnected(String s, Object o, int i) {
        if (!controller.isDestroyed()) {
            controller.assistProcess = (AssistProcessService) o;
            controller.onServiceConnected();
        }
    }

    @Override
    public void onServiceDisconnected(String s, int i) {
    }
}
