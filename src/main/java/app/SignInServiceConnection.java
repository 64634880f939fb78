package app;

import android.content.Context;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.pb.nano.SignInProtos.AppCreditsResponse;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.integral.IntegralManager;

/**
 * One-shot binding listener: once the assist service is bound it sends the sign-in request and
 * reports the server's answer (or its error code and message) to the callback.
 */
public class SignInServiceConnection implements BundleServiceListener {
    final IntegralManager manager;
    final int signInType;
    final IntegralManager.OnIntegralTaskConnect listener;
    final Context context;

    public SignInServiceConnection(IntegralManager manager, int signInType,
            IntegralManager.OnIntegralTaskConnect listener, Context context) {
        this.manager = manager;
        this.signInType = signInType;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onServiceConnected(String componentName, Object service, int version) {
        // The bound service is stored on the manager before the request is generated.
        manager.mAssistService = (AssistProcessService) service;
        manager.generateSignInRequest(signInType, new RequestListener<AppCreditsResponse>() {
            @Override
            public void onSuccess(AppCreditsResponse data, long handle) {
                // A null callback still lets the request run; only the report is skipped.
                if (listener == null) {
                    return;
                }
                // only retCode "000000" is a sign-in; any other code is the server's refusal
                if (data.base != null && "000000".equals(data.base.retCode) && data.signininfo != null) {
                    listener.onTaskConnect(signInType, data.signininfo);
                } else {
                    // A success response with any other code, no base or no sign-in info is
                    // reported as an error. The code and message are null when base is missing.
                    listener.onTaskError(signInType, data.base != null ? data.base.retCode : null,
                            data.base != null ? data.base.desc : null);
                }
            }

            @Override
            public void onError(FlyNetException error, long handle) {
                if (listener != null) {
                    // The numeric network code is turned into text, so callers get server and
                    // network codes in the same string form.
                    listener.onTaskError(signInType, String.valueOf(error.code), error.msg);
                }
            }

            @Override
            public void onComplete(long handle) {
            }
        });
        // Unbinds as soon as the request is sent, not when it answers. The reply still comes
        // through the request callbacks.
        manager.mBundleContext.unBindService(this);
    }

    @Override
    public void onServiceDisconnected(String componentName, int version) {
        // A lost service ends the binding too, so this listener does not stay registered.
        manager.mBundleContext.unBindService(this);
    }
}
