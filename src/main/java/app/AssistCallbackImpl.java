/*
 * Implements AssistCallback by passing each call to the callback that
 * BundleActivatorImpl.getAssistCallback returns for the owning activator. The delegate is fetched
 * anew on each use, once for the null check and once for the call, so a callback set or cleared
 * later is picked up. Getters return an empty string when no delegate exists or the call throws
 * any Exception. Otherwise they return the delegate's value unchanged.
 */
package app;

import com.iflytek.inputmethod.assist.BundleActivatorImpl;
import com.iflytek.inputmethod.blc.interfaces.AssistCallback;

public class AssistCallbackImpl implements AssistCallback {
    final BundleActivatorImpl activator;

    public AssistCallbackImpl(BundleActivatorImpl bundleActivatorImpl) {
        this.activator = bundleActivatorImpl;
    }

    @Override // com.iflytek.inputmethod.blc.interfaces.AssistCallback
    public String getHotwordTimeStamp() {
        // An empty string here stands for both "no callback" and "call failed"; callers cannot
        // tell these apart.
        if (BundleActivatorImpl.getAssistCallback(this.activator) == null) {
            return "";
        }
        try {
            return BundleActivatorImpl.getAssistCallback(this.activator).getHotwordTimeStamp();
        } catch (Exception e) {
            return "";
        }
    }

    @Override // com.iflytek.inputmethod.blc.interfaces.AssistCallback
    public String getSearchConfigTimeStamp(boolean isTtsKey) {
        // isTtsKey passes through unchanged, with the same empty-string fallback as the other
        // getters.
        if (BundleActivatorImpl.getAssistCallback(this.activator) == null) {
            return "";
        }
        try {
            return BundleActivatorImpl.getAssistCallback(this.activator).getSearchConfigTimeStamp(isTtsKey);
        } catch (Exception e) {
            return "";
        }
    }

    @Override // com.iflytek.inputmethod.blc.interfaces.AssistCallback
    public void setRequestingSearchConfigYuYinCaiDan(boolean requesting) {
        // The setter has no result to fall back on, so a missing delegate or a thrown Exception
        // just drops the call.
        if (BundleActivatorImpl.getAssistCallback(this.activator) != null) {
            try {
                BundleActivatorImpl.getAssistCallback(this.activator).setRequestingSearchConfigYuYinCaiDan(requesting);
            } catch (Exception e) {
            }
        }
    }

    @Override // com.iflytek.inputmethod.blc.interfaces.AssistCallback
    public String getThemeId() {
        // Follows the same fallback as every other getter here: empty string when the delegate is
        // absent or throws.
        if (BundleActivatorImpl.getAssistCallback(this.activator) == null) {
            return "";
        }
        try {
            return BundleActivatorImpl.getAssistCallback(this.activator).getThemeId();
        } catch (Exception e) {
            return "";
        }
    }

    @Override // com.iflytek.inputmethod.blc.interfaces.AssistCallback
    public String getOnlineEmoticonTimeStamp() {
        if (BundleActivatorImpl.getAssistCallback(this.activator) == null) {
            return "";
        }
        try {
            return BundleActivatorImpl.getAssistCallback(this.activator).getOnlineEmoticonTimeStamp();
        } catch (Exception e) {
            return "";
        }
    }

    @Override // com.iflytek.inputmethod.blc.interfaces.AssistCallback
    public String getOnlineFastReplyTimeStamp() {
        if (BundleActivatorImpl.getAssistCallback(this.activator) == null) {
            return "";
        }
        try {
            return BundleActivatorImpl.getAssistCallback(this.activator).getOnlineFastReplyTimeStamp();
        } catch (Exception e) {
            return "";
        }
    }
}
