/*
 * Forwards remote requests to save or restore custom symbol data to the custom-symbol object from
 * the activator's data service. Each call fetches that object again, and when it is absent the
 * request is dropped without any notice or error.
 */
package app;

import com.iflytek.inputmethod.depend.main.services.IRemoteCustomSymbol;
import com.iflytek.inputmethod.main.BundleActivatorImpl;
import com.iflytek.inputmethod.service.data.interfaces.ICustomSymbol;

public class RemoteCustomSymbolImpl implements IRemoteCustomSymbol {
    final BundleActivatorImpl activator;

    public RemoteCustomSymbolImpl(BundleActivatorImpl impl) {
        activator = impl;
    }

    @Override
    public void saveCustomSymbolData(String data, String device, String md5) {
        ICustomSymbol symbol = BundleActivatorImpl.getDataService(activator).getCustomSymbol();
        if (symbol != null) {
            // The data, device and md5 strings pass through unchanged, with no checks here.
            symbol.saveCustomSymbolData(data, device, md5);
        }
    }

    @Override
    public void recoverCustomSymbolData() {
        ICustomSymbol symbol = BundleActivatorImpl.getDataService(activator).getCustomSymbol();
        if (symbol != null) {
            symbol.recoverCustomSymbolData();
        }
    }
}
