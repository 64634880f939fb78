/*
 * Publishes a TransferlogServiceImpl under the ITransferlog interface name when the bundle starts,
 * then initializes the app context. Stop releases that same instance and withdraws it.
 */
package com.iflytek.inputmethod.transferlog;

import app.AppContextInitializer;
import app.TransferlogServiceImpl;

import com.iflytek.common.util.log.Logging;
import com.iflytek.figi.osgi.BundleActivator;
import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.inputmethod.depend.assist.services.ITransferlog;

public class BundleActivatorImpl implements BundleActivator {

    /**
     * Holds the published instance from start until stop, and is null outside that span.
     */
    private TransferlogServiceImpl transferlogService;//流水service


    @Override
    public void start(BundleContext context) {
        if (Logging.isDebugLogging()) {
            Logging.d("wechatmoment", "bundle start");
        }

        transferlogService = new TransferlogServiceImpl(context);
        context.publishService(ITransferlog.class.getName(), transferlogService);

        if (Logging.isDebugLogging()) {
            Logging.d("wechatmoment", "bundle published");
        }

        AppContextInitializer.init(context.getApplicationContext());
    }

    @Override
    public void stop(BundleContext context) {
        if (Logging.isDebugLogging()) {
            Logging.d("wechatmoment", "bundle stopped");
        }

        // Clearing the field after release means a second stop skips release.
        if (transferlogService != null) {
            transferlogService.release();
        }
        transferlogService = null;
        // Uses the same interface-name key that start publishes under.
        context.removeService(ITransferlog.class.getName());
    }
}
