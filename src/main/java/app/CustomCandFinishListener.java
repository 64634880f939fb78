package app;

import com.iflytek.inputmethod.main.BundleActivatorImpl;
import com.iflytek.inputmethod.service.data.interfaces.OnSimpleFinishListener;
import com.iflytek.inputmethod.service.data.module.customcand.LocalCustomCandData;

public class CustomCandFinishListener implements OnSimpleFinishListener {
    public CustomCandFinishListener(BundleActivatorImpl.CustomCandHandler outer) {
        this.outer = outer;
    }

    @Override
    public void onFinish(Object data) {
        handleCustomCandData((LocalCustomCandData)  data);
    }

    public void handleCustomCandData(LocalCustomCandData data) {
        // Reports the failed path with whatever content exists, passing null when no data arrived.
        outer.this$0.sendCustomCandFinish(data != null ? data.getContent() : null, false);
    }

    final BundleActivatorImpl.CustomCandHandler outer;
}
