/*
 * Shows the skins of one theme classify in a three-column grid, filled from a bound
 * SettingSkinDataService and extended page by page over the network. The service field is set
 * through the service connection; loadClassifyThemes and registerSkinCallbacks read it once it is
 * there. Cached skins are shown at once; otherwise a request is started and its outcome comes back
 * through onSkinListLoaded or onRequestError, which switch the screen between loading, retry and
 * content states. The adapter, given this activity as its load-more callback, triggers
 * loadMoreSkins, which asks for the page after the last cached skin. onDestroy cancels the pending
 * request, removes both listeners and unbinds.
 */
package com.iflytek.inputmethod.setting.skin.theme;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.business.operation.BlcController;
import com.iflytek.business.operation.entity.NetworkRecommendSkin;
import com.iflytek.business.operation.impl.OperationManager;
import com.iflytek.business.operation.interfaces.OperationInfo;
import com.iflytek.business.operation.listener.OnOperationResultListener;
import com.iflytek.inputmethod.R;
import com.iflytek.inputmethod.process.ProcessManager;
import com.iflytek.inputmethod.setting.basic.LoadingPopup;
import com.iflytek.inputmethod.setting.skin.SkinCallback;
import com.iflytek.inputmethod.setting.skin.ThemeSkinAdapter;
import com.iflytek.inputmethod.setting.skin.constants.SkinConstants;
import com.iflytek.inputmethod.setting.skin.manager.listener.BaseSkinListener;
import com.iflytek.inputmethod.setting.skin.manager.listener.LocalSkinListener;
import com.iflytek.inputmethod.setting.skin.manager.listener.NetSkinHandler;
import com.iflytek.inputmethod.setting.skin.manager.data.LocalSkinData;
import com.iflytek.inputmethod.setting.skin.manager.data.NetSkinData;
import com.iflytek.inputmethod.setting.skin.manager.impl.SettingSkinDataService;
import com.iflytek.util.DebugLog;
import com.iflytek.util.DisplayUtils;

import java.util.ArrayList;

public class ThemeClassifySubActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener, OnOperationResultListener, SkinCallback,
        LocalSkinListener, BaseSkinListener, NetSkinHandler {
    private static final String TAG = ThemeClassifySubActivity.class.getSimpleName();

    private RelativeLayout titleLayout;
    private ImageView backButton;
    TextView titleText;
    /**
     * Name and id of the classify, read from the launching intent; the id is the key for every
     * cache lookup and request here.
     */
    String classifyThemeName;
    long classifyThemeId;
    /**
     * Id of the latest network task, replaced by each new request and cancelled in onDestroy.
     */
    long pendingRequestId;
    private LinearLayout listLayout;
    protected Toast toast;
    private GridView gridView;
    /**
     * All pages shown so far, appended to in order; the same list instance is handed to the
     * adapter.
     */
    ArrayList skinDataList;
    ThemeSkinAdapter skinAdapter;
    /**
     * True while a page request is in flight, so loadMoreSkins does not start a second one;
     * cleared by either result callback.
     */
    private boolean requesting;
    boolean hasMore;
    /**
     * Net id of the last cached skin used as the page cursor; it is sent as "mid" in the browse
     * statistic and is 0 for the first page.
     */
    private long lastSkinId;
    /**
     * Created lazily in loadMoreSkins and hidden by refreshLoadingView when a result or error
     * arrives.
     */
    protected LoadingPopup loadingView;
    protected LinearLayout loadingContainer;
    protected ProgressBar progressBar;
    protected TextView statusText;
    protected ImageView statusIcon;

    /**
     * Set in onDestroy; the result callbacks check it and do nothing once the activity is gone.
     */
    private boolean destroyed;
    
    /**
     * Statistic base URL from the latest list result, passed to the detail activity on item click.
     */
    private String logUrl;
    SettingSkinDataService skinDataService;
    boolean serviceBound;
    protected OperationManager operationManager;

    private ServiceConnection serviceConnection = new SkinServiceConnection(this);

    // Loads the skins of the classify passed in the intent, from the cache or the network
    void loadClassifyThemes() {
        Intent intent = getIntent();
        // The extra keys keep this spelling; onItemClick sends the id back under the same key. A
        // missing id reads as 0.
        classifyThemeName = intent.getStringExtra("ClassiflyThemeName");
        classifyThemeId = intent.getLongExtra("ClassiflyThemeId", 0L);
        ArrayList skins = skinDataService.getSkinsByKey(classifyThemeId);
        titleText.setText(classifyThemeName);
        if (skins != null && !skins.isEmpty()) {
            // Cached skins are appended to the shared list, so the adapter sees them without
            // another copy.
            skinDataList.addAll(skins);
            skinAdapter.setSkins(skinDataList);
            showContent();
        } else if (ProcessManager.getInstance().isNetworkAvailable(this)) {
            showLoading();
            // A cursor of 0 asks for the first page; loadMoreSkins passes the last skin's net id
            // instead.
            pendingRequestId = skinDataService.mapTaskId(0L, classifyThemeId);
        } else {
            // With no cache and no network the retry state is shown, and tapping it goes through
            // onClick.
            showEmpty();
            showToast(R.string.skin_network_required);
        }
        // The load-more callback is attached only when the service reports further pages, so a
        // single-page classify never triggers loadMoreSkins.
        if (skinDataService.hasMoreSkins(classifyThemeId)) {
            hasMore = true;
            skinAdapter.setLoadMoreCallback(this);
        }
    }

    /**
     * Listens for local skin changes under key 1 and network results under key 2; onDestroy
     * removes them with the same keys.
     */
    final void registerSkinCallbacks() {
        skinDataService.addListener(1, this);
        skinDataService.addNetHandler(2, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_skin_classify_subdetail);

        titleLayout = (RelativeLayout) findViewById(R.id.skin_classify_subtitlel);
        backButton = (ImageView) findViewById(R.id.title_button_back);

        titleText = ((TextView) findViewById(R.id.title_text));
        gridView = (GridView) findViewById(R.id.skin_classify_subgrid);
        gridView.setOnItemClickListener(this);
        skinAdapter = new ThemeSkinAdapter(this, this);
        // Adapter and grid get the same column count so the adapter's row layout matches the grid.
        skinAdapter.setColumnCount(3);
        gridView.setNumColumns(3);
        gridView.setAdapter(skinAdapter);
        // Starts empty so the grid is valid before the service connects and data arrives.
        skinDataList = new ArrayList();
        skinAdapter.setSkins(skinDataList);

        backButton.setOnClickListener(this);
        titleLayout.setOnClickListener(this);

        listLayout = (LinearLayout) findViewById(R.id.skin_classify_subcontent);

        loadingContainer = (LinearLayout) findViewById(R.id.skin_loadcontainer);
        statusText = (TextView) findViewById(R.id.skin_load_content);
        progressBar = (ProgressBar) findViewById(R.id.skin_load_progress);
        statusIcon = (ImageView) findViewById(R.id.skin_load_networkerror_icon);
        loadingContainer.setOnClickListener(this);
        if (!serviceBound) {
            // Binding is asynchronous; skinDataService stays null until the connection delivers
            // it, and every use below checks for that.
            serviceBound = bindService(new Intent(this, SettingSkinDataService.class), this.serviceConnection, Context.BIND_AUTO_CREATE);
        }
        if (operationManager == null) {
            final ProcessManager processManager = ProcessManager.getInstance();
            // The operation manager obtained here is used only to post the browse statistic in
            // onSkinListLoaded.
            BlcController controller = BlcController.newInstance(this, processManager, processManager.getAppConfig());
            operationManager = controller.obtain(this, false);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // If the service has not connected yet, nothing is registered here.
        if (skinDataService != null) {
            registerSkinCallbacks();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadingView != null)
            loadingView.release();

        destroyed = true;

        if (skinDataService != null) {
            // The pending request is cancelled before the listeners go, so no result is delivered
            // to a destroyed screen.
            skinDataService.cancelNetTask(pendingRequestId);
            skinDataService.removeListener(1, this);
            skinDataService.removeNetHandler(2);
        }

        if (serviceBound) {
            unbindService(this.serviceConnection);
            // Cleared after unbinding so later callbacks take their null-service branches.
            skinDataService = null;
            serviceBound = false;
        }
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Clicks are ignored until the service is connected.
        if (skinDataService != null) {
            Intent intent = new Intent(this.getBaseContext(), ThemeClassifyDetailActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            
            intent.putExtra("ClassiflyThemeId", classifyThemeId);
            // The grid position is sent as the starting index into the same classify's skins.
            intent.putExtra("SelectedThemeIndex", position);
            intent.putExtra("ClassiflyThemeLogUrl", logUrl);
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // An empty list keeps the loading state on resume until a result or error arrives, unless
        // the retry state is already showing.
        if (skinDataList != null && skinDataList.size() > 0) {
            // Re-setting the same list makes the adapter redraw with current skin states.
            skinAdapter.setSkins(skinDataList);
        } else if (progressBar.getVisibility() != View.GONE) {
            showLoading();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (skinDataService != null) {
            // Downloads started from this screen are cancelled whenever it leaves the foreground.
            skinDataService.cancelDownloads();
        }
    }

    @Override
    public final void onSkinDataFinished() {

    }

    @Override
    public final void onLocalSkinListLoaded(ArrayList skins) {

    }

    @Override
    public final void onLocalSkinChanged(int key, int operation, LocalSkinData skin) {
        if (skinDataService != null) {
            // Redraws the grid after a local skin change.
            skinAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onRequestError(int key, long errorCode) {
        // On error a toast is shown, the load-more popup is hidden and requesting is cleared so a
        // later loadMoreSkins can retry; the retry state appears only if nothing is on screen yet.
        if (!destroyed) {
            showToast(R.string.toast_skin_network_fail);
            refreshLoadingView();
            requesting = false;
            if (skinDataList.isEmpty()) {
                showEmpty();
            }
        }
    }

    @Override
    public final void onSkinListLoaded(ArrayList skins, long key, boolean more, String logUrl) {
        if (!destroyed) {
            OperationManager mgr = operationManager;
            String netCid = String.valueOf(key);
            // String.valueOf of a long is never null, so the "mid" part below is always appended.
            String netMid = String.valueOf(lastSkinId);

            this.logUrl = logUrl;
            if (DebugLog.isDebugLogging()) {
                DebugLog.d(TAG, "collectStat: logUrl = " + logUrl);
            }
            // The statistic is posted only with a manager, a non-empty logUrl and a live network.
            // For logUrl "U", key 12 and lastSkinId 0 the URL is "U?gid=6&cid=12&a=browse&mid=0".
            if (mgr != null && !TextUtils.isEmpty(logUrl) && ProcessManager.getInstance().isNetworkAvailable(this)) {
                StringBuilder builder = new StringBuilder();
                builder.append(logUrl).append("?");
                builder.append("gid=").append(6).append("&");
                builder.append("cid=").append(netCid).append("&");
                builder.append("a=").append("browse");
                if (netMid != null) {
                    builder.append("&");
                    builder.append("mid=").append(netMid);
                }
                mgr.postStatistics(builder.toString());
            }

            // On an empty page hasMore is left as it was.
            if (skins == null || skins.isEmpty()) {
                requesting = false;
                if (skinDataList.isEmpty()) {
                    showEmpty();
                }
            } else {
                // The new page is appended after earlier pages, then the content view replaces the
                // loading state.
                skinDataList.addAll(skins);
                showContent();
                skinAdapter.setSkins(skinDataList);
                // hasMore follows the service's flag for this page, so a final page stops further
                // load-more calls.
                hasMore = more;
                requesting = false;
            }
        }
    }

    @Override
    public final int getSkinState(int type, String id) {
        // Without a connected service every item reports the default net state.
        return skinDataService != null ? skinDataService.getSkinStatus(type, id) : SkinConstants.STATE_NET_DEFAULT;
    }

    @Override
    public final void onSkinRefresh() {

    }

    /**
     * Hides the grid and shows the spinner; the container is made non-clickable so taps during a
     * request do not start another.
     */
    final void showLoading() {
        listLayout.setVisibility(View.GONE);
        statusText.setText(R.string.skin_loading);
        loadingContainer.setClickable(false);
        progressBar.setVisibility(View.VISIBLE);
        loadingContainer.setVisibility(View.VISIBLE);
        statusIcon.setVisibility(View.GONE);
    }

    /**
     * Turns the loading container into a clickable retry prompt only if it is visible; the grid is
     * hidden either way and any load-more popup is dismissed.
     */
    final void showEmpty() {
        if (loadingContainer.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.GONE);
            statusText.setText(R.string.skin_click_retry);
            loadingContainer.setClickable(true);
            statusIcon.setVisibility(View.VISIBLE);
        }
        listLayout.setVisibility(View.GONE);
        refreshLoadingView();
    }

    /**
     * Hides the loading container and shows the grid, also dismissing any load-more popup.
     */
    final void showContent() {
        if (loadingContainer.getVisibility() == View.VISIBLE) {
            loadingContainer.setVisibility(View.GONE);
            loadingContainer.setClickable(false);
        }
        listLayout.setVisibility(View.VISIBLE);
        refreshLoadingView();
    }

    /**
     * The destroyed flag is passed before hiding so the popup knows whether its window is still
     * valid.
     */
    private void refreshLoadingView() {
        if (loadingView != null) {
            loadingView.setDestroyed(destroyed);
            loadingView.hide();
        }
    }
    
    private void showToast(int resId) {
        String text = getString(resId);
        // The helper returns the toast it used, which is kept so the next message reuses it.
        toast = DisplayUtils.showToastTip(this, toast, text);        
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Both the back button and the whole title bar close the screen.
        if (id == R.id.title_button_back) {
            finish();
        } else if (id == R.id.skin_classify_subtitlel) {
            finish();
        } else if (id == R.id.skin_loadcontainer) {
            // Retrying restarts from the first page (cursor 0); without network or service the
            // retry state stays and a toast explains why.
            if (ProcessManager.getInstance().isNetworkAvailable(this) && skinDataService != null) {
                long key = 0;
                pendingRequestId = skinDataService.mapTaskId(key, classifyThemeId);
                showLoading();
            } else {
                showEmpty();
                showToast(R.string.skin_network_required);
            }
        }
    }

    @Override
    public final void onRecommendResult(NetworkRecommendSkin recommendSkin, long time, String rid) {

    }
    
    @Override
    public final void loadMoreSkins() {
        // Runs only when more pages are expected and no request is in flight.
        if (hasMore && !requesting) {
            final ProcessManager processManager = ProcessManager.getInstance();
            long skinId = 0;
            if (processManager.isNetworkAvailable(this) && skinDataService != null) {
                // The service is asked again; if it reports no more, hasMore is cleared and
                // loadMoreSkins stops doing anything.
                if (skinDataService.hasMoreSkins(classifyThemeId)) {
                    hasMore = true;
                    requesting = true;
                    NetSkinData lastData = null;
                    // The cursor is the net id of the last cached skin, or 0 if the cache is
                    // empty. With 30 cached skins whose last has net id 987, the request is
                    // mapTaskId(987, classifyThemeId).
                    ArrayList clf = skinDataService.getSkinsByKey(classifyThemeId);
                    if (clf != null) {
                        int size = clf.size();
                        if (size > 0)
                            lastData = (NetSkinData) clf.get(size - 1);
                        if (lastData != null) {
                            skinId = lastData.getNetId();
                        }
                    }
                    lastSkinId = skinId;
                    pendingRequestId = skinDataService.mapTaskId(skinId, classifyThemeId);
                    // The popup is anchored to the decor view and reused for later pages.
                    if (loadingView == null) {
                        loadingView = new LoadingPopup(this, getWindow().getDecorView());
                    }
                    loadingView.show(R.string.skin_loading_more);
                } else {
                    hasMore = false;
                    showToast(R.string.skin_no_more);
                }
            } else {
                showToast(R.string.skin_network_required);
            }
        }
    }


    @Override
    public void onResult(int resultId, OperationInfo info, long requestId, int opName) {

    }
}
