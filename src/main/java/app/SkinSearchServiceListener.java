/*
 * Bundle service callback that passes the assist process service to the skin search activity and
 * starts its service setup once connected; on disconnect it clears that reference.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.setting.view.tab.skin.view.search.SkinSearchActivity;

public class SkinSearchServiceListener implements BundleServiceListener {
    final SkinSearchActivity activity;

    public SkinSearchServiceListener(SkinSearchActivity activity) {
        this.activity = activity;
    }

    @Override // BundleServiceListener
    public void onServiceConnected(String name, Object serviceObj, int state) {
        // A connection that arrives after the activity is destroyed is ignored, so initServices
        // does not run on a finished screen.
        if (!SkinSearchActivity.isActivityDestroyed(activity)) {
            SkinSearchActivity.assignAssistService(activity, (AssistProcessService) serviceObj);
            activity.initServices();
        }
    }

    @Override // BundleServiceListener
    public void onServiceDisconnected(String name, int state) {
        // The reference is cleared whether or not the activity is destroyed.
        SkinSearchActivity.assignAssistService(activity, null);
    }
}
