/*
 * Turns the start and end of the config request into message 5 on the SplashView handler. On start
 * it clears configReady and queues a splashDelay timeout. On finish it replaces that pending
 * message with an immediate one, and removeMessages keeps at most one message 5 queued.
 */
package app;

import com.iflytek.inputmethod.depend.assist.grayconfig.interfaces.GetConfigCallBack;

/**
 * 请求完成回调
 */
class ConfigRequestCallback implements GetConfigCallBack {
    final SplashView controller;

    ConfigRequestCallback(final SplashView controller) {
        this.controller = controller;
    }

    @Override
    public void onRequestFinish() {
        if (controller.handler != null) {
            controller.handler.removeMessages(5);
            controller.handler.sendEmptyMessage(5);
        }
    }

    @Override
    public void onRequestStart() {
        controller.configReady = false;
        if (controller.handler != null) {
            controller.handler.removeMessages(5);
            controller.handler.sendEmptyMessageDelayed(5, controller.splashDelay);
        }
    }
}
