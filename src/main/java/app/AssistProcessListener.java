package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.download.DownloadHelperImpl;

/**
 * Stores the assist service in the view that bound it: the operation page retries showing itself
 * (it needs both services), the local dictionary list retries its initialisation.
 */
class AssistProcessListener implements BundleServiceListener {
    final OperationBackView operationBackView;

    final LocalDictSubView owner;

    final AppRecommendSubView recommendView;

    AssistProcessListener(OperationBackView operationBackView) {
        this.operationBackView = operationBackView;
        this.owner = null;
        this.recommendView = null;
    }

    AssistProcessListener(LocalDictSubView paramLocalDictSubView) {
        this.operationBackView = null;
        this.owner = paramLocalDictSubView;
        this.recommendView = null;
    }

    AssistProcessListener(AppRecommendSubView recommendView) {
        this.operationBackView = null;
        this.owner = null;
        this.recommendView = recommendView;
    }

    @Override
    public void onServiceConnected(String name, Object service, int token) {
        if (recommendView != null) {
            // The recommend list loads once both process services are bound.
            recommendView.assistService = (AssistProcessService) service;
            // The rows follow their downloads: the callback is bound to the list's download type.
            recommendView.downloadHelper = new DownloadHelperImpl(recommendView.context, recommendView.assistService.getDownloadHelper());
            recommendView.downloadHelper.bindObserver(recommendView.appType, recommendView.downloadCallback);
            recommendView.ensureLoader();
            recommendView.loadContent(false);
            return;
        }
        if (owner != null) {
            // The assist service only gates the first load in tryInitDictController. It is ignored once
            // the view is finishing.
            if (!owner.isFinishing()) {
                owner.assistService = ((AssistProcessService) service);
                owner.tryInitDictController();
            }
            return;
        }
        // The cast requires the bound service to implement AssistProcessService.
        this.operationBackView.assistService = (AssistProcessService) service;
        this.operationBackView.tryShowOperation();
    }

    @Override
    public void onServiceDisconnected(String name, int cause) {
    }
}
