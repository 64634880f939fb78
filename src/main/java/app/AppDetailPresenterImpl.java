/*
 * Presenter for the app-detail page. init chooses one of three LoadCallbackTasks from the intent:
 * the item passed in, a lookup by app id, or an error task when neither is given. fetchData then
 * runs the chosen task with the base class's callback. appItem comes either straight from the
 * intent or through SubCategoryLoadCallback, which also sets statUrl. showItem loads related apps
 * into RelatedAppsLoadCallback, which filters out appItem, and preview taps open the image pager
 * with appItem's image URLs.
 */
package app;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.iflytek.common.util.system.PackageUtils;
import com.iflytek.inputmethod.blc.entity.v2.NetAppItem;
import com.iflytek.inputmethod.blc.entity.v2.NetAppSubCategory;
import com.iflytek.inputmethod.common.mvp.load.LoadCallback;

import java.util.ArrayList;

/**
 * 应用详情展示
 */
class AppDetailPresenterImpl extends AppBasePresenter<NetAppItem> implements AppDetailPresenter, PreviewPositionListener {
    /**
     * Read by onPreviewSelected and RelatedAppsLoadCallback. When the page is opened by id, it
     * stays null until SubCategoryLoadCallback fills it.
     */
    NetAppItem appItem;
    AppDetailView view;
    String statUrl;
    private LoadCallbackTask loadTask;
    private String downloadArea;
    /**
     * Filled on the first isInstalled call and not refreshed afterwards.
     */
    private ArrayList<String> installedApps;
    private LoadCallback<NetAppSubCategory> relatedCallback = new RelatedAppsLoadCallback(this);

    @Override
    public void init(Intent in) {
        // Unlike the base init, this code reads extras without a null check, so the intent must
        // not be null.
        super.init(in);
        NetAppItem item = in.getParcelableExtra("app_item");
        // The "app_item" extra takes precedence over "app_id", and an empty id leads to the error
        // task. For example, with no item and app_id "42", the result is CategoryLoadTask("42",
        // category_id, category_parent_id).
        if (item != null) {
            loadTask = createItemTask(item);
        } else {
            String id = in.getStringExtra("app_id");
            String categoryParentId = in.getStringExtra("category_parent_id");
            String categoryId = in.getStringExtra("category_id");
            if (TextUtils.isEmpty(id)) {
                loadTask = createMissingIdTask();
            } else {
                loadTask = createCategoryTask(id, categoryId, categoryParentId);
            }
        }
        // Both extras are written by sendItemIntent; a lookup by id may later overwrite statUrl.
        downloadArea = in.getStringExtra("download_area");
        statUrl = in.getStringExtra("state_url");
        appItem = item;
    }

    private LoadCallbackTask createItemTask(NetAppItem item) {
        return new ExistingItemLoadTask(this, item);
    }

    private LoadCallbackTask createMissingIdTask() {
        return new MissingIdErrorTask(this);
    }

    private LoadCallbackTask createCategoryTask(String id, String categoryId,
                                                String categoryParentId) {
        return new CategoryLoadTask(this, id, categoryId, categoryParentId);
    }

    /**
     * Lets CategoryLoadTask turn a sub-category result into the single-item result that the load
     * view expects.
     */
    LoadCallback<NetAppSubCategory> wrapRelatedCallback(LoadCallback<NetAppItem> callback){
        return new SubCategoryLoadCallback(this, callback);
    }

    AppDetailPresenterImpl(Context context, SettingViewController sender, AppDetailView view) {
        super(context, sender, view);
        this.view = view;
    }

    @Override
    protected void sendItemIntent(NetAppItem item, String downloadArea) {
        Intent intent = new Intent();
        intent.putExtra("download_area", downloadArea);
        intent.putExtra("state_url", getStateUrl());
        intent.putExtra("app_item", item);
        dataCallback.switchTo(7936, 3, intent);
    }

    @Override
    public String getDownloadArea() {
        return downloadArea;
    }

    @Override
    protected void fetchData(LoadCallback<NetAppItem> callback) {
        // Does nothing before init has chosen a task. The callback is set before run because each
        // task reads it through getCallback.
        if (loadTask != null) {
            loadTask.setCallback(callback);
            loadTask.run();
        }
    }

    @Override
    protected String getStateUrl() {
        return statUrl;
    }

    @Override
    protected String getPageId() {
        return "1001";
    }

    @Override
    protected String getReportSource() {
        return "from_detailpage";
    }

    @Override
    public void onPreviewSelected(int position) {
        String[] urls = appItem.getImageUrls();
        Intent intent = new Intent();
        intent.putExtra("app_preview_image_urls", urls);
        intent.putExtra("app_preview_position", position);
        dataCallback.switchTo(20224, 1, intent);
    }

    @Override
    public void showItem(NetAppItem item) {
        // Related apps are requested only when the item has a non-empty recommend category id; the
        // result goes to relatedCallback.
        if (item != null) {
            String categoryId = item.getRecommendCategoryId();
            if (!TextUtils.isEmpty(categoryId)) {
                downloadManager.loadRecommend("100", categoryId, null, relatedCallback);
            }
        }
    }

    public void setAppItem(NetAppItem item){
        this.appItem=item;
    }

    @Override
    public void navigateBack() {
        dataCallback.goBack(null);
    }

    @Override
    public PreviewPositionListener getPreviewListener() {
        return this;
    }

    /**
     * Returns true only when the package name is in the cached list; a null list gives false. For
     * example, with the list [a, b], an item with package c gives false.
     */
    public boolean isInstalled(NetAppItem item) {
        boolean installed = true;
        if (installedApps == null) {
            installedApps = PackageUtils.getInstalledApps(context, true);
        }
        if (installedApps == null || !installedApps.contains(item.getPackageName())) {
            installed = false;
        }
        return installed;
    }


}
