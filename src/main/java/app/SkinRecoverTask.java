/*
 * Runnable that performs skin recovery from a reply, reaching the manager through the listener
 * that created it. It checks the reply and the SD card, takes the first returned item, and uses
 * that item's first resource id as the theme id. It then picks the skin's source: a bundled asset
 * for the newer default white or black skins, or an existing shop skin file on the SD card. If
 * neither applies, it asks the owner to request the theme's resources.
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

class SkinRecoverTask implements Runnable {
    final SkinRecoverListener owner;
    final DownDataInfo info;

    SkinRecoverTask(final SkinRecoverListener owner, final DownDataInfo d) {
        this.owner = owner;
        this.info = d;
    }

    public void run() {
        if (info != null && info.mSuccessful) {
            boolean isSdCardExist = SdCardUtils.checkSDCardStatus();
            if (isSdCardExist) {
                List<DownDataItem> downItems = info.mItems;
                if (downItems != null && downItems.size() > 0) {
                    owner.owner.shopSkinItem = downItems.get(0);
                    // The first item is stored on the manager before its resource ids are checked,
                    // so the manager holds it even when the -2 branch is taken.
                    if (owner.owner.shopSkinItem != null && owner.owner.shopSkinItem.mResIdList != null && !owner.owner.shopSkinItem.mResIdList.isEmpty()) {
                        String themeid = owner.owner.shopSkinItem.mResIdList.get(0);
                        String destPath;
                        if (SkinConstants.isNewerDefaultWhiteBlackSkin(themeid)) {
                            destPath = SkinConstants.getAssetSkinPath(themeid);
                            owner.owner.downloadSkin(themeid, destPath, true);
                        } else {
                            destPath = ThemeConstants.getSdcardShopSkinPath(themeid);
                            if (FileUtils.isExist(destPath)) {
                                owner.owner.downloadSkin(themeid, destPath, false);
                            } else {
                                owner.owner.requestThemeRes(themeid);
                            }
                        }
                    } else {
                        // An item without resource ids gives -2, which is distinct from -1 for a
                        // missing SD card and -3 for a bad reply.
                        owner.owner.setCodeStatus(114, 4, -2);
                    }
                } else {
                    // A successful reply with no items means there is nothing to restore: the
                    // recover time is stamped and (114, 3, 0) is reported.
                    RunConfig.setAccountLastRecoverTime(System.currentTimeMillis());
                    owner.owner.setCodeStatus(114, 3, 0);
                }
            } else {
                owner.owner.setCodeStatus(114, 4, -1);
            }
        } else {
            owner.owner.setCodeStatus(114, 4, -3);
        }

    }
}
