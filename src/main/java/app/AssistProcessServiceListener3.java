/*
 * Stores the connected assist-process service on the owning skin view and hands it to the view's
 * presenter. It then calls tryStartLoad, which sends the pending first request only once both
 * services are present and the view has been shown. Disconnection is ignored.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;

class AssistProcessServiceListener3 implements BundleServiceListener {
    final SkinRecommendSubView owner;

    AssistProcessServiceListener3(SkinRecommendSubView skinRecommendSubView) {
        owner = skinRecommendSubView;
    }

    @Override
    public void onServiceConnected(String id, Object service, int status) {
        owner.assistService = (AssistProcessService) service;
        owner.presenter.setAssistProcess(owner.assistService);
        owner.tryStartLoad();
    }

    @Override
    public void onServiceDisconnected(String id, int status) {
    }
}
