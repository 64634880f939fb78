/*
 * Receives custom candidate data and reports it to the activator's sendCustomCandFinish with the
 * flag false. A CustomCandList is converted with toCustomCandData, and a null result is sent on as
 * null.
 */
package app;

import com.iflytek.inputmethod.main.BundleActivatorImpl;
import com.iflytek.inputmethod.service.data.interfaces.OnSimpleFinishListener;

public class CustomCandFinishListener implements OnSimpleFinishListener {
    public CustomCandFinishListener(BundleActivatorImpl.CustomCandHandler outer) {
        this.outer = outer;
    }

    @Override
    public void onFinish(Object data) {
        handleCustomCandData((CustomCandList)  data);
    }

    public void handleCustomCandData(CustomCandList data) {
        // The null check lets an empty load finish with null rather than throw, unlike
        // CustomCandSuccessListener.
        outer.this$0.sendCustomCandFinish(data != null ? data.toCustomCandData() : null, false);
    }

    final BundleActivatorImpl.CustomCandHandler outer;
}
