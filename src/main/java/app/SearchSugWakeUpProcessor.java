/*
 * Builds the FT21008 wake-up log for a search suggestion and, when ads are enabled, reports the
 * ad's success or failure URLs to match. data must be set with a plan before getWakeUpLog is
 * called, or the log is null.
 */
package app;

import android.content.Context;

import com.iflytek.inputmethod.ad.entity.AdProcessor;
import com.iflytek.inputmethod.api.search.data.SearchSugData;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.wakeup.AppWakeUpLogProcessor;

import java.util.Map;

public class SearchSugWakeUpProcessor extends AppWakeUpLogProcessor {
    private static final String TAG = SearchSugWakeUpProcessor.class.getSimpleName();
    public boolean adEnabled;
    public AdProcessor adProcessor;
    private Context context;
    public SearchSugData data;

    public void setAssistService(AssistProcessService assistProcessService) {
        this.mAssistService = assistProcessService;
    }

    public SearchSugWakeUpProcessor(Context context, AssistProcessService assistProcessService) {
        super(assistProcessService);
        this.context = context;
    }

    @Override // com.iflytek.inputmethod.depend.wakeup.AppWakeUpLogProcessor
    public Map<String, String> getWakeUpLog() {
        Map<String, String> map;
        // Without data or a plan there is nothing to log, so null is returned and no ad URLs are
        // reported.
        if (this.data == null || this.data.getPlan() == null) {
            return null;
        }
        SearchConfigPlan plan = this.data.getPlan();
        if (isAppWakeUpSucceed()) {
            // The two branches differ only in the suc or fail result and the ad URL list; a
            // missing first item logs an empty word.
            map = LogParamsBuilder.buildLog("FT21008", plan.getPlanId(), this.data.getPackageName(), null, this.data.getFirstItem() != null ? this.data.getFirstItem().sugword : "", plan.getShowType(), "suc");
            if (this.adEnabled && this.data.getAdInfo() != null) {
                reportAdUrls(this.data.getAdInfo().mWakeSuccUrls);
            }
        } else {
            map = LogParamsBuilder.buildLog("FT21008", plan.getPlanId(), this.data.getPackageName(), null, this.data.getFirstItem() != null ? this.data.getFirstItem().sugword : "", plan.getShowType(), "fail");
            if (this.adEnabled && this.data.getAdInfo() != null) {
                reportAdUrls(this.data.getAdInfo().mWakeFailUrls);
            }
        }
        return map;
    }

    private void reportAdUrls(String urls) {
        // The AdProcessor is created on the first report and then reused, built from the context
        // and the current assist service.
        if (this.adProcessor == null) {
            this.adProcessor = new AdProcessor(this.context, this.mAssistService);
        }
        this.adProcessor.reportUrls(urls);
    }
}
