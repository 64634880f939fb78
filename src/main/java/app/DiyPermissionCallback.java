/*
 * Callback that opens the skin DIY editor activity from the search activity when its doWork is
 * invoked.
 */
package app;

import android.content.Intent;

import com.iflytek.inputmethod.setting.view.tab.skin.view.search.SkinSearchActivity;
import com.iflytek.inputmethod.setting.view.tab.skin.view.userdefine.previewview.SkinDIYActivity;
import com.iflytek.libdynamicpermission.external.OnPermissionGranted;

public class DiyPermissionCallback implements OnPermissionGranted {
    final SkinSearchActivity host;

    public DiyPermissionCallback(SkinSearchActivity host) {
        this.host = host;
    }
    @Override
    public void doWork() {
        // 进入DIY编辑器
        Intent intent = new Intent(host, SkinDIYActivity.class);
        // Launched with the host activity as its context, so no new-task flag is needed.
        host.startActivity(intent);
    }
}
