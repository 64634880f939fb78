/*
 * Checks a skin info reply on an executor thread and starts restoring the user's own skin,
 * reporting failures as status codes under 115. When the reply passes, it takes the first resource
 * id of the first item and chooses a source. Newer default skins load from assets, an existing
 * local file is reused, and otherwise the whole item is downloaded with type 51.
 */
package app;

import com.iflytek.common.util.io.FileUtils;
import com.iflytek.common.util.system.SdCardUtils;
import com.iflytek.inputmethod.blc.entity.DownDataInfo;
import com.iflytek.inputmethod.blc.entity.DownDataItem;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.input.skin.constants.SkinConstants;
import com.iflytek.inputmethod.depend.input.skin.constants.ThemeConstants;

import java.util.List;

class SkinApplyTask implements Runnable {

    final SkinInfoListener listener;
    final DownDataInfo info;

    SkinApplyTask(SkinInfoListener listener, DownDataInfo dataInfo) {
        this.listener = listener;
        this.info = dataInfo;
    }

    @Override
    public void run() {
        if (info == null || !info.mSuccessful) {
            //获取信息失败
            listener.host.setCodeStatus(115, 4, -3);
            return;
        }

        if (!SdCardUtils.checkSDCardStatus()) {
            listener.host.setCodeStatus(115, 4, -1);
            return;
        }

        List<DownDataItem> items = info.mItems;
        if (items == null || items.size() <= 0) {
            //没有返回用户皮肤数据
            RunConfig.setAccountLastRecoverTime(System.currentTimeMillis());
            listener.host.setCodeStatus(115, 3, 0);
            return;
        }
        // The first item is stored on the host before it is validated, so the host keeps it even
        // when the check below fails with (115, 4, -2).
        listener.host.userdefSkinItem = items.get(0);
        // User skin resource ID does not exist
        if (listener.host.userdefSkinItem == null || listener.host.userdefSkinItem.mResIdList == null || listener.host.userdefSkinItem.mResIdList.isEmpty()) {
            listener.host.setCodeStatus(115, 4, -2);
            return;
        }

        // start recovering local user skin resource
        String resId = listener.host.userdefSkinItem.mResIdList.get(0);
        // An id accepted by isNewerDefaultWhiteBlackSkin is loaded from its asset path with the
        // flag true; any other id uses its local user skin path with false when that file exists.
        if (SkinConstants.isNewerDefaultWhiteBlackSkin(resId)) {
            String pathInAssets = SkinConstants.getAssetSkinPath(resId);
            listener.host.downloadSkin(resId, pathInAssets, true);
        } else {
            String userdefSkinPath = ThemeConstants.getSdcardUserdefSkinPath(resId);
            if (FileUtils.isExist(userdefSkinPath)) {
                listener.host.downloadSkin(resId, userdefSkinPath, false);
            } else {
                // Only when neither an asset nor a local file is available does the item go to the
                // network download with type 51.
                listener.host.downloadRecoverItem(51, listener.host.userdefSkinItem);
            }
        }
    }
}
