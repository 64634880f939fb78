/*
 * Page that lists the locally installed expression packages, leaving out items marked as emoji,
 * newest update first. It registers with the shared ExpressionDataManager (service 36) under the
 * key "local_exp_package_view". Manager callbacks only post messages to LocalExpressionHandler,
 * and that handler changes items and the views through this class's package-level methods. Loading
 * needs the external storage permission. The first onShow without it shows the empty tip and
 * requests it with code 11, and onPermissionResult then posts either a reload or a denial message.
 * Each load starts a 5-second timeout that a delivered list cancels.
 */
package app;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.iflytek.common.util.system.RequestPermissionUtil;
import com.iflytek.inputmethod.common.view.LoadWaitView;
import com.iflytek.inputmethod.depend.input.emoji.entities.EmojiConfigItem;
import com.iflytek.libdynamicpermission.external.RequestPermissionHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LocalExpressionView extends BasePage implements View.OnClickListener,
        EmojiConfigListener2 {
    private SettingViewController source;
    private LoadWaitView loadWaitView;
    private View contentView;
    private TextView managerButton;
    private FrameLayout emptyTipLayout;
    private ListView listView;
    /**
     * Shared with LocalExpressionAdapter and the handler. It is null until the first list arrives
     * or an item is added.
     */
    List<EmojiConfigItem> items;
    private BaseAdapter adapter;
    private Handler handler;
    private TextView pictureButton;
    private TextView importButton;
    private ExpressionDataManager manager;
    /**
     * True once the manager has delivered a list. Until then onConfigItemAdded ignores new items,
     * because the coming full list will include them.
     */
    private boolean itemsLoaded;
    /**
     * True between onShow and onPause. refreshList switches to the list only while it is set.
     */
    private boolean loadingDone;
    private boolean listVisible;
    /**
     * Set after the first permission request, so later onShow calls do not ask again.
     */
    private boolean permissionRequested;
    /**
     * Set while a permission request is pending and cleared by any result for request code 11.
     * onShow reloads when the permission turns up while this is still set.
     */
    private boolean awaitingPermission;

    public LocalExpressionView(Context paramContext, SettingViewController source) {
        super(paramContext);
        this.source = source;
    }
    
    @Override
    public int getViewType() {
        return 13568;
    }

    @Override
    public View getView() {
        return contentView;
    }
    
    @Override
    public void onCreate(Intent intent) {
        // The manager must be acquired before the views and handler exist, because every later
        // step goes through it.
        manager = (ExpressionDataManager)ServiceLocator.acquireService(context, 36);
        manager.addEmojiListener("local_exp_package_view", this);
        handler = new LocalExpressionHandler(this);
        adapter = new LocalExpressionAdapter(this);
        initViews();
        loadingDone = false;
        itemsLoaded = false;
        listVisible = false;
        permissionRequested = false;
        awaitingPermission = false;
    }
    
    private void initViews() {
        contentView = LayoutInflater.from(context).inflate(LayoutRes4.local_expression_package_layout,
                null);
        loadWaitView = new LoadWaitView(contentView);
        loadWaitView.setLoadWaitTipContent(context.getString(StringRes4.setting_waiting_button_text));
        loadWaitView.setLoadErrorTipContent(context.getString(StringRes4.setting_reload_button_text));
        loadWaitView.setOnLoadErrorClickListener(new RetryClickListener4(this));
        TextView titleView = (TextView)contentView
                .findViewById(IdRes.common_title_text_view);
        titleView.setText(StringRes4.setting_expression_local);
        titleView.setVisibility(View.GONE);
        ImageView backView = (ImageView)contentView.findViewById(IdRes.common_back_image_view);
        backView.setOnClickListener(this);
        backView.setVisibility(View.GONE);
        managerButton = (TextView)contentView.findViewById(IdRes.common_manager_button);
        managerButton.setText(StringRes4.expression_edit);
        managerButton.setOnClickListener(this);
        emptyTipLayout = (FrameLayout)contentView.findViewById(IdRes.expression_empty_tip_layout);
        listView = (ListView)contentView.findViewById(IdRes.local_expression_list_view);
        listView.setAdapter(adapter);
        pictureButton = (TextView)contentView.findViewById(IdRes.goto_expression_picture_view);
        pictureButton.setOnClickListener(this);
        importButton = (TextView)contentView.findViewById(IdRes.goto_expression_import);
        importButton.setOnClickListener(this);
    }
    
    @Override
    public void onShow(Intent intent, boolean recreated) {
        loadingDone = true;
        if (!permissionRequested) {
            if (hasStoragePermission()) {
                if (!itemsLoaded) {
                    loadItems();
                } else {
                    refreshList();
                }
            } else {
                showEmptyTip();
                awaitingPermission = true;
                // 4135 holds how often the permission has been requested
                RequestPermissionHelper.requestExternalStoragePermission((Activity) context,
                        context.getString(StringRes4.request_external_storage_permission_title),
                        context.getString(StringRes4.request_external_storage_permission_again_content),
                        context.getString(StringRes4.request_permission_button_positive_text),
                        context.getString(StringRes4.expression_load_failed_toast_tip),
                        11,
                        manager.getMainProcess() != null ? manager.getMainProcess().getInt(
                                4135) : 0, null);
                permissionRequested = true;
            }
        } else {
            // Covers a permission granted while the request was pending but with no result
            // delivered: the manager reloads everything before the list is requested again.
            if (hasStoragePermission() && awaitingPermission) {
                awaitingPermission = false;
                manager.reloadAll();
                loadItems();
            } else {
                refreshList();
            }
        }
    }

    private boolean hasStoragePermission() {
        return RequestPermissionUtil.checkPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public void onPermissionResult(int requestCode, String[] permissions,
            int[] grantResults) {
        if (requestCode == 11) {
            awaitingPermission = false;
            if (permissions != null) {
                // Only the first WRITE_EXTERNAL_STORAGE entry is checked, using the same index
                // into grantResults.
                for (int i = 0; i < permissions.length; i++) {
                    if (permissions[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            if (manager != null) {
                                // Clears itemsLoaded so added-item callbacks are ignored until the
                                // reload finishes. Message 6 makes the handler call loadItems.
                                itemsLoaded = false;
                                manager.reloadAll();
                                handler.sendEmptyMessage(6);
                            }
                        } else {
                            int count = manager.getMainProcess() != null
                                    ? manager.getMainProcess().getInt(4135) : 0;
                            handler.sendEmptyMessage(8);
                            if (manager.getMainProcess() != null) {
                                // Example: a stored count of 2 becomes 3 after this denial.
                                manager.getMainProcess().setInt(4135, count + 1);
                            }
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Starts a load: shows the spinner and queues a timeout (message 7, which the handler turns
     * into the load-error view) that onConfigListLoaded cancels. It then asks the manager to send
     * this listener its list.
     */
    final void loadItems() {
        showLoading();
        itemsLoaded = false;
        handler.sendEmptyMessageDelayed(7, 5000L);
        manager.notifyEmojiListener("local_exp_package_view");
    }

    private void showLoading() {
        // Hides the manager button and the empty tip while the spinner is visible.
        listVisible = false;
        managerButton.setVisibility(View.GONE);
        emptyTipLayout.setVisibility(View.GONE);
        loadWaitView.showLoadWaitView();
    }
    
    final void dismissLoading() {
        loadWaitView.dismissLoadWaitLayout();
    }
    
    final void showLoadError() {
        loadWaitView.showLoadErrorView();
    }
    
    final void showList() {
        // listVisible lets refreshList skip repeated show calls.
        listVisible = true;
        managerButton.setVisibility(View.VISIBLE);
        emptyTipLayout.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
    }
    
    final void showEmptyTip() {
        listVisible = false;
        managerButton.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        emptyTipLayout.setVisibility(View.VISIBLE);
    }
    
    @Override
    public void onPause() {
        loadingDone = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Deregisters under the same key used in onCreate, then releases service 36.
        manager.removeEmojiListener("local_exp_package_view");
        ServiceLocator.unregisterService(context, 36);
        ServiceLocator.unregisterIfIdle(context, 36, false);
    }

    @Override
    public void onConfigItemAdded(EmojiConfigItem item) {
        if (item != null && itemsLoaded) {
            handler.sendMessage(handler.obtainMessage(3, item));
        }
    }

    @Override
    public void onConfigKeyRemoved(String key) {
        // A removal by key posts message 5, and the handler deletes the entry with that id.
        if (key != null) {
            handler.sendMessage(handler.obtainMessage(5, key));
        }
    }

    @Override
    public void onConfigListLoaded(List<EmojiConfigItem> items) {
        // Marks the list as delivered and cancels the timeout before filtering. A list that is
        // emoji-only, empty or null posts message 1, the empty tip.
        itemsLoaded = true;
        handler.removeMessages(7);
        List<EmojiConfigItem> datas = filterEmoji(items);
        if (datas != null && !datas.isEmpty()) {
            handler.sendMessage(handler.obtainMessage(2, datas));
        } else {
            handler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onConfigItemRemoved(EmojiConfigItem item) {
        if (item != null) {
            // Posts message 4, which the handler routes to updateItem. The entry with the same id
            // is replaced, not removed.
            handler.sendMessage(handler.obtainMessage(4, item));
        }
    }
    
    /**
     * Returns null for a null or empty input. Otherwise it returns a new list of the items whose
     * isEmoji() is false, which may be empty.
     */
    private List<EmojiConfigItem> filterEmoji(List<EmojiConfigItem> items) {
        List<EmojiConfigItem> datas = null;
        if (items != null && !items.isEmpty()) {
            datas = new ArrayList<EmojiConfigItem>();
            int size = items.size();
            for (int i = 0; i < size; i++) {
                EmojiConfigItem ei = items.get(i);
                if (!ei.isEmoji()) {
                    datas.add(ei);
                }
            }
        }
        return datas;
    }
    
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == IdRes.common_manager_button) {
            source.switchTo(14080, 1, null);
        } else if (id == IdRes.common_back_image_view) {
            source.goBack(null);
        }
    }
    
    /**
     * Always notifies the adapter. With items present it switches to the list only when the list
     * is not already visible and the page is showing.
     */
    private void refreshList() {
        if (items == null || items.isEmpty()) {
            showEmptyTip();
        } else {
            if (!listVisible && loadingDone) {
                showList();
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
    
    final void sortItems() {
        // UpdateTimeComparator3 orders by update time, newest first, and breaks ties by id.
        Collections.sort(items, new UpdateTimeComparator3(this));
        refreshList();
    }
    
    void addItem(EmojiConfigItem item) {
        // Emoji items are ignored here too, matching filterEmoji.
        if (item != null && !item.isEmoji()) {
            if (items == null) {
                items = new ArrayList<EmojiConfigItem>();
            }
            int idx = indexOfId(item.getId());
            // Adds only when no entry has the same id. For example, adding an id already in the
            // list changes nothing.
            if (idx < 0 || idx >= items.size()) {
                items.add(item);
                sortItems();
                refreshList();
            }
        }
    }
    
    void removeItem(String itemKey) {
        if (itemKey != null) {
            int idx = indexOfId(itemKey);
            if (idx >= 0 && idx < items.size()) {
                items.remove(idx);
                sortItems();
                refreshList();
            }
        }
    }
    
    final void updateItem(EmojiConfigItem item) {
        if (item != null) {
            int idx = indexOfId(item.getId());
            // An id not in the list is ignored; updates never add entries.
            if (idx >= 0 && idx < items.size()) {
                items.set(idx, item);
                sortItems();;
                refreshList();
            }
        }
    }
    
    /**
     * Linear scan that returns the first index whose id equals id, or -1 when the list is null,
     * empty or has no match. id must not be null.
     */
    private int indexOfId(String id) {
        int idx = -1;
        if (items != null && !items.isEmpty()) {
            int size = items.size();
            for (int i = 0; i < size; i++) {
                String itemId = items.get(i).getId();
                if (id.equals(itemId)) {
                    idx = i;
                    break;
                }
            }
        }
        return idx;
    }
}
