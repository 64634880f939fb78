/*
 * Entry point of the BiuBiu feature. It creates the data manager, which at once starts loading
 * lock records, and exposes the on/off status stored in RunConfig. Installed data and the assist
 * service are forwarded to that manager. Each getBiuBiuView call builds a new menu view that
 * shares the one manager.
 */
package app;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.input.biubiu.IBiuBiu;
import com.iflytek.inputmethod.depend.input.biubiu.IBiuBiuDataManager;
import com.iflytek.inputmethod.depend.input.biubiu.IBiuBiuViewCallBack;

public class BiuBiuService implements IBiuBiu {
    private Context context;
    private IBiuBiuDataManager manager;

    public BiuBiuService(Context context) {
        this.context = context;
        manager = new BiuBiuDataManager(context);
    }

    @Override
    public int getBiuBiuStatus() {
        return RunConfig.getBiuBiuStatus();
    }

    @Override
    public void setBiuBiuStatus(int status) {
        RunConfig.setBiuBiuStatus(status);
    }

    @Override
    public View getBiuBiuView(IBiuBiuViewCallBack callBack) {
        return new BiuBiuMenuView(context, callBack, manager);
    }

    @Override
    public void installOnlineData(String filePath) {
        // Empty paths are dropped here as well as in the manager.
        if (manager != null && !TextUtils.isEmpty(filePath)) {
            manager.installOnlineData(filePath);
        }
    }

    @Override
    public void setAssistService(AssistProcessService assistService) {
        if (manager != null) {
            manager.setAssistService(assistService);
        }
    }


}
