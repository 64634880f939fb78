/*
 * Presenter behind the font detail screen. onNewIntent picks the font to show, either from a
 * network lookup by id, from a parcelled item or on return from payment. bindFontItem then turns
 * local font state into an integer status that it pushes through view.updateStatus. onBuyClick
 * branches on that status to download, disable, pay or re-query, while the download-listener and
 * FontDataObserver callbacks move the status on. The status, fontItem, view and destroyed fields
 * are shared with four callback classes that change status directly, and onResume registers the
 * observer that onDestroy removes.
 */
package app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.iflytek.common.util.system.NetworkUtils;
import com.iflytek.common.util.system.RequestPermissionUtil;
import com.iflytek.inputmethod.blc.entity.NetFontInfo;
import com.iflytek.inputmethod.blc.entity.NetFontItem;
import com.iflytek.inputmethod.common.mvp.load.ListLoadCallback;
import com.iflytek.inputmethod.common.mvp.load.LoadCallback;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.input.font.entities.LocalFontItem;
import com.iflytek.inputmethod.depend.input.font.interfaces.FontDataObserver;
import com.iflytek.inputmethod.depend.settingprocess.utils.SettingLauncher;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class FontDetailPresenterImpl implements FontDetailPresenter, FontDownloadListener, FontDataObserver {

    private Context context;

    /**
     * Package-private so the callback classes can reach the manager, view, bound item, destroyed
     * flag and status directly.
     */
    FontManager fontManager;

    FontDetailView view;

    NetFontItem fontItem;

    /**
     * 标记对象已经销毁
     */
    boolean destroyed = false;

    /**
     * 标记正在插叙购买状态
     */
    private boolean querying = false;

    /**
     * 标志字体正在下载和安装
     */
    private boolean downloading = false;

    /**
     * 标记是否已经申请过权限了
     */
    private boolean permissionRequested = false;

    /**
     * 标记窗口已经显示
     */
    private boolean purchaseDialogShown = false;

    /**
     * 字体的状态
     */
    int status;

    /**
     * Each callback holds this presenter and is created once, then reused for every request of its
     * kind.
     */
    private LoadCallback<Void> purchaseStatusCallback = new PurchaseStatusCallback(this);

    // 支付结束后检查字体更新后的回调
    private LoadCallback<Boolean> payResultCallback = new PayResultCallback(this);

    // 网络加载字体首页的回调
    private LoadCallback<NetFontInfo> fontInfoCallback = new FontInfoCallback(this);

    // 查询本地字体数据的回调
    private ListLoadCallback<LocalFontItem> localFontsCallback = new LocalFontsCallback(this);

    /**
     * 申请完权限后，还需要的处理流程
     */
    private Intent pendingIntent;

    FontDetailPresenterImpl(Context context, FontDetailView view) {
        this.context = context;
        this.view = view;
        // The FontManager is looked up by key 37, and onDestroy unregisters the same key; the cast
        // fails if that key yields another type.
        fontManager = (FontManager) ServiceLocator.acquireService(context, 37);
    }

    @Override
    public void onResume(Intent intent) {
        destroyed = false;
        view.showLoading();
        fontManager.registerObserver(this);
    }

    /**
     * Storage permission is checked before any intent is read. The first time it is missing, the
     * intent is kept in pendingIntent and a request is made. Later calls while it is still denied
     * are dropped without being stored, and onPermissionResult replays the kept intent.
     */
    @Override
    public void onNewIntent(Intent intent) {
        // 检查是否有文件读写权限
        if (!RequestPermissionUtil.checkPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            if (!permissionRequested) {
                pendingIntent = intent;
                view.requestStoragePermission();
                permissionRequested = true;
            }
            // 不继续处理了，等待权限申请的结果
            return;
        }

        if (intent == null) {
            // 重新查询购买状态
            if (fontItem != null && !querying && fontManager.isBusy()) {
                queryPurchaseStatus();
            }
        } else if (intent.hasExtra("FontId")) {
            // 如果只有字体 Id，从网络请求字体
            String fontId = intent.getStringExtra("FontId");
            // An empty value, or one stored as a non-string type, throws here.
            if (TextUtils.isEmpty(fontId)) {
                throw new RuntimeException("font id is null");
            }
            purchaseDialogShown = false;
            loadFontById(fontId);
        } else {
            // 判断是否是从支付完返回的
            if (intent.hasExtra("resume_from")
                    && intent.getIntExtra("resume_from", 0) == 1) {
                handlePayResult(intent);
            }

            // 查询是否有 FontItem
            NetFontItem item = intent.getParcelableExtra("font_detail_item_key");
            // Without a parcelled item the intent is accepted only if a font is already bound, so
            // the first intent must carry either FontId or the item.
            if (item == null) {
                if (fontItem == null) {
                    throw new RuntimeException("NetFontItem is null");
                }
                return;
            }
            purchaseDialogShown = false;
            bindFontItem(item);
        }
    }

    /**
     * Logs the view and shows the item, then picks a status: 6 when it is the current font, 4 when
     * it is already downloaded, otherwise queryPurchaseStatus if the manager is busy, else 0. For
     * example, a downloaded font that is not current gives 4. The status is pushed once at the
     * end, so one set by queryPurchaseStatus is shown here too.
     */
    void bindFontItem(NetFontItem fontItem) {
        this.fontItem = fontItem;

        // 添加运营日志 3002
        Map<String, String> args = new HashMap<>();
        args.put("opcode", "FT83002");
        args.put("d_click", this.fontItem.getClientId());
        LogAgent.collectOpLog(args, "oplog_settle");

        String fontId = fontItem.getClientId();
        // 显示字体
        view.showFontItem(this.fontItem);
        // 判断字体状态
        LocalFontItem fontInfo = fontManager.getCurrentFont();
        if (fontInfo != null && TextUtils.equals(fontId, fontInfo.getId())) {
            status = 6;
        } else if (fontManager.isFontDownloaded(fontId)) {
            status = 4;
        } else {
            if (fontManager.isBusy()) {
                queryPurchaseStatus();
            } else {
                status = 0;
            }
        }
        view.updateStatus(status);
    }

    /**
     * With local fonts present the answer is immediate: 7 if the font is enabled and 0 if not.
     * Otherwise status becomes 8 and refreshFonts runs, and PurchaseStatusCallback later turns 8
     * into 7, 0 or 9. This method never calls view.updateStatus itself.
     */
    private void queryPurchaseStatus() {
        querying = true;
        if (fontManager.hasLocalFonts()) {
            if (fontManager.isFontEnabled(fontItem.getClientId())) {
                status = 7;
            } else {
                status = 0;
            }
        } else {
            status = 8;
            // 重新刷新数据
            fontManager.refreshFonts(purchaseStatusCallback);
        }
    }

    private void handlePayResult(Intent intent) {
        int requestCode = intent.getIntExtra("result_request", 0);
        // Only results for request code 18432 are handled, the code that startPayment and
        // onPayClick pass. An explicit false extra_pay_result resets to 0. A true or missing one
        // shows 8 and calls checkFontUpdate, whose PayResultCallback settles the status.
        if (requestCode == 18432) { // 从购买返回
            if (intent.hasExtra("extra_pay_result")
                    && !intent.getBooleanExtra("extra_pay_result", false)) {
                status = 0;
                view.updateStatus(status);
            } else {
                status = 8;
                view.updateStatus(status);
                fontManager.checkFontUpdate(fontItem.getClientId(), payResultCallback);
            }
        }
    }

    /**
     * 根据字体 Id，从网络查询字体
     *
     * @param fontId 字体 Id
     */
    private void loadFontById(String fontId) {
        // 从网络获取字体数据
        fontManager.loadNetFontInfo(fontId, fontInfoCallback);
        // Both loads start together. LocalFontsCallback drops its result while fontItem is still
        // null, so it only refines a status once the network item is bound.
        fontManager.loadLocalFonts(localFontsCallback);
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroy() {
        // Set before unregistering so callbacks that still arrive see the presenter as destroyed.
        destroyed = true;
        fontManager.unregisterObserver(this);
        ServiceLocator.unregisterService(context, 37);
    }

    @Override
    public void onBuyClick() {
        if (destroyed) return;
        // Statuses without a case here, such as 1, 3, 5, 6 and 8, make the button do nothing.
        switch (status) {
            case 0:
                // Float.compare treats -0.0f as less than 0, so only a price of exactly +0.0f
                // counts as free.
                if (Float.compare(fontItem.getPrice(), 0) == 0) {
                    // 免费的字体，直接可以下载
                    startDownload();
                } else {
                    if (fontManager.isBusy()) {
                        // For a paid font the confirmation dialog appears at most once per bound
                        // item, since onNewIntent resets the flag when it binds a new item. After
                        // that a busy manager goes to payment and an idle one shows the buy
                        // button.
                        if (fontManager.isSystemFontEnabled() && !purchaseDialogShown) {
                            view.confirmPurchase();
                            purchaseDialogShown = true;
                        } else {
                            startPayment();
                        }
                    } else {
                        if (fontManager.isSystemFontEnabled() && !purchaseDialogShown) {
                            view.confirmPurchase();
                            purchaseDialogShown = true;
                        } else {
                            view.showBuyButton();
                        }
                    }
                }
                break;
            case 4:
                deleteFont();
                break;
            case 7:
                startDownload();
                break;
            // Status 9 retries the purchase status refresh, showing 8 until PurchaseStatusCallback
            // answers.
            case 9:
                // 重新刷新支付状态，和查询状态的处理一致
                status = 8;
                view.updateStatus(status);
                fontManager.refreshFonts(purchaseStatusCallback);
                break;
        }
    }

    /**
     * Nothing starts without a network. Once downloadFont is called, downloading stays true until
     * onDownloadFailed, onInstalled or onInstallFailed, and observer events are skipped in the
     * meantime.
     */
    private void startDownload() {
        // 判断网络
        if (!NetworkUtils.isNetworkAvailable(context)) {
            view.showNetworkError();
        } else {
            fontManager.downloadFont(context, fontItem, this);
            downloading = true;
            status = 1;
            view.updateStatus(status);

            // 添加运营日志 3003
            Map<String, String> args = new HashMap<>();
            args.put("opcode", "FT83003");
            args.put("d_download", fontItem.getClientId());
            LogAgent.collectOpLog(args, "oplog_settle");
        }
    }

    private void deleteFont() {
        // 显示正在删除字体
        view.showDeleting();
        // Status 5 stays until an observer event for this font changes it.
        fontManager.disableFont(fontItem.getClientId());
        // 设置状态为正在删除操作
        status = 5;
        view.updateStatus(status);
    }

    private void startPayment() {
        // The context must be an Activity or the cast throws; 18432 is the request code that
        // handlePayResult later matches.
        fontManager.purchaseFont((Activity) context, fontItem, 18432);
    }

    @Override
    public void onPayClick() {
        if (!destroyed)
            fontManager.setSelectedIndex(18432);
    }

    @Override
    public void onRefresh() {
        if (!destroyed) {
            // After the cache is cleared, the same busy check as onBuyClick's paid branch chooses
            // between payment and the buy button, without the confirmation dialog.
            fontManager.clearCache();
            if (fontManager.isBusy()) {
                startPayment();
            } else {
                view.showBuyButton();
            }
        }
    }

    @Override
    public void onPermissionResult(boolean grant) {
        if (grant) {
            // Replays the stored intent, which may be null and then takes the re-query branch.
            onNewIntent(pendingIntent);
        } else {
            view.showPermissionDenied();
        }
    }

    @Override
    public void onLoginClick() {
        if (!destroyed)
            view.showLoginPage();
    }

    @Override
    public void onProgress(long progress, long total, int percent) {
    }

    @Override
    public void onDownloadStarted() {
        status = 3;
        view.updateStatus(status);
    }

    @Override
    public void onDownloadFailed(int message) {
        // Download and install failures both restore 7 if the font is enabled and 0 otherwise.
        downloading = false;
        if (fontManager.isFontEnabled(fontItem.getClientId())) {
            status = 7;
        } else {
            status = 0;
        }
        view.updateStatus(status);
    }

    @Override
    public void onInstalled() {
        // downloading is cleared before disableFont, so observer events that follow are no longer
        // skipped.
        downloading = false;
        status = 5;
        view.updateStatus(status);
        fontManager.disableFont(fontItem.getClientId());
    }

    @Override
    public void onInstallFailed(int message) {
        downloading = false;
        if (fontManager.isFontEnabled(fontItem.getClientId())) {
            status = 7;
        } else {
            status = 0;
        }
        view.updateStatus(status);
    }

    @Override
    public void onFontInstalled(LocalFontItem fontItem) {
        // 下载期间，安装消息直接跳过
        if (!downloading && TextUtils.equals(fontItem.getId(), this.fontItem.getClientId())) {
            status = 4;
            view.updateStatus(status);
        }
    }

    @Override
    public void onFontUninstalled(List<LocalFontItem> fonts) {
        // 下载期间，安装消息直接跳过
        if (!downloading) {
            String fontId = this.fontItem.getClientId();
            // Every matching entry resets the status to 0, so a duplicate only pushes the same
            // status again.
            for (LocalFontItem font : fonts) {
                if (TextUtils.equals(fontId, font.getId())) {
                    status = 0;
                    view.updateStatus(status);
                }
            }
        }
    }

    @Override
    public void onFontEnabled(LocalFontItem fontItem) {
        // 下载期间，安装消息直接跳过
        if (!downloading) {
            // 字体应用
            if (TextUtils.equals(this.fontItem.getClientId(), fontItem.getId())) {
                status = 6;
                view.updateStatus(status);
                view.showFontApplied();
                launchTrySettings();
            }
        }
    }

    private void launchTrySettings() {
        Bundle bundle = new Bundle();
        bundle.putString("try_skin_type", "try_skin_type_font");
        SettingLauncher.launch(context, bundle, 8960);
    }

    @Override
    public void onFontDisabled(LocalFontItem fontItem) {
        // 下载期间，安装消息直接跳过
        if (!downloading) {
            // 字体应用
            if (TextUtils.equals(this.fontItem.getClientId(), fontItem.getId())) {
                status = 4;
                view.updateStatus(status);
            }
        }
    }

    @Override
    public void onSystemFontEnabled() {
        // 下载期间，安装消息直接跳过
        if (!downloading) {
            // 如果当前正在使用，直接取消
            if (status == 6) {
                status = 4;
                view.updateStatus(status);
            }
        }
    }

}
