package app;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.security.Md5Utils;
import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.inputmethod.blc.pb.nano.SignInProtos.SigninInfoResp;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.integral.IntegralManager;
import com.iflytek.inputmethod.depend.integral.util.IntegralUtils;
import com.iflytek.inputmethod.depend.main.services.IImeShow;

/**
 * Points (integral) keys: signs the mall parameters and runs the daily sign-in. keyData of the
 * sign-in key may carry the sign-in type as an Integer; otherwise type 0 is used. A sign-in shows
 * its days and points in IntegralSignPopup over the keyboard, whose jump button opens the points
 * center; a refused sign-in shows the server's message.
 */
public class IntegralHelper extends IntegralSigner implements IntegralManager.OnIntegralTaskConnect<Object> {
    private final BundleContext bundleContext;
    private final FunctionKeyHandler owner;
    private final InputViewManager keyboardView;
    private final AssistProcessService assistService;
    private final IImeShow imeShow;
    /**
     * Callbacks post here so the popup and toasts are shown on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public IntegralHelper(Context context, BundleContext bundleContext, FunctionKeyHandler owner, InputViewManager keyboardView,
                          IntegralHelper previous, AssistProcessService assistService, IImeShow imeShow) {
        super(context);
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
        // Any keyData that is not an Integer, including null, gives type 0.
        int signInType = keyData instanceof Integer ? (Integer) keyData : 0;
        // A new manager is made for each sign-in. The result comes back to this object through
        // onTaskConnect or onTaskError.
        new IntegralManager(bundleContext).signIn(context, signInType, this);
    }

    /**
     * The popup's jump button: the points center, as the points key opens it.
     */
    @Override
    public void refresh() {
        // Reuses the owner's action 2017, so the popup opens the same page that action does.
        owner.handleAction(2017);
    }

    @Override
    public void onSignInResult(int continuous, int taskCredits, int status, String slogan) {
        // The counts are shown as decimal text, e.g. 3 continuous days as "3".
        new IntegralSignPopup(context, bundleContext, keyboardView, String.valueOf(continuous), String.valueOf(taskCredits),
                status, slogan, new NoticeRefreshCallback(this)).show(keyboardView.getInputView());
    }

    @Override
    public void onTaskConnect(int type, Object data) {
        // data must be a SigninInfoResp, or the cast throws. The popup itself is built on the main
        // handler.
        final SigninInfoResp result = (SigninInfoResp) data;
        mainHandler.post(() -> onSignInResult(result.continuous, result.taskcredits, result.status, result.slogan));
    }

    @Override
    public void onTaskError(int type, String error, Object data) {
        if (Logging.isDebugLogging()) {
            Logging.d("IntegralHelper", "sign in failed, type " + type + ": " + error);
        }
        // data must be a String or null; a null or empty message shows no toast.
        final String message = (String) data;
        if (!TextUtils.isEmpty(message)) {
            mainHandler.post(() -> ToastUtils.show(context, message, false));
        }
    }
}
