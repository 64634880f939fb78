package app;

import android.content.Context;
import android.content.Intent;

import com.iflytek.inputmethod.blc.entity.v2.NetAppSubCategory;
import com.iflytek.inputmethod.common.mvp.load.IBaseLoadView;
import com.iflytek.inputmethod.common.mvp.load.LoadCallback;

/**
 * Loads the sub-category named by the intent (category_id under category_parent_id) for the
 * latest-apps page.
 */
class LatestAppPresenter extends AppBasePresenter<NetAppSubCategory> {
    private String categoryId;
    private String parentId;
    private String statUrl;

    LatestAppPresenter(Context context, SettingViewController settingViewController, IBaseLoadView<LatestAppPresenter, NetAppSubCategory> loadView) {
        super(context, settingViewController, loadView);
    }

    @Override
    public void init(Intent in) {
        super.init(in);
        // A null intent keeps the ids from the previous init.
        if (in != null) {
            categoryId = in.getStringExtra("category_id");
            parentId = in.getStringExtra("category_parent_id");
            statUrl = in.getStringExtra("state_url");
        }
    }

    @Override
    protected void fetchData(LoadCallback<NetAppSubCategory> callback) {
        // The sub-category passed in carries only categoryId; its name is empty and its other
        // fields are null.
        downloadManager.loadSubCategory(parentId, new NetAppSubCategory(categoryId, "", null, null), null, callback);
    }

    @Override
    protected String getStateUrl() {
        // Null until init receives an intent carrying state_url.
        return statUrl;
    }

    @Override
    protected String getPageId() {
        return "1001";
    }
}
