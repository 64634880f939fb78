/*
 * Fetches an ad plan from the "startpage" command and writes it into an Intent's extras, so the
 * launched page can jump to a web page, an expression item or a theme. requestAdPlan clears the
 * run flag that isAdPlanAllowed reads, then posts a POST request. Its AdPlanRequestListener stores
 * an accepted reply in adPlan, and applyAdPlan uses that plan once. requestId and adPlan are
 * shared with the listener. clearPending resets both, so a reply carrying the old id no longer
 * matches requestId.
 */
package app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.iflytek.common.lib.net.request.NetRequest;
import com.iflytek.common.util.system.NetworkUtils;
import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.inputmethod.blc.net.manager.RequestManager;
import com.iflytek.inputmethod.blc.net.request.BlcPbRequest;
import com.iflytek.inputmethod.blc.net.request.BlcPbRequest$Builder;
import com.iflytek.inputmethod.blc.pb.nano.GetAdPlan;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;

public class AdPlanHandler extends Handler {
    private final BundleContext bundleContext;
    private final Context context;
    /**
     * -1 means no request is in flight; it is set from RequestManager.addRequest and reset by
     * clearPending or by the listener's onComplete.
     */
    long requestId = -1;
    /**
     * Set by AdPlanRequestListener only when the reply's id matches requestId and its type and
     * value are non-empty; applyAdPlan nulls it after use.
     */
    GetAdPlan.SimpleAdPlanResponse adPlan;

    /**
     * The flag defaults to true when never written, and requestAdPlan clears it on every call, so
     * once a request has been attempted this returns false until the flag is written back to true.
     */
    public static boolean isAdPlanAllowed() {
        return RunConfig.getBoolean("settings_adplan_can_run", true) && AssistSettings.isPrivacyAuthorized();
    }

    public static void disableAdPlan() {
        RunConfig.setBoolean("settings_adplan_can_run", false);
    }

    public AdPlanHandler(BundleContext bundleContext, Context context) {
        this.bundleContext = bundleContext;
        this.context = context;
    }

    public void requestAdPlan() {
        // The flag is cleared before the network and pending checks, so even a call that sends
        // nothing disables later runs.
        disableAdPlan();
        // A call with no network, or while a request is still pending, does nothing beyond
        // clearing the flag.
        if (NetworkUtils.isNetworkAvailable(this.context) && requestId == -1) {
            GetAdPlan.SimpleAdPlanRequest request = new GetAdPlan.SimpleAdPlanRequest();
            BlcPbRequest$Builder builder = new BlcPbRequest$Builder();
            builder.listener(new AdPlanRequestListener(this)).url(UrlAddresses.getUrlNonblocking("startpage")).cmd("startpage").body(request).version("4.0").method(NetRequest.RequestType.POST);
            // The returned id is what the listener compares against each reply's id before
            // accepting it.
            requestId = RequestManager.addRequest(builder.build());
        }
    }

    public void clearPending() {
        requestId = -1;
        adPlan = null;
    }

    /**
     * With a stored plan and a non-null intent, merges the plan's extras and drops the plan so it
     * applies only once; otherwise the intent is returned untouched.
     */
    public Intent applyAdPlan(Intent intent) {
        if (!(adPlan == null || intent == null)) {
            // getExtras gives a copy, or null when the intent has no extras, so the edited bundle
            // must be put back with putExtras below.
            Bundle bundle = intent.getExtras();
            if (bundle == null) {
                bundle = new Bundle();
            }
            // Action "102" routes to the web page whatever the type; for example type "pf" with
            // action "102" gets only these web extras, since the "pf" branch handles only "100"
            // and "101".
            if (TextUtils.equals("102", adPlan.action)) {
                bundle.putBoolean("extra_is_to_mmp", true);
                bundle.putString("extra_mmp_url", adPlan.value);
            }
            // The listener only accepts non-empty types, which matters because a switch on a null
            // String throws; "h5" always targets the web page, while "bq" and "pf" add a deeplink
            // view type and an id only for their listed actions.
            switch (adPlan.type) {
                case "h5":
                    bundle.putBoolean("extra_is_to_mmp", true);
                    bundle.putString("extra_mmp_url", adPlan.value);
                    LogAgent.collectStatLog("1788", 1);
                    break;
                case "bq":
                    if (TextUtils.equals("100", adPlan.action)) {
                        bundle.putInt("view_type_from_deeplink", 6912);
                        bundle.putString("Expression_ItemId", adPlan.value);
                        LogAgent.collectStatLog("1788", 1);
                    }
                    break;
                case "pf":
                    if (TextUtils.equals("100", adPlan.action)) {
                        bundle.putInt("view_type_from_deeplink", 7424);
                        bundle.putString("ThemeId", adPlan.value);
                        LogAgent.collectStatLog("1788", 1);
                        break;
                    } else if (TextUtils.equals("101", adPlan.action)) {
                        bundle.putInt("view_type_from_deeplink", 11520);
                        bundle.putString("ClassiflyThemeId", adPlan.value);
                        LogAgent.collectStatLog("1788", 1);
                        break;
                    }
                    break;
                default:
                    break;
            }
            // putExtras merges into the intent's existing extras, so earlier keys stay and the
            // keys written here overwrite.
            intent.putExtras(bundle);
            adPlan = null;
        }
        return intent;
    }
}
