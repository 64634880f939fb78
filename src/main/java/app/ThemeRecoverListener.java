/*
 * Handles a protobuf theme response for skin recovery. PbResultHelper converts the response into a
 * recommend-skin structure. The download URL of the first skin in the first category goes to the
 * owner as a download with code 7, a localized title and message, and the shared download
 * directory. Every failure reports (114, 4, -3), whether it is a null response, an empty category
 * or skin list, or a network error.
 */
package app;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.inputmethod.blc.entity.NetworkRecommendSkin;
import com.iflytek.inputmethod.blc.entity.NetworkRecommendSkinCategoryItem;
import com.iflytek.inputmethod.blc.entity.NetworkSkinItem;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.pb.PbResultHelper;
import com.iflytek.inputmethod.blc.pb.nano.GetThemeProtos.ThemeResponse;
import com.iflytek.inputmethod.depend.download.DownloadUtils;

/**
 * The listener is typed with ThemeResponse, so onSuccess receives the response without a cast,
 * unlike the other listeners here.
 */
class ThemeRecoverListener implements RequestListener<ThemeResponse> {
    final AccountBackupManager owner;

    ThemeRecoverListener(final AccountBackupManager manager) {
        owner = manager;
    }

    @Override
    public void onSuccess(ThemeResponse result, long reqId) {
        handleThemeResult(result, reqId);

    }

    public void handleThemeResult(ThemeResponse themeResponse, long reqId) {

        if (themeResponse != null) {
            NetworkRecommendSkin networkRecommendSkinInfo = PbResultHelper.getTheme(themeResponse);
            // Each level is checked for null and emptiness before get(0), so a response with
            // categories but no skins fails the same way as an empty one.
            if (networkRecommendSkinInfo == null || networkRecommendSkinInfo.mCategoryItems == null || networkRecommendSkinInfo.mCategoryItems.isEmpty()) {
                owner.setCodeStatus(114, 4, -3);
            } else {
                NetworkRecommendSkinCategoryItem networkRecommendSkinCategoryItem = networkRecommendSkinInfo.mCategoryItems.get(0);
                if (networkRecommendSkinCategoryItem == null || networkRecommendSkinCategoryItem.mSkinItems == null || networkRecommendSkinCategoryItem.mSkinItems.isEmpty()) {
                    owner.setCodeStatus(114, 4, -3);
                } else {
                    NetworkSkinItem networkItem = networkRecommendSkinCategoryItem.mSkinItems.get(0);
                    owner.download(7, owner.context.getString(StringRes3.setting_acount_skin_recover), owner.context.getString(StringRes3.setting_acount_skin_recover_msg), networkItem.mDownUrl, DownloadUtils.getDownloadPath(), 262156);
                }
            }
        } else {
            owner.setCodeStatus(114, 4, -3);
        }

    }

    @Override
    public void onError(FlyNetException exception, long reqId) {
        owner.setCodeStatus(114, 4, -3);

    }

    @Override
    public void onComplete(long reqId) {

    }
}
