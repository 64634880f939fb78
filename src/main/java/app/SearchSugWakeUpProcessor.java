package app;

import android.content.Context;

import com.iflytek.inputmethod.ad.entity.AdProcessor;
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
        if (this.data == null || this.data.getItemInfo() == null) {
            return null;
        }
        SearchSugItemInfo itemInfo = this.data.getItemInfo();
        if (isAppWakeUpSucceed()) {
            map = LogParamsBuilder.buildLog("FT21008", itemInfo.getPlanId(), this.data.getPkgName(), this.data.getInputText(), this.data.getSugItem() != null ? this.data.getSugItem().sugword : "", itemInfo.getSugType(), "suc");
            if (this.adEnabled && this.data.getAdItem() != null) {
                reportAdUrls(this.data.getAdItem().mWakeSuccUrls);
            }
        } else {
            map = LogParamsBuilder.buildLog("FT21008", itemInfo.getPlanId(), this.data.getPkgName(), this.data.getInputText(), this.data.getSugItem() != null ? this.data.getSugItem().sugword : "", itemInfo.getSugType(), "fail");
            if (this.adEnabled && this.data.getAdItem() != null) {
                reportAdUrls(this.data.getAdItem().mWakeFailUrls);
            }
        }
        return map;
    }

    private void reportAdUrls(String urls) {
        if (this.adProcessor == null) {
            this.adProcessor = new AdProcessor(this.context, this.mAssistService);
        }
        this.adProcessor.reportUrls(urls);
    }
}
