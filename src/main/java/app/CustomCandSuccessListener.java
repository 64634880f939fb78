package app;

import com.iflytek.inputmethod.main.BundleActivatorImpl;
import com.iflytek.inputmethod.service.data.interfaces.OnSimpleFinishListener;
import com.iflytek.inputmethod.service.data.module.customcand.LocalCustomCandData;

public class CustomCandSuccessListener implements OnSimpleFinishListener {
    public CustomCandSuccessListener(BundleActivatorImpl.CustomCandHandler outer) {
        this.outer = outer;
    }

    @Override
    public void onFinish(Object data) {
        // The cast assumes the data is LocalCustomCandData; another type throws
        // ClassCastException.
        handleCustomCandData((LocalCustomCandData) data);
    }

    public void handleCustomCandData(LocalCustomCandData data) {
        // Reports success; a null data would throw here, unlike the failure path.
        outer.this$0.sendCustomCandFinish(data.getContent(), true);
    }

    final BundleActivatorImpl.CustomCandHandler outer;
}
