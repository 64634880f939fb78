/*
 * Receives the finished update result from the custom-candidate store and passes it on, converted
 * to CustomCandData, to the activator's finish notification with the update flag, false.
 */
package app;

import com.iflytek.inputmethod.main.BundleActivatorImpl;
import com.iflytek.inputmethod.service.data.interfaces.OnSimpleFinishListener;

class CustomCandUpdateCallback implements OnSimpleFinishListener {
    final CustomCandBinder owner;

    CustomCandUpdateCallback(CustomCandBinder customCandBinder) {
        owner = customCandBinder;
    }

    @Override
    public void onFinish(Object data) {
        // The untyped result must be a CustomCandList, or the cast fails.
        handleUpdated((CustomCandList) data);
    }

    public void handleUpdated(CustomCandList customCandList) {
        BundleActivatorImpl.notifyCustomCandFinish(owner.activator, customCandList.toCustomCandData(), false);
    }
}
