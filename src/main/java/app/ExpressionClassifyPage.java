/*
 * Shows one expression category: a list of downloadable expression packages fetched from the
 * network, optionally headed by a rotating banner, with each package's install state worked out
 * against the locally configured emoji items. onCreate reads the category id and title from the
 * intent, registers the page with the data manager and calls loadContent, which requests the emoji
 * config list and the first page of packages. Manager callbacks update the request flags at once
 * and post numbered messages to uiHandler, while download callbacks find items by URL or package
 * name and refresh the list. onHide undoes the registrations made in the constructor and onCreate.
 */
package app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.common.util.system.NetworkUtils;
import com.iflytek.common.util.system.RequestPermissionUtil;
import com.iflytek.inputmethod.blc.entity.ExpressionBanner;
import com.iflytek.inputmethod.blc.entity.NetExpressionInfo;
import com.iflytek.inputmethod.blc.entity.NetExpressionInfoItem;
import com.iflytek.inputmethod.common.view.LoadWaitView;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.datacollect.logutil.NoticeLogUtils;
import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;
import com.iflytek.inputmethod.depend.input.ActionKey;
import com.iflytek.inputmethod.depend.input.emoji.entities.EmojiConfigItem;
import com.iflytek.inputmethod.depend.input.skin.DisplayUtils;
import com.iflytek.inputmethod.setting.base.gallery.CustomGallery;
import com.iflytek.inputmethod.setting.base.gallery.banner.IndicatedImageBanner;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ExpressionClassifyPage extends BasePage
    implements DownloadListener3, EmojiConfigListener2, NetExpressionListener2
{

    /**
     * Also used by the click listeners for back, detail pages and banner jumps.
     */
    SettingViewController navigator;
    private CustomGallery bannerGallery;
    private BannerAdapter bannerAdapter;
    private long classifyId;
    private boolean emojiLoaded;
    private boolean emojiRequesting;
    private LinearLayout emptyTipLayout;
    /**
     * Set from the flag in onExpressionInfoUpdated; while true, reaching the list bottom asks for
     * another page.
     */
    boolean hasMore;
    /**
     * Spacer added at most once, by the scroll listener, when the list ends with no more pages.
     */
    ImageView footerView;
    private Handler uiHandler;
    private ExpressionAdapter2 listAdapter;
    /**
     * Becomes true once setupListView has attached the listeners and adapter, so showList does
     * that only once.
     */
    private boolean listAdapterSet;
    ListView listView;
    private LoadWaitView loadWaitView;
    boolean loadingMore;
    private HintPopup loadMoreView;
    private boolean netLoaded;
    ExpressionDataManager manager;
    /**
     * Last intent from onNewIntent, read at onHide to log a notification click.
     */
    private Intent pendingIntent;
    /**
     * Blocks a second package request while one is pending; both network callbacks clear it.
     */
    boolean requestInFlight;
    private View rootView;
    /**
     * Last known state of the storage write permission, used by checkStoragePermission to spot a
     * fresh grant.
     */
    private boolean storagePermissionGranted;
    /**
     * Statistics URL from the latest NetExpressionInfo, passed along with downloads, detail jumps
     * and the browse report.
     */
    String statUrl;
    private boolean visible;
    BannerController bannerController;
    List<ExpressionBanner> banners;
    /**
     * Locally configured emoji packages, matched by id against netItems to compute each package's
     * install state.
     */
    List<EmojiConfigItem> emojiItems;
    /**
     * Packages shown in the list; showLoading and showLoadError only change the view while it is
     * null.
     */
    List<NetExpressionInfoItem> netItems;

    public ExpressionClassifyPage(Context context, SettingViewController appdatacallback)
    {
        super(context);
        listAdapterSet = false;
        emojiLoaded = false;
        netLoaded = false;
        hasMore = false;
        loadingMore = false;
        requestInFlight = false;
        emojiRequesting = false;
        visible = false;
        storagePermissionGranted = false;
        navigator = appdatacallback;
        // The data manager is looked up under service id 36 and released under the same id in
        // onHide.
        manager = (ExpressionDataManager)ServiceLocator.acquireService(context, 36);
        manager.addListener(this);
        listAdapter = new ExpressionAdapter2(this);
        uiHandler = new ExpressionHandler(this);
        initViews();
    }

    /**
     * Appends an item whose id is not yet in the list and refreshes; a null item or one with a
     * known id is ignored, so ids never repeat. updateEmojiItem replaces existing ones.
     */
    void addEmojiItem(EmojiConfigItem emojiconfigitem)
    {
        if (emojiconfigitem != null)
        {
            if (emojiItems == null)
                emojiItems = new ArrayList<>();
            int i = indexOfEmojiItem(emojiconfigitem.getId());
            if (i < 0 || i >= emojiItems.size())
            {
                emojiItems.add(emojiconfigitem);
                refreshList();
                return;
            }
        }
    }

    /**
     * Replaces the item with the same id in place, keeping its position; an unknown id changes
     * nothing.
     */
    void updateEmojiItem(EmojiConfigItem emojiconfigitem)
    {
        if (emojiconfigitem != null && emojiItems != null)
        {
            int i = indexOfEmojiItem(emojiconfigitem.getId());
            if (i >= 0 && i < emojiItems.size())
            {
                emojiItems.set(i, emojiconfigitem);
                refreshList();
            }
        }
    }

    private void initViews()
    {
        // Inflated without a parent; getView hands this root to the host.
        rootView = LayoutInflater.from(context).inflate(LayoutIds.expression_classify_detail_layout, null);
        loadWaitView = new LoadWaitView(rootView);
        loadWaitView.setLoadWaitTipContent(context.getString(StringIds.setting_waiting_button_text));
        loadWaitView.setLoadErrorTipContent(context.getString(StringIds.setting_reload_button_text));
        // Tapping the error tip retries through RetryClickListener.
        loadWaitView.setOnLoadErrorClickListener(new RetryClickListener(this));
        listView = (ListView)rootView.findViewById(ViewIds.expression_classify_detail_list_view);
        emptyTipLayout = (LinearLayout)rootView.findViewById(ViewIds.expression_classify_empty_tip_layout);
    }

    /**
     * Linear search by id; -1 when the id or the list is null or nothing matches.
     */
    private int indexOfEmojiItem(String s)
    {
        if (s != null && emojiItems != null)
        {
            int i = emojiItems.size();
            for (int j = 0; j < i; j++)
                if (s.equals(((EmojiConfigItem)emojiItems.get(j)).getId()))
                    return j;

        }
        return -1;
    }

    /**
     * Issues up to two independent requests, each skipped if already done or pending: the emoji
     * config list, whose pending flag onConfigListLoaded clears, and the first page of packages
     * for classifyId.
     */
    final void loadContent()
    {
        if (!emojiLoaded && !emojiRequesting)
        {
            emojiRequesting = true;
            manager.notifyEmojiListener("exp_classify_detail_view");
        }
        if (!netLoaded && !requestInFlight)
        {
            requestInFlight = true;
            // showLoading only changes the view on the first load, while netItems is still null.
            showLoading();
            // Message 1 is posted with a 5000 ms delay and removed by both network callbacks, so
            // it is delivered only when no reply comes within five seconds.
            uiHandler.sendMessageDelayed(uiHandler.obtainMessage(1), 5000L);
            manager.loadNetPackages(classifyId);
        }
    }

    /**
     * Called by the scroll listener at the list bottom while hasMore is true; shows a hint popup
     * and asks the manager for the next page of classifyId.
     */
    final void loadMore()
    {
        loadingMore = true;
        showLoadMoreView();
        manager.loadMoreNetPackages(classifyId);
    }

    /**
     * Downloads the package through the manager unless the page is already destroyed; statUrl goes
     * with the request.
     */
    void openNetItem(NetExpressionInfoItem netexpressioninfoitem)
    {
        if (!isDestroyed())
            manager.downloadNetExpression(context, netexpressioninfoitem, statUrl);
    }

    /**
     * Used for list items whose mType is not 0; AppDownloadStateUtil decides what the click does,
     * and nothing happens once the page is destroyed.
     */
    void startItemDownload(NetExpressionInfoItem netexpressioninfoitem)
    {
        if (!isDestroyed())
            AppDownloadStateUtil.handleItemClick(context, netexpressioninfoitem, manager, statUrl);
    }

    final void refreshList()
    {
        if (listAdapter != null)
            listAdapter.notifyDataSetChanged();
    }

    /**
     * Removes the item with this id, if present, and refreshes the list.
     */
    void removeEmojiItem(String s)
    {
        if (s != null && emojiItems != null)
        {
            int i = indexOfEmojiItem(s);
            if (i >= 0 && i < emojiItems.size())
            {
                emojiItems.remove(i);
                refreshList();
                return;
            }
        }
    }

    /**
     * Runs at onHide: logs a notification click only when the last intent came from a notification
     * and the assist service is available. Missing extras default to 0 for the message and show
     * ids and -1 for the scene.
     */
    private void reportNotificationClick()
    {
        if (pendingIntent == null || isDestroyed())
            return;
        boolean flag = pendingIntent.getBooleanExtra(ActionKey.IS_OR_NOT_FROM_NOTIFICATION, false);
        AssistProcessService assistprocessservice = manager.getAssistService();
        if (flag && assistprocessservice != null)
        {
            LogAgent.collectOpLog(NoticeLogUtils.getNoticeClickLog(pendingIntent.getIntExtra(ActionKey.NOTIFICATION_MSGID, 0), pendingIntent.getIntExtra(ActionKey.NOTIFICATION_SHOWID, 0), pendingIntent.getIntExtra(ActionKey.NOTIFICATION_SCENE, -1)), "oplog_settle");
            return;
        }
    }

    /**
     * A null title falls back to the app name. The back image's listener is also set here, so
     * onCreate must call this for the back button to respond.
     */
    private void setTitle(String s)
    {
        if (rootView == null)
            return;
        String s1;
        if (s != null)
            s1 = s;
        else
            s1 = context.getString(StringIds.app_name);
        ((ImageView)rootView.findViewById(ViewIds.common_back_image_view)).setOnClickListener(new BackClickListener7(this));
        ((TextView)rootView.findViewById(ViewIds.common_title_text_view)).setText(s1);
    }

    /**
     * Builds the banner header once, and only if banners already holds entries; with no gallery
     * and banners still empty the call does nothing.
     */
    private void setupBanner()
    {
        if (bannerGallery == null)
        {
            if (banners == null || banners.isEmpty())
                return;
            bannerAdapter = new BannerAdapter(context, new BannerDataSourceImpl(this));
            bannerGallery = new CustomGallery(context);
            bannerGallery.setOnItemClickListener(new BannerGalleryClickListener(this));
            bannerGallery.setAdapter(bannerAdapter);
            IndicatedImageBanner indicatedimagebanner = new IndicatedImageBanner(context);
            // Header height is 30% of the absolute screen width, for example 0.3 × 1080 = 324 px.
            android.widget.AbsListView.LayoutParams layoutparams = new android.widget.AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)(0.3F * (float)DisplayUtils.getAbsScreenWidth(context)));
            indicatedimagebanner.setLayoutParams(layoutparams);
            indicatedimagebanner.setBanner(bannerGallery);
            indicatedimagebanner.setGalleryListener(new PanelCallbackImpl(this));
            // ListView on older Android versions rejects addHeaderView once an adapter is set, so
            // the adapter is removed first and set again right after.
            listView.setAdapter(null);
            listView.addHeaderView(indicatedimagebanner);
            listView.setAdapter(listAdapter);
            bannerController = new BannerController(indicatedimagebanner);
            // Rotation starts right away; onPause stops it, onNewIntent restarts it and onHide
            // destroys the controller.
            bannerController.start();
        }
    }

    /**
     * setupBanner runs before setAdapter so the header, when there is one, is added ahead of the
     * adapter.
     */
    private void setupListView()
    {
        listView.setOnScrollListener(new ExpressionScrollListener(this));
        listView.setOnItemClickListener(new ExpressionItemClickListener(this));
        setupBanner();
        listView.setAdapter(listAdapter);
        listAdapterSet = true;
    }

    /**
     * Hides the load-more hint and the wait layout and swaps the list for the empty tip.
     */
    final void showEmptyTip()
    {
        hideLoadMoreView();
        loadWaitView.dismissLoadWaitLayout();
        listView.setVisibility(View.GONE);
        emptyTipLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The first call wires up the list; later calls only toggle visibility.
     */
    final void showList()
    {
        if (!listAdapterSet)
            setupListView();
        loadWaitView.dismissLoadWaitLayout();
        emptyTipLayout.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
    }

    /**
     * context must be an Activity, since the popup is anchored to its window's decor view; the
     * popup is created once and reused.
     */
    private void showLoadMoreView()
    {
        if (loadMoreView == null)
            loadMoreView = new HintPopup(context, ((Activity)context).getWindow().getDecorView());
        loadMoreView.showToast(StringIds.load_more_expression_ref);
    }

    @Override
    public View getView()
    {
        return rootView;
    }

    @Override
    public int getViewType()
    {
        // This value also reaches BannerActionHandler as the view type for jump dispatch.
        return 13056;
    }

    /**
     * Additions are ignored until onConfigListLoaded has set emojiLoaded, while the removals below
     * are always forwarded.
     */
    @Override
    public void onConfigItemAdded(EmojiConfigItem emojiconfigitem)
    {
        if (emojiconfigitem != null && emojiLoaded)
            uiHandler.sendMessage(uiHandler.obtainMessage(3, emojiconfigitem));
    }

    @Override
    public void onConfigItemRemoved(EmojiConfigItem emojiconfigitem)
    {
        if (emojiconfigitem != null)
            uiHandler.sendMessage(uiHandler.obtainMessage(4, emojiconfigitem));
    }

    @Override
    public void onConfigKeyRemoved(String s)
    {
        if (s != null)
            uiHandler.sendMessage(uiHandler.obtainMessage(5, s));
    }

    /**
     * The flags change at once on the calling thread, so loadContent will not ask again, while the
     * list itself goes to uiHandler as message 6.
     */
    @Override
    public void onConfigListLoaded(List<EmojiConfigItem> list)
    {
        emojiLoaded = true;
        emojiRequesting = false;
        uiHandler.sendMessage(uiHandler.obtainMessage(6, list));
    }

    /**
     * Finds the item by package name, sets its download state to 6 and refreshes the list directly
     * rather than through uiHandler.
     */
    @Override
    public void onDownloadCancelled(String s)
    {
        if (!TextUtils.isEmpty(s))
        {
            NetExpressionInfoItem netexpressioninfoitem = findNetItemByPackage(s);
            if (netexpressioninfoitem != null)
            {
                netexpressioninfoitem.mAppDownloadState = 6;
                listAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDownloadFailed(DownloadObserverInfo downloadobserverinfo)
    {
        if (downloadobserverinfo != null)
        {
            NetExpressionInfoItem netexpressioninfoitem = findNetItemByUrl(downloadobserverinfo.getUrl());
            if (netexpressioninfoitem != null)
            {
                // Status -1 is passed so AppDownloadStateUtil maps the failure onto the item's
                // state.
                AppDownloadStateUtil.updateItemStateFromStatus(netexpressioninfoitem, -1);
                listAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDownloadFinished(DownloadObserverInfo downloadobserverinfo)
    {
        if (downloadobserverinfo != null)
        {
            int i = downloadobserverinfo.getStatus();
            // Items are matched by download URL against mLinkUrl, so a download for a package not
            // on this page is ignored.
            NetExpressionInfoItem netexpressioninfoitem = findNetItemByUrl(downloadobserverinfo.getUrl());
            if (netexpressioninfoitem != null)
            {
                AppDownloadStateUtil.updateItemStateFromStatus(netexpressioninfoitem, i);
                listAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Does nothing, so an added download leaves the list as it is.
     */
    @Override
    public void onDownloadUpdated(DownloadObserverInfo downloadobserverinfo)
    {
    }

    /**
     * Runs each time the page is shown. Emoji items are reloaded only when the list is empty and
     * the storage permission was granted since the last check; otherwise the list is redrawn.
     * Packages already loaded are shown at once, as the empty tip or the list; if not, they are
     * requested when the network is up, else the error view is shown.
     */
    @Override
    public void onNewIntent(Intent intent, boolean flag)
    {
        pendingIntent = intent;
        visible = true;
        if (bannerController != null)
            bannerController.start();
        if (emojiItems == null || emojiItems.isEmpty())
        {
            if (checkStoragePermission())
            {
                emojiLoaded = false;
                emojiRequesting = true;
                // emojiLoaded is reset so onConfigItemAdded events are dropped until the reloaded
                // list arrives.
                manager.reloadAll();
                manager.notifyEmojiListener("exp_classify_detail_view");
            } else
            {
                refreshList();
            }
        } else
        {
            refreshList();
        }
        if (netLoaded)
        {
            if (netItems == null || netItems.isEmpty())
                showEmptyTip();
            else
            if (listAdapterSet)
                refreshList();
            else
                showList();
            return;
        }
        if (checkNetwork())
        {
            loadContent();
            return;
        } else
        {
            showLoadError();
            return;
        }
    }

    @Override
    public void onCreate(Intent intent)
    {
        setTitle(intent.getStringExtra("expression_classify_name"));
        String s = intent.getStringExtra("expression_classify_id");
        // classifyId falls back to 9999 only when the extra fails to parse: "abc" gives -1 and
        // then 9999, "42" gives 42, while a missing extra leaves the field at its default 0.
        if (s != null)
        {
            try
            {
                classifyId = Long.parseLong(s);
            }
            catch (NumberFormatException numberformatexception)
            {
                classifyId = -1L;
            }
        }
        if (classifyId == -1L)
            classifyId = 9999L;
        // The emoji listener key and the classify id string used here must match the ones removed
        // in onHide.
        manager.addEmojiListener("exp_classify_detail_view", this);
        manager.addPackageListener(String.valueOf(classifyId), this);
        // Recorded so checkStoragePermission can tell a later grant from one that already held.
        storagePermissionGranted = RequestPermissionUtil.checkPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE");
        loadContent();
    }

    /**
     * Logs the pending notification click, then undoes the listener registrations from the
     * constructor and onCreate, releases service 36 and destroys the banner controller.
     */
    @Override
    public void onHide()
    {
        super.onHide();
        reportNotificationClick();
        if (manager != null)
        {
            manager.removeEmojiListener("exp_classify_detail_view");
            manager.removePackageListener(String.valueOf(classifyId));
            manager.removeListener(this);
        }
        ServiceLocator.unregisterService(context, 36);
        ServiceLocator.unregisterIfIdle(context, 36, false);
        if (bannerController != null)
            bannerController.destroy();
        if (bannerAdapter != null)
        {
        }
    }

    @Override
    public void onPause()
    {
        visible = false;
        if (bannerController != null)
            bannerController.stop();
        if (loadMoreView != null)
            loadMoreView.dismiss();
    }

    @Override
    public void onRequestPermissionsResult(int i, String as[], int ai[])
    {
        // Only request code 11 is handled; the first WRITE_EXTERNAL_STORAGE entry decides the
        // outcome and later entries are not checked.
        if (i == 11 && as != null)
        {
            for (int j = 0; j < as.length; j++)
            {
                if (as[j].equals("android.permission.WRITE_EXTERNAL_STORAGE"))
                {
                    // 0 is PackageManager.PERMISSION_GRANTED; a grant resets emojiLoaded and
                    // reloads all data.
                    if (ai[j] == 0)
                    {
                        if (manager != null)
                        {
                            emojiLoaded = false;
                            manager.reloadAll();
                        }
                        return;
                    }
                    // On denial the integer stored under key 0x100f in the main process settings
                    // goes up by one, for example from 2 to 3.
                    int k = manager.getMainProcess().getInt(0x100f);
                    manager.getMainProcess().setInt(0x100f, k + 1);
                    return;
                }
            }
        }
    }

    /**
     * Unlike onExpressionInfoUpdated, this leaves netLoaded false, so a later onNewIntent requests
     * the packages again; the timeout is cancelled and message 8 is posted.
     */
    @Override
    public void onExpressionInfoLoaded(NetExpressionInfo netexpressioninfo)
    {
        netLoaded = false;
        requestInFlight = false;
        uiHandler.removeMessages(1);
        uiHandler.sendEmptyMessage(8);
        if (netexpressioninfo != null)
            statUrl = netexpressioninfo.getStatUrl();
    }

    /**
     * Download states are merged into the info before it is posted as message 7, and hasMore
     * decides whether reaching the bottom loads another page. statUrl keeps its previous value
     * when the info is null, and the browse report uses it with the classify id.
     */
    @Override
    public void onExpressionInfoUpdated(NetExpressionInfo netexpressioninfo, boolean flag)
    {
        AppDownloadStateUtil.updateDownloadStates(netexpressioninfo, manager);
        netLoaded = true;
        requestInFlight = false;
        hasMore = flag;
        uiHandler.removeMessages(1);
        uiHandler.sendMessage(uiHandler.obtainMessage(7, netexpressioninfo));
        if (netexpressioninfo != null)
            statUrl = netexpressioninfo.getStatUrl();
        if (manager != null)
            manager.reportState(statUrl, "browse", String.valueOf(classifyId));
    }

    /**
     * Shows a toast and returns false when no network is available.
     */
    final boolean checkNetwork()
    {
        if (!NetworkUtils.isNetworkAvailable(context))
        {
            ToastUtils.show(context, StringIds.tip_connection_network_fail_dialog, true);
            return false;
        } else
        {
            return true;
        }
    }

    // True only when the storage permission has just become granted since the last check.
    private boolean checkStoragePermission()
    {
        // The field is never reset to false here, so only the first call after a grant returns
        // true: denied at onCreate and granted later, the next onNewIntent reloads and the ones
        // after do not.
        if (!storagePermissionGranted && RequestPermissionUtil.checkPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE"))
        {
            storagePermissionGranted = true;
            return true;
        }
        return false;
    }

    /**
     * Returns the first item whose id equals s; every item's getId() must be non-null, since it is
     * the receiver of equals.
     */
    final EmojiConfigItem findEmojiItem(String s)
    {
        if (emojiItems != null)
        {
            for (int i = 0; i < emojiItems.size(); i++)
                if (((EmojiConfigItem)emojiItems.get(i)).getId().equals(s))
                    return (EmojiConfigItem)emojiItems.get(i);

        }
        return null;
    }

    /**
     * Returns the first item whose mPackageName equals s, skipping null entries; null when nothing
     * matches or either input is null.
     */
    private NetExpressionInfoItem findNetItemByPackage(String s)
    {
        if (netItems != null && s != null)
        {
            Iterator iterator = netItems.iterator();
            do
            {
                if (!iterator.hasNext())
                    break;
                NetExpressionInfoItem netexpressioninfoitem = (NetExpressionInfoItem)iterator.next();
                if (netexpressioninfoitem != null && s.equals(netexpressioninfoitem.mPackageName))
                    return netexpressioninfoitem;
            } while (true);
        }
        return null;
    }

    /**
     * The same search by mLinkUrl, used to map download callbacks onto list items.
     */
    private NetExpressionInfoItem findNetItemByUrl(String s)
    {
        if (netItems != null && s != null)
        {
            Iterator iterator = netItems.iterator();
            do
            {
                if (!iterator.hasNext())
                    break;
                NetExpressionInfoItem netexpressioninfoitem = (NetExpressionInfoItem)iterator.next();
                if (netexpressioninfoitem != null && s.equals(netexpressioninfoitem.mLinkUrl))
                    return netexpressioninfoitem;
            } while (true);
        }
        return null;
    }

    // 3: not installed, 2: installed but outdated, 1: installed and up to date
    int getItemState(NetExpressionInfoItem netexpressioninfoitem)
    {
        // A missing item also covers emojiItems still being null, which gives 3.
        EmojiConfigItem emojiconfigitem = findEmojiItem(netexpressioninfoitem.mId);
        if (emojiconfigitem == null)
            return 3;
        // Installed version 5 against network version 5 gives 1; installed 3 against network 5
        // gives 2.
        return emojiconfigitem.getVersion() >= netexpressioninfoitem.mVersion ? 1 : 2;
    }

    final void showConnectionError()
    {
        ToastUtils.show(context, StringIds.network_connection_exception, true);
    }

    final void hideLoadMoreView()
    {
        if (loadMoreView != null)
            loadMoreView.dismiss();
    }

    /**
     * Acts only while netItems is null, so a reload over an existing list leaves it visible.
     */
    private void showLoading()
    {
        if (netItems == null)
        {
            listView.setVisibility(View.GONE);
            loadWaitView.showLoadWaitView();
        }
    }

    /**
     * A failed reload keeps an existing list on screen; only a failed first load shows the error
     * view.
     */
    final void showLoadError()
    {
        if (netItems == null)
        {
            listView.setVisibility(View.GONE);
            loadWaitView.showLoadErrorView();
        }
    }




}
