/*
 * Takes client info results and, when mClientInfo is present, passes its app info list to the
 * activator's notice manager. A result with no sub client info is ignored.
 */
package app;

import com.iflytek.inputmethod.assist.BundleActivatorImpl;
import com.iflytek.inputmethod.blc.entity.ClientInfoResult;

public class ClientInfoCallback implements ClientInfoListener2 {
    final BundleActivatorImpl activator;

    public ClientInfoCallback(BundleActivatorImpl bundleActivatorImpl) {
        this.activator = bundleActivatorImpl;
    }

    @Override // app.ClientInfoListener2
    public void onClientInfoResult(ClientInfoResult clientInfoResult) {
        ClientInfoResult.SubClientInfo subClientInfo = clientInfoResult.mClientInfo;
        if (subClientInfo != null) {
            BundleActivatorImpl.getNoticeManager(this.activator).onAppInfoList(subClientInfo.mAppInfos);
        }
    }
}
