/*
 * Shows the BiuBiu menu panel: the constructor inflates back, update, share and board controls, a
 * tab strip and a grid, then requests categories from the data manager. Data callbacks and delayed
 * UI work become numbered messages that MenuHandler applies on its looper thread. A tab change
 * reaches onPageSelected2, which loads that category into the grid adapter and stores selectIndex.
 * Grid clicks commit text via viewCallBack, count stats until release and watch for fast-click
 * bursts. Locked items start a share whose UnlockShareCallback unlocks them.
 */
package app;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.input.biubiu.BiuBiuFirstCategory;
import com.iflytek.inputmethod.depend.input.biubiu.BiuBiuSecordCategory;
import com.iflytek.inputmethod.depend.input.biubiu.IBiuBiuDataLoadFinish;
import com.iflytek.inputmethod.depend.input.biubiu.IBiuBiuDataManager;
import com.iflytek.inputmethod.depend.input.biubiu.IBiuBiuGridItemClick;
import com.iflytek.inputmethod.depend.input.biubiu.IBiuBiuViewCallBack;
import com.iflytek.inputmethod.input.process.biubiu.view.BiuBiuTabView;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * BiuBiu 菜单视图
 */
public class BiuBiuMenuView extends FrameLayout implements PageSelectListener, IBiuBiuDataLoadFinish, IBiuBiuGridItemClick {
    IBiuBiuViewCallBack viewCallBack;

    BiuBiuGridAdapter gridAdapter;
    /**
     * Loaded categories, set by MenuHandler on message 1; null until the first load finishes, and
     * indexed by selectIndex and by tab index.
     */
    List<BiuBiuFirstCategory> categories;

    private MenuHandler menuHandler;

    private Button boardButton;

    private BiuBiuTabView tabView;

    private TextView tipsView;

    /**
     * Times of recent grid clicks used for fast-click detection; holds at most 10 entries and is
     * dropped once the tip has been shown.
     */
    private LinkedList<Long> fastClickTimes;

    /**
     * Mirrors the persisted RunConfig flag, so the fast-click tip appears at most once across menu
     * instances.
     */
    private boolean fastClickTipsShown;
    /**
     * Current tab index: restored from the data manager in loadData, updated by onPageSelected2,
     * and read by UnlockShareCallback.
     */
    int selectIndex;
    private boolean statEnabled;

    /**
     * Click counts keyed as "B_<category>_<item>", created lazily and sent in one batch by
     * release.
     */
    private HashMap<String, Integer> statCounts;

    View.OnClickListener shareClickListener = new ShareClickListener2(this);

    Context context;

    String[] shareContents;

    IBiuBiuDataManager dataManager;

    /**
     * Reusable key builder shared with UnlockShareCallback; each user resets its length before
     * appending.
     */
    StringBuilder statKeyBuilder;

    FrameLayout updateView;

    public BiuBiuMenuView(Context context,
                          IBiuBiuViewCallBack viewCallBack, IBiuBiuDataManager dataManager) {
        super(context);
        this.context = context;
        this.viewCallBack = viewCallBack;
        this.dataManager = dataManager;
        menuHandler = new MenuHandler(this, this);
        // An explicit size is set only when both width and height are nonzero; otherwise the view
        // keeps whatever layout params it is given.
        if (this.viewCallBack != null && this.viewCallBack.getInputWidth() != 0 && this.viewCallBack.getDisplayHeight() != 0) {
            setLayoutParams(new FrameLayout.LayoutParams(this.viewCallBack.getInputWidth(), this.viewCallBack.getDisplayHeight()));
        }
        View view = LayoutInflater.from(this.context)
                .inflate(LayoutRes3.biubiu_menu, null);

        FrameLayout.LayoutParams layoutParam = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(layoutParam);
        //返回按钮
        ImageButton btnBack = (ImageButton) view
                .findViewById(IdRes3.emoticon_btn_back);
        btnBack.setOnClickListener(new BackClickListener(this));
        updateView = (FrameLayout) view.findViewById(IdRes3.biubiu_update);
        updateView.setOnClickListener(new UpdateClickListener(this));
        boardButton = (Button) view.findViewById(IdRes3.biubiu_board);

        ImageView shareImage = (ImageView) view.findViewById(IdRes3.biubiu_menu_title_share);
        shareImage.setOnClickListener(shareClickListener);
        GridView gridView = (GridView) view.findViewById(IdRes3.biubiu_gridview);

        gridAdapter = new BiuBiuGridAdapter(context,
                viewCallBack);
        gridAdapter.setGridItemClickListener(this);

        gridView.setAdapter(gridAdapter);

        tabView = (BiuBiuTabView) view.findViewById(IdRes3.biubiu_tab_view);

        tabView.setOnTabChangeListener(this);
        addView(view);
        tipsView = (TextView) view
                .findViewById(IdRes3.biubiu_grid_bottom_tip);
        loadData();
    }

    /**
     * Both replies arrive via onFinish and onUpdateFinish; because onFinish only queues a message,
     * selectIndex is set here before refreshData reads it, even if getAllData answers
     * synchronously on this thread. Stats turn on only for a config value of exactly 1.
     */
    private void loadData() {
        dataManager.getAllData(this);
        dataManager.checkUpdate(this);
        selectIndex = dataManager.getSelectIndex();
        fastClickTipsShown = RunConfig.isBiuBiuFastClickTipsShow();
        statEnabled = BlcConfig.getConfigValue("010112") == 1;
    }

    @Override
    public void onFinish(List<BiuBiuFirstCategory> result) {
        if (result != null) {
            Message msg = Message.obtain();
            msg.obj = result;
            msg.what = 1;
            menuHandler.sendMessage(msg);
        }
    }

    @Override
    public void onError() {

    }

    @Override
    public void onUpdateFinish() {
        menuHandler.sendEmptyMessage(4);
    }

    @Override
    public void onPageSelected2(int index) {
        if (categories != null && index < categories.size() && gridAdapter != null) {
            gridAdapter.setCategories(categories.get(index).getValues());
            gridAdapter.setFirstCategory(categories.get(index));
            gridAdapter.notifyDataSetChanged();
            if (categories.get(index).isSuperscriptShow) {
                categories.get(index).isSuperscriptShow = false;
            }
            tabView.selectTab(index, categories.get(index));
            selectIndex = index;
            dataManager.setSelectIndex(selectIndex, categories.get(index));
        }
    }

    @Override
    public void onGridItemClick(String value, String name) {
        if (!TextUtils.isEmpty(value)) {
            if (viewCallBack != null) {
                viewCallBack.commitBiuBiuContent(value);
                if (statEnabled && !TextUtils.isEmpty(name)) {
                    if (selectIndex < categories.size() && categories.get(selectIndex) != null) {
                        String key = categories.get(selectIndex).getName();
                        if (!TextUtils.isEmpty(key)) {
                            if (statKeyBuilder == null) {
                                statKeyBuilder = new StringBuilder();
                            }
                            statKeyBuilder.setLength(0);
                            // For category "Hot" and item "Hi" the key is "B_Hot_Hi"; a first
                            // click stores 1 and each later click adds 1.
                            statKeyBuilder.append("B_").append(key).append("_").append(name);
                            if (statCounts == null) {
                                statCounts = new HashMap<>();
                            }
                            if (statCounts.containsKey(statKeyBuilder.toString())) {
                                statCounts.put(statKeyBuilder.toString(), statCounts.get(statKeyBuilder.toString()) + 1);
                            } else {
                                statCounts.put(statKeyBuilder.toString(), 1);
                            }
                        }
                    }
                }
                // A window of the last ten click times: if the tenth comes under 4000 ms after the
                // first, e.g. clicks every 400 ms from 0 to 3600, message 2 shows the tip and the
                // flag is persisted; otherwise the oldest time is removed, leaving nine for the
                // next click.
                if (!fastClickTipsShown) {
                    if (fastClickTimes == null) {
                        fastClickTimes = new LinkedList<>();
                    }
                    fastClickTimes.add(System.currentTimeMillis());
                    if (fastClickTimes.size() == 10) {
                        if (fastClickTimes.getLast() - fastClickTimes.getFirst() < 4000L && menuHandler != null) {
                            menuHandler.sendEmptyMessage(2);
                            fastClickTipsShown = true;
                            RunConfig.setIsBiuBiuFastClickTipsShow(true);
                            fastClickTimes = null;
                        } else {
                            fastClickTimes.remove();
                        }

                    }
                }

            }
        }
    }

    @Override
    public void onGridItemContentFinish() {
        if (menuHandler != null) {
            menuHandler.sendEmptyMessage(6);
        }
    }

    @Override
    public void onGridItemNeedUnLock(BiuBiuSecordCategory secordCategory) {
        if (viewCallBack != null) {
            if (secordCategory != null) {
                String content = secordCategory.getShareContent();
                if (TextUtils.isEmpty(content)) {
                    if (shareContents == null) {
                        shareContents = context.getResources().getStringArray(ArrayRes.biubiu_share_content);
                    }
                    int index = (int) (Math.random() * shareContents.length);
                    content = shareContents[index];
                }
                String url = secordCategory.getShareUrl();
                if (TextUtils.isEmpty(url)) {
                    url = UrlAddresses.getUrlNonblocking("biubiushareurl");
                }
                if (secordCategory.getLockType() == 2) {
                    try {
                        String name = URLEncoder.encode(secordCategory.getName(), "utf-8");
                        List<String> values = secordCategory.getValues();
                        String value = null;
                        // Picks the first value shorter than 100 characters, falling back to the
                        // first value when none is.
                        for (int i = 0; i < values.size(); i++) {
                            if (values.get(i).length() < 100) {
                                value = URLEncoder.encode(values.get(i), "utf-8");
                                break;
                            }
                        }
                        if (value == null) {
                            value = URLEncoder.encode(values.get(0), "utf-8");
                        }

                        // E.g. url "u", value "a b" and name "X" give "u?content=a+b&click=X". An
                        // exception before this point leaves the URL without parameters.
                        url = url + "?content=" + value + "&click=" + name;
                    } catch (Exception e) {

                    }

                }
                String title = secordCategory.getLockType() == 2 ? context.getString(StringRes3.biubiu_share_share_weibo_title) : context.getString(StringRes3.biubiu_share_share_title);
                viewCallBack.showShare(content, url, title, secordCategory.getLockType(), context.getString(StringRes3.biubiu_share_popwindow_title_use), new UnlockShareCallback(this, secordCategory));
            }
        }
    }


    @Override
    public void showPopupWindow() {
        if (boardButton != null) {
            boardButton.setVisibility(View.VISIBLE);
        }
    }

    final void hideBoard() {
        if (boardButton != null && boardButton.isShown()) {
            boardButton.setVisibility(View.GONE);
        }
    }

    final void setTipsVisiable(int visiable) {
        showTips(visiable, null);
    }

    /**
     * An empty or null text keeps the previous tip text. Making the tips visible queues message 3,
     * which hides them again 3000 ms later.
     */
    final void showTips(int visiable, String text) {
        if (!TextUtils.isEmpty(text)) {
            tipsView.setText(text);
        }
        tipsView.setVisibility(visiable);
        if (visiable == View.VISIBLE) {
            menuHandler.sendEmptyMessageDelayed(3, 3000L);
        }
    }

    final void hideUpdateView() {
        updateView.setVisibility(View.GONE);
    }

    final void refreshData() {
        // Needs at least one loaded category; rebuilds the tabs, then reselects selectIndex to
        // fill the grid.
        if (dataManager != null && categories != null && categories.size() > 0) {
            tabView.setBiuBiuDatas(categories);
            onPageSelected2(selectIndex);
        }
    }

    @Override
    public void dismissPopupWindow() {
        Message msg = menuHandler.obtainMessage(5);
        menuHandler.sendMessageDelayed(msg, 100L);
    }


    /**
     * Closes the grid adapter's popup and sends the collected stats once; clearing the map means a
     * second release sends nothing.
     */
    public void release() {
        if (gridAdapter != null) {
            gridAdapter.dismissPopup();
        }
        if (statCounts != null) {
            LogAgent.collectBatchStatLog("statlog", "statlog", statCounts);
            statCounts = null;
        }
    }
}
