/*
 * Stores the connected main-process service on the owning skin view and hands it to the view's
 * presenter. It then calls tryStartLoad so a deferred first request can go out once both services
 * are present. Disconnection is ignored.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;

class MainProcessServiceListener8 implements BundleServiceListener {
    final SkinRecommendSubView owner;

    MainProcessServiceListener8(SkinRecommendSubView skinRecommendSubView) {
        owner = skinRecommendSubView;
    }

    @Override
    public void onServiceConnected(String id, Object service, int status) {
        owner.mainProcess = (IMainProcess) service;
        owner.presenter.setMainProcess(owner.mainProcess);
        owner.tryStartLoad();
    }

    @Override
    public void onServiceDisconnected(String id, int status) {
    }
}
