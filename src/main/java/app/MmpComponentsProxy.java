/*
 * Routes component actions to the activity first. When the activity returns null, the action goes
 * to the share bridge, and with no bridge an empty result is returned. exec therefore returns null
 * only if the bridge's handleAction does. The init and destroy hooks do nothing.
 */
package app;

import android.content.Context;

import com.iflytek.mmp.core.componentsManager.Components;
import com.iflytek.mmp.core.componentsManager.ComponentsResult;
import com.iflytek.viafly.mmp.MmpBaseActivity;

public class MmpComponentsProxy implements Components {

	final MmpBaseActivity activity;

	public MmpComponentsProxy(MmpBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void init(Context context, Object manager) {

	}

	@Override
	public ComponentsResult exec(String action, String args) {
		ComponentsResult componentsResult = activity.execComponent(action, args);
		if (componentsResult == null) {
            if (MmpBaseActivity.getShareBridge(activity) != null) {
                componentsResult = MmpBaseActivity.getShareBridge(activity).handleAction(action, args);
            } else {
                componentsResult = new ComponentsResult();
            }
        }
		return componentsResult;
	}

	@Override
	public void onDestroy() {

	}

}
