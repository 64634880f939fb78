/*
 * Serves custom-candidate operations for other bundles by forwarding them to the custom-candidate
 * object obtained from the activator's data service. Load and update hand over callback objects
 * that later report results through the activator's finish notification, where the boolean flag
 * marks a load (true) or an update (false). When the data service has no custom-candidate object,
 * the finish notification goes out at once with null data, so registered listeners still get an
 * answer.
 */
package app;

import com.iflytek.inputmethod.depend.input.customcand.entities.CustomCandData;
import com.iflytek.inputmethod.depend.input.customcand.interfaces.ICustomCandFinishListener;
import com.iflytek.inputmethod.depend.main.services.IBinderCustomCand;
import com.iflytek.inputmethod.main.BundleActivatorImpl;
import com.iflytek.inputmethod.service.data.entity.ResData;
import com.iflytek.inputmethod.service.data.interfaces.ICustomCand;

public class CustomCandBinder implements IBinderCustomCand {
    final BundleActivatorImpl activator;

    public CustomCandBinder(BundleActivatorImpl impl) {
        activator = impl;
    }

    @Override
    public void regesterCustomCandFinishCallback(ICustomCandFinishListener listener) {
        // The callback registry can be null, and registration is then skipped without any error.
        if (BundleActivatorImpl.getCustomCandFinishCallbacks(activator) != null) {
            BundleActivatorImpl.getCustomCandFinishCallbacks(activator).register(listener);
        }
    }

    @Override
    public boolean isSupportCustom() {
        ICustomCand cVar = BundleActivatorImpl.getDataService(activator).getCustomCand();
        // Reports false when no custom-candidate object is available.
        return cVar != null ? cVar.isSupportCustom() : false;
    }

    @Override
    public void loadCustomCand() {
        ICustomCand cVar = BundleActivatorImpl.getDataService(activator).getCustomCand();
        if (cVar != null) {
            cVar.load(new CustomCandLoadCallback(this));
        } else {
            // With no custom-candidate object, listeners are told the load finished with null
            // data, and the load flag stays true.
            BundleActivatorImpl.notifyCustomCandFinish(activator, null, true);
        }
    }

    @Override
    public void unregesterCustomCandFinishCallback(ICustomCandFinishListener listener) {
        if (BundleActivatorImpl.getCustomCandFinishCallbacks(activator) != null) {
            BundleActivatorImpl.getCustomCandFinishCallbacks(activator).unregister(listener);
        }
    }

    @Override
    public boolean updateCustomCand(CustomCandData customCandData) {
        boolean updated = false;
        ICustomCand cVar = BundleActivatorImpl.getDataService(activator).getCustomCand();
        if (cVar != null) {
            // The incoming data is converted to a CustomCandList first; the returned flag is
            // whatever the update call reports, and the final result arrives later through the
            // callback.
            updated = cVar.update(CustomCandList.fromCustomCandData(customCandData), new CustomCandUpdateCallback(this));
        } else {
            // Listeners receive a null update result, and the method returns false.
            BundleActivatorImpl.notifyCustomCandFinish(activator, null, false);
        }
        return updated;
    }

    @Override
    public float getCustomCandScale() {
        // The scale stays at 1.0 when there is no custom-candidate object or no matched resource.
        float scale = 1.0f;
        ICustomCand cVar = BundleActivatorImpl.getDataService(activator).getCustomCand();
        if (cVar != null) {
            ResData matchRes = cVar.getMatchRes(false);
            if (matchRes != null) {
                scale = matchRes.macthed_ratio_drawable;
            }
        }
        return scale;
    }
}
