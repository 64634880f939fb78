/*
 * Serves gray config requests by handing the callback, config name and remote flag to the
 * activator's notice manager and returning its boolean unchanged.
 */
package app;

import com.iflytek.inputmethod.assist.BundleActivatorImpl;
import com.iflytek.inputmethod.depend.assist.grayconfig.interfaces.GetConfigCallBack;
import com.iflytek.inputmethod.depend.assist.services.IGrayConfigManager;

public class GrayConfigManagerImpl implements IGrayConfigManager {
    final BundleActivatorImpl activator;

    public GrayConfigManagerImpl(BundleActivatorImpl bundleActivatorImpl) {
        this.activator = bundleActivatorImpl;
    }

    @Override // com.iflytek.inputmethod.depend.assist.services.IGrayConfigManager
    public boolean getGrayConfig(GetConfigCallBack callBack, String configName, boolean isRemoteGray) {
        // The notice manager is not checked for null, so it must exist before getGrayConfig is
        // called.
        return BundleActivatorImpl.getNoticeManager(this.activator).requestConfig(callBack, configName, isRemoteGray);
    }
}
