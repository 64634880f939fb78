/*
 * Receives the assist-process service for a SplashView. On connect it stores the service, checks
 * the float-window notice, starts host pre-resolution and calls onConnected. On disconnect it
 * tears down the download helper. A destroyed view is skipped, so a late callback has no effect.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.blc.net.httpdns.HttpDnsHelper;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;

/**
 * 辅助进程监听
 */
class AssistServiceListener18 implements BundleServiceListener {
    final SplashView controller;

    AssistServiceListener18(final SplashView controller) {
        this.controller = controller;
    }

    @Override
    public void onServiceConnected(final String field, final Object service, final int retryCount) {
        if (controller.isDestroyed()) {
            return;
        }
        controller.mAssistService = (AssistProcessService) service;

        //显示悬浮框
        controller.checkFloatWindowNotice();

        if (controller.mHttpDnsHelper == null) {
            controller.mHttpDnsHelper = new HttpDnsHelper(controller.context, controller.mAssistService);
        }
        controller.mHttpDnsHelper.preSolveHosts();
        controller.onConnected();
    }

    @Override
    public void onServiceDisconnected(final String field, final int retryCount) {
        if (controller.mDownloadHelper != null) {
            controller.mDownloadHelper.destory();
            // Clearing the field after destroy leaves later code with no helper rather than a
            // destroyed one, and the null check makes a repeated disconnect do nothing.
            controller.mDownloadHelper = null;
        }
    }
}
