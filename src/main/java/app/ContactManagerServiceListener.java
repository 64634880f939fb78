/*
 * Keeps the connected contact manager service on the view and calls the view's shared
 * onServiceConnected, but only while the view is not destroyed; a late connection is dropped and
 * disconnection is ignored.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.assist.services.IRemoteContactManager;

class ContactManagerServiceListener implements BundleServiceListener {

    final PluginSpeechView controller;

    ContactManagerServiceListener(PluginSpeechView offlineSpeechView) {
        this.controller = offlineSpeechView;
    }

    @Override
    public void onServiceConnected(String s, Object o, int i) {
        if (!controller.isDestroyed()) {
            controller.remoteContactManager = (IRemoteContactManager) o;
            controller.onServiceConnected();
        }
    }

    @Override
    public void onServiceDisconnected(String s, int i) {
    }
}
