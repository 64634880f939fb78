package app;

import android.content.Context;

import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.security.Md5Utils;
import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.integral.IntegralManager;
import com.iflytek.inputmethod.depend.integral.util.IntegralUtils;
import com.iflytek.inputmethod.depend.main.services.IImeShow;

/**
 * Points (integral) keys: signs the mall parameters and runs the daily sign-in. keyData of the
 * sign-in key may carry the sign-in type as an Integer; otherwise type 0 is used.
 */
public class IntegralHelper implements IntegralManager.OnIntegralTaskConnect<Object> {
    private final Context context;
    private final BundleContext bundleContext;
    private final FunctionKeyHandler owner;
    private final InputViewManager keyboardView;
    private final AssistProcessService assistService;
    private final IImeShow imeShow;

    public IntegralHelper(Context context, BundleContext bundleContext, FunctionKeyHandler owner, InputViewManager keyboardView,
                          IntegralHelper previous, AssistProcessService assistService, IImeShow imeShow) {
        this.context = context;
        this.bundleContext = bundleContext;
        this.owner = owner;
        this.keyboardView = keyboardView;
        this.assistService = assistService;
        this.imeShow = imeShow;
    }

    /**
     * The signature is the MD5 of the same base parameters that go into the mall address.
     */
    public String sign(Context context, String time, AssistProcessService assistService) {
        return Md5Utils.md5Encode(IntegralUtils.getBaseParams(context, time, assistService));
    }

    public void handle(Object keyData) {
        int signInType = keyData instanceof Integer ? (Integer) keyData : 0;
        new IntegralManager(bundleContext).signIn(context, signInType, this);
    }

    @Override
    public void onTaskConnect(int type, Object data) {
        if (Logging.isDebugLogging()) {
            Logging.d("IntegralHelper", "sign in done, type " + type);
        }
    }

    @Override
    public void onTaskError(int type, String error, Object data) {
        if (Logging.isDebugLogging()) {
            Logging.d("IntegralHelper", "sign in failed, type " + type + ": " + error);
        }
    }
}
