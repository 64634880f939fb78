/*
 * Runs after storage permission is granted for a banner whose action is a download. It builds a
 * download helper from the owner's context and assist service. If the download check passes, it
 * downloads the banner's action parameter into the standard download path, with an extra that
 * marks the download area.
 */
package app;

import com.iflytek.inputmethod.blc.entity.NetworkRecommendSkinBannerItem;
import com.iflytek.inputmethod.depend.download.DownloadHelper;
import com.iflytek.inputmethod.depend.download.DownloadHelperImpl;
import com.iflytek.inputmethod.depend.download.DownloadUtils;
import com.iflytek.inputmethod.depend.download.entity.DownloadExtraBundle;
import com.iflytek.libdynamicpermission.external.OnPermissionGranted;

class BannerDownloadPermissionCallback implements OnPermissionGranted {
    final SkinRecommendSubView owner;
    final NetworkRecommendSkinBannerItem item;

    BannerDownloadPermissionCallback(SkinRecommendSubView skinRecommendSubView, NetworkRecommendSkinBannerItem networkRecommendSkinBannerItem) {
        owner = skinRecommendSubView;
        item = networkRecommendSkinBannerItem;
    }

    @Override
    public void doWork() {
        // owner.assistService is dereferenced here, so it must already be set by the constructor
        // or by the assist service listener.
        DownloadHelper downloadHelper = new DownloadHelperImpl(owner.context, owner.assistService.getDownloadHelper());
        // When this check returns false, no download is started and the callback simply ends.
        if (DownloadUtils.checkAndShowToast(owner.context)) {
            DownloadExtraBundle extraBundle = new DownloadExtraBundle();
            extraBundle.putString("app_download_area", "6");
            downloadHelper.download(8, owner.context.getString(StringRes4.downloadType_mmp_application),
                    owner.context.getString(StringRes4.downloadType_mmp_application_desc), item.mActionParam, DownloadUtils.getDownloadPath(), extraBundle, 262155);
        }
    }
}
