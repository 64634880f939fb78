/*
 * Handles taps on a cell's bottom bar, acting on the picture at the position fixed at bind time.
 * Each tap first requests external storage permission and continues only if the check right after
 * succeeds. State 3 uninstalls the matching local picture and state 2 does nothing. Any other
 * state marks the picture as a favorite, shows the collected icon and starts its download;
 * DownloadObserver relays the download's progress back to the view's handler.
 */
package app;

import android.Manifest;
import android.app.Activity;
import android.view.View;

import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.common.util.system.RequestPermissionUtil;
import com.iflytek.figi.FIGI;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.input.emoji.entities.ExpPictureData;
import com.iflytek.inputmethod.depend.integral.IntegralManager;
import com.iflytek.libdynamicpermission.external.RequestPermissionHelper;

import java.util.ArrayList;
import java.util.Collections;

class PictureActionClickListener implements View.OnClickListener {
    final ExpressionShopAdapter owner;
    final int position;
    /**
     * Holder of the cell at bind time, used to switch its state icon right away.
     */
    final PictureViewHolder2 holder;

    PictureActionClickListener(ExpressionShopAdapter netBaseAdapter, int i, PictureViewHolder2 pictureViewHolder) {
        this.owner = netBaseAdapter;
        this.position = i;
        this.holder = pictureViewHolder;
    }

    @Override
    public void onClick(View view) {
        // The request is sent on every tap; the last argument is read from the data service, or 0
        // when there is no service.
        RequestPermissionHelper.requestExternalStoragePermission((Activity) owner.context, owner.context.getString(R.string.request_external_storage_permission_title), owner.context.getString(R.string.request_external_storage_permission_again_content), owner.context.getString(R.string.request_permission_button_positive_text), owner.context.getString(R.string.expression_picture_download_failed_toast_tip), 11, owner.manager.dataManager.getDataService() == null ? 0 : owner.manager.dataManager.getDataService().getInt(4135), null);
        if (RequestPermissionUtil.checkPermission(owner.context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && owner.pictures != null
                && owner.pictures.get(position) != null) {
            int state = ExpressionPictureView.getPictureSource(owner.manager, owner.pictures.get(position).mId);
            switch (state) {
                case 2: break;
                case 3: {
                    LogAgent.collectOpLog("FT53002");
                    // The local picture is found by id and uninstalled through the data service; a
                    // toast reports either the deletion or that no local copy exists.
                    ExpPictureData mLocalData = owner.manager.findLocalPicture(owner.pictures.get(position).mId);
                    if (mLocalData != null) {
                        owner.manager.dataManager.getDataService().uninstallExpPictureData(Collections.singletonList(mLocalData));
                        ToastUtils.show(owner.context, R.string.setting_exppicture_delete_tip, false);
                    } else {
                        ToastUtils.show(owner.context, R.string.setting_expression_picture_delete_empty_tip, false);
                    }
                }
                break;
                default: {
                    LogAgent.collectOpLog("FT53001");
                    owner.manager.dataManager.setCurrentPicture(owner.pictures.get(position));
                    if (owner.manager.checkNetwork()) {
                        IntegralManager.updateTask(FIGI.getBundleContext(), 3, 1);
                        // The collected icon is shown before the download starts.
                        holder.stateView.setImageResource(ResourceIds3.collection_ic_pressed);
                        // The first favorite creates the list directly; later ones go through
                        // addFavorite.
                        if (owner.manager.favoriteList == null) {
                            owner.manager.favoriteList = new ArrayList<ExpPictureData>();
                            owner.manager.favoriteList.add(owner.pictures.get(position));
                        } else {
                            owner.manager.addFavorite(owner.pictures.get(position));
                        }
                        // The callback is registered before the download starts; DownloadObserver
                        // holds this listener to reach the position and the view.
                        owner.manager.dataManager.setExpressionCallback(new DownloadObserver(this));
                        // If the download cannot start, the icon reverts unless the picture still
                        // counts as a favorite.
                        if (!owner.manager.dataManager.downloadExpPicture(owner.context, owner.pictures.get(position))) {
                            ExpPictureData mLocalData = owner.pictures.get(position);
                            if (!ExpressionPictureView.isFavorite(owner.manager, mLocalData)) {
                                holder.stateView.setImageResource(ResourceIds3.collection_ic);
                            }
                        }
                    }
                }
                break;
            }
        }
    }
}
