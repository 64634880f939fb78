/*
 * Page for reordering and deleting local expression packages. On each new intent it registers with
 * the expression data manager, whose callbacks drop emoji items and post results through
 * ExpPackageHandler; the handler sorts the list newest first and resets checkedStates. expList and
 * checkedStates are parallel, and the adapter, click, delete and drag code all index both at the
 * same position, so any change to one must resize or shift the other. Dragging renumbers update
 * times to match the new order and saves them, while deleting splits the list by checked state and
 * asks the manager to uninstall the checked part.
 */
package app;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.inputmethod.depend.input.emoji.entities.EmojiConfigItem;
import com.iflytek.inputmethod.setting.base.list.dslv.DragSortListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ExpPackageManagerView extends BasePage implements View.OnClickListener, AdapterView.OnItemClickListener, DragSortListView.DropListener, EmojiConfigListener2 {
    private TextView manageButton;
    private DragSortListView listView;
    /**
     * Shown packages, newest first; null until the first load.
     */
    List<EmojiConfigItem> expList;
    private ExpressionDataManager manager;
    /**
     * Selection flags parallel to expList, one per row.
     */
    boolean[] checkedStates;
    Button selectAllButton;
    Button deleteButton;
    private ExpPackageAdapter adapter;
    private View rootView;
    private SettingViewController panelCallback;
    private Handler handler;
    private boolean resumed;
    private boolean pendingRefresh;
    /**
     * Set once a full list has arrived; additions reported before that are not posted.
     */
    private boolean loaded;

    static void dispatchError(ExpPackageManagerView view, String info) {
        view.showError(info);
    }

    public ExpPackageManagerView(Context context, SettingViewController callback) {
        super(context);
        panelCallback = callback;

    }

    @Override
    public int getViewType() {
        return 14080;
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Service 36 is acquired here and released in onDestroy, and the listener is registered
        // under the same key that onDestroy removes.
        manager = (ExpressionDataManager) ServiceLocator.acquireService(context, 36);
        manager.addEmojiListener("exp_package_manager_view", this);
        handler = new ExpPackageHandler(this, this);
        // The adapter must exist before buildViews, which attaches it to the list view.
        adapter = new ExpPackageAdapter(this);
        resumed = false;
        pendingRefresh = false;
        loaded = false;
        buildViews();
        // Asks the manager to notify the listener under this key only after the handler, adapter
        // and views exist to receive the result.
        manager.notifyEmojiListener("exp_package_manager_view");
    }

    private void buildViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.expression_package_manager_layout, null);
        ImageView backButton = (ImageView) rootView.findViewById(R.id.common_back_image_view);
        backButton.setOnClickListener(this);
        // Back arrow and title are hidden; the manage button stays visible, and onClick sends both
        // buttons to goBack.
        backButton.setVisibility(View.GONE);

        TextView titleView = (TextView) rootView.findViewById(R.id.common_title_text_view);
        titleView.setText(R.string.setting_expression_local);
        titleView.setVisibility(View.GONE);

        manageButton = (TextView) rootView.findViewById(R.id.common_manager_button);
        manageButton.setText(R.string.expression_net_manager);
        manageButton.setVisibility(View.VISIBLE);
        manageButton.setOnClickListener(this);

        listView = (DragSortListView) rootView.findViewById(R.id.expression_edit_list_view);
        listView.setParentViewTag("ExpPackageManagerView");
        listView.setOnItemClickListener(this);
        listView.setDropListener(this);
        listView.setAdapter(adapter);

        selectAllButton = (Button) rootView.findViewById(R.id.expression_edit_select_all);
        deleteButton = (Button) rootView.findViewById(R.id.expression_delete);

        // Delete starts disabled since nothing is selected; onItemChecked enables it later.
        deleteButton.setEnabled(false);
        selectAllButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
    }

    @Override
    public void onShow(Intent intent, boolean onCreate) {
        resumed = true;
        if (pendingRefresh) refreshList();
    }

    @Override
    public void onPause() {
        resumed = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        manager.removeEmojiListener("exp_package_manager_view");
        // The service is unregistered, then released if idle.
        ServiceLocator.unregisterService(context, 36);
        ServiceLocator.unregisterIfIdle(context, 36, false);
    }

    final void refreshList() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void refreshSelection() {
        if (adapter != null) {
            // Turning the checkbox animation off also refreshes the list, so after a drag the rows
            // are redrawn with checkbox changes snapping into place.
            adapter.setShowCheckBox(false);
        }
    }

    private void saveOrder() {
        // Persists the whole list, including the update times renumbered by drop.
        manager.updateEmojis(expList);
    }

    @Override
    public void onConfigItemAdded(EmojiConfigItem item) {
        if (item != null && loaded) {
            handler.sendMessage(handler.obtainMessage(2, item));
        }
    }

    @Override
    public void onConfigKeyRemoved(String key) {
        if (key != null) {
            // A removed key is posted as code 4, which the handler passes to showError.
            handler.sendMessage(handler.obtainMessage(4, key));
        }
    }

    @Override
    public void onConfigListLoaded(List<EmojiConfigItem> infos) {
        // Only non-emoji items are kept. A null result is treated as an empty local list.
        List<EmojiConfigItem> local = filterEmoji(infos);
        if (local == null || local.isEmpty()) {
            local = new ArrayList<>();
        }
        // loaded is set before posting, so any addition reported afterwards is queued behind the
        // list message.
        loaded = true;
        handler.sendMessage(handler.obtainMessage(1, local));
    }

    @Override
    public void onConfigItemRemoved(EmojiConfigItem item) {
        if (item != null) {
            handler.sendMessage(handler.obtainMessage(3, item));
        }
    }

    final void onItemAdded(EmojiConfigItem config) {
        // Ignore
    }

    private void showError(String info) {

    }

    final void onItemDeleted(EmojiConfigItem item) {
        // Ignore
    }

    final void sortByUpdateTime() {
        // The comparator puts larger update times first, so after drop's renumbering to 0, -1, -2
        // and so on, a later sort keeps the dragged order.
        Collections.sort(expList, new UpdateTimeComparator2(this));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.common_back_image_view || id == R.id.common_manager_button) {
            panelCallback.goBack(null);
        } else if (id == R.id.expression_edit_select_all) {
            boolean selectAll = true;
            boolean selectNothing = false;
            // selectAll ends true only when every flag is set, which also holds for an empty
            // array; then all flags are cleared, otherwise all are set. For [true,false], every
            // flag becomes true.
            for (boolean b : checkedStates) {
                selectAll &= b;
                selectNothing |= b;
            }
            if (selectAll) {
                Arrays.fill(checkedStates, false);
                selectAllButton.setText(R.string.allselect);
            } else {
                Arrays.fill(checkedStates, true);
                selectAllButton.setText(R.string.cancel_allselect);
            }
            // Rebinding calls setChecked on each visible checkbox, and any that change fire
            // onItemChecked, which updates the delete button.
            refreshList();
        } else if (id == R.id.expression_delete) {
            deleteSelected();
        }
    }

    private void deleteSelected() {
        List<EmojiConfigItem> remain = new ArrayList<>();
        List<EmojiConfigItem> checked = new ArrayList<>();
        // The loop runs over checkedStates, which must match expList in length.
        int size = checkedStates.length;
        for (int i = 0; i < size; i++) {
            EmojiConfigItem item = expList.get(i);
            if (checkedStates[i]) {
                checked.add(item);
            } else {
                remain.add(item);
            }
        }
        // With [true,false,true] over three items, one item remains and two are uninstalled. If
        // every item was checked, nothing remains and the page goes back instead of showing an
        // empty list.
        if (!remain.isEmpty()) {
            expList = remain;
            checkedStates = new boolean[remain.size()];
            Arrays.fill(checkedStates, false);
            deleteButton.setEnabled(false);
            refreshList();
        } else {
            panelCallback.goBack(null);
        }
        if (!checked.isEmpty()) {
            // Uninstalling runs after the page has updated or left, and only when something was
            // checked.
            manager.uninstallEmojis(checked);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions outside the flag array, and clicks before the first load, are ignored; the
        // refresh rebinds the row so its listener updates the buttons.
        if (position >= 0 && checkedStates != null && position < checkedStates.length) {
            checkedStates[position] = !checkedStates[position];
            refreshList();
        }
    }

    @Override
    public void drop(int from, int to) {
        if (from != to && expList != null) {
            int count = expList.size();
            // Indexes below zero or above the list size return without changes.
            if ((count < from) || (count < to) || (from < 0) || (to < 0)) return;

            EmojiConfigItem item1 = expList.get(from);
            EmojiConfigItem item2 = expList.get(to);

            long time1 = item1.getUpdateTime();
            long time2 = item2.getUpdateTime();
            item1.setUpdateTime(time2);
            item2.setUpdateTime(time1);
            // Removing then inserting at to moves the item: from 1 to 3 in [A,B,C,D] gives
            // [A,C,D,B].
            expList.remove(from);
            expList.add(to, item1);
            if (checkedStates != null) {
                // The flags shift the same way: from 1 to 3 copies flags 2 and 3 down one slot and
                // puts B's saved flag at 3, so each flag stays with its item.
                boolean isChecked = checkedStates[from];
                if (from < to) {
                    for (int i = from; i < to; i++) {
                        checkedStates[i] = checkedStates[i + 1];
                    }
                } else {
                    for (int i = from; i > to; i--) {
                        checkedStates[i] = checkedStates[i - 1];
                    }
                }
                checkedStates[to] = isChecked;
            }

            // Renumber update times so the saved order matches the list order
            int size = expList.size();
            for (int i = 0; i < size; i++) {
                EmojiConfigItem tempItem = expList.get(i);
                // Example: three items get 0, -1 and -2, so the first row has the largest time and
                // stays first under the newest-first sort.
                tempItem.setUpdateTime(-i);
            }
            // Redraws without checkbox animation, then saves the renumbered list.
            refreshSelection();
            saveOrder();
        }
    }

    private List<EmojiConfigItem> filterEmoji(List<EmojiConfigItem> infos) {
        // Returns null for null or empty input, which onConfigListLoaded turns into an empty list;
        // otherwise returns a new list of the non-emoji items in their original order.
        List<EmojiConfigItem> local = null;
        if (infos != null && !infos.isEmpty()) {
            local = new ArrayList<>();
            int size = infos.size();
            for (int i = 0; i < size; i++) {
                EmojiConfigItem info = infos.get(i);
                if (!info.isEmoji()) local.add(info);
            }
        }
        return local;
    }
}
