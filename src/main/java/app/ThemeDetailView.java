/*
 * Shows the detail page for one downloadable theme: preview images or a video, title, upload date,
 * description, download count, author, size, an action button, a share button and an optional ad
 * slot. The theme comes from the launching intent, from a cached category list, or from a network
 * request whose reply reaches handleThemeResponse; showThemeDetails then fills the views. The
 * action button's text and click handling both follow the install state from
 * themeManager.getSkinId, which refreshDownloadButton reads again on each local-skin callback.
 * stateFlags collects FLAG_SHARED, FLAG_DOWNLOADED and FLAG_APPLIED bits, and a full set opens the
 * lock info's redirect page. Calls run in the order constructor, onCreate, onShow, onHide,
 * onDestroy.
 */
package app;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.NetworkUtils;
import com.iflytek.common.util.system.SdCardUtils;
import com.iflytek.common.util.time.TimeUtils;
import com.iflytek.figi.FIGI;
import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.ad.entity.AdProcessor;
import com.iflytek.inputmethod.ad.helper.AdLogHelper;
import com.iflytek.inputmethod.blc.entity.BasicInfo;
import com.iflytek.inputmethod.blc.entity.NetAdInfo;
import com.iflytek.inputmethod.blc.entity.NetAdInfoItem;
import com.iflytek.inputmethod.blc.entity.NetworkRecommendSkin;
import com.iflytek.inputmethod.blc.entity.NetworkRecommendSkinCategoryItem;
import com.iflytek.inputmethod.blc.entity.NetworkSkin;
import com.iflytek.inputmethod.blc.entity.NetworkSkinItem;
import com.iflytek.inputmethod.blc.entity.SkinLockInfo;
import com.iflytek.inputmethod.blc.StatisticsHelper;
import com.iflytek.inputmethod.blc.interfaces.OnGetAdResultListener;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.net.manager.RequestManager;
import com.iflytek.inputmethod.blc.pb.PbResultHelper;
import com.iflytek.inputmethod.blc.pb.nano.GetThemeProtos;
import com.iflytek.inputmethod.blc.pb.wrapper.ThemeRequestManager;
import com.iflytek.inputmethod.common.image.ImageLoader;
import com.iflytek.inputmethod.common.util.OplusGlobalColorUtil;
import com.iflytek.inputmethod.common.util.ResourceLogUtil;
import com.iflytek.inputmethod.common.view.dialog.DialogUtils;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.datacollect.abtest.IABTest;
import com.iflytek.inputmethod.depend.datacollect.logutil.NoticeLogUtils;
import com.iflytek.inputmethod.depend.input.ActionKey;
import com.iflytek.inputmethod.depend.input.skin.entities.LocalSkinData;
import com.iflytek.inputmethod.depend.integral.IntegralManager;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;
import com.iflytek.inputmethod.depend.settingprocess.utils.CommonSettingUtils;
import com.iflytek.inputmethod.depend.settingprocess.utils.SettingLauncher;
import com.iflytek.inputmethod.setting.base.gallery.CustomGallery;
import com.iflytek.inputmethod.setting.base.gallery.banner.IndicatedImageBanner;
import com.iflytek.inputmethod.setting.view.tab.skin.view.TagLayout;
import com.iflytek.inputmethod.share.ShareHelper;
import com.iflytek.inputmethod.share.ShareTextUtils;
import com.iflytek.libdynamicpermission.external.RequestPermissionHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as click listener, local-skin listener and ad-result listener at once. Ad and network
 * results are posted to handler instead of touching views inline.
 */
public class ThemeDetailView extends BasePage implements View.OnClickListener, LocalSkinListener, ThemeViewListener,
        OnGetAdResultListener {
    /**
     * Bit values for stateFlags: FLAG_SHARED is 1, FLAG_DOWNLOADED is 2 and FLAG_APPLIED is 4, so
     * FLAG_ALL is 7. STATE_IDLE (0) means no bit is set.
     */
    private static int STATE_IDLE = 0;
    private static int FLAG_SHARED = 1;
    private static int FLAG_DOWNLOADED = FLAG_SHARED << 1;
    static int FLAG_APPLIED = FLAG_SHARED << 2;
    private static int FLAG_ALL = FLAG_SHARED | FLAG_DOWNLOADED | FLAG_APPLIED;
    private View themeView;
    /**
     * The theme on screen. It is null until loadTheme or a network reply supplies it, and
     * showThemeDetails and refreshDownloadButton both check for null before using it.
     */
    NetworkSkinItem themeItem;
    /**
     * When true, every state lookup in this class is replaced by 3, which maps to the update
     * button text and to a download on click. It is read from the intent and cleared in onHide.
     */
    private boolean needUpdate;
    /**
     * selectedIndex and classifyId default to -1 when the intent lacks them. loadTheme only reads
     * the cached category list when both are set.
     */
    private int selectedIndex;
    private long classifyId;
    /**
     * resFrom, position and pageNumber are only used by SearchLogger.logDownload, and only when
     * the intent also carried a non-empty sessionId.
     */
    private int resFrom;
    private int position;
    private String pageNumber;
    private String themeId;
    private LinearLayout detailsLayout;
    private IndicatedImageBanner previewBanner;
    private TextView titleText;
    private TextView timeText;
    private TextView detailsText;
    private TextView downloadTimesText;
    private TextView authorText;
    private TextView sizeText;
    private Button actionButton;
    private TextView shareButton;
    private LinearLayout contentLayout;
    private LinearLayout waitLayout;
    /**
     * Set once loadTheme has picked a source, so repeated loadTheme calls during one show do
     * nothing. onHide clears it so the next show loads again.
     */
    private boolean loaded = false;
    private TextView waitText;
    private ProgressBar waitProgress;
    private ImageView backImage;
    /**
     * Makes the FT96001 log fire at most once per instance. Nothing in this class clears it, so
     * hiding and showing again does not repeat the log.
     */
    private boolean unlockTipShown;
    /**
     * The statistics base URL. A value from the intent takes priority, and showThemeDetails only
     * falls back to the theme's own mLogUrl while this is still null.
     */
    private String logUrl;
    private ImageView errorImage;
    private boolean flagPending = false;
    /**
     * Progress dialog shown while a theme is being enabled. It is created on first use and then
     * reused.
     */
    private Dialog mTryDialog;
    private boolean tryFlag;
    /**
     * Raised when a download or enable starts. The next refreshDownloadButton that sees state 2
     * then launches the try screen and lowers it again.
     */
    private boolean tryPending;
    /**
     * Holds the OR of the FLAG_ bits. refreshDownloadButton compares it with FLAG_ALL and resets
     * it to STATE_IDLE after acting on it.
     */
    int stateFlags = STATE_IDLE;
    private String sessionId;
    private ShareHelper shareHelper;
    private ShareDialog shareDialog;

    /**
     * The thumbnail and play button drawn over the video whenever it is not playing.
     */
    ImageView videoPreview;
    ImageView videoPlayButton;
    private ProgressBar videoProgress;
    private ImageView lockTip;
    private TagLayout markLayout;

    /**
     * Looks up every child view once. A non-null detailsLayout marks the work as done, so later
     * onShow calls skip it. Needs themeView from onCreate. The action button starts disabled with
     * the waiting text until refreshDownloadButton assigns a real state.
     */
    private void initViews() {
        if (detailsLayout == null) {
            detailsLayout = (LinearLayout) themeView.findViewById(IdRes.theme_details_layout);
            sizeLayout = (LinearLayout) themeView.findViewById(IdRes.linear_themesize);
            previewBanner = (IndicatedImageBanner) themeView.findViewById(IdRes.theme_detail_gallery_container);

            titleText = (TextView) themeView.findViewById(IdRes.common_title_text_view);
            timeText = (TextView) themeView.findViewById(IdRes.theme_time);
            detailsText = (TextView) themeView.findViewById(IdRes.theme_details_textview);
            downloadTimesText = (TextView) themeView.findViewById(IdRes.theme_download_times);
            authorText = (TextView) themeView.findViewById(IdRes.theme_author);
            sizeText = (TextView) themeView.findViewById(IdRes.theme_size);
            actionButton = (Button) themeView.findViewById(IdRes.theme_manager_btn);
            actionButton.setBackground(OplusGlobalColorUtil.tintDrawable(
                    context, context.getResources().getDrawable(ResourceIds3.plugin_btn)));
            actionButton.setText(StringRes4.theme_btn_wait);
            actionButton.setEnabled(false);
            backImage = (ImageView) themeView.findViewById(IdRes.common_back_image_view);
            backImage.setVisibility(View.GONE);
            shareButton = (TextView) themeView.findViewById(IdRes.common_manager_button);
            waitLayout = (LinearLayout) themeView.findViewById(IdRes.setting_theme_wait_layout);
            waitText = (TextView) themeView.findViewById(IdRes.setting_theme_wait_textview);
            waitProgress = (ProgressBar) themeView.findViewById(IdRes.setting_theme_wait_progressbar);
            errorImage = (ImageView) themeView.findViewById(IdRes.setting_theme_load_error_imageview);
            contentLayout = (LinearLayout) themeView.findViewById(IdRes.setting_more_them_content);
            // The wait layout is the retry target. onClick reloads from the network when it is
            // tapped, and only showLoadError makes it clickable.
            waitLayout.setOnClickListener(this);

            previewBanner.setIndicatorStyle(1);
            previewGallery = new CustomGallery(context);

            videoLayout = (FrameLayout) themeView.findViewById(IdRes.theme_video_layout);
            videoView = (VideoView) themeView.findViewById(IdRes.theme_video_view);
            videoPreview = (ImageView) themeView.findViewById(IdRes.theme_video_preview);
            videoProgress = (ProgressBar) themeView.findViewById(IdRes.theme_video_progress_bar);
            videoPlayButton = (ImageView) themeView.findViewById(IdRes.theme_video_play_button);
            videoLayout.setOnClickListener(this);
            // At the end of playback pauseVideo rewinds to the start and brings back the thumbnail
            // and play button.
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    pauseVideo();
                }
            });
            // Preparation finishing triggers playback at once, so a tap on the video plays it
            // without a second tap.
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    setVideoState(STATE_VIDEO_PREPARED);
                }
            });
            // Stops the view and clears videoPrepared so the next tap reloads the URI. Returning
            // false makes VideoView also call the completion listener, as the platform defines.
            videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    setVideoState(STATE_VIDEO_STOP);
                    videoPrepared = false;
                    return false;
                }
            });
            lockTip = (ImageView) themeView.findViewById(IdRes.theme_lock_tip);
            markLayout = (TagLayout) themeView.findViewById(IdRes.theme_mark);
        }
    }

    /**
     * Input values for setVideoState. LOADING and PAUSE only change overlay visibility, while
     * PREPARED and START can begin playback.
     */
    private static final int STATE_VIDEO_LOADING = 0;
    private static final int STATE_VIDEO_PREPARED = 1;
    private static final int STATE_VIDEO_START = 2;
    private static final int STATE_VIDEO_PAUSE = 3;
    private static final int STATE_VIDEO_STOP = 4;
    /**
     * videoPrepared says whether the current URI has been prepared. videoStarted records whether
     * playback has ever begun on this page object.
     */
    private boolean videoPrepared;
    private boolean videoStarted = false;
    private FrameLayout videoLayout;
    private VideoView videoView;
    private LinearLayout sizeLayout;

    /**
     * The single entry point for video transitions. START chooses between resuming and loading,
     * based on videoPrepared. A load then reaches PREPARED through the prepared listener, which
     * calls startVideo.
     */
    private void setVideoState(int state){
        switch (state) {
            case STATE_VIDEO_LOADING:
                videoView.setVisibility(View.VISIBLE);
                videoPlayButton.setVisibility(View.GONE);
                videoProgress.setVisibility(View.VISIBLE);
                break;
            case STATE_VIDEO_PREPARED:
                videoPrepared = true;
                videoProgress.setVisibility(View.GONE);
                startVideo();
                break;
            case STATE_VIDEO_START:
                if(videoPrepared){
                    startVideo();
                } else {
                    loadVideo();
                }
                break;
            case STATE_VIDEO_PAUSE:
                videoPreview.setVisibility(View.VISIBLE);
                videoPlayButton.setVisibility(View.VISIBLE);
                break;
            case STATE_VIDEO_STOP:
                videoView.stopPlayback();
                videoPreview.setVisibility(View.VISIBLE);
                videoPlayButton.setVisibility(View.VISIBLE);
                videoProgress.setVisibility(View.GONE);

                break;
            default:
                break;
        }
    }

    /**
     * Assumes themeItem.mVideoUrl is set; showThemeDetails only calls it inside the
     * non-empty-video branch. The progress bar stays up until the prepared or error listener
     * fires.
     */
    private void loadVideo() {
        videoView.setVideoURI(Uri.parse(themeItem.mVideoUrl));
        setVideoState(STATE_VIDEO_LOADING);
    }

    /**
     * On the first start on API 17 or newer it registers mediaInfoListener and leaves the
     * thumbnail and play button visible. On any later start, or on older versions, it hides them
     * at once.
     */
    private void startVideo() {
        if (!videoStarted && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            videoView.setOnInfoListener(mediaInfoListener);
        } else {
            videoPlayButton.setVisibility(View.GONE);
            videoPreview.setVisibility(View.GONE);
        }
        videoView.start();
        videoStarted = true;
    }

    /**
     * Only acts while the video is playing. It seeks back to 0 so the next play starts from the
     * beginning, and shows the thumbnail again.
     */
    private void pauseVideo() {
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
            videoView.seekTo(0);
            videoPreview.setVisibility(View.VISIBLE);
            videoPlayButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Receives message 1 for a successful ad result, 3 for other successes, 2 for failures, and 4
     * from tryTheme.
     */
    private Handler handler = new ThemeResultHandler(this);
    /**
     * loadTheme does nothing and showShareDialog shows no panel while assistService is null.
     */
    AssistProcessService assistService;
    IMainProcess mainProcess;

    private BundleServiceListener mainServiceListener = new MainProcessListener(this);
    private BundleServiceListener assistServiceListener = new AssistServiceListener(this);

    private MediaPlayer.OnInfoListener mediaInfoListener = new ThemeVideoInfoListener(this);
    StringBuilder textBuilder;
    int clickCount;
    /**
     * When null, showShareDialog skips the AB test share config and uses the theme's own share
     * data.
     */
    IABTest abTest;

    /**
     * Acquired in the constructor and released with unregisterService in onDestroy. It supplies
     * skin states, cached lists, downloads and enabling.
     */
    SettingSkinDataService themeManager;

    /**
     * Binds both process services with listeners and registers this page for local-skin callbacks.
     * onDestroy undoes each of these steps.
     */
    public ThemeDetailView(Context context, SettingViewController listener, BundleContext bundleContext) {
        super(context);
        this.listener = listener;
        this.bundleContext = bundleContext;
        themeManager = (SettingSkinDataService) ServiceLocator.acquireService(context, 33);
        this.bundleContext.bindService(IMainProcess.class.getName(), mainServiceListener);
        this.bundleContext.bindService(AssistProcessService.class.getName(), assistServiceListener);
        themeManager.addLocalSkinListener(256, this);
        themeManager.uninstallSkin(256);
        themeRequestManager = new ThemeRequestManager();
    }

    @Override
    public int getViewType() {
        return 7424;
    }

    @Override
    public View getView() {
        return themeView;
    }

    /**
     * Only inflates the layout and creates the share helper. Views are bound later, in initViews
     * during onShow.
     */
    @Override
    public void onCreate(Intent intent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        try {
            themeView = inflater.inflate(LayoutRes4.setting_more_theme, null);
        } catch (Exception e) {
            // Rethrows with the current asset paths and the cause, so an inflate failure shows
            // which resources were loaded.
            throw new RuntimeException(ResourceLogUtil.obtainCurrentAssetPaths(context.getResources().getAssets())+"\n"+e.getCause());
        }
        shareHelper = new ShareHelper(context);
    }

    private String shareTitle;

    /**
     * Marks the page attached before loading, because loadTheme also requires attached. The intent
     * is stored in launchIntent even when it is null.
     */
    @Override
    public void onShow(Intent intent, boolean refresh) {
        attached = true;
        launchIntent = intent;
        if (intent != null)
            readThemeExtras(intent);
        initViews();
        // Without assistService, loading waits for a later loadTheme call.
        if (assistService != null)
            loadTheme();

        // Re-evaluates the button for top-quality themes on every show, so a change in unlock
        // state is picked up even when loadTheme skipped because the page was already loaded.
        if (themeItem != null && themeItem.mTopQuality) {
            refreshDownloadButton();
        }
    }

    /**
     * Logs a notification click with the message id and show id (0 when missing) and the scene (-1
     * when missing). It only logs for intents flagged as coming from a notification, and only once
     * assistService is set.
     */
    private void handleNotificationIntent(Intent intent) {
        if (intent != null
                && intent.getBooleanExtra(ActionKey.IS_OR_NOT_FROM_NOTIFICATION, false)
                && assistService != null) {
            LogAgent.collectOpLog(
                    NoticeLogUtils.getNoticeClickLog(intent.getIntExtra(ActionKey.NOTIFICATION_MSGID, 0),
                            intent.getIntExtra(ActionKey.NOTIFICATION_SHOWID, 0),
                            intent.getIntExtra(ActionKey.NOTIFICATION_SCENE, -1)),
                    "oplog_settle");
        }
    }
    
    private BundleContext bundleContext;
    Intent launchIntent;

    /**
     * Tries three sources in order: a themeItem already present, then the cached list for
     * classifyId at selectedIndex, then a network request by themeId.
     */
    final void loadTheme() {
        if (assistService != null && attached && !loaded) {
            if (themeItem != null) {
                themeId = themeItem.mResId;
                showThemeDetails();
            } else if (classifyId != -1 && selectedIndex != -1) {
                ArrayList<NetworkSkinItem> list = themeManager.getNetworkSkins(classifyId);
                // An out-of-range index leaves themeItem null. For example, selectedIndex 5 with a
                // list of 3 items skips the assignment.
                if (list != null && !list.isEmpty() && selectedIndex < list.size()) {
                    themeItem = list.get(selectedIndex);
                    if (themeItem != null) {
                        themeId = themeItem.mResId;
                    }
                }
                // Called even when the lookup failed, so a null themeItem ends on the error
                // screen.
                showThemeDetails();
            } else if (!TextUtils.isEmpty(themeId)) {
                // Offline, the error screen appears straight away. Its clickable wait layout lets
                // the user retry later.
                if (NetworkUtils.isNetworkAvailable(context)) {
                    showWaiting();
                    requestThemeFromNetwork();
                } else {
                    showLoadError();
                }
            }
            // Set even when no source applied, for example with no item, index pair or themeId.
            // The views then stay unfilled until onHide resets the flag.
            loaded = true;
        }
    }

    /**
     * Asks for the theme by themeId alone. The reply goes to themeRequestListener, and from there
     * to handleThemeResponse or handleInfoFailure.
     */
    private void requestThemeFromNetwork() {
        if (themeRequestManager != null) {
            RequestManager.addRequest(themeRequestManager.getThemeRes(null, null, null, themeId, null,
                                                                        themeRequestListener));
        }
    }

    /**
     * Fills every detail view from themeItem, or shows the error screen when it is null. It is
     * called from loadTheme and after a successful network reply, so it rebuilds the gallery and
     * re-registers listeners each time.
     */
    private void showThemeDetails() {
        if (themeItem == null) {
            showLoadError();
        } else {
            showAdvertisement();

            // Without a video URL the banner gets a fresh non-looping gallery adapter. With one,
            // the banner is hidden and the video area shows a thumbnail while the video loads.
            String video = themeItem.mVideoUrl;
            if (TextUtils.isEmpty(video)) {
                previewBanner.removeAllViews();
                BannerItemCallback callback = new BannerItemCallback(this);
                galleryAdapter = new BannerAdapter(context, callback);
                galleryAdapter.setLoopEnabled(false);
                previewGallery.setAdapter(galleryAdapter);
                previewBanner.setBanner(previewGallery);
            } else {
                previewBanner.setVisibility(View.INVISIBLE);
                videoLayout.setVisibility(View.VISIBLE);
                // Uses the first preview image for the thumbnail, and falls back to mPreUrl when
                // mImageUrls is null or empty.
                String thumbImg = themeItem.mImageUrls == null
                        ? themeItem.mPreUrl : themeItem.mImageUrls.length > 0
                        ? themeItem.mImageUrls[0] : themeItem.mPreUrl;
                ImageLoader.getWrapper().loadWithSource(context, thumbImg,
                        ResourceIds3.setting_clothes, videoPreview
                );
                videoPrepared = false;
                loadVideo();
            }

            // Keeps an intent-supplied log URL and only adopts the theme's own when none was
            // given.
            if (logUrl == null) {
                logUrl = themeItem.mLogUrl;
            }
            // Sends the class id and net id with the "browse" action. reportThemeStat drops the
            // report when logUrl is empty or the device is offline.
            reportThemeStat(logUrl, String.valueOf(themeItem.mClassId), String.valueOf(themeItem.mNetId),
                    "browse");
            String time = formatDate(themeItem.mUpTime);
            timeText.setText(time);
            titleText.setText(themeItem.mSkinName);

            String details = themeItem.mSkinDesc;
            // A null description hides the whole details block, while an empty string still shows
            // it.
            if (details != null) {
                detailsText.setText(details);
                detailsLayout.setVisibility(View.VISIBLE);
            } else
                detailsLayout.setVisibility(View.GONE);

            String downloadTimes = formatDownloadCount(themeItem.mDownCnt);
            downloadTimesText.setText(downloadTimes);

            String author = themeItem.mAuthor;
            String authorUrl = themeItem.mAuthorUrl;
            if (!TextUtils.isEmpty(author)) {
                authorText.setVisibility(View.VISIBLE);
                // With an author URL, a URLSpan covers the whole name, and LinkMovementMethod is
                // needed for a tap on the span to open the link.
                if (!TextUtils.isEmpty(authorUrl)) {
                    SpannableString content = new SpannableString(author);
                    content.setSpan(new URLSpan(authorUrl), 0, author.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    authorText.setText(content);
                    authorText.setMovementMethod(LinkMovementMethod.getInstance());
                } else {
                    authorText.setText(author);
                }
            } else
                authorText.setVisibility(View.INVISIBLE);

            String size = themeItem.mSize;
            if (size != null) {
                sizeText.setText(size);
                sizeLayout.setVisibility(View.VISIBLE);
            } else {
                // The size row also uses INVISIBLE, which keeps its space in the layout.
                sizeLayout.setVisibility(View.INVISIBLE);
            }
            actionButton.setOnClickListener(this);
            backImage.setOnClickListener(this);
            shareButton.setOnClickListener(this);
            shareButton.setText(StringRes4.share);
            shareButton.setVisibility(View.VISIBLE);
            shareButton.setOnLongClickListener(new ShareLongClickListener(this));
            // Drawables loaded from resources start with empty bounds, so setBounds gives each one
            // its minimum width and height.
            highlightDrawable = context.getResources().getDrawable(ResourceIds3.menu_sel_hl);
            highlightDrawable.setBounds(0, 0,
                    highlightDrawable.getMinimumWidth(),
                    highlightDrawable.getMinimumHeight());
            normalDrawable = context.getResources().getDrawable(ResourceIds3.menu_sel_nor);
            normalDrawable
                    .setBounds(0, 0, normalDrawable.getMinimumWidth(), normalDrawable.getMinimumHeight());
            refreshDownloadButton();

            // State 1 asks themeManager to load the local theme if it is missing. With needUpdate
            // the state is forced to 3, so this step is skipped.
            if (themeManager != null) {
                int state;
                if (needUpdate)
                    state = 3;
                else
                    state = themeManager.getSkinId(256, this.themeItem.mResId);
                if (state == 1)
                    themeManager.loadThemeIfMissing(this.themeItem.mResId);
            }
            if (themeItem != null) {
                int state = themeManager.getSkinId(256, this.themeItem.mResId);
                // Logs FT96001 with the theme name when a locked top-quality theme is shown in
                // state 4 or -1.
                if (themeItem.mTopQuality && !Settings.isUnlockedTheme(themeItem.mResId) &&
                        (4 == state ||
                                -1 == state) &&
                                !unlockTipShown) {
                    unlockTipShown = true;
                    Map<String, String> params = new TreeMap<String, String>();
                    params.put("d_name", themeItem.mSkinName);
                    LogAgent.collectOpLog("FT96001", params);
                }

                if (markLayout != null) {
                    List marks = themeItem.marks;
                    // Tags are only replaced when the list is non-empty. An empty or null list
                    // leaves whatever the layout already held, but the click listener is still
                    // set.
                    if (marks != null && marks.size() > 0) {
                        markLayout.setDatas(marks);
                    }
                    markLayout.setItemClickListener(new ThemeTagClickListener(this));
                }
            }
        }
    }

    private LinearLayout adContainer;
    AdItemView adView;
    private AdProcessor adProcessor;
    private long adRequestTime;

    /**
     * Chooses the ad slot content from themeItem.mAttachedType. "activity" shows the first banner
     * entry, "ad" requests a live ad, and an empty type clears any previous ad. Each branch also
     * requires its own set of three config switches.
     */
    private void showAdvertisement() {
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "attached resource type: " + themeItem.mAttachedType);
        }
        if (!TextUtils.isEmpty(themeItem.mAttachedType)) {
            if (themeItem.mAttachedType.equals("activity")) {
                // Config values 110137 and 110087 must both be 1, and 110069 must be non-zero.
                // Otherwise the container stays as the layout defines it.
                if (BlcConfig.getConfigValue("110137") == 1
                        && BlcConfig.getConfigValue("110087") == 1
                        && BlcConfig.getConfigValue("110069") != 0) {
                    adContainer = (LinearLayout) themeView.findViewById(IdRes.theme_detail_advertisement_container);
                    adContainer.setVisibility(View.VISIBLE);
                    if (themeItem.mBannerList != null && themeItem.mBannerList.size() > 0) {
                        adView = new AdItemView(0, context, themeItem.mBannerList.get(0), listener);
                        adView.setAssistService(assistService);
                        adView.setAdListener(this);
                        adView.initView();
                        adContainer.addView(adView);
                    }
                }
            } else if (themeItem.mAttachedType.equals("ad") && BlcConfig.getConfigValue("110137") == 1
                    && BlcConfig.getConfigValue("110087") == 1
                    && BlcConfig.getConfigValue("110070") != 0) {
                // The first "ad" request makes the container visible. Later requests clear the old
                // ad view before adding a new one.
                if (adContainer == null) {
                    adContainer = (LinearLayout) themeView.findViewById(IdRes.theme_detail_advertisement_container);
                    adContainer.setVisibility(View.VISIBLE);
                } else {
                    adContainer.removeAllViews();
                }
                // Records the request time, so handleInfoResult and handleInfoFailure can log the
                // latency of the ad fetch.
                adRequestTime = System.currentTimeMillis();
                adView = new AdItemView(1, context,
                        null, listener);
                adView.setAssistService(assistService);
                adView.setAdListener(this);
                adProcessor = new AdProcessor(context, assistService);
                adView.setAdProcessor(adProcessor);
                adView.initView();
                adContainer.addView(adView);
                // Requests placement p0501 at 302 by 61 dp, converted to pixels for the current
                // screen. The result comes back through onResult.
                adProcessor.getAd("p0501",
                        String.valueOf(ConvertUtils.convertDipOrPx(context, 302)),
                        String.valueOf(ConvertUtils.convertDipOrPx(context, 61)), null, null, 0, this);
            }
        } else {
            // Clears and hides the container only when it still holds views, for example after an
            // earlier theme with an ad.
            if (adContainer != null) {
                if (adContainer.getChildCount() != 0) {
                    adContainer.removeAllViews();
                    adContainer.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Removes the ad only when the container is visible and an ad view exists. A close after the
     * slot is already hidden does nothing.
     */
    @Override
    public void onAdClosed() {
        if (adContainer != null && adContainer.getVisibility() == View.VISIBLE && adView != null) {
            adContainer.removeAllViews();
            adContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Needs a non-null adView. The "ad" branch of showAdvertisement creates it before the request
     * whose reply calls this.
     */
    private void updateAdItem(NetAdInfoItem adInfoItem) {
        if (adInfoItem == null) {
            adView.onAdFailed();
        } else {
            adView.onAdLoaded(adInfoItem);
        }
    }

    private Drawable highlightDrawable;
    private Drawable normalDrawable;
    private BannerAdapter galleryAdapter;
    private CustomGallery previewGallery;

    /**
     * Maps the skin state to the button's text and enabled flag, then to the lock tip image, then
     * checks stateFlags. Every call reads the state again, so it can be called after any install,
     * download or unlock change.
     */
    private void refreshDownloadButton() {
        if (themeItem != null && themeManager != null) {
            int state;
            if (needUpdate)
                state = 3;
            else
                state =
                        themeManager.getSkinId(256, themeItem.mResId);

            // Branch order matters. States 1, 2, 3 and 5 win first, then the app-version
            // requirement for states 4 and -1, then the share-to-unlock label for any remaining
            // state of a locked top-quality theme, and finally the download label.
            if (state == 1) {
                actionButton.setText(StringRes4.theme_btn_enable);
                actionButton.setEnabled(true);
            } else if (state == 2) {
                actionButton.setText(StringRes4.settings_skin_local_enable);
                actionButton.setEnabled(false);
                // A pending enable or download that reaches state 2 opens the try screen once. The
                // disabled button then shows the enabled label.
                if (tryPending || tryFlag) {
                    tryTheme();
                    tryPending = false;
                }
            } else if (state == 3) {
                actionButton.setText(StringRes4.theme_btn_update);
                actionButton.setEnabled(true);
            } else if (state == 5) {
                actionButton.setText(StringRes4.settings_update_and_enable);
                actionButton.setEnabled(true);
            } else if (themeItem.mNeedUpdateVersion && (state == 4
                                        || state == -1)) {
                actionButton.setText(StringRes4.theme_btn_update_app_version);
                actionButton.setEnabled(true);
                // Logs FT22004 with a scene of the form version_channel_themeId. Runtime errors
                // from the service are caught and ignored, so logging cannot break the button
                // update.
                try {
                    if (assistService != null && assistService.getAppConfig() != null) {
                        TreeMap<String, String> params = new TreeMap<String, String>();
                        params.put("opcode", "FT22004");
                        params.put("d_scene",
                                assistService.getAppConfig().getVersion()
                                        + "_"
                                        + assistService.getAppConfig().getChannelId()
                                        + "_"
                                        + themeId
                        );
                        LogAgent.collectOpLog(params);
                    }
                } catch (RuntimeException e) {
                }
            } else if (themeItem.mTopQuality && !Settings.isUnlockedTheme(themeItem.mResId)) {
                // The lock info's own button text, when present, replaces the default
                // share-to-unlock label.
                if (themeItem.mSkinLockInfo != null && !TextUtils.isEmpty(themeItem.mSkinLockInfo.mButtonText))
                    actionButton.setText(themeItem.mSkinLockInfo.mButtonText);
                else
                    actionButton.setText(StringRes4.theme_btn_share2unlock);
                actionButton.setEnabled(true);
            } else if (state == 4) {
                actionButton.setText(StringRes4.theme_btn_download);
                actionButton.setEnabled(true);
            } else {
                actionButton.setText(StringRes4.theme_btn_download);
                actionButton.setEnabled(true);
            }
            /*** 显示上锁提示 ***/
            if ((4 == state
                    || -1 == state)
                    && themeItem.mNeedUpdateVersion) {
                lockTip.setVisibility(View.VISIBLE);
                lockTip.setImageResource(ResourceIds3.upgrade2unlock_tip);
            } else if ((4 == state
                    || -1 == state)
                    && themeItem.mTopQuality) {
                SkinLockInfo lockInfo = themeItem.mSkinLockInfo;
                if (!Settings.isUnlockedTheme(themeItem.mResId)) {
                    lockTip.setVisibility(View.VISIBLE);
                    // A custom guide image URL from the lock info is loaded when present.
                    // Otherwise the bundled share or unlocked tip is used.
                    if (lockInfo != null && !TextUtils.isEmpty(lockInfo.mGuideImgUrl))
                        ImageLoader.getWrapper().load(context, lockInfo.mGuideImgUrl, null, lockTip);
                    else
                        lockTip.setImageResource(ResourceIds3.share2unlock_tip);
                } else {
                    lockTip.setVisibility(View.VISIBLE);
                    if (lockInfo != null && !TextUtils.isEmpty(lockInfo.mGuideSuccImgUrl))
                        ImageLoader.getWrapper().load(context, lockInfo.mGuideSuccImgUrl, null, lockTip);
                    else
                        lockTip.setImageResource(ResourceIds3.theme_unlocked_tip);
                }
            } else {
                lockTip.setVisibility(View.GONE);
            }
            if (Logging.isDebugLogging() && themeItem != null)
                Logging.i(TAG,
                        "Theme is need update = " +
                                themeItem.mNeedUpdateVersion +
                                " and updateUrl = " +
                                (TextUtils.isEmpty(themeItem.mNeedUpdateVersionUrl) ? ""
                                        : themeItem.mNeedUpdateVersionUrl)
                );

            // Only the value 7 (shared, downloaded and applied together) triggers this. The flags
            // are reset before launching, so the redirect opens once per full set.
            if (stateFlags == (FLAG_ALL)) {
                stateFlags = STATE_IDLE;
                SkinLockInfo lockInfo = themeItem.mSkinLockInfo;
                if (lockInfo != null && !TextUtils.isEmpty(lockInfo.mSharedRedirectUrl))
                    CommonSettingUtils.launchMmpActivity(context, lockInfo.mSharedRedirectUrl, true, -1);
            }
        }
    }

    private static final String TAG = "ThemeDetailView";

    /**
     * Sends message 4 to handler, then opens the try screen with launch code 8960. The current
     * local skin data travels in a nested Bundle.
     */
    private void tryTheme() {
        if (themeItem != null) {
            handler.sendEmptyMessage(4);

            LocalSkinData curInfo = themeManager.getLocalSkin(256, themeItem.mResId);
            Bundle bundle = new Bundle();
            bundle.putString("try_skin_type", "try_skin_type_theme");
            // The nested Bundle gets this class's ClassLoader, so the LocalSkinData parcelable can
            // be unmarshalled when the bundle is read.
            Bundle tryInfoBundle = new Bundle(this.getClass().getClassLoader());
            tryInfoBundle.putParcelable("theme_try_intent_curent_theme_info", curInfo);
            bundle.putBundle("theme_try_intent_curent_theme_info_bundle", tryInfoBundle);

            if (mainProcess != null) {
                bundle.putBoolean("try_is_carousel_frequency_editable",
                                    mainProcess.isCarouselFrequencyEditable());
            }
            SettingLauncher.launch(context, bundle, 8960);
        }
    }

    /**
     * Hides the content and shows the progress spinner. The wait layout is not clickable here, so
     * taps cannot start a second request during loading.
     */
    private void showWaiting() {
        contentLayout.setVisibility(View.GONE);

        waitText.setText(StringRes4.setting_waiting_button_text);
        waitLayout.setClickable(false);
        waitProgress.setVisibility(View.VISIBLE);

        waitLayout.setVisibility(View.VISIBLE);
        errorImage.setVisibility(View.GONE);
    }

    /**
     * Shows the reload text and error image. It makes the wait layout clickable, so onClick
     * retries the request.
     */
    protected void showLoadError() {
        waitLayout.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);

        waitProgress.setVisibility(View.GONE);
        waitText.setText(StringRes4.setting_reload_button_text);
        waitLayout.setClickable(true);
        errorImage.setVisibility(View.VISIBLE);
    }

    /**
     * Only acts while the wait layout is showing. Otherwise the content visibility is left
     * untouched.
     */
    protected void hideLoadError() {
        if (waitLayout.getVisibility() == View.VISIBLE) {
            waitLayout.setVisibility(View.GONE);
            waitLayout.setClickable(false);
            contentLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Treats mUpTime as milliseconds since the epoch and formats it as year-month-day.
     */
    private String formatDate(long upTime) {
        SimpleDateFormat formattime = TimeUtils.obtainSimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(upTime);
        String time = formattime.format(date);
        return time;
    }

    /**
     * Under 1000, returns a fixed string resource. From 1000 to 9999, returns the plain number,
     * for example 5432 gives "5432". From one million up to 99,999,999, returns cnt / 10000 with
     * the ten-thousand suffix, for example 2,345,678 gives "234". From 100,000,000 up, returns
     * another fixed resource.
     */
    private String formatDownloadCount(long cnt) {
        String result;
        if (cnt >= 1000) {
            if (cnt >= 10000) {
                long thousand = cnt / 1000;

                if (cnt >= 1000000) {
                    long ten_thousand = cnt / 10000;
                    if (cnt >= 100000000)
                        result = context
                                .getString(StringRes4.theme_download_times_hundred_million_more);
                    else
                        result = String.valueOf(ten_thousand)
                                + context.getString(StringRes4.theme_download_times_ten_thousand);
                } else {
                    // Between 10,000 and 999,999 the count is shown in ten-thousands with one
                    // decimal. For example, 25,300 gives thousand 25, tail 5 and x 2.5, so "2.5".
                    // 30,000 gives tail 0, so the cast yields "3" rather than "3.0".
                    long tail = thousand % 10;
                    double x = thousand / 10.0;
                    if (tail == 0)
                        result = String.valueOf((int) x)
                                + context.getString(StringRes4.theme_download_times_ten_thousand);
                    else
                        result = String.valueOf(x)
                                + context.getString(StringRes4.theme_download_times_ten_thousand);
                }
            } else {
                result = String.valueOf(cnt);
            }
        } else {
            result = context.getString(StringRes4.theme_download_times_less_ten_thousand);
        }
        return result;
    }

    /**
     * ACTION_MAIN intents are ignored, so the fields keep their earlier values. Any other intent
     * overwrites every field, and a missing extra becomes null, false, -1 or 0.
     */
    private void readThemeExtras(Intent intent) {
        if (!Intent.ACTION_MAIN.equals(intent.getAction())) {
            themeItem = (NetworkSkinItem) intent.getSerializableExtra("DetailsThemeInfo");
            needUpdate = intent.getBooleanExtra("need_update_skin", false);
        
            selectedIndex = intent.getIntExtra("SelectedThemeIndex", -1);
            classifyId = intent.getLongExtra("ClassiflyThemeId", -1L);
            themeId = intent.getStringExtra("ThemeId");
            logUrl = intent.getStringExtra("ClassiflyThemeLogUrl");
            sessionId = intent.getStringExtra("session_id");
            resFrom = intent.getIntExtra("res_from", 0);
            position = intent.getIntExtra("position", 0);
            pageNumber = intent.getStringExtra("page_number");
        }
    }

    private boolean attached = false;

    /**
     * Hiding cancels the current theme's download, closes the try dialog, pauses the video with
     * the overlay shown, and clears loaded so the next onShow loads again.
     */
    @Override
    public void onHide() {
        if (adView != null) {
            adView.onHide();
        }
        attached = false;
        tryPending = false;
        tryFlag = false;
        if (themeItem != null)
            themeManager.onDownloadCancelled(themeItem.mDownUrl);
        dismissProgress();
        needUpdate = false;
        pauseVideo();
        setVideoState(STATE_VIDEO_PAUSE);
        loaded = false;
    }

    /**
     * Undoes the constructor: unbinds both services, removes the local-skin listener, and releases
     * the service acquired with id 33. It also releases the share helper created in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adView != null){
            adView.onDestroy();
        }
        bundleContext.unBindService(assistServiceListener);
        bundleContext.unBindService(mainServiceListener);
        if (themeManager != null)
            themeManager.removeLocalSkinListener(256, this);
        shareHelper.release();
        ServiceLocator.unregisterService(context, 33);
    }

    /**
     * Runs the action that matches the label refreshDownloadButton chose. States 3 and 5 download,
     * state 1 enables, state 2 does nothing, and states 4 and -1 pick between app update,
     * share-to-unlock and download.
     */
    private void handleManagerClick() {
        if (themeManager != null && themeItem != null) {
            int state;
            if (needUpdate)
                state = 3;
            else
                state = themeManager.getSkinId(256, themeItem.mResId);

            if (state == 3) {
                requestDownloadPermission();
            } else if (state == 5) {
                requestDownloadPermission();
            } else if (state == 2) {
            } else if (state == 1) {
                checkTryStatus();
            } else if (state == 4 || state == -1) {
                if (themeItem.mNeedUpdateVersion) {
                    requestUpdatePermission();
                } else if (themeItem.mTopQuality && !Settings.isUnlockedTheme(themeItem.mResId)) {
                    shareTheme(true);
                } else {
                    requestDownloadPermission();
                    // After a download of a theme that is already unlocked, FT96004 is logged with
                    // shareTitle. shareTitle is null until a share dialog has been prepared.
                    if (Settings.isUnlockedTheme(themeItem.mResId)) {
                        Map<String, String> map = new TreeMap<String, String>();
                        map.put("d_name", shareTitle);
                        map.put("opcode", "FT96004");
                        LogAgent.collectOpLogAndAbTestCopy(map);
                    }
                }
            }
        }
    }

    /**
     * Counts the task first, then needs a mounted SD card before asking for storage permission
     * with request code 3. The previous denial count is read from mainProcess, or 0 without it.
     * Without a card it only shows a toast.
     */
    private void requestDownloadPermission() {
        IntegralManager.updateTask(FIGI.getBundleContext(), 2, 1);
        if (SdCardUtils.checkSDCardStatus()) {
            RequestPermissionHelper.requestExternalStoragePermission((Activity) context,
                    context.getString(StringRes4.request_external_storage_permission_title),
                    context.getString(StringRes4.request_external_storage_permission_content_skin),
                    context.getString(StringRes4.request_permission_button_positive_text),
                    context.getString(StringRes4.request_external_storage_permission_again_content_skin),
                    3,
                    mainProcess != null ?
                            mainProcess.getInt(4135)
                            : 0,
                    new ThemeDownloadPermissionCallback(this)
            );
        } else {
            ToastUtils.show(context, StringRes4.setting_sdcard_not_exist, false);
        }
    }

    /**
     * Works like requestDownloadPermission, but uses request code 14 and the update texts, and
     * counts no task.
     */
    private void requestUpdatePermission() {
        if (SdCardUtils.checkSDCardStatus()) {
            RequestPermissionHelper.requestExternalStoragePermission(
                    (Activity) context,
                    context.getString(StringRes4.request_external_storage_permission_title),
                    context
                            .getString(StringRes4.request_external_storage_permission_content_update),
                    context.getString(StringRes4.request_permission_button_positive_text),
                    context
                            .getString(StringRes4.request_external_storage_permission_again_content_update),
                    14,
                    mainProcess != null ?
                            mainProcess.getInt(4135)
                            : 0,
                    new UpdatePermissionCallback(this)
            );
        } else {
            ToastUtils.show(context, StringRes4.setting_sdcard_not_exist, false);
        }
    }

    /**
     * Sets FLAG_DOWNLOADED and tryPending before starting, so the state-2 refresh after the
     * download opens the try screen. It dereferences themeItem without a null check, so callers
     * must already have one.
     */
    final void startDownload() {
        if (themeManager != null) {
            stateFlags = stateFlags | FLAG_DOWNLOADED;
            tryPending = true;
            themeManager.downloadSkin(256, this.themeItem, context);
            reportThemeStat(logUrl, String.valueOf(themeItem.mClassId), String.valueOf(themeItem.mNetId),
                    "download");
            if (!TextUtils.isEmpty(sessionId)) {
                SearchLogger.logDownload(sessionId, pageNumber, themeId, position, resFrom);
            }
        }
    }

    /**
     * Starts the theme's update download and logs FT22005 with a version_channel_themeId scene.
     * Runtime errors from the service are swallowed.
     */
    final void applyTheme() {
        if (themeManager != null) {
            themeManager.downloadSkinUpdate(this.themeItem, context);
            try {
                if (assistService != null && assistService.getAppConfig() != null) {
                    TreeMap<String, String> params = new TreeMap<String, String>();
                    params.put("opcode", "FT22005");
                    params.put("d_scene",
                            assistService.getAppConfig().getVersion()
                                    + "_"
                                    + assistService.getAppConfig().getChannelId()
                                    + "_"
                                    + themeId
                    );
                    LogAgent.collectOpLog(params);
                }
            } catch (RuntimeException e) {
            }
        }
    }

    /**
     * When enableSkin reports success, the try dialog stays up until onSkinFound dismisses it. On
     * failure the dialog is closed and no try is pending.
     */
    private void checkTryStatus() {
        if (themeManager.enableSkin(themeItem.mResId, 256)) {
            tryPending = true;
            showTryProgress();
        } else {
            dismissProgress();
            tryPending = false;
        }
    }

    /**
     * Dismisses first, then shows the same dialog again, so the dialog is never shown twice at
     * once.
     */
    private void showTryProgress() {
        dismissProgress();
        if (mTryDialog == null)
            mTryDialog = DialogUtils.createIndeterminateProgressDlg(context,
                    context.getString(StringRes4.theme_try),
                    context.getString(StringRes4.setting_themeshop_waiting_text),
                    null,
                    context.getString(StringRes4.button_text_cancel)
            );
        if (!mTryDialog.isShowing())
            mTryDialog.show();
    }

    private SettingViewController listener;
    private ThemeRequestManager themeRequestManager;
    /**
     * Bridges network replies for the theme request into handleThemeResponse and
     * handleInfoFailure.
     */
    private RequestListener<GetThemeProtos.ThemeResponse> themeRequestListener = new ThemeDetailRequestListener(this);

    void dismissProgress() {
        if (mTryDialog != null && mTryDialog.isShowing())
            mTryDialog.dismiss();
    }

    /**
     * Every button click except the retry layout first pauses the video, so the video never keeps
     * playing behind a dialog or another screen.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdRes.theme_manager_btn) {
            pauseVideo();
            handleManagerClick();
        } else if (id == IdRes.common_manager_button) {
            pauseVideo();
            if (this.themeItem != null) {
                int state = themeManager.getSkinId(
                        256, this.themeItem.mResId);
                // Sharing counts as unlocking only for a locked top-quality theme in state 4 or
                // -1. This is the same test that shows the share-to-unlock tip.
                boolean unlock = this.themeItem != null && this.themeItem.mTopQuality
                        && !Settings.isUnlockedTheme(this.themeItem.mResId)
                        && (4 == state
                        || -1 == state);
                shareTheme(unlock);
            }
        } else if (id == IdRes.common_back_image_view) {
            pauseVideo();
            listener.goBack(null);
        } else if (id == IdRes.setting_theme_wait_layout) {
            if (NetworkUtils.isNetworkAvailable(context)) {
                showWaiting();
                requestThemeFromNetwork();
            } else {
                showLoadError();
                ToastUtils.show(context,
                        context.getString(StringRes4.tip_connection_network_fail_dialog), true
                );
            }
        } else if (id == IdRes.theme_video_layout) {
            // Offline, a tap on the video area is ignored and no load or play starts.
            if (NetworkUtils.isNetworkAvailable(context)) {
                setVideoState(STATE_VIDEO_START);
            }
        }
    }

    /**
     * Counts the share task and logs FT10306 and FT39001 before opening the panel. The statistics
     * report is skipped, and only a debug log is written, when themeItem is null.
     */
    private void shareTheme(boolean toUnlock) {
        IntegralManager.updateTask(FIGI.getBundleContext(), 6, 1);
        Map<String, String> params = new HashMap<String, String>();
        params.put("opcode", "FT10306");
        params.put("d_type", "2");
        LogAgent.collectOpLog(params);

        showShareDialog(toUnlock);
        LogAgent.collectOpLog("FT39001");
        if (themeItem != null) {
            reportThemeStat(logUrl, String.valueOf(themeItem.mClassId), String.valueOf(themeItem.mNetId),
                    "share");
        } else if (Logging.isDebugLogging()) {
            Logging.e(TAG, "Share Theme Log Failed mThemeInformation is null");
        }
    }

    /**
     * Builds the title, text, link and image for the share panel. A valid AB test config is used
     * first; otherwise the theme's share fields are used. The panel needs both context and
     * assistService, and showing it sets FLAG_SHARED.
     */
    private void showShareDialog(boolean toUnlock) {
        if (isDestroyed())
            return;
        String uid = "";
        String version = "";
        String channelId = "";
        String IMEI = "";
        String ABTest = "";
        boolean useABTest = false;
        String title = null;
        String content = null;
        String imgUrl = null;
        String shareUrl = null;
        // Any runtime error while reading app config leaves the ids as empty strings, and they
        // still go into the share URL.
        try {
            if (assistService != null && assistService.getAppConfig() != null) {
                uid = AssistSettings.getTerminalUID();
                version = assistService.getAppConfig().getVersion();
                channelId = assistService.getAppConfig().getChannelId();
                IMEI = assistService.getAppConfig().getIMEI();
            }
        } catch (RuntimeException e) {
        }
        if (abTest != null) {
            String config = abTest.getValue("skin_share");
            if (!TextUtils.isEmpty(config)) {
                try {
                    JSONObject jobj = new JSONObject(config);
                    ABTest = jobj.optString("abplan");
                    // The AB config is used only when abplan is non-empty and not "0", and title,
                    // subtile, url and pic_url are all non-empty. A JSON parse error also falls
                    // back.
                    if (!TextUtils.isEmpty(ABTest) && !ABTest.equals("0")) {
                        title = jobj.optString("title");
                        content = jobj.optString("subtile");
                        shareUrl = jobj.optString("url");
                        imgUrl = jobj.optString("pic_url");

                        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(content)
                                || TextUtils.isEmpty(shareUrl) || TextUtils.isEmpty(imgUrl)) {
                            useABTest = false;
                        } else {
                            useABTest = true;
                            shareTitle = title;
                            // The AB URL gets the parameters starting with "?". For example, url
                            // "u" with abplan "2" becomes
                            // "u?uid=…&from=skin_lock_share&ABtest=2&ver=…&df=…&deviceid=…".
                            shareUrl += "?uid=" + uid + "&from=skin_lock_share&ABtest=" + ABTest + "&ver="
                                    + version + "&df=" + channelId + "&deviceid=" + IMEI;
                            if (Logging.isDebugLogging()) {
                                Logging.e("ABTest", "title = " + title + " content=" + content
                                        + " imgUrl = " + imgUrl + " shareUrl = " + shareUrl);
                            }
                        }
                    }
                } catch (JSONException e) {
                    useABTest = false;
                }
            }
        }
        String shareContent = content;
        String shareSummary = content;
        // Without a usable AB config a theme is required. Share text falls back to generated text,
        // the link to the default address template, and the image to the first preview.
        if (useABTest == false) {
            if (themeItem == null)
                return;
            String shareText = themeItem.mShareText;
            if (TextUtils.isEmpty(shareText)) {
                shareText = ShareTextUtils.getSkinShareText(context, themeItem.mSkinName);
                shareContent = shareText;
                shareSummary = shareText;
            } else {
                shareContent = shareText;
                shareSummary = shareText;
            }
            shareTitle = themeItem.mSkinName;
            String addrUrl = themeItem.mShareUrl;
            if (addrUrl == null) {
                if (Logging.isDebugLogging())
                    Logging.d(TAG,
                            "mWebsiteAddrUrl : " + UrlAddresses.getUrlNonblocking("websiteaddr")
                    );
                addrUrl =
                        String.format(
                                context.getString(StringRes4.setting_theme_share_def_url),
                                UrlAddresses.getUrlNonblocking("websiteaddr")
                        );
            }
            // Here the parameters are joined with "&", and ABtest keeps whatever abplan value was
            // read, possibly "" or "0".
            shareUrl = addrUrl + "&uid=" + uid + "&from=skin_lock_share&ABtest=" + ABTest + "&ver="
                    + version + "&df=" + channelId + "&deviceid=" + IMEI;

            String[] imgUrls = themeItem.mImageUrls;
            imgUrl = themeItem.mShareImgUrl;
            if (TextUtils.isEmpty(imgUrl) && imgUrls != null && imgUrls.length > 0)
                imgUrl = imgUrls[0];
        }
        if (context != null && assistService != null) {
            if (shareDialog == null)
                shareDialog = new ShareDialog(context);
            shareDialog
                    .showSharePanel(getView(), shareHelper, shareTitle,
                            shareContent, shareSummary, shareUrl, imgUrl,
                            toUnlock, themeId
                    );
            stateFlags = stateFlags | FLAG_SHARED;
        }
    }


    /**
     * Only result code 16 triggers a refresh. All other codes are ignored.
     */
    @Override
    public void onLocalSkinLoaded(int rc, LocalSkinData localSkin) {
        if (rc == 16)
            refreshDownloadButton();
    }

    /**
     * A newly found skin ends any try wait and redraws the button from the new state.
     */
    @Override
    public void onSkinFound(String resId) {
        dismissProgress();
        refreshDownloadButton();
    }

    /**
     * Sends nothing when statUrl is empty or the device is offline. For example, statUrl "s", gid
     * "3", resId "9" and action "browse" post "s?gid=7&cid=3&rid=9&a=browse".
     */
    private void reportThemeStat(String statUrl, String gid, String resId, String action) {
        if (!TextUtils.isEmpty(statUrl) && NetworkUtils.isNetworkAvailable(context)) {
            StatisticsHelper.postStatistics(statUrl + "?gid=7" +
                                                "&cid=" + gid + "&rid=" + resId + "&a=" + action);
        }
    }

    /**
     * Handles results by code. For 30 it takes the first theme of a NetworkSkin list. For 51 it
     * takes the first splash ad item. An empty or null result goes to handleInfoFailure with the
     * same code.
     */
    void handleInfoResult(int retCode, BasicInfo info) {
        switch (retCode) {
            case 30:
                NetworkSkin skinItem = (NetworkSkin) info;
                ArrayList<NetworkSkinItem> items = null;
                if (skinItem != null)
                    items = skinItem.mThemeItems;
                if (items != null && !items.isEmpty()) {
                    // An empty list counts as a failure; skinItem is known to be non-null here.
                    themeItem = items.get(0);
                    if (themeItem != null) {
                        themeItem.mLogUrl = skinItem.getStatUrl();
                        hideLoadError();
                        showThemeDetails();
                    } else {
                        handleInfoFailure(30, 0, null);
                    }
                } else
                    handleInfoFailure(30, 0, null);
                break;
            case 51:
                NetAdInfo info_ = (NetAdInfo) info;
                if (info_ != null && info_.getNetSplashAdInfoItems() != null &&
                        info_.getNetSplashAdInfoItems().size() > 0) {
                    NetAdInfoItem adInfoItem = info_.getNetSplashAdInfoItems().get(0);
                    String matType;
                    // Material type 0 is logged as "native" and 2 as "h5". Any other value is
                    // logged as an empty string.
                    if (adInfoItem.mMatType == 0) {
                        matType = "native";
                    } else if (adInfoItem.mMatType == 2) {
                        matType = "h5";
                    } else {
                        matType = "";
                    }
                    LogAgent.collectOpLog(AdLogHelper.getAdGetLog(context,
                            "suc",
                            "2",
                            matType,
                            String.valueOf(System.currentTimeMillis() - adRequestTime),
                            0,
                            info,
                            ""),
                            "oplog_settle");
                    updateAdItem(adInfoItem);
                } else {
                    handleInfoFailure(51, 0, info_);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Code 30 shows the reload screen. Code 51 logs a failed ad fetch with the error type and
     * latency, then tells the ad view it failed.
     */
    void handleInfoFailure(int retCode, int errType, BasicInfo info) {
        switch (retCode) {
            case 30:
                showLoadError();
                break;
            case 51:
                LogAgent.collectOpLog(AdLogHelper.getAdGetLog(context,
                        "fail",
                        "2",
                        "",
                        String.valueOf(System.currentTimeMillis() - adRequestTime),
                        errType,
                        info,
                        ""),
                        "oplog_settle");
                updateAdItem(null);
                break;
            default:
                break;
        }
    }

    /**
     * A grant calls the matching request method again, code 3 for download and code 14 for update.
     * A denial shows a toast and adds one to the denial count in mainProcess. Only the first
     * permission and result are checked.
     */
    @Override
    public void onRequestPermissionsResult(int requestcode, String[] permissions, int[] grantResults) {
        if (requestcode == 3) {
            if (permissions != null && permissions.length > 0) {
                if (permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    if (grantResults != null && grantResults.length > 0) {
                        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            requestDownloadPermission();
                        } else {
                            int count = mainProcess.getInt(4135);
                            ToastUtils.show(context,
                                    StringRes4.request_external_storage_permission_failed_toast_tip,
                                    false
                            );
                            mainProcess.setInt(
                                    4135,
                                    count + 1
                            );
                        }
                    }
                }
            }
        } else if (requestcode == 14) {
            if (permissions != null && permissions.length > 0) {
                if (permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    if (grantResults != null && grantResults.length > 0) {
                        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            requestUpdatePermission();
                        } else {
                            int count = mainProcess.getInt(4135);
                            ToastUtils.show(context,
                                    StringRes4.request_external_storage_permission_failed_toast_tip,
                                    false
                            );
                            mainProcess.setInt(
                                    4135,
                                    count + 1
                            );
                        }
                    }
                }
            }
        }
    }

    /**
     * Successful ad results (type 51) go to the handler as message 1, and other successes as
     * message 3. Any non-zero result or null data becomes message 2, carrying the result code as
     * arg2.
     */
    @Override
    public void onResult(int result, Object data, long requestTime, int resType) {
        if (result == 0 && data != null)
            switch (resType) {
                case 51:
                    handler.sendMessage(handler.obtainMessage(
                            1,
                            resType,
                            0,
                            data
                    ));
                    break;
                default:
                    handler.sendMessage(handler.obtainMessage(
                            3,
                            resType,
                            0,
                            data
                    ));
                    break;
            }
        else
            handler.sendMessage(handler.obtainMessage(
                    2,
                    resType,
                    result,
                    data
            ));
    }

    /**
     * Converts the protobuf reply and uses the first theme of the first category. A null response,
     * an empty category or item list, or a null first item ends in handleInfoFailure(30).
     */
    void handleThemeResponse(int resultCode, Object result) {
        if (Logging.isDebugLogging())
            Logging.d(TAG, "onResule result = " + result);
        NetworkRecommendSkin responseObj;
        responseObj = PbResultHelper.getTheme((GetThemeProtos.ThemeResponse) result);
        if (responseObj == null) {
            handleInfoFailure(30, 0, null);
        } else {
            List<NetworkRecommendSkinCategoryItem> rootCategories = responseObj.mCategoryItems;
            if (rootCategories != null && !rootCategories.isEmpty()) {
                NetworkRecommendSkinCategoryItem rootCategory = rootCategories.get(0);
                List<NetworkSkinItem> items = rootCategory.mSkinItems;
                if (items != null && !items.isEmpty()) {
                    NetworkSkinItem item = items.get(0);
                    if (item == null) {
                        handleInfoFailure(30, 0, null);
                    } else {
                        themeItem = item;
                        themeItem.mLogUrl = responseObj.getStatUrl();
                        hideLoadError();
                        showThemeDetails();
                    }
                } else
                    handleInfoFailure(30, 0, null);
            } else
                handleInfoFailure(30, 0, null);
        }
    }

    /**
     * Always returns false. This page adds no back-press handling of its own.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }
}
