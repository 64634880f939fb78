/*
 * Keeps SkinServiceManager's assist-process fields in step with the bundle service binding. On
 * connect it stores the service, then either creates the repository and the download manager with
 * it or hands it to the ones that already exist. On disconnect it clears the service from both
 * controllers and from the manager, but keeps the controller objects for the next connect.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;

class AssistServiceListener32 implements BundleServiceListener {
    final SkinServiceManager manager;

    AssistServiceListener32(SkinServiceManager manager) {
        this.manager = manager;
    }

    @Override
    public void onServiceConnected(String name, Object service, int code) {
        this.manager.assistService = (AssistProcessService)service;
        // Created on the first connect only; later reconnects reuse the same repository and just
        // swap its service.
        if (this.manager.assistController == null) {
            this.manager.assistController = new SkinDiyRepository(this.manager.context, (AssistProcessService)service);
        } else {
            this.manager.assistController.setService((AssistProcessService)service);
        }

        if (this.manager.downloadController == null) {
            this.manager.downloadController = new ThemeDownloadManager(this.manager.context, (AssistProcessService)service);
        } else {
            this.manager.downloadController.setService((AssistProcessService)service);
        }

    }

    @Override
    public void onServiceDisconnected(String name, int code) {
        // The null checks cover a disconnect when no controller has been created yet.
        if (this.manager.assistController != null) {
            this.manager.assistController.setService(null);
        }

        if (this.manager.downloadController != null) {
            this.manager.downloadController.setService(null);
        }

        this.manager.assistService = null;
    }
}
