/*
 * Receives a loaded CustomCandList, converts it with toCustomCandData and reports it to the
 * activator's sendCustomCandFinish with the flag true.
 */
package app;

import com.iflytek.inputmethod.main.BundleActivatorImpl;
import com.iflytek.inputmethod.service.data.interfaces.OnSimpleFinishListener;

public class CustomCandSuccessListener implements OnSimpleFinishListener {
    public CustomCandSuccessListener(BundleActivatorImpl.CustomCandHandler outer) {
        this.outer = outer;
    }

    @Override
    public void onFinish(Object data) {
        // The cast assumes the data is CustomCandList; another type throws
        // ClassCastException.
        handleCustomCandData((CustomCandList) data);
    }

    public void handleCustomCandData(CustomCandList data) {
        // Requires non-null data: a null result throws NullPointerException here, where
        // CustomCandFinishListener sends null instead.
        outer.this$0.sendCustomCandFinish(data.toCustomCandData(), true);
    }

    final BundleActivatorImpl.CustomCandHandler outer;
}
