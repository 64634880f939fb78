/*
 * Carries out IRemoteOperationManager by reaching into the BundleActivatorImpl given at
 * construction through its static accessors. Periodic checks and forced notice requests go to the
 * activator's notice manager. An assist callback is stored on the activator and then passed on.
 * Result listeners are added to or removed from the activator's listener set.
 */
package app;

import com.iflytek.inputmethod.assist.BundleActivatorImpl;
import com.iflytek.inputmethod.blc.interfaces.IAssistCallback;
import com.iflytek.inputmethod.blc.interfaces.IBlcOperationResultListener;
import com.iflytek.inputmethod.depend.assist.services.IRemoteOperationManager;

public class RemoteOperationManager implements IRemoteOperationManager {
    public RemoteOperationManager(BundleActivatorImpl bundleActivatorImpl) {
        activator = bundleActivatorImpl;
    }

    final BundleActivatorImpl activator;

    @Override
    public void checkBlcFrequently() {
        BundleActivatorImpl.getNoticeManager(activator).checkPeriodicRequests();
    }

    @Override
    public void setAssistCallback(IAssistCallback iAssistCallback) {
        // The callback is stored first. The notice manager is then given the activator's own BLC
        // assist callback, not the object passed in.
        BundleActivatorImpl.setAssistCallback(activator, iAssistCallback);
        BundleActivatorImpl.getNoticeManager(activator)
                .setAssistCallback(BundleActivatorImpl.getBlcAssistCallback(activator));
    }

    @Override
    public void getNotifyCompulsively() {
        // Both flags are passed as true on every call.
        BundleActivatorImpl.getNoticeManager(activator).requestNotice(true, true);
    }

    @Override
    public void registerOperationResultListener(IBlcOperationResultListener iBlcOperationResultListener) {
        // When the activator has no listener set, registering and unregistering do nothing.
        if (BundleActivatorImpl.getBlcOperationListeners(activator) != null) {
            BundleActivatorImpl.getBlcOperationListeners(activator)
                    .register(iBlcOperationResultListener);
        }
    }

    @Override
    public void unregisterOperationResultListener(IBlcOperationResultListener iBlcOperationResultListener) {
        if (BundleActivatorImpl.getBlcOperationListeners(activator) != null) {
            BundleActivatorImpl.getBlcOperationListeners(activator)
                    .unregister(iBlcOperationResultListener);
        }
    }
}
