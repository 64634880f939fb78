/*
 * Treats cancelling the splash dialog as the end of the splash by calling handleSplashFinished.
 */
package app;

import android.content.DialogInterface;

/**
 * dialog event listener
 *
 */
class DialogCancelListener2 implements DialogInterface.OnCancelListener {

    final SplashView controller;

    DialogCancelListener2(final SplashView controller) {
        this.controller = controller;
    }

    @Override
    public void onCancel(final DialogInterface arg0) {
        controller.handleSplashFinished();
    }
}
