/*
 * Receives the finished load result from the custom-candidate store and passes it on, converted to
 * CustomCandData, to the activator's finish notification with the load flag set.
 */
package app;

import com.iflytek.inputmethod.main.BundleActivatorImpl;
import com.iflytek.inputmethod.service.data.interfaces.OnSimpleFinishListener;

class CustomCandLoadCallback implements OnSimpleFinishListener {
    final CustomCandBinder owner;

    CustomCandLoadCallback(CustomCandBinder customCandBinder) {
        owner = customCandBinder;
    }

    @Override
    public void onFinish(Object data) {
        // The untyped result must be a CustomCandList, or the cast fails.
        handleLoaded((CustomCandList) data);
    }

    public void handleLoaded(CustomCandList customCandList) {
        BundleActivatorImpl.notifyCustomCandFinish(owner.activator, customCandList.toCustomCandData(), true);
    }
}
