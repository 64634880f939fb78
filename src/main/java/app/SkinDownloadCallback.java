/*
 * Download observer that, when a skin download reaches status 8, either shows an install-error
 * toast or reads the downloaded theme, adds it to the owner's cache, posts it to the owner's
 * handler and may enable it. Progress, add and remove events are ignored.
 */
package app;

import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.depend.download.DownloadTaskCallBack;
import com.iflytek.inputmethod.depend.download.entity.DownloadExtraBundle;
import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;
import com.iflytek.inputmethod.depend.input.skin.ThemeInfoUtils;
import com.iflytek.inputmethod.depend.input.skin.entities.SettingThemeData;
import com.iflytek.inputmethod.depend.input.skin.entities.ThemeInfo;

class SkinDownloadCallback extends DownloadTaskCallBack {    final SettingSkinDataService owner;
    SkinDownloadCallback(SettingSkinDataService owner) {
        super();
        this.owner = owner;
    }    @Override // com.iflytek.inputmethod.depend.download.DownloadTaskCallBack
    public void onProgress(DownloadObserverInfo observerInfo) {
    }    @Override // com.iflytek.inputmethod.depend.download.DownloadTaskCallBack
    public void onStatusChanged(DownloadObserverInfo observerInfo) {
        // Every other status and a null info are ignored.
        if (observerInfo != null && observerInfo.getStatus() == 8) {
            if (Logging.isDebugLogging()) { Logging.i("SettingSkinDataService", "onStatusChanged: " + observerInfo.getStatus()); }
            int errorCode = observerInfo.getErrorCode();
            // A nonzero error code or a missing file path counts as failure.
            if (!(errorCode == 0 && observerInfo.getFilePath() != null)) {
                ToastUtils.show(this.owner.context, StringRes4.setting_skin_install_error, true);
            } else {
                ThemeInfo installInfo = ThemeInfoUtils.getSdcardThemeInfo(observerInfo.getFilePath());
                // If the file has no readable theme info nothing is cached or posted, yet the
                // enable step below still runs.
                if (installInfo != null) {
                    SettingThemeData skinData = new SettingThemeData(installInfo, observerInfo.getFilePath(), 280);
                    skinData.setImagePreviewSrcPath(observerInfo.getFilePath());
                    this.owner.dataCache.addLocalSkinData(skinData);
                    // The message code ORs event code 2 into the mapped value for type 256,
                    // carrying the new skin data.
                    this.owner.handler.sendMessage(this.owner.handler.obtainMessage(this.owner.mapSkinTypeToMessage(256) | 2, skinData));
                }
                if (this.owner.downloadingUrls != null && observerInfo.getUrl() != null) {
                    Boolean isExtra = this.owner.downloadingUrls.get(observerInfo.getUrl());
                    // A url absent from downloadingUrls or mapped to false leads to enabling; one
                    // mapped to true does not.
                    if (isExtra == null ? true : !isExtra) {
                        DownloadExtraBundle extra = observerInfo.getExtra();
                        if (extra != null) {
                            // The skin id comes from the download's extra bundle under this key;
                            // with no bundle nothing is enabled.
                            this.owner.enableSkin(extra.getString("SettingSKinDataService.download.id"), 256);
                        }
                    }
                }
            }
        }
    }    @Override // com.iflytek.inputmethod.depend.download.DownloadTaskCallBack
    public void onAdded(DownloadObserverInfo observerInfo) {
    }    @Override // com.iflytek.inputmethod.depend.download.DownloadTaskCallBack
    public void onRemoved(DownloadObserverInfo observerInfo) {
    }
}
