/*
 * Drives a skin try-out page that binds a main-process service and an assist service. Only once
 * both are connected and the page is shown does bindViews read the intent, create the message
 * handler and wire up the try text box, the share buttons and the carousel entry. A share click
 * sorts the skin into shareMode 1 to 4. Local skins share at once, while user-defined and network
 * skins show a waiting dialog, start a preview-image load or a skin-info request, and post a
 * 5-second timeout. SkinTryHandler calls shareSkin on whichever of LOAD_NET_SKIN_SUCCESS or the
 * timeout comes first while that dialog is up, and shareSkin builds the text, tip, link and image
 * from skinItem or skinData.
 */
package app;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.PhoneInfoUtils;
import com.iflytek.figi.FIGI;
import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.blc.entity.NetworkSkin;
import com.iflytek.inputmethod.blc.entity.NetworkSkinItem;
import com.iflytek.inputmethod.blc.helper.DownResHelper;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.net.request.BlcXmlRequest;
import com.iflytek.inputmethod.common.image.ImageLoader;
import com.iflytek.inputmethod.common.image.ImageUrl;
import com.iflytek.inputmethod.common.view.dialog.DialogUtils;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.download.DownloadHelper;
import com.iflytek.inputmethod.depend.input.skin.constants.SkinDataType;
import com.iflytek.inputmethod.depend.input.skin.entities.BaseSkinData;
import com.iflytek.inputmethod.depend.integral.IntegralManager;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;
import com.iflytek.inputmethod.depend.settingprocess.utils.SettingLauncher;
import com.iflytek.inputmethod.share.AppInfo;
import com.iflytek.inputmethod.share.ShareHelper;
import com.iflytek.inputmethod.share.ShareTextUtils;
import com.iflytek.inputmethod.share.ShareUtils;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SkinTryActivity extends BasePage implements View.OnClickListener {

    private ShareHelper shareHelper;
    /**
     * Set by AssistServiceListener7 on connect; bindViews does nothing while this or mainProcess
     * is still null.
     */
    AssistProcessService assistService;
    IMainProcess mainProcess;

    /**
     * First item of the network skin response, set by SkinRequestListener. When it is non-null,
     * its share URL, text and image take priority over skinData in shareSkin and getShareText.
     */
    NetworkSkinItem skinItem;
    /**
     * Created lazily by showWaitingDialog. SkinTryHandler uses whether it is showing to decide
     * whether a share is still pending.
     */
    Dialog progressDialog;
    private Dialog alertDialog;

    private View view;

    private SettingViewController presenter;
    private Intent intent;
    /**
     * True between onShow and onHide. bindViews returns early while it is false, so a service that
     * connects while the page is hidden binds no views.
     */
    private boolean visible;

    /**
     * 当前分享模式
     */
    int shareMode = -1;

    /**
     * 可分享的APP
     */
    private List<AppInfo> shareApps;

    private static final String TAG = "SkinTryActivity";

    /**
     * Message codes handled by SkinTryHandler. LOAD_NET_SKIN_SUCCESS and NET_SKIN_SHARE_TIME_OUT
     * both end the wait and lead to the same share.
     */
    static final int CLOSE_TRY = 1;
    static final int SHOW_CHANGE_DIALOG = 2;
    static final int LOAD_NET_SKIN_SUCCESS = 3;
    static final int NET_SKIN_SHARE_TIME_OUT= 4;

    /**
     * One of the four share constants below; onClick sets it before startShare, and shareSkin
     * passes it through to ShareHelper.
     */
    private int shareType;


    /**
     * 进入皮肤试用的类型（皮肤使用，布局使用）
     */
    private String tryType ;

    /** 皮肤数据 */
    private BaseSkinData skinData;

    private static final int SOUGOU_QQ_SHARE = 0;
    private static final int SOUGOU_WEIBO_SHARE = 1;
    private static final int SOUGOU_WEIXIN_SHARE = 2;
    private static final int SOUGOU_FRIEND_SHARE = 3;

    /**
     * Set true by startShare just before a network skin request and back to false by
     * SkinRequestListener when the response has no items. shareSkin takes its download branch only
     * while it is true.
     */
    boolean downloading;
    DownloadHelper downloadHelper;

    /**
     * Created anew on each bindViews run and nulled in onDestroy. SkinRequestListener.onComplete
     * checks for null, so it cannot post after destroy.
     */
    Handler handler;
    /**
     * The current skin-info request. requestSkinDownload cancels it before replacing it, and
     * onDestroy finishes it.
     */
    BlcXmlRequest skinRequest;
    // 标识动态壁纸轮播频率是否可修改
    private boolean carouselFrequencyEditable = false;

    /**
     * These listeners write back into this page's package-private fields and call bindViews, so
     * those members must stay reachable from them.
     */
    private BundleServiceListener mainListener = new MainProcessListener2(this);

    private BundleServiceListener assistListener = new AssistServiceListener7(this);

    private RequestListener<NetworkSkin> skinListener = new SkinRequestListener(this);

    private BundleContext bundleContext;

    /**
     * visible starts false, so bindViews waits for onShow. presenter is stored as
     * SettingViewController and cast back to SettingViewManager wherever hideKeyboard is needed.
     */
    public SkinTryActivity(Context context, SettingViewManager presenter, BundleContext bundleContext) {
        super(context);
        this.bundleContext = bundleContext;
        visible = false;
        this.presenter = presenter;
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public int getViewType() {
        return 8960;
    }

    /**
     * 从{@link Intent}中读取试用类型和皮肤数据
     *
     */
    private void readIntentExtras(Intent intent) {
        // Must run after mainProcess is set and handler is created, as bindViews arranges, because
        // the theme branch below reads main-process flags and posts to handler.
        if(intent!=null){
            tryType =  intent.getStringExtra("try_skin_type");
            carouselFrequencyEditable = intent.getBooleanExtra("try_is_carousel_frequency_editable", false);

            // Falls back to the extras bundle when the direct string extra is absent.
            if (tryType == null) {
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    tryType = bundle.getString("try_skin_type");
                }
            }

            // Only for theme try-outs when both main-process flags are true. Clearing key 8227
            // before posting SHOW_CHANGE_DIALOG means later bindViews runs skip this until that
            // flag is set true again.
            if (TextUtils.equals(tryType, "try_skin_type_theme")
                    && mainProcess.getBoolean(8225)
                    && mainProcess.getBoolean(8227)) {
                mainProcess.setBoolean(8227, false);
                handler.sendEmptyMessage(SHOW_CHANGE_DIALOG);
            }

            // These three types have no skin to share, so skinData is cleared. startShare then
            // does nothing, and the share row and the carousel row follow the null-skinData paths
            // in bindViews.
            if (TextUtils.equals(tryType, "try_skin_type_layout")
                    || TextUtils.equals(tryType, "try_skin_type_custom")
                    || TextUtils.equals(tryType, "try_skin_custom_symbol")) {
                skinData = null;
            } else {

                // If this bundle is absent, skinData keeps whatever value it already had.
                Bundle bundle = intent.getBundleExtra("theme_try_intent_curent_theme_info_bundle");
                if (bundle != null) {
                    skinData = bundle.getParcelable("theme_try_intent_curent_theme_info");
                }
            }
        }
    }

    /**
     * True when the first value filled in by getScreenResolution exceeds 240. isXLargeScreen makes
     * the same test against 320, so a value of 300 passes this check but not that one.
     */
    private boolean isLargeScreen() {
        int[] screensize = new int[2];
        PhoneInfoUtils.getScreenResolution(context, screensize);
        return screensize[0] > 240;
    }

    private boolean isXLargeScreen() {
        int[] screensize = new int[2];
        PhoneInfoUtils.getScreenResolution(context, screensize);
        return screensize[0] > 320;
    }

    /**
     * 试用皮肤的日志
     */
    private void reportTryOpLog(String opCode,String tryId) {
        // i_sid joins the terminal UID and the skin id with an underscore; for example, UID U1 and
        // id S9 give U1_S9.
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("opcode", opCode);
        hashMap.put("d_skinID", tryId);
        String i_sid=AssistSettings.getTerminalUID()+"_"+tryId;
        hashMap.put("i_sid",i_sid);
        LogAgent.collectOpLog(hashMap, "oplog_impt");
    }

    @Override
    public void onCreate(Intent intent) {
        // The view is inflated here but wired only in bindViews. Each service listener calls
        // bindViews when its service connects, and binding both services here starts that.
        view = LayoutInflater.from(context).inflate(R.layout.setting_skin_theme_try, null);
        this.intent = intent;
        bundleContext.bindService(IMainProcess.class.getName(), mainListener);
        bundleContext.bindService(AssistProcessService.class.getName(), assistListener);
    }

    @Override
    public void onShow(Intent intent, boolean changed) {
        // bindViews re-runs on every show with the new intent. If a service is still unbound it
        // returns, and that service's listener calls it again on connect.
        visible = true;
        this.intent = intent;
        bindViews();
    }

    @Override
    public void onHide() {
        // Clearing visible stops a late service connection from binding views while the page is
        // hidden.
        visible = false;
        ((SettingViewManager) presenter).hideKeyboard(context);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Finishing the request, removing pending messages and nulling handler stop late callbacks
        // and timeouts from starting a share after destroy.
        if (skinRequest != null) {
            skinRequest.finish();
        }
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        if (handler != null) {
            handler.removeMessages(CLOSE_TRY);
            handler.removeMessages(LOAD_NET_SKIN_SUCCESS);
            handler.removeMessages(NET_SKIN_SHARE_TIME_OUT);
            handler = null;
        }

        bundleContext.unBindService(assistListener);
        bundleContext.unBindService(mainListener);

        if (shareHelper != null) {
            shareHelper.release();
        }
        if (downloadHelper != null) {
            downloadHelper.destory();
            downloadHelper = null;
        }
    }

    private void showWaitingDialog() {
        // Skipped after destroy. The dialog is built once and reused for later shares.
        if (isDestroyed()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = DialogUtils.createIndeterminateProgressDlg(context,
                    context.getString(R.string.waiting_dialog_title),
                    context.getString(R.string.waiting_dialog_content), null,context.getString(R.string.button_text_cancel));
        }
        progressDialog.show();
    }

    final void dismissWaitingDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * category is the shareMode that startShare set. The download branch runs only for shareMode 4
     * while downloading is still true, and uses skinItem, or skinData if no item came back. The
     * other branch always uses skinData.
     */
    final void shareSkin(int category) {
        String sharText = getShareText(category);
        PluginInfo pluginInfo = new PluginInfo();
        pluginInfo.setType("示例键盘皮肤");

        String skinId = null;
        String mWebsiteAddrUrl = UrlAddresses.getUrlNonblocking("websiteaddr");
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "mWebsiteAddrUrl : " + UrlAddresses.getUrlNonblocking("websiteaddr"));
        }
        String shareUrl = null;
        String tipText;
        //下载模式，则使用网络相关信息
        if (shareMode == 4 && downloading) {
            // In this branch resId, skinName and the author text come from the network item when
            // there is one.
            String resId = null;
            String skinName = null;
            String otherText = null;
            // 无法从网络获取到可分享数据时，使用本地皮肤数据
            if (skinItem != null) {
                shareUrl = skinItem.mShareUrl;
                resId = skinItem.mResId;
                otherText = skinItem.mAuthor;
                skinName = skinItem.mSkinName;
            } else {
                // Uses the skin name when there is no id. The other branch and loadPreviewImage
                // use the same rule, so the preview path built from the id matches in both places.
                String id = skinData.getId() == null ? skinData.getName() : skinData.getId();
                resId = id;
                otherText = skinData.getAuthor();
                skinName = skinData.getName();
            }
            // A missing network share URL becomes the default share URL formatted with the website
            // address, and the tip text then appends that URL.
            if (TextUtils.isEmpty(shareUrl)) {
                shareUrl = String.format(context.getString(R.string.setting_theme_share_def_url),
                        mWebsiteAddrUrl);
            }
            tipText = context.getString(R.string.setting_theme_share_download_tip)
                    .concat(shareUrl);

            pluginInfo.setAuthor(otherText);
            pluginInfo.setName(skinName);
            pluginInfo.setNumber(257);
            skinId = resId;
            // Here params carries the resource id, whereas the non-download branch puts a fixed
            // code in params.
            pluginInfo.setParams(skinId);
        } else {
            String name = skinData.getAuthor();
            String skinName = skinData.getName();
            // For user-defined skins (category 3) the author is replaced by a fixed string.
            if (category == 3) {
                name = context.getString(R.string.setting_user_def_theme_share_author);
            }
            tipText = getShareTipText(category);
            pluginInfo.setAuthor(name);
            pluginInfo.setName(skinName);
            pluginInfo.setNumber(1025);
            // A network skin reaches this branch only with downloading false, which in this code
            // means its response had no items; that case gives 0101, and every other mode gives
            // 0100.
            String scId = shareMode == 4 && !downloading ? "0101" : "0100";
            pluginInfo.setParams(scId);

            shareUrl = String.format(context.getString(R.string.setting_theme_share_def_url),
                    mWebsiteAddrUrl);

            String id = skinData.getId() == null ? skinData.getName() : skinData.getId();

            skinId = id;
        }
        pluginInfo.setDescription(tipText);
        String shareText = null;
        // shareText is chosen in this order: the skin-change text for try_skin_change, then the
        // network item's own share text, then a generic text built from the skin name. sharText
        // from getShareText is a separate value passed alongside it.
        if(TextUtils.equals(tryType, "try_skin_change")){
            shareText = String.format(context.getString(R.string.setting_skin_change_share_def_text));
        } else if (skinItem != null && skinItem.mShareText != null) {
            shareText = skinItem.mShareText;
        } else {
            shareText = ShareTextUtils.getSkinShareText(context, pluginInfo.getName());
        }
        if (shareMode == 3) {
            // User-defined skins share the locally saved preview file by path. On Android Q and
            // later, a configured DIY share URL replaces the link when it is non-empty; below Q
            // the link is dropped.
            String filePath = buildPreviewPath(skinId);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                String diyShareUrl= UrlAddresses.getUrlNonblocking("skin_diy_share_url");
                if(!TextUtils.isEmpty(diyShareUrl)){
                    shareUrl = diyShareUrl;
                }
            } else {
                shareUrl = null;
            }
            shareHelper.launchFrinedShareByType(context, pluginInfo.getName(),
                    sharText, shareText,
                    shareUrl, filePath,
                    pluginInfo.toString(), context.getString(R.string.theme_share_interface_title),
                    shareType, shareApps);
        } else {
            // Other modes share an image URL: the network item's share image if it has one,
            // otherwise the local preview image for the skin.
            String shareImgUrl = skinItem == null ? null : skinItem.mShareImgUrl;
            ImageUrl imageUrl;
            if (TextUtils.isEmpty(shareImgUrl)) {
                imageUrl = LocalAssetsSkinHelper.getPreviewImageUrl(skinId, skinData);
            } else {
                imageUrl = ImageLoader.forHttp(shareImgUrl);
            }
            shareHelper.launchFriendShareByAppInfo(context, pluginInfo.getName(),
                    sharText, shareText,
                    shareUrl, imageUrl,
                    pluginInfo.toString(), context.getString(R.string.theme_share_interface_title),
                    shareType, shareApps);
        }
    }

    /**
     * Builds the first text argument for the share call. Categories 1 and 3 use the user-defined
     * text, 2 the local text with the website address, and 4 depends on the network item; any
     * other value returns null.
     */
    private String getShareText(int shareId) {
        String shareText = null;
        String mWebsiteAddrUrl = UrlAddresses.getUrlNonblocking("websiteaddr");
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "mWebsiteAddrUrl : " + UrlAddresses.getUrlNonblocking("websiteaddr"));
        }
        switch (shareId) {
            case 1:
            case 3:
                // 搜狗皮肤/用户自定义皮肤
                shareText = ShareTextUtils.getUserdefSkinShareText(context);
                break;
            case 2:
                // 本地内置皮肤
                shareText = String.format(context.getString(R.string.setting_local_def_theme_share_text),
                        mWebsiteAddrUrl);
                break;
            case 4:
                // 网络皮肤
                if (skinItem == null) {
                    // 请求皮肤时，出现了错误
                    if (Logging.isDebugLogging()) {
                        Logging.d(TAG, "mWebsiteAddrUrl : " + mWebsiteAddrUrl);
                    }
                    // No item came back, so the error-link text uses skinData's name with the
                    // website address.
                    shareText =
                            String.format(context.getString(R.string.setting_local_theme_share_error_link_text),
                                    skinData.getName(), mWebsiteAddrUrl);
                } else {
                    // With a share URL, the text is the item's share text, or a generic one from
                    // its name when that is empty, followed directly by the URL. Without a share
                    // URL, the error-link text names the skin and points to the website instead.
                    String scText = null;
                    if (skinItem.mShareUrl != null) {
                        //更换皮肤，试用分享更换皮肤文案
                        if(TextUtils.equals(tryType, "try_skin_change")){
                            shareText = String.format(context.getString(R.string.setting_skin_change_share_def_text));
                        } else {
                            scText = skinItem.mShareText;
                            if (TextUtils.isEmpty(scText)) {
                                scText = ShareTextUtils.getSkinShareText(context, skinItem.mSkinName);
                            }
                            shareText = scText.concat(skinItem.mShareUrl);
                        }
                    } else {
                        //更换皮肤，试用分享更换皮肤文案
                        if(TextUtils.equals(tryType, "try_skin_change")){
                            shareText = String.format(context.getString(R.string.setting_skin_change_share_def_text));
                        } else {
                            shareText =
                                    String.format(context.getString(R.string.setting_local_theme_share_error_link_text),
                                            skinItem.mSkinName, mWebsiteAddrUrl);
                        }
                    }
                }
                break;
        }
        return shareText;
    }

    /**
     * Uses the same categories as getShareText but only formats a tip with the website address.
     * Only shareSkin's non-download branch calls it, and any other category returns null.
     */
    private String getShareTipText(int shareId) {
        String shareTipText = null;
        String mWebsiteAddrUrl = UrlAddresses.getUrlNonblocking("websiteaddr");
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "mWebsiteAddrUrl : " + UrlAddresses.getUrlNonblocking("websiteaddr"));
        }
        switch (shareId) {
            case 1:
            case 3:
                // 搜狗皮肤/用户自定义皮肤
                shareTipText = String.format(context.getString(R.string.setting_user_def_theme_share_tip_text),
                        mWebsiteAddrUrl);
                break;
            case 2:
                // 本地内置皮肤
                shareTipText = String.format(context.getString(R.string.setting_inside_theme_share_tip_text),
                        mWebsiteAddrUrl);
                break;
            case 4:
                shareTipText = String.format(context.getString(R.string.setting_theme_share_net_no_link_tip_text),
                        mWebsiteAddrUrl);
                break;
        }
        return shareTipText;
    }

    private void startShare() {
        // Does nothing when skinData is null. The skin type maps to shareMode as follows: local
        // assets 2, user-defined 3, isSubLocalSougou 1, anything else 4. Modes 1 and 2 share
        // immediately.
        boolean isLocalSkin = false;
        if (skinData != null) {
            int type = skinData.getType();
            IntegralManager.updateTask(FIGI.getBundleContext(), 6, 1);
            if (SkinDataType.isSubLocalAssets(type)) {
                shareMode = 2;
                isLocalSkin = true;
            } else if (SkinDataType.isSubLocalUsrDef(type)) {
                shareMode = 3;
            } else if (SkinDataType.isSubLocalSougou(type)) {
                shareMode = 1;
                isLocalSkin = true;
            } else {
                shareMode = 4;
            }
            // User-defined shares are logged as FT39003 and all others as FT39002.
            if (shareMode == 3) {
                LogAgent.collectOpLog("FT39003");
            } else {
                LogAgent.collectOpLog("FT39002");
            }
            if (isLocalSkin) {
                shareSkin(shareMode);
            } else {
                // Both deferred paths show the waiting dialog and post a timeout 5000 ms ahead.
                // shareSkin then runs on whichever of the success message or the timeout arrives
                // first while the dialog is showing, so a slow load still shares after 5 s with
                // whatever data is there by then.
                if (shareMode == 3) {
                    showWaitingDialog();
                    handler.sendMessageDelayed(handler.obtainMessage(NET_SKIN_SHARE_TIME_OUT),
                            5000L);
                    loadPreviewImage();
                } else {
                    showWaitingDialog();
                    handler.sendMessageDelayed(handler.obtainMessage(NET_SKIN_SHARE_TIME_OUT),
                            5000L);
                    // Set before the request starts, because SkinRequestListener may reset it to
                    // false and shareSkin reads it.
                    downloading = true;
                    requestSkinDownload();
                }
            }
        }
    }

    private void requestSkinDownload() {
        // Cancels an earlier request so that only the latest one reports to skinListener.
        if (skinRequest != null) {
            skinRequest.cancel();
        }
        skinRequest = DownResHelper.getDownRes(
                7,
                null, skinData.getId(), null, null, -1, skinListener);
    }

    private void loadPreviewImage() {
        String id = null;
        // The id, or the name when the id is null, keys the dated preview path. If a file already
        // exists there, success is posted at once; otherwise the preview is downloaded and
        // ImageDownloadListener takes over.
        if (skinData.getId() == null) {
            id = skinData.getName();
        } else {
            id = skinData.getId();
        }
        String savePath = buildPreviewPath(id);
        File file = new File(savePath);
        if (file.exists()) {
            handler.obtainMessage(LOAD_NET_SKIN_SUCCESS).sendToTarget();
        } else {
            ImageUrl imageUrl = LocalAssetsSkinHelper.getPreviewImageUrl(id, skinData);
            ImageLoader.getWrapper().
                    download(context, imageUrl, new ImageDownloadListener(this, savePath));
        }
    }

    /**
     * Keeps the directory of the skin's preview source path, including the last separator, and
     * appends a yyyy-MM-dd- date prefix and the id. For /x/y/p.png and id abc, lastIndexOf gives
     * 4, so index is 5 and the result is /x/y/ plus the date prefix plus abc. With no separator,
     * index is 0 and the result is just the date prefix plus the id. Because the date is part of
     * the name, an existing file is reused only on the same day.
     */
    private String buildPreviewPath(String id) {
        String srcPath = skinData.getImagePreviewSrcPath();
        int index = srcPath.lastIndexOf(File.separator) + 1;
        String dateStr = DateFormat.format("yyyy-MM-dd-", new Date()).toString();
        StringBuilder pathTmp = new StringBuilder();
        CharSequence cs = srcPath.subSequence(0, index);
        pathTmp.append(cs);
        pathTmp.append(dateStr);
        pathTmp.append(id);
        return pathTmp.toString();
    }

    /**
     * Called from onShow and from both service listeners, so it can run several times, and each
     * run rebuilds the handler and rewires the views.
     */
    final void bindViews() {
        if (mainProcess == null || assistService == null) return;
        if (!visible) return;
        // Created before readIntentExtras, which may post SHOW_CHANGE_DIALOG to it.
        handler = new SkinTryHandler(this);
        readIntentExtras(intent);
        View vSkinTrialLayout = view.findViewById(R.id.setting_theme_try_root);
        vSkinTrialLayout.setOnClickListener(this);

        TextView vSkinTrialTextView = (TextView)view.findViewById(R.id.setting_theme_try_textview);
        EditText vSkinTrialEditText = (EditText)view.findViewById(R.id.setting_theme_try_edit);
        vSkinTrialEditText.setOnKeyListener(new BackKeyListener(this));

        // Sets the title and hint for each try type. Any type not listed here, such as the theme
        // type, keeps whatever text and hint the views already have.
        if(TextUtils.equals(tryType, "try_skin_type_layout")){
            vSkinTrialTextView.setText(R.string.layout_detail_try_title);
            vSkinTrialEditText.setHint(R.string.layout_detail_try_edit_hint);

        } else if(TextUtils.equals(tryType, "try_skin_custom_symbol")){
            vSkinTrialTextView.setText(R.string.setting_custom_symbol_try_title);
            vSkinTrialEditText.setHint(R.string.setting_custom_symbol_try_edit_hint);

        } else if(TextUtils.equals(tryType, "try_skin_type_custom")){
            vSkinTrialTextView.setText(R.string.setting_custom_try_title);
            vSkinTrialEditText.setHint(R.string.setting_custom_try_edit_hint);
        } else if(TextUtils.equals(tryType, "try_skin_change")){
            vSkinTrialTextView.setText(R.string.skin_change_try_title);
            vSkinTrialEditText.setHint(R.string.skin_change_try_desc_text);
        }else if(TextUtils.equals(tryType, "try_default_caidan")){
            vSkinTrialTextView.setText(R.string.setting_default_caidan_success);
            vSkinTrialEditText.setHint(R.string.setting_default_caidan_click_keyword);
        } else if (TextUtils.equals(tryType, "try_skin_type_font")) {
            vSkinTrialTextView.setText(R.string.font_enabled_success_try_title);
            vSkinTrialEditText.setHint(R.string.font_enabled_success_try_edit_hint);
        }

        LinearLayout shareLayout = (LinearLayout) view
                .findViewById(R.id.setting_theme_try_share_linear);
        shareLayout.setOnClickListener(this);
        LinearLayout qqShare = (LinearLayout) view.findViewById(R.id.setting_qq_share);
        LinearLayout weiboShare = (LinearLayout) view.findViewById(R.id.setting_weibo_share);
        LinearLayout weixinShare = (LinearLayout) view.findViewById(R.id.setting_weixin_share);
        LinearLayout friendShare = (LinearLayout) view.findViewById(R.id.setting_friend_share);
        qqShare.setOnClickListener(this);
        weiboShare.setOnClickListener(this);
        weixinShare.setOnClickListener(this);
        friendShare.setOnClickListener(this);

        LinearLayout carouselLayout = (LinearLayout) view.findViewById(R.id.carousel_theme_setting_layout);
        RelativeLayout carouselLayoutBottom = (RelativeLayout) view.findViewById(R.id.carousel_theme_setting_layout_bottom);
        carouselLayoutBottom.setOnClickListener(this);

        // 动态皮肤且轮播频率可修改时显示轮播设置
        if (skinData != null && skinData.getDynamicType() == 2 && carouselFrequencyEditable && isXLargeScreen()) {
            // The carousel row needs all four conditions, and it uses the wider 320 screen check
            // rather than the 240 one.
            carouselLayout.setVisibility(View.VISIBLE);
        }
        else {
            carouselLayout.setVisibility(View.GONE);
        }

        // The share row needs skin data and a screen wider than 240. The ShareHelper is created
        // here once and then reused.
        if(skinData != null && isLargeScreen()){
            shareLayout.setVisibility(View.VISIBLE);

            if(shareHelper==null){
                shareHelper = new ShareHelper(context);
            }
        }else{
            shareLayout.setVisibility(View.GONE);
        }

        // FT02001 is logged only when the skin id differs from the one stored under key 20500, so
        // showing the same skin again does not log twice; the id is then stored.
        if(skinData != null && !TextUtils.isEmpty(skinData.getId())){
            String preSkinId=mainProcess.getString(20500);
            if(preSkinId==null || !preSkinId.equals(skinData.getId())){
                reportTryOpLog("FT02001",skinData.getId());
            }
            mainProcess.setString(20500,skinData.getId());

        }

        // This block runs last, so it sets the share row's final visibility. An empty tryType or
        // an unlisted type shows the row, the listed types hide it, and screens at or below 240
        // always hide it.
        if(isLargeScreen()){
            if(TextUtils.isEmpty(tryType)){
                shareLayout.setVisibility(View.VISIBLE);
            }else {
                switch(tryType){
                    case "try_skin_change":
                    case "try_default_caidan":
                    case "try_skin_type_font":
                    case "try_skin_type_custom":
                    case "try_skin_custom_symbol":
                    case "try_skin_type_layout":{
                        shareLayout.setVisibility(View.GONE);
                    }
                    break;
                    default:
                        shareLayout.setVisibility(View.VISIBLE);
                }
            }
        }else{
            shareLayout.setVisibility(View.GONE);
        }
        // Cached for the install check in onClick and for both share calls in shareSkin.
        shareApps = ShareUtils.getAllShareApps(context);
    }

    final void showChangeDialog() {

        // Shows the dialog only when config key 110083 equals 1 and the try type is the theme
        // type. The dialog is kept in alertDialog so that onDestroy can dismiss it.
        if(BlcConfig.getConfigValue("110083") == 1
                && TextUtils.equals(tryType,"try_skin_type_theme")) {
            alertDialog =
                    DialogUtils.createAlertDialog(context, context.getString(R.string.skin_change_button_title),
                            context.getString(R.string.skin_change_button_msg),
                            context.getString(R.string.skin_change_button_text));
            alertDialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks after destroy are ignored, since handler may be null by then.
        if(isDestroyed()){
            return;
        }
        int id = v.getId();
        if (id == R.id.setting_theme_try_root) {
            ((SettingViewManager) presenter).hideKeyboard(context);
            // Closing is delayed 200 ms through CLOSE_TRY after the keyboard is hidden, and
            // SkinTryHandler drops the message if the page is destroyed first.
            handler.sendMessageDelayed(handler.obtainMessage(CLOSE_TRY), 200);

        } else if (id == R.id.setting_qq_share) {
            // Each share button first checks that its target app is present; if not, it shows a
            // toast and stops. Otherwise it records the share type and starts the share.
            if (!ShareUtils.isQQInstalled(context)) {
                ToastUtils.show(context,
                        R.string.setting_recommend_app_uninstalled_error_toast, false);
                return;
            }
            shareType = SOUGOU_QQ_SHARE;
            startShare();

        } else if (id == R.id.setting_weibo_share) {
            if (!ShareUtils.isWeiboInstalled(context, shareApps)) {
                ToastUtils.show(context,
                        R.string.setting_recommend_app_uninstalled_error_toast, false);
                return;
            }
            shareType = SOUGOU_WEIBO_SHARE;
            startShare();

        } else if (id == R.id.setting_weixin_share) {
            if (!ShareUtils.isAppExisted(context,
                    "com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI")) {
                ToastUtils.show(context,
                        R.string.setting_recommend_app_uninstalled_error_toast, false);
                return;
            }
            shareType = SOUGOU_WEIXIN_SHARE;
            startShare();

        } else if (id == R.id.setting_friend_share) {
            if (!ShareUtils.isAppExisted(context,
                    "com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI")) {
                ToastUtils.show(context,
                        R.string.setting_recommend_app_uninstalled_error_toast, false);
                return;
            }
            shareType = SOUGOU_FRIEND_SHARE;
            startShare();
        } else if (id == R.id.carousel_theme_setting_layout_bottom) {
            SettingLauncher.launch(context, 14592);
        }
    }

    /**
     * Reached from the back key in the try box and from the delayed CLOSE_TRY message.
     */
    final void closeTry() {
        presenter.goBack(null);
    }

}
