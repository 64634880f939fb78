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
	public void init(Context arg0, Object arg1) {

	}

	@Override
	public ComponentsResult exec(String arg0, String arg1) {
		// Results are taken first from the activity, then from the share bridge; an empty
		// ComponentsResult is returned when neither exists, so the result is never null when there
		// is no bridge.
		ComponentsResult componentsResult = activity.execComponent(arg0, arg1);
		if (componentsResult == null) {
            if (MmpBaseActivity.getShareBridge(activity) != null) {
                componentsResult = MmpBaseActivity.getShareBridge(activity).handleAction(arg0, arg1);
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
