package app;

import android.content.Context;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.pb.nano.GetResFileProtos;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.input.doutu.DoutuLianXiangHelper;
import com.iflytek.inputmethod.depend.input.expression.ITemplateDbBeanGet;

/**
 * Answer of the doutu template resource request (resource type 51). This build keeps no local
 * store for the templates (ITemplateDbBeanGet only reads the cache), so the answer's template
 * files are only reported through the helper's log.
 */
public class OnResFileResponseListener implements RequestListener<GetResFileProtos.ResFileResponse> {

    /**
     * None of the arguments is kept, because the answer is only logged.
     */
    public OnResFileResponseListener(AssistProcessService aps, Context context, ITemplateDbBeanGet callback) {
    }

    @Override
    public void onSuccess(GetResFileProtos.ResFileResponse response, long requestId) {
        // A reply without categories is ignored.
        if (response == null || response.cat == null) {
            return;
        }
        for (GetResFileProtos.ResCategory category : response.cat) {
            // Categories or item lists that are null are skipped.
            if (category != null && category.res != null) {
                for (GetResFileProtos.ResItem item : category.res) {
                    DoutuLianXiangHelper.print("template res " + item.resId + " " + item.linkUrl, false);
                }
            }
        }
    }

    @Override
    public void onError(FlyNetException exception, long requestId) {
        // Only the request id is logged. The exception itself is not.
        DoutuLianXiangHelper.print("template res request failed " + requestId, false);
    }

    @Override
    public void onComplete(long requestId) {
    }
}
