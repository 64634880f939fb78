package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.download.DownloadHelperImpl;

class ServiceConnectionListener3 implements BundleServiceListener {
    final RecommendTabController owner;

    ServiceConnectionListener3(RecommendTabController controller) {
        owner = controller;
    }

    @Override
    public void onServiceConnected(String name, Object service, int flags) {
        // A connection that arrives after teardown is ignored, so nothing gets recreated.
        if (owner.isFinishing()) {
            return;
        }
        owner.assistService = (AssistProcessService) service;
        if (owner.assistService != null) {
            owner.initPresenter();
        }
        // The download helper is built on every connection that delivers a service. loadData runs
        // only if the tab is already shown, and otherwise handleIntent starts it.
        if (owner.assistService != null) {
            owner.downloadHelper = new DownloadHelperImpl(owner.context, owner.assistService.getDownloadHelper());
        }
        if (owner.visible) {
            owner.loadData();
        }
    }

    @Override
    public void onServiceDisconnected(String name, int flags) {
        // The loader keeps the old service reference. requestItem returns -1 until the service
        // reconnects.
        owner.assistService = null;
        if (owner.downloadHelper != null) {
            owner.downloadHelper.destory();
            owner.downloadHelper = null;
        }
    }
}
