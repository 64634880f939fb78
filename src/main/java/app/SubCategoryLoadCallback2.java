/*
 * Load callback for banner clicks: when a sub-category loads, it takes the first app in the list
 * and starts its download through the model's download manager. A failure, a null result or an
 * empty list does nothing.
 */
package app;

import android.text.TextUtils;

import com.iflytek.inputmethod.blc.entity.v2.NetAppItem;
import com.iflytek.inputmethod.blc.entity.v2.NetAppSubCategory;
import com.iflytek.inputmethod.common.mvp.load.LoadCallback;
import com.iflytek.inputmethod.depend.download.DownloadUtils;

import java.util.List;

class SubCategoryLoadCallback2 implements LoadCallback {
    final AppCategoryModel model;

    SubCategoryLoadCallback2(AppCategoryModel category) {
        model = category;
    }

    @Override
    public void onLoadSuccess(Object data, boolean isCache) {
        // Assumes the loader delivers a NetAppSubCategory here.
        NetAppSubCategory info = (NetAppSubCategory) data;
        showFirstApp(info, isCache);
    }

    public void showFirstApp(NetAppSubCategory info, boolean isFromCache) {
        if (info == null) {
            return;
        }

        List<NetAppItem> items = info.getAppItems();
        if (items == null || items.isEmpty()) {
            return;
        }

        // Only the first item is used; the rest are ignored.
        NetAppItem item = items.get(0);
        String title = item.getTitle();
        String appName = item.getTitle();
        // When the app has an empty title, this value falls back to a string resource.
        if (TextUtils.isEmpty(appName)) {
            appName = model.context.getString(StringRes4.setting_particular_recommend);
        }
        String type = model.context.getString(StringRes4.downloadType_mmp_application_desc);

        // The request is tagged with gid 1001, the item's category id and the entrance banner.
        DownloadRequest2 request = new DownloadRequestBuilder()
                .setResId(item.getAppId())
                .setAppName(title)
                .setPackageName(item.getPackageName())
                .setSize(item.getPackageSize())
                .setFileName(item.getDownloadUrl())
                .setBackupUrl(item.getBackupUrl())
                .setFlags(item.getSortNumber())
                .setStoragePath(appName)
                .setAppTag(type)
                .setMaxRetries(262155)
                .setExtra(DownloadUtils.getDownloadPath())
                .setDownloadArea("7")
                .setPriority(8)
                .setReportUrlEnabled(false)
                .setMd5(item.getMd5())
                .setExtraParams(info.getStatUrl())
                .setGid("1001")
                .setCid(item.getCategoryId())
                .setEntrance("banner")
                .build();
        // downloadManager is read from the model at call time, so it must still be set; the model
        // nulls it in onStop.
        model.downloadManager.startDownload(request);
    }

    @Override
    public void onLoadFail() {
    }
}
