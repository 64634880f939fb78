/*
 * Acts on download status changes only while the owner is active, and only for status 8. On
 * success, meaning error code 0 and a file path, a type 7 download is added as a local skin, the
 * skin listener is registered, and the theme is enabled through mainProcess with the id from the
 * download's extras. A type 22 download only registers the expression picture listener. A status 8
 * with an error code or no path shows the install-error toast.
 */
package app;

import com.iflytek.inputmethod.depend.download.DownloadTaskCallBack;
import com.iflytek.inputmethod.depend.download.entity.DownloadExtraBundle;
import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;

class ThemeDownloadCallback extends DownloadTaskCallBack {
    final ShareUploadBridge owner;

    ThemeDownloadCallback(ShareUploadBridge owner) {
        this.owner = owner;
    }

    public void onProgress(DownloadObserverInfo info) {
    }

    public void onAdded(DownloadObserverInfo info) {
    }

    public void onRemoved(DownloadObserverInfo info) {
    }

    public void onStatusChanged(DownloadObserverInfo info) {
        if (this.owner.active) {
            if (info != null) {
                if (info.getStatus() == 8) {
                    if (info.getErrorCode() == 0 && info.getFilePath() != null) {
                        // With mainProcess null, a successful download is ignored without any
                        // toast.
                        if (this.owner.mainProcess != null) {
                            if (info.getType() == 7) {
                                this.owner.addLocalSkin(info.getFilePath());
                                // The listener is registered before enableTheme is called, so a
                                // listener is in place when the enable result arrives.
                                this.owner.registerSkinListener();
                                DownloadExtraBundle extra = info.getExtra();
                                this.owner.mainProcess.enableTheme(extra.getString("SettingSKinDataService.download.id"), info.getFilePath(), false, false);
                            } else if (info.getType() == 22) {
                                this.owner.registerExpPictureListener();
                            }
                        }
                    } else {
                        this.owner.showToastById(StringResources.setting_skin_install_error);
                    }

                }
            }
        }
    }
}
