/*
 * Builds and wires the chat-background chooser. show inflates the layout, attaches the adapter, a
 * three-column grid and its decoration, and hooks the tabs, back, switch, share and notify views
 * to small listener classes that each hold this panel. show also asks the callback to refresh,
 * with the loading bar visible until setTabs delivers the category groups; the current tab's
 * backgrounds then fill the adapter. The listeners read the package-private fields directly.
 * getView returns null, and the view-based methods have no views, until show has run.
 */
package app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.input.view.display.chatbg.view.mainpanel.ChooseBackgroundTabView;

import java.util.List;

public class ChatBgPanel {
    ChooseBackgroundTabView tabView;
    TextView functionSwitch;
    private ProgressBar loadingBar;
    private View shareView;

    private View notifyLayout;
    private View notifyButton;
    private View promoteView;

    private GridLayoutManager layoutManager;
    private RecyclerView.ItemDecoration itemDecoration;
    Context context;
    ChatBgActionListener callback;

    private View panelView;
    private View backView;
    private RecyclerView recyclerView;

    ChatBgAdapter adapter;
    List<ChatBgGroup> tabs;


    public ChatBgPanel(Context context, ChatBgActionListener callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * noPromote hides the promote text; the other views are always bound.
     */
    public void show(boolean noPromote) {
        this.panelView = LayoutInflater.from(this.context).inflate(LayoutRes3.panel_choose_chat_bg, null);
        this.recyclerView = this.panelView.findViewById(ViewIds.recycler_view);
        this.tabView = this.panelView.findViewById(ViewIds.bottom_tab);
        this.backView = this.panelView.findViewById(ViewIds.back_view);
        this.functionSwitch = this.panelView.findViewById(ViewIds.function_switch);
        this.loadingBar = this.panelView.findViewById(ViewIds.loading_pb);
        this.shareView = this.panelView.findViewById(ViewIds.iv_share);

        this.notifyLayout = this.panelView.findViewById(ViewIds.layout_notify_me);
        this.notifyButton = this.panelView.findViewById(ViewIds.btn_notify_me);
        this.promoteView = this.panelView.findViewById(ViewIds.tv_promote);

        // initAdapter runs before bindTabs because bindTabs triggers onRefresh, whose result
        // reaches setTabs and is written into the adapter.
        initAdapter();
        bindTabs();
        bindBack();
        bindFunctionSwitch();
        bindShare();
        setupNotifyPromote(noPromote);
    }

    private void setupNotifyPromote(boolean noPromote) {
        this.notifyButton.setOnClickListener(new NotifyClickListener(this));
        int visibility = noPromote ? View.GONE : View.VISIBLE;
        promoteView.setVisibility(visibility);
    }

    public void showLoading(boolean show) {
        loadingBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void bindShare() {
        this.shareView.setOnClickListener(new ShareClickListener3(this));
    }

    /**
     * The switch image is set from the stored setting only when a callback exists. Because the
     * value passed equals the stored one, setFunctionEnabled reports no change here.
     */
    private void bindFunctionSwitch() {
        if (this.callback != null) {
            setFunctionEnabled(RunConfig.getChatBgFunctionEnable());
        }

        this.functionSwitch.setOnClickListener(new FunctionSwitchClickListener(this));
    }

    /*package*/ void setFunctionEnabled(boolean enabled) {
        // Updates the switch image, and calls onEnabledChanged only when the requested value
        // differs from the stored RunConfig value; no RunConfig write happens here.
        int bg = enabled
                ? DrawableResources2.chat_bg_open
                : DrawableResources2.chat_bg_close;
        this.functionSwitch.setBackgroundResource(bg);

        if (enabled != RunConfig.getChatBgFunctionEnable()) {
            if (this.callback != null) {
                this.callback.onEnabledChanged(enabled);
            }
        }
    }

    private void bindBack() {
        this.backView.setOnClickListener(new BackClickListener2(this));
    }

    public View getView() {
        return this.panelView;
    }

    private void bindTabs() {
        this.tabView.setDataProvider(new ChatBgTabDataProvider(this));
        this.tabView.setOnTabChangeListener(new TabChangeHandler(this));

        if (this.callback != null) {
            showLoading(true);
            this.callback.onRefresh();
        }
    }

    /*package*/ void setEmptyState(boolean isEmpty) {
        // The empty state swaps the grid for the notify layout, and the non-empty state swaps them
        // back.
        int visibility = isEmpty ? View.GONE : View.VISIBLE;

        this.recyclerView.setVisibility(visibility);

        visibility = isEmpty ? View.VISIBLE : View.GONE;
        this.notifyLayout.setVisibility(visibility);
    }

    /**
     * The loading bar is hidden even when data is null. The list is kept by reference, and
     * populateTabs reads it back through ChatBgTabDataProvider.
     */
    public void setTabs(List<ChatBgGroup> data) {
        showLoading(false);

        if (data == null || this.tabView == null) {
            return;
        }

        tabs = data;
        tabView.populateTabs();

        // After the tabs are repopulated, the tab view's current index chooses which group fills
        // the grid.
        final ChatBgGroup group = getTab(tabView.getCurrentIndex());
        if (group != null) {
            this.adapter.setItems(group.chatBgs);
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns null when no tabs have arrived yet or the index is out of range; callers treat that
     * as nothing to show.
     */
    @Nullable
    /*package*/ ChatBgGroup getTab(int index) {
        return tabs == null || index < 0 || index >= tabs.size()
                ? null
                : this.tabs.get(index);
    }

    @Nullable
    /*package*/ ChatBgCategory getCategory(int index) {
        ChatBgGroup group = getTab(index);
        return group == null ? null : group.getCategory();
    }

    private void initAdapter() {
        adapter = new ChatBgAdapter(context, new ChatBgItemClickHandler(this));

        recyclerView.setAdapter(adapter);
        initLayoutManager();
        recyclerView.setLayoutManager(layoutManager);
        initItemDecoration();
        recyclerView.addItemDecoration(itemDecoration);
    }

    private void initItemDecoration() {
        itemDecoration = new ChatBgItemDecoration(this);
    }

    private void initLayoutManager() {
        // The span count of 3 must match the three columns assumed by ChatBgItemDecoration.
        layoutManager = new GridLayoutManager(this.context, 3);
    }

    public void release() {
    }
}
