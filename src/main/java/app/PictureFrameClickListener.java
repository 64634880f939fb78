/*
 * Handles taps on a cell's preview frame. After the storage permission request and check, it marks
 * the picture at the bound position as current and, if the network check passes, asks
 * ExpressionPictureView to download its preview.
 */
package app;

import android.Manifest;
import android.app.Activity;
import android.view.View;

import com.iflytek.common.util.system.RequestPermissionUtil;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.libdynamicpermission.external.RequestPermissionHelper;

class PictureFrameClickListener implements View.OnClickListener {
    final ExpressionShopAdapter owner;
    final int position;

    PictureFrameClickListener(ExpressionShopAdapter netBaseAdapter, int i) {
        this.owner = netBaseAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        // Same permission request as the bottom-bar listener; the rest of the flow runs only when
        // the check below reports the permission as granted.
        RequestPermissionHelper.requestExternalStoragePermission((Activity) owner.context, owner.context.getString(R.string.request_external_storage_permission_title), owner.context.getString(R.string.request_external_storage_permission_again_content), owner.context.getString(R.string.request_permission_button_positive_text), owner.context.getString(R.string.expression_picture_download_failed_toast_tip), 11, owner.manager.dataManager.getDataService() == null ? 0 : owner.manager.dataManager.getDataService().getInt(4135), null);
        if (RequestPermissionUtil.checkPermission(owner.context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            LogAgent.collectOpLog("FT53019");
            // The current picture is set even when the network check then fails.
            owner.manager.dataManager.setCurrentPicture(owner.pictures.get(position));
            if (owner.manager.checkNetwork()) {
                ExpressionPictureView.downloadPreview(owner.manager, owner.pictures.get(position));
            }
        }
    }
}
