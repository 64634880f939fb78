/*
 * Shows the download list limited to download type 37, reusing DownloadListPage's views, touch
 * handling and delete dialog. The constructor builds the views at once and marks the page visible.
 * The whole title container is hidden. Loading replaces the download helper, binds the shared
 * callback only for type 37, and fills the list newest first without the parent's filtering.
 * Tapping a finished app-update item installs the downloaded package if its file still exists.
 */
package app;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.inputmethod.depend.download.DownloadHelperImpl;
import com.iflytek.inputmethod.depend.download.constants.ImeDownloadConstants;
import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;
import com.iflytek.inputmethod.depend.settingprocess.utils.CommonSettingUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 下载界面
 */
public class AppDownloadPage extends DownloadListPage implements View.OnClickListener, SubView, DownloadTouchListener {

    /**
     * The parent constructor has already bound the assist service before initViews runs here. This
     * class's loadDownloads does not read visible, so setting it last does not block loading.
     */
    public AppDownloadPage(Context context, BundleContext mBundleContext, SettingViewController listener) {
        super(context, listener, mBundleContext);
        initViews();
        visible = true;
    }

    /**
     * 获取view的类型标识。
     *
     * @return view的类型标识。
     */
    @Override
    public int getViewType() {
        return 19474;
    }

    /**
     * 获取页面的根view。
     *
     * @return 页面的根view。
     */
    @Override
    public View getView() {
        return super.getView();
    }

    /**
     * Left empty so that a new intent does not rebuild the views, as the parent's onNewIntent
     * would.
     */
    @Override
    public void onNewIntent(Intent data)
    {
    }
    
    /**
     * Hides the whole title container instead of the parent's separate title text and back image.
     */
    @Override
    protected void initTitleBar() {
        FrameLayout title = (FrameLayout) rootView.findViewById(R.id.common_tab_title);
        title.setVisibility(View.GONE);
    }

    /**
     * 获取view在选项卡上显示的标题。
     *
     * @return view在选项卡上显示的标题。
     * @see {@link TitleData}
     */
    @Override
    public TitleData getTitleData() {
        return new DownloadTitleProvider(this);
    }

    /**
     * 响应进入的intent。
     *
     * @param data 进入的intent。
     */
    @Override
    public void handleIntent(Intent data)
    {
        visible = true;
    }

    @Override
    public void onDeselected() {

    }

    /**
     * Unlike the parent, this ignores the visible flag and the config checks. The null checks make
     * it do nothing until the service has connected and initViews has built the list, the empty
     * layout and the adapter.
     */
    @Override
    protected void loadDownloads() {
        if (assistService != null && listView != null && emptyLayout != null && adapter != null) {
            destroyDownloadHelper();
            downloadHelper = new DownloadHelperImpl(
                    context, assistService.getDownloadHelper());
            if (downloadHelper != null) {
                downloadHelper.changeAllVisibility(false);
            }
            bindObservers();
            refreshList();

        }
    }

    @Override
    protected void bindObservers() {
        if (downloadHelper != null) {
            downloadHelper.bindObserver(37, taskCallBack);
        }
    }

    /**
     * Requires downloadHelper to be set, which loadDownloads ensures before calling it. Every
     * type-37 item is kept, sorted by last download time with the newest first. The empty layout
     * replaces the list when nothing comes back.
     */
    @Override
    protected void refreshList() {
        List<DownloadObserverInfo> downloadList = downloadHelper.getDownloadInfo(
                37);
        downloadInfos = new ArrayList<DownloadObserverInfo>();
        if (downloadList != null && !downloadList.isEmpty()) {
            Collections.sort(downloadList, infoComparator);
            downloadInfos.addAll(downloadList);
        }
        if (downloadInfos == null || downloadInfos.isEmpty()) {
            listView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            listView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }
        adapter.setData(downloadInfos);
        adapter.notifyDataSetChanged();
    }

    /**
     * Tapping the empty-state button leaves this page through the controller.
     */
    @Override
    protected void onBrowseClick() {
        listener.goBack(null);
    }

    @Override
    protected void onItemAction(DownloadObserverInfo info, int position) {

        // Only finished app-update items are handled, by installing the downloaded package.
        switch (info.getType()) {
            case ImeDownloadConstants.TYPE_APP_UPDATE_APPLICATION:
                // A null path, or a file no longer on disk, shows a toast instead of starting the
                // install.
                if (info.getFilePath() != null && new File(info.getFilePath()).exists()) {
                    CommonSettingUtils.startInstallApp(context, info.getFilePath());
                } else {
                    ToastUtils.show(context, R.string.install_package_not_found, true);
                }
                break;
            default:
                break;
        }
    }

}
