/*
 * Sends each SplashView message to the matching controller step by its what code and drops every
 * message once the controller is destroyed. Messages 3 and 6 carry their data in arg1 and arg2.
 */
package app;

import android.os.Handler;
import android.os.Message;

class ControllerHandler2 extends Handler {
    final SplashView controller;

    ControllerHandler2(final SplashView controller) {
        // The no-argument Handler constructor binds to the looper of the creating thread, so the
        // controller must create it on a thread that has a looper.
        super();
        this.controller = controller;
    }

    @Override
    public void handleMessage(final Message msg) {
        if (controller.isDestroyed()) {
            return;
        }
        switch (msg.what) {
            case 1:
                controller.closeSplash2();
                break;
            case 2:
                controller.showAdH5();
                break;
            case 3:
                controller.onRequestFinished(msg.arg1);
                break;
            // what 5 is sent both when config finishes and as a splashDelay timeout, so
            // handleConfigResult may run for either cause.
            case 5:
                controller.handleConfigResult();
                break;
            case 6:
                controller.onProcessTick(msg.arg1, msg.arg2);
                break;
            case 7:
                controller.showAdVideo();
                break;
            case 8:
                controller.checkPermissionAndStart();
                break;
            default:
                break;
        }
    }
}
