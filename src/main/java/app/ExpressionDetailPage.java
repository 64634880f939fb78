/*
 * Shows the detail screen for one downloadable expression pack and drives its install button. An
 * intent supplies the pack summary, id, stat URL and a starting state. When only the id is known,
 * the page shows a loading view, asks the main process to load local emoji data and requests the
 * pack details, deferring either call until its service connects. Replies and emoji events arrive
 * as handler messages. resolveState waits for both the details and the readiness flag, then
 * compares local and remote versions to pick Download, Update or Enable.
 */
package app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.NetworkUtils;
import com.iflytek.common.util.time.TimeUtils;
import com.iflytek.figi.FIGI;
import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.blc.entity.BasicInfo;
import com.iflytek.inputmethod.blc.entity.NetExpressionInfo;
import com.iflytek.inputmethod.blc.entity.NetExpressionInfoItem;
import com.iflytek.inputmethod.blc.helper.DownResHelper;
import com.iflytek.inputmethod.blc.StatisticsHelper;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.net.request.BlcXmlRequest;
import com.iflytek.inputmethod.common.util.OplusGlobalColorUtil;
import com.iflytek.inputmethod.common.view.UserDefGridView;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.datacollect.logutil.NoticeLogUtils;
import com.iflytek.inputmethod.depend.download.DownloadHelper;
import com.iflytek.inputmethod.depend.download.DownloadTaskCallBack;
import com.iflytek.inputmethod.depend.download.DownloadUtils;
import com.iflytek.inputmethod.depend.download.entity.DownloadExtraBundle;
import com.iflytek.inputmethod.depend.input.ActionKey;
import com.iflytek.inputmethod.depend.input.emoji.entities.EmojiConfigItem;
import com.iflytek.inputmethod.depend.input.emoji.interfaces.OnEmojiOperationListener;
import com.iflytek.inputmethod.depend.integral.IntegralManager;
import com.iflytek.inputmethod.depend.integral.mode.IntegralTaskMode;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;
import com.iflytek.inputmethod.setting.base.gallery.CustomGallery;
import com.iflytek.inputmethod.setting.base.gallery.banner.IndicatedImageBanner;
import com.iflytek.inputmethod.share.ShareHelper;
import com.iflytek.inputmethod.share.ShareTextUtils;
import com.iflytek.inputmethod.share.ShareUtils;
import com.iflytek.libdynamicpermission.external.RequestPermissionHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Also registered as the main process's emoji data listener and as click listener for the back,
 * install, share and wait views.
 */
public class ExpressionDetailPage extends BasePage implements View.OnClickListener, OnEmojiOperationListener
{
    /**
     * 0 selects the swipe banner in bindDetails and any other value selects the image grid. Taken
     * from the item when one is known, otherwise from the intent's image_url_type extra,
     * defaulting to 0.
     */
    private int imgUrlType;

    private BundleContext bundleContext;

    private String shareTitle;

    private String shareText;

    private String shareDesc;

    private String shareUrl;

    private String statUrl;

    /**
     * Set true by a non-main intent and false by onHide. onServicesReady runs deferred loads only
     * while it is true.
     */
    private boolean visible;

    /**
     * Set when emoji data was needed before the main process service connected; onServicesReady
     * then calls loadEmoji.
     */
    private boolean pendingEmojiLoad;

    /**
     * Set when the details request was needed before the assist service connected; onServicesReady
     * then sends it.
     */
    private boolean pendingDownloadRes;

    /**
     * One of the two halves resolveState waits for, set when a details reply is handled;
     * readExtras clears it for each new intent.
     */
    private boolean infoLoaded;

    /**
     * The other half, set by markReady and also cleared by readExtras.
     */
    private boolean readyFlag;

    /**
     * Button states; updateButton maps each to a label and an enabled flag.
     */
    final int STATE_ENABLE = 1;

    final int STATE_UPDATE = 2;

    final int STATE_DOWNLOAD = 3;

    final int STATE_DOWNLOADING = 4;

    /**
     * -1 means unresolved. Seeded from the intent's exp_state extra and overwritten by
     * resolveState; while it is -1 the page cannot show content without loading first.
     */
    int state = -1;

    /**
     * True once a stat is posted, and also whenever the intent carried a summary item. It gates
     * the download stat and the browse stat repeated on assist connection.
     */
    boolean statPosted;

    /**
     * Remote pack data, from the intent's summary JSON or the first entry of a details reply; null
     * until one arrives.
     */
    NetExpressionInfoItem expressionItem;

    /**
     * Latest intent, kept so the assist listener can report a notification click once that service
     * is bound.
     */
    Intent pendingIntent;

    /**
     * Local copy of the pack, kept by matchLocalItem only when its id matches itemId.
     */
    private EmojiConfigItem localEmojiItem;

    private String itemId;

    // ui=========================
    private View rootView;

    // 标题
    private TextView titleView;

    // 内容描述
    private TextView descriptionView;

    // 下载量
    private TextView downloadCountView;

    // 大小
    private TextView sizeView;

    // 作者
    private TextView authorView;

    // 时间
    private TextView timeView;

    // 返回
    private ImageView backImageView;

    // 下载
    private Button installButton;

    // 分享
    private TextView shareButton;

    // 内容布局
    private LinearLayout contentLayout;

    // 分享布局
    private LinearLayout managerLayout;

    // 加载等待布局
    private LinearLayout waitLayout;

    // 加载等待布局按钮文字显示
    private TextView waitTextView;

    // 等待progress bar
    private ProgressBar waitProgressBar;

    // 加载出错Image
    private ImageView errorImageView;

    private SettingViewController settingViewController;

    private LinearLayout bannerContainer;

    private IndicatedImageBanner banner;

    private BannerAdapter bannerAdapter;

    private GridView gridView;

    // service绑定==========================
    private BundleServiceListener mainServiceListener = new MainProcessListener3(this);

    /**
     * Set on connection by MainProcessListener3 and cleared in onDestroy; each use in this class
     * checks it for null first.
     */
    IMainProcess mainProcess;

    private BundleServiceListener assistServiceListener = new AssistServiceListener12(this);

    /**
     * Stays null until the assist service connects; until then the details request is deferred and
     * share taps do nothing.
     */
    AssistProcessService assistService;

    /**
     * Built on assist connection, destroyed and nulled on disconnect or in onDestroy.
     */
    DownloadHelper downloadHelper;

    DownloadTaskCallBack downloadCallback = new DownloadStatusCallback4(this);

    private RequestListener<BasicInfo> requestListener = new ExpressionInfoListener(this);

    /**
     * The same value is used to bind the status observer and to start downloads.
     */
    static final int DOWNLOAD_TYPE = 15;

    public ExpressionDetailPage(Context context, SettingViewController controller, BundleContext bundleContext)
    {
        super(context);
        settingViewController = controller;
        this.bundleContext = bundleContext;
        // Both services are bound here and unbound in onDestroy; their listeners fill
        // assistService and mainProcess on connection.
        bundleContext.bindService(AssistProcessService.class.getName(), assistServiceListener);
        bundleContext.bindService(IMainProcess.class.getName(), mainServiceListener);
        // Network replies and emoji events reach the page through this handler as messages 1 to 4.
        handler = new WeakPageHandler(this);
    }

    Handler handler;

    /**
     * 数据刷新
     * 
     * @param info
     *            返回数据
     */
    protected void onInfoLoaded(BasicInfo info)
    {
        // Set before the null checks, so a reply with no items still counts as loaded for
        // resolveState.
        infoLoaded = true;
        NetExpressionInfo netInfo = (NetExpressionInfo) info;
        if (netInfo != null)
        {
            statUrl = netInfo.getStatUrl();
            ArrayList<NetExpressionInfoItem> list = netInfo.mNetExpressionInfoItems;
            if (list != null && !list.isEmpty())
            {
                // Only the first entry of the reply list is used.
                expressionItem = list.get(0);
            }
        }
        if (expressionItem == null)
        {
            // With no item to show, the error view replaces the loading view.
            showError();
        } else
        {
            imgUrlType = expressionItem.mImgUrlType;
            resolveState();
        }
    }

    void matchLocalItem(EmojiConfigItem localItem)
    {
        // Entries with a different id, or no id match at all, leave localEmojiItem unchanged.
        if (localItem != null)
        {
            String itemId = localItem.getId();
            if (this.itemId != null && this.itemId.equals(itemId))
            {
                this.localEmojiItem = localItem;
            }
        }
    }

    /**
     * Runs only when both the reply and readiness are in, so whichever arrives last triggers it.
     * Example: a local version of 1 against a remote mVersion of 1.5 gives STATE_UPDATE. Equal
     * versions give STATE_ENABLE. No local entry with a remote item gives STATE_DOWNLOAD. With
     * neither item, state keeps what it held.
     */
    private void resolveState()
    {
        if (!readyFlag || !infoLoaded)
        {
            return;
        }
        if (localEmojiItem == null)
        {
            if (expressionItem != null)
            {
                state = STATE_DOWNLOAD;
            }
        } else
        {
            if (expressionItem != null)
            {
                if (localEmojiItem.getVersion() < expressionItem.mVersion)
                {
                    state = STATE_UPDATE;
                } else
                {
                    state = STATE_ENABLE;
                }
            } else
            {
                state = STATE_ENABLE;
            }
        }
        if (state == -1)
        {
            showError();
        } else
        {
            showContent();
            bindDetails();
            // Each successful resolution posts a browse stat, subject to reportStat's own checks.
            reportStat(0);
        }
    }

    final void markReady()
    {
        // onInfoLoaded is the other caller of resolveState; setting the flag first lets the check
        // pass if the reply is already in.
        readyFlag = true;
        resolveState();
    }

    @Override
    public int getViewType()
    {
        return 6912;
    }

    @Override
    public View getView()
    {
        return rootView;
    }

    @Override
    public void onCreate(Intent intent)
    {
        shareHelper = new ShareHelper(context);
        // Every view reference used by the show methods, bindDetails and updateButton is set here,
        // so those calls need onCreate to have run.
        rootView = LayoutInflater.from(context).inflate(LayoutRes.expression_new_detail, null);
        titleView = (TextView) rootView.findViewById(IdRes.common_title_text_view);
        authorView = (TextView) rootView.findViewById(IdRes.expression_author);
        timeView = (TextView) rootView.findViewById(IdRes.expression_time);

        backImageView = (ImageView) rootView.findViewById(IdRes.common_back_image_view);
        backImageView.setOnClickListener(this);
        backImageView.setVisibility(View.GONE);

        downloadCountView = (TextView) rootView.findViewById(IdRes.expression_downloadcount);
        sizeView = (TextView) rootView.findViewById(IdRes.expression_size);
        descriptionView = (TextView) rootView.findViewById(IdRes.expression_description);
        installButton = (Button) rootView.findViewById(IdRes.expression_install_btn);
        installButton.setBackground(OplusGlobalColorUtil.tintDrawable(context, context.getResources().getDrawable(DrawableIds.plugin_btn)));
        installButton.setOnClickListener(this);
        shareButton = (TextView) rootView.findViewById(IdRes.common_manager_button);
        shareButton.setVisibility(View.VISIBLE);
        shareButton.setOnClickListener(this);
        shareButton.setText(StringRes.share);
        contentLayout = (LinearLayout) rootView.findViewById(IdRes.setting_detail_content);
        managerLayout = (LinearLayout) rootView.findViewById(IdRes.setting_manager_layout);

        waitLayout = (LinearLayout) rootView.findViewById(IdRes.setting_wait_layout);
        waitLayout.setOnClickListener(this);
        waitTextView = (TextView) rootView.findViewById(IdRes.setting_wait_textview);
        waitProgressBar = (ProgressBar) rootView.findViewById(IdRes.setting_wait_progressbar);
        errorImageView = (ImageView) rootView.findViewById(IdRes.setting_load_error_imageview);
        bannerContainer = (LinearLayout) rootView.findViewById(IdRes.expression_detail_banner_container);
        // the intent that opens the page names its expression, as later ones do
        onNewIntent(intent, false);
    }

    /**
     * 上报点击通知栏
     */
    void reportNotificationClick(Intent intent)
    {
        // Logs only for intents flagged as opened from a notification, and only once the assist
        // service is bound. AssistServiceListener12 calls this with pendingIntent on connection.
        // Missing ids default to 0 and a missing scene to -1.
        if (intent != null && intent.getBooleanExtra(ActionKey.IS_OR_NOT_FROM_NOTIFICATION, false) && assistService != null)
        {
            int shownId = intent.getIntExtra(ActionKey.NOTIFICATION_SHOWID, 0);
            int num = intent.getIntExtra(ActionKey.NOTIFICATION_MSGID, 0);
            int scene = intent.getIntExtra(ActionKey.NOTIFICATION_SCENE, -1);
            LogAgent.collectOpLog(NoticeLogUtils.getNoticeClickLog(num, shownId, scene), "oplog_settle");
        }
    }

    @Override
    public void onNewIntent(Intent intent, boolean reLaunch)
    {
        pendingIntent = intent;
        // A null or ACTION_MAIN intent only replaces pendingIntent; any other intent resets the
        // page from its extras.
        if (intent != null && !Intent.ACTION_MAIN.equals(intent.getAction()))
        {
            visible = true;
            readExtras(intent);
            // Details must be fetched only when the intent gave an id but no summary.
            boolean loadItem = (expressionItem == null) && (itemId != null);
            boolean networkAvailable = NetworkUtils.isNetworkAvailable(context);
            // The two branches differ only when nothing needs loading. An unknown state shows the
            // error view, while a known one binds the intent's summary at once.
            if (state == -1)
            {
                if (loadItem)
                {
                    if (networkAvailable)
                    {
                        // The loading view stays while local emoji data and remote details are
                        // requested. Each call waits behind its pending flag if its service is not
                        // yet connected.
                        showLoading();
                        if (mainProcess != null)
                        {
                            mainProcess.loadEmoji();
                        } else
                        {
                            pendingEmojiLoad = true;
                        }
                        if (assistService != null)
                        {
                            fetchExpressionRes();
                        } else
                        {
                            pendingDownloadRes = true;
                        }
                    } else
                    {
                        // Offline, the error view is shown with a clickable wait layout.
                        showError();
                    }
                } else
                {
                    showError();
                }
            } else
            {
                if (loadItem)
                {
                    if (networkAvailable)
                    {
                        showLoading();
                        if (mainProcess != null)
                        {
                            mainProcess.loadEmoji();
                        } else
                        {
                            pendingEmojiLoad = true;
                        }
                        if (assistService != null)
                        {
                            fetchExpressionRes();
                        } else
                        {
                            pendingDownloadRes = true;
                        }
                    } else
                    {
                        showError();
                    }
                } else
                {
                    bindDetails();
                }
            }
        }

    }

    private void fetchExpressionRes()
    {
        // Any earlier request is cancelled before the field is replaced, so at most one is tracked
        // here.
        if (request != null)
        {
            request.cancel();
        }
        // 16 matches the gid value reportStat sends; the reply comes back through
        // ExpressionInfoListener as handler messages.
        request = DownResHelper.getDownRes(16, null, itemId, null, null,
                -1, requestListener);
    }

    BlcXmlRequest request;

    @Override
    public void onHide()
    {
        visible = false;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (request != null)
        {
            request.finish();
        }
        if (downloadHelper != null)
        {
            downloadHelper.destory();
            downloadHelper = null;
        }
        if (shareHelper != null)
        {
            shareHelper.release();
        }
        if (mainProcess != null)
        {
            mainProcess.removeOnEmojiDataListener(this);
            mainProcess = null;
        }
        // Services are unbound last. Both listeners check isDestroyed before touching the page.
        bundleContext.unBindService(assistServiceListener);
        bundleContext.unBindService(mainServiceListener);
    }

    private void readExtras(Intent intent)
    {
        // The item, local match and both resolution flags are cleared first, so nothing from a
        // previous intent carries into this one.
        expressionItem = null;
        localEmojiItem = null;
        readyFlag = false;
        infoLoaded = false;
        String obj = intent.getStringExtra("Expression_Summary");
        // A non-empty Expression_Summary extra is parsed as JSON into a fresh item.
        if(!TextUtils.isEmpty(obj)){
            expressionItem = new NetExpressionInfoItem();
            expressionItem.fromJson(obj);
        }

        if (expressionItem != null)
        {
            imgUrlType = expressionItem.mImgUrlType;
        } else
        {
            imgUrlType = intent.getIntExtra("image_url_type",0);
        }
        itemId = intent.getStringExtra("Expression_ItemId");
        statUrl = intent.getStringExtra("logurl");
        // exp_state lets the caller supply the button state directly; -1 when absent.
        state = intent.getIntExtra("exp_state", -1);
        // With a summary present, statPosted is true even if reportStat could not post. The
        // download stat and the connect-time browse stat are sent later either way.
        if (expressionItem != null)
        {
            statPosted = true;
            reportStat(0);
        } else
        {
            statPosted = false;
        }
    }

    private void showBanner()
    {
        // Each bind rebuilds the banner, so the previous one is removed first to keep only one in
        // the container.
        if(banner != null){
            bannerContainer.removeView(banner);
        }
        banner = new IndicatedImageBanner(context);
        banner.setIndicatorStyle(1);
        CustomGallery gallery = new CustomGallery(context);
        bannerAdapter = new BannerAdapter(context,new BannerDataSourceImpl2(this));
        // Looping is off; with no image URLs the data source yields a single slot with a null URL.
        bannerAdapter.setLoopEnabled(false);
        gallery.setAdapter(bannerAdapter);
        banner.setBanner(gallery);
        banner.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));
        bannerContainer.addView(banner);
    }

    private void showGrid()
    {
        // The grid and its adapter are created once. The adapter reads expressionItem each time
        // the grid asks for data.
        if(gridView == null){
            gridView = (UserDefGridView) rootView.findViewById(IdRes.expression_detail_gridview);
            gridView.setClickable(false);
            gridView.setAdapter(new ExpressionDetailAdapter());
            if(gridView.getVisibility() == View.GONE){
                gridView.setVisibility(View.VISIBLE);
            }
        }
    }

    void reportStat(int type)
    {
        // Posts only with a non-empty statUrl, a network connection and an item. Example: type 1
        // with statUrl S and mResId 7 sends S?gid=16&rid=7&a=share. Type 2 gives a=download and
        // any other type gives a=browse.
        if (!TextUtils.isEmpty(statUrl) && NetworkUtils.isNetworkAvailable(context) && expressionItem != null)
        {
            StringBuilder sb = new StringBuilder();
            sb.append(statUrl);
            sb.append("?");
            sb.append("gid=");
            sb.append(16);
            sb.append("&");
            sb.append("rid=");
            sb.append(expressionItem.mResId);
            sb.append("&");
            sb.append("a=");
            if (type == 1)
            {
                sb.append("share");
            } else if (type == 2)
            {
                sb.append("download");
            } else
            {
                sb.append("browse");
            }
            String totalUrl = sb.toString();
            StatisticsHelper.postStatistics(totalUrl);
            // Set only after an actual post.
            statPosted = true;
        }
    }

    protected void bindDetails()
    {
        // Without an item nothing is bound. Otherwise every detail view is filled and the button
        // takes the current state last.
        if (expressionItem != null)
        {
            if(imgUrlType == 0){
                showBanner();
            }else{
                showGrid();
            }
            titleView.setText(expressionItem.mName);

            String author = expressionItem.mAuthor;
            String authorUrl = expressionItem.mAuthorUrl;
            // A null author hides the view but keeps its space. A non-empty author URL turns the
            // whole name into a tappable link.
            if (author != null)
            {
                authorView.setVisibility(View.VISIBLE);
                if (authorUrl != null && !authorUrl.equals(""))
                {
                    SpannableString sapnabled = new SpannableString(author);
                    sapnabled.setSpan(new URLSpan(authorUrl), 0, author.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    authorView.setText(sapnabled);
                    authorView.setMovementMethod(LinkMovementMethod.getInstance());
                } else
                {
                    authorView.setText(author);
                }
            } else
            {
                authorView.setVisibility(View.INVISIBLE);
            }
            if (expressionItem.mUptime != null)
            {
                // Only the text before the first space of mUptime is shown.
                String[] times = expressionItem.mUptime.split(" ");
                if (times != null)
                {
                    String uptime = times[0];
                    timeView.setText(uptime);
                }
            }
            String downloadCount = formatDownloadCount(expressionItem.mDownCount);
            downloadCountView.setText(downloadCount);
            sizeView.setText(expressionItem.mSize);
            descriptionView.setText(expressionItem.mDesc);
            updateButton(state);
        }
    }

    void updateButton(int state)
    {
        // Download and Downloading look the same, showing the download label and staying enabled;
        // Enable disables the button. Any other value, such as -1, leaves the button as it was.
        switch (state)
        {
        case STATE_DOWNLOAD:
            installButton.setText(StringRes.expression_download);
            installButton.setEnabled(true);
            break;
        case STATE_DOWNLOADING:
            installButton.setText(StringRes.expression_download);
            installButton.setEnabled(true);
            break;
        case STATE_UPDATE:
            installButton.setText(StringRes.expression_update);
            installButton.setEnabled(true);
            break;
        case STATE_ENABLE:
            installButton.setText(StringRes.expression_enable);
            installButton.setEnabled(false);
            break;
        }
    }

    private String formatDownloadCount(long downloadCount)
    {
        String count = "";
        // Below 1000 a fixed resource string is shown, and 1000 to 9999 shows the plain number. Up
        // to 999999, 23456 gives integerWan 23 and tail 3, so 2.3 plus the suffix. 50000 gives 50
        // and tail 0, so 5 plus the suffix. From one million it is the count over 10000, so
        // 1234567 gives 123 plus the suffix. 100000000 and up shows another fixed string.
        if (downloadCount < 1000)
        {
            count = context.getString(StringRes.theme_download_times_less_ten_thousand);
        } else if (downloadCount < 10000)
        {
            count = String.valueOf(downloadCount);
        } else
        {
            long integerWan = downloadCount / 1000;
            if (downloadCount < 1000000)
            {
                long tailNum = integerWan % 10;
                if (tailNum == 0)
                {
                    count = String.valueOf(integerWan / 10) + context.getString(StringRes.theme_download_times_ten_thousand);
                } else
                {
                    count = String.valueOf(integerWan / 10.0) + context.getString(StringRes.theme_download_times_ten_thousand);
                }
            } else
            {
                long integerYi = downloadCount / 10000;
                if (downloadCount < 100000000)
                {
                    count = String.valueOf(integerYi) + context.getString(StringRes.theme_download_times_ten_thousand);
                } else
                {
                    count = context.getString(StringRes.theme_download_times_hundred_million_more);
                }
            }
        }
        return count;
    }

    private ShareHelper shareHelper;

    /**
     * 监听函数
     */
    public void onClick(View v)
    {
        if (v == installButton)
        {
            checkAndDownload();
        } else if (v == shareButton)
        {
            onShareClick();
            // The share stat is sent even when onShareClick does nothing because the assist
            // service is not bound.
            reportStat(1);
        } else if (v == backImageView)
        {
            settingViewController.goBack(null);
        }
    }

    private void onShareClick()
    {
        // Sharing needs the assist service bound.
        if (assistService != null)
        {
            LogAgent.collectOpLog("FT39004");
            launchShare();
        }
    }

    private void launchShare()
    {
        if (expressionItem != null)
        {
            shareText = expressionItem.mShareText;
            shareDesc = shareText;
            // Empty or missing share text falls back to a generated text built from the pack name;
            // the description always matches the text.
            if (shareText == null || shareText.equals(""))
            {
                shareText = ShareTextUtils.getExpressionShareText(context, expressionItem.mName);
                shareDesc = shareText;
            }
            shareTitle = expressionItem.mName;
            // An empty share URL falls back to the common share website URL.
            if (!TextUtils.isEmpty(expressionItem.mShareUrl))
            {
                shareUrl = expressionItem.mShareUrl;
            } else
            {
                shareUrl = ShareUtils.getShareWebsiteUrl();
            }
            if (Logging.isDebugLogging())
            {
                Logging.d("ExpressionDetailActivity", "mWebsiteAddrUrl : " + shareUrl);
            }

            String name = expressionItem.mName;
            float versionName = expressionItem.mVersion;
            String id = expressionItem.mId;
            String[] imgUrls = expressionItem.mImgUrls;

            String imageUrl = expressionItem.mShareImageUrl;
            // Without a share image, the first preview image is used, if there is one.
            if ((imageUrl == null || imageUrl.equals("")) && imgUrls != null && imgUrls.length > 0)
            {
                imageUrl = imgUrls[0];
            }
            String previewUrl = null;
            if (expressionItem.mPreUrl != null)
            {
                if (id == null)
                {
                    previewUrl = name + versionName + "0";
                } else
                {
                    previewUrl = id + versionName + "0";
                }
            } else
            {
                if (id == null)
                {
                    previewUrl = name + versionName + "0";
                } else
                {
                    previewUrl = id + versionName + "0";
                }
                // When an image URL exists, it overrides both values computed just above.
                if (imgUrls != null && imgUrls.length > 0)
                {
                    previewUrl = imgUrls[0];
                }

            }
            // 积分管理
            IntegralManager mIntegralManager = new IntegralManager(FIGI.getBundleContext());
            IntegralTaskMode mode = new IntegralTaskMode();
            // Records integral task type 3 with status 1, stamping today's yyyyMMdd as both begin
            // and recent time.
            mode.setmTaskType(3);
            mode.setmTaskStatus(1);
            String mCurrentTime = TimeUtils.getSimpleDateFormatTime("yyyyMMdd", System.currentTimeMillis());
            mode.setmBeginTime(mCurrentTime);
            mode.setmRecentTime(mCurrentTime);
            mIntegralManager.updateTask(mode);

            // The text passed on has the share URL appended to it.
            shareHelper.launchFriendShare(context, shareTitle, shareText + shareUrl, shareDesc, shareUrl, imageUrl);
        }
    }

    private void checkAndDownload()
    {
        // The integral task is updated before the storage and network check, so it runs even when
        // the download is refused.
        IntegralManager.updateTask(FIGI.getBundleContext(), 3, 1);
        int sdState = DownloadUtils.checkSdAndNet(context);
        // 720 and 900 each show a toast, for an invalid SD card and no network; any other code
        // moves on to the storage permission request.
        switch (sdState)
        {
        case 720:
            String message = context.getString(StringRes.error_sdcard_invalid);
            ToastUtils.show(context, message, true);
            break;

        case 900:
            String noNetwork = context.getString(StringRes.tip_suggestion_send_no_net);
            ToastUtils.show(context, noNetwork, true);
            break;

        default:
            // 弹出权限申请提示框
            // 申请权限
            RequestPermissionHelper.requestExternalStoragePermission((Activity) context,
                    context.getString(StringRes.request_external_storage_permission_title),
                    context.getString(StringRes.request_external_storage_permission_again_content),
                    context.getString(StringRes.request_permission_button_positive_text),
                    context.getString(StringRes.request_external_storage_permission_download_dict_again),
                    7,
                    mainProcess == null ? 0 : mainProcess.getInt(4135),
                    new StoragePermissionCallback(this));
            break;
        }

    }

    final void startDownload()
    {
        // Needs the helper from the assist connection and an item; otherwise nothing happens.
        if (downloadHelper != null && expressionItem != null)
        {
            String urlToDownload = expressionItem.mLinkUrl;
            String title = expressionItem.mName;
            if (title == null)
            {
                // A missing name falls back to a generic resource title.
                title = context.getString(StringRes.setting_particular_recommend);
            }
            String description = expressionItem.mDesc;
            int downloadType = DOWNLOAD_TYPE;

            DownloadExtraBundle bundle = new DownloadExtraBundle();
            // The item travels with the task as JSON, together with its backup link URL.
            bundle.putString("net_expression_item_extra", expressionItem.toJson().toString());
            bundle.putString("backup_link_url", expressionItem.mBackupLinkUrl);
            downloadHelper.download(downloadType, title, description, urlToDownload,
                    DownloadUtils.getDownloadPath(), bundle, 2490378);
            // The download stat goes out only if a browse stat was posted or a summary arrived
            // with the intent.
            if (statPosted)
            {
                reportStat(2);
            }
        }
    }

    final void onServicesReady()
    {
        // Both service listeners call this. It returns until both services are connected, then
        // runs deferred calls only while the page is visible.
        if (assistService == null || mainProcess == null)
        {
            return;
        }
        if (visible && pendingDownloadRes)
        {
            fetchExpressionRes();
        }
        if (visible && pendingEmojiLoad)
        {
            mainProcess.loadEmoji();
        }
    }

    private void showLoading()
    {
        // Content and the error image are hidden and the spinner shown; the wait layout is not
        // clickable while loading.
        contentLayout.setVisibility(View.GONE);
        managerLayout.setVisibility(View.GONE);
        waitTextView.setText(StringRes.setting_waiting_button_text);
        waitLayout.setClickable(false);
        waitProgressBar.setVisibility(View.VISIBLE);
        waitLayout.setVisibility(View.VISIBLE);
        errorImageView.setVisibility(View.GONE);
    }

    final void showError()
    {
        // The wait layout shows the reload text and error image and becomes clickable.
        contentLayout.setVisibility(View.GONE);
        managerLayout.setVisibility(View.GONE);
        waitLayout.setVisibility(View.VISIBLE);
        waitProgressBar.setVisibility(View.GONE);
        waitTextView.setText(StringRes.setting_reload_button_text);
        waitLayout.setClickable(true);
        errorImageView.setVisibility(View.VISIBLE);
    }

    private void showContent()
    {
        // Content replaces the wait layout only when that layout is visible; otherwise visibility
        // is left alone.
        if (waitLayout.getVisibility() == View.VISIBLE)
        {
            waitLayout.setVisibility(View.GONE);
            waitLayout.setClickable(false);
            contentLayout.setVisibility(View.VISIBLE);
            managerLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPermissionResult(int requestCode, String[] permission, int[] grantResults)
    {
        //面情兼容高版本权限申请
        if (7 == requestCode)
        {
            // 允许
            if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                startDownload();
            } else
            {
                // When mainProcess is bound, this path increments the stored denial count, which
                // checkAndDownload passes on with its next permission request.
                int count = mainProcess == null ? 0 : mainProcess.getInt(4135);
                //不允许
                ToastUtils.show(context,StringRes.request_external_storage_permission_failed_toast_tip,false);
                if (mainProcess != null)
                {
                    mainProcess.setInt(4135, ++count);
                }
            }
        }
    }

    @Override
    public void onStatus(boolean mark)
    {

    }

    @Override
    public void onEmojiAdd(EmojiConfigItem emojiConfigItem)
    {
        // Each added entry is handed to the page's handler as message 3.
        handler.sendMessage(handler.obtainMessage(3, emojiConfigItem));
    }

    @Override
    public void onEmojiAdd(List<EmojiConfigItem> emojiConfigItems)
    {
        // A list is split into one message per entry; a null list sends nothing.
        if (emojiConfigItems != null)
        {
            for (EmojiConfigItem emoji : emojiConfigItems)
            {
                onEmojiAdd(emoji);
            }
        }
    }

    @Override
    public void onQQExpressionLoaded()
    {
    }

    @Override
    public void onEmojiUpdate(EmojiConfigItem emojiConfigItem)
    {
    }

    @Override
    public void onLoadFinish()
    {
        // Completion of the emoji load is signalled as empty message 4.
        handler.sendEmptyMessage(4);
    }

    @Override
    public void onEmojiDelete(String name, int type)
    {

    }

    /**
     * Uses the same sizing rule as the banner data source: at least one cell, whose URL is null
     * when there are no images.
     */
    private class ExpressionDetailAdapter extends BaseAdapter
    {

        public int getCount()
        {
            int size = 1;
            if (expressionItem != null && expressionItem.mImgUrls != null)
            {
                size = expressionItem.mImgUrls.length;
                if (size == 0)
                {
                    size = 1;
                }
            }
            return size;
        }

        public Object getItem(int position)
        {
            String url = null;
            if (expressionItem != null && expressionItem.mImgUrls != null)
            {
                String[] imgUrls = expressionItem.mImgUrls;
                if (imgUrls.length != 0)
                {
                    url = imgUrls[position];
                }
            }
            return url;
        }

        public long getItemId(int position)
        {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent)
        {
            if(convertView == null){
                // The inflated qqface layout is used directly as the ImageView.
                convertView = LayoutInflater.from(context).inflate(LayoutRes.qqface, null);
            }
            // A null URL clears the cell's image.
            String url = (String) getItem(position);
            ((ImageView)convertView).setImageURI(url == null ? null : Uri.parse(url));
            return convertView;
        }


    }

}
