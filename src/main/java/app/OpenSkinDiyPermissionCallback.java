/*
 * Runs once storage permission is granted for a photo-skin grid item. It records an operation log
 * with the DIY opcode and an "online" entrance, then starts the skin DIY activity from the owner's
 * context.
 */
package app;

import android.content.Intent;

import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.setting.view.tab.skin.view.userdefine.previewview.SkinDIYActivity;
import com.iflytek.libdynamicpermission.external.OnPermissionGranted;

import java.util.HashMap;
import java.util.Map;

class OpenSkinDiyPermissionCallback implements
		OnPermissionGranted {

	final SkinRecommendSubView owner;

	OpenSkinDiyPermissionCallback(SkinRecommendSubView skinRecommendSubView) {
		owner = skinRecommendSubView;
	}

	@Override
	public void doWork() {
		Map<String, String> log = new HashMap<String, String>();
		log.put("opcode", "FT57008");
		log.put("d_entrance", "online");
		LogAgent.collectOpLog(log);
		Intent intent = new Intent(owner.context, SkinDIYActivity.class);
		owner.context.startActivity(intent);
	}
}
