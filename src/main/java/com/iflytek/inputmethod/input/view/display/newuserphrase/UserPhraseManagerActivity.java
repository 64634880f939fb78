/*
 * Shows and edits the user's phrases in one of two modes. With manage_type 0 it works on the
 * entries of one group, chosen by current_content_group_index; with manage_type 1 it works on the
 * list of groups, where store group 0 is never listed and list position p maps to store group p+1.
 * onCreate binds the main-process and assist-process services through the FIGI bundle context.
 * Once both are set, initServices asks the remote phrase store for its data, which comes back
 * through dataListener as the IRemoteUserPhraseGroupData that later reads and writes go through.
 * Changes returned by the edit screen are queued as delayed messages on a main-looper
 * UserPhraseHandler, and refreshList then chooses between the list and the empty tip. A second,
 * drag-sortable list with a parallel checkedStates array handles multi-select, delete and reorder,
 * and the data is written back to the store in onStop.
 */
package com.iflytek.inputmethod.input.view.display.newuserphrase;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.ManagerAssistServiceListener;
import app.ManagerDeleteConfirmListener;
import app.ManagerDeleteContentListener;
import app.IdRes;
import app.LayoutRes;
import app.LongTextTipTask;
import app.ManagerServiceListener;
import app.MenuRes;
import app.ResourceStyles;
import app.StringRes;
import app.UserPhraseEditAdapter;
import app.UserPhraseHandler;

import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.figi.FIGI;
import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.common.util.OplusGlobalColorUtil;
import com.iflytek.inputmethod.common.view.dialog.OplusDialogUtils;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.assist.settings.IAssistSettings;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.input.userphrase.CustomUserPhraseListView;
import com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserGroupItem;
import com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhrase;
import com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhraseGroupData;
import com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhraseListener;
import com.iflytek.inputmethod.depend.input.userphrase.UserPhraseListAdapter;
import com.iflytek.inputmethod.depend.input.userphrase.entities.UserGroupItem;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;
import com.iflytek.inputmethod.depend.settingprocess.utils.StatusBarUtil;
import com.iflytek.inputmethod.setting.base.list.dslv.DragSortListView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Random;

/**
 * Besides handling clicks, this activity is the list adapter's data source (getName, getStatus,
 * isCheck, count, isShowAll) and the drag list's drop handler, so the adapters read phrase data
 * back through it.
 */
public class UserPhraseManagerActivity extends AppCompatActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener,
        UserPhraseListAdapter.OnExpandableListClickListener,
        UserPhraseListAdapter.OnUserPhraseDataGet, DragSortListView.DropListener {

    private BundleContext bundleContext;
    private IMainProcess mainService;
    private AssistProcessService assistService;
    private IAssistSettings settings;
    private IRemoteUserPhrase userPhrase;
    /**
     * Null until onGroupDataReady stores the data delivered by the store; in manage_type 1 its
     * entry 0 is a group that is never listed.
     */
    private IRemoteUserPhraseGroupData groupData;
    /**
     * The same listener instance is passed to every get() call, so the results of repeated fetches
     * all end up in scheduleGroupData.
     */
    private IRemoteUserPhraseListener dataListener = new UserPhraseDataListener(this);
    private Toolbar toolbar;
    /**
     * Created on first use by the schedule methods and bound to the main looper, so every queued
     * message is handled on the main thread.
     */
    private UserPhraseHandler handler;
    private LinearLayout bottomContainer;
    private ExpandableListView expandableList;
    private RelativeLayout noContentLayout;
    private TextView noContentTip;
    private UserPhraseListAdapter listAdapter;
    private DragSortListView editList;
    private UserPhraseEditAdapter editAdapter;
    private View editPanel;
    private CheckBox selectAllBox;
    private RelativeLayout moreContainer;
    /**
     * One flag per row of the edit list, indexed by list position; reallocated when the item count
     * changes and rotated along with rows that are dragged.
     */
    private boolean[] checkedStates;
    /**
     * Number of true entries in checkedStates. toggleItemChecked adjusts it one step at a time,
     * and select-all and startManage reset it; it decides whether the delete panel is enabled.
     */
    private int checkedCount;
    /**
     * 0 edits the phrases of one group, 1 edits the group list; read from the intent, with 1 as
     * the default.
     */
    private int manageType;
    /**
     * Store index of the group whose phrases are shown in manage_type 0; -1 when the intent gave
     * none.
     */
    private int groupIndex;
    /**
     * Position of the phrase that pendingContent replaces; -1 means pendingContent is appended as
     * a new phrase.
     */
    private int contentIndex;
    /**
     * Text handed over in the intent; it is applied once, when group data arrives, and then
     * cleared.
     */
    private String pendingContent;
    /**
     * The same listener objects are passed to bindService and later to unBindService, so the
     * instances must stay fixed for the activity's lifetime.
     */
    private BundleServiceListener mainServiceListener = new ManagerServiceListener(this);
    private BundleServiceListener assistServiceListener = new ManagerAssistServiceListener(this);
    private ImageView deleteIcon;
    private TextView deleteText;
    /**
     * Package-private so UserPhraseDataListener can read it; set in onDestroy so late data
     * deliveries are ignored.
     */
    boolean destroyed;

    /**
     * The static methods that follow let code outside this class read or set private fields and
     * call private methods; each one only reads, writes or forwards, and returns any value it got.
     */
    public static AssistProcessService setAssistProcessService(UserPhraseManagerActivity activity, AssistProcessService service) {
        activity.assistService = service;
        return service;
    }

    public static IMainProcess setMainProcess(UserPhraseManagerActivity activity, IMainProcess service) {
        activity.mainService = service;
        return service;
    }

    public static IMainProcess getMainProcess(UserPhraseManagerActivity activity) {
        return activity.mainService;
    }

    public static IRemoteUserPhraseGroupData getGroupData(UserPhraseManagerActivity activity) {
        return activity.groupData;
    }

    public static DragSortListView getEditList(UserPhraseManagerActivity activity) {
        return activity.editList;
    }

    public static View getEditPanel(UserPhraseManagerActivity activity) {
        return activity.editPanel;
    }

    public static ExpandableListView getExpandableList(UserPhraseManagerActivity activity) {
        return activity.expandableList;
    }

    public static CheckBox getSelectAllBox(UserPhraseManagerActivity activity) {
        return activity.selectAllBox;
    }

    public static Toolbar getToolbar(UserPhraseManagerActivity activity) {
        return activity.toolbar;
    }

    public static boolean[] getCheckedStates(UserPhraseManagerActivity activity) {
        return activity.checkedStates;
    }

    /**
     * Forwards to notifyDataChanged, which resets the screen to the empty-tip layout; it does not
     * call applyNormalLayout.
     */
    public static void applyNormalLayoutOf(UserPhraseManagerActivity activity) {
        activity.notifyDataChanged();
    }

    public static IRemoteUserPhrase getUserPhrase(UserPhraseManagerActivity activity) {
        return activity.userPhrase;
    }

    public static void resetEditStateOf(UserPhraseManagerActivity activity) {
        activity.resetEditState();
    }

    public static int getGroupIndex(UserPhraseManagerActivity activity) {
        return activity.groupIndex;
    }

    public static int getCurrentCountOf(UserPhraseManagerActivity activity) {
        return activity.getCurrentCount();
    }

    public static void updatePhraseOf(UserPhraseManagerActivity activity, int group, int position, String content) {
        activity.updatePhrase(group, position, content);
    }

    public static void addPhraseOf(UserPhraseManagerActivity activity, int group, String content) {
        activity.addPhrase(group, content);
    }

    public static void setActionBarTitleOf(UserPhraseManagerActivity activity, ActionBar actionBar) {
        activity.setActionBarTitle(actionBar);
    }

    public static void addGroupOf(UserPhraseManagerActivity activity, UserGroupItem groupItem) {
        activity.addGroup(groupItem);
    }

    public static void onGroupDataReadyOf(UserPhraseManagerActivity activity, IRemoteUserPhraseGroupData data) {
        activity.onGroupDataReady(data);
    }

    public static UserPhraseEditAdapter getEditAdapter(UserPhraseManagerActivity activity) {
        return activity.editAdapter;
    }

    public static void refreshListOf(UserPhraseManagerActivity activity, boolean scrollToEnd) {
        activity.refreshList(scrollToEnd);
    }

    public static void initServicesOf(UserPhraseManagerActivity activity) {
        activity.initServices();
    }

    public static void renameGroupOf(UserPhraseManagerActivity activity, int group, String name) {
        activity.renameGroup(group, name);
    }

    /**
     * Forwards to a method whose body is empty, so calling it has no effect.
     */
    public static void notifyDataChangedNoopOf(UserPhraseManagerActivity activity) {
        activity.notifyDataChangedNoop();
    }

    /**
     * setTheme runs before super.onCreate, so the content view set next is inflated with that
     * style. Intent extras are read before initViews because the list adapter is built using
     * manageType == 1.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OplusGlobalColorUtil.applyThemeOverlays(this);
        setTheme(ResourceStyles.DarkForceStyle);
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.user_phrase_manager_activity_view);
        StatusBarUtil.setStatusBarTransparentAndBlackFont(this);
        Intent intent = getIntent();
        this.readIntentExtras(intent);
        this.initViews();
        this.bundleContext = FIGI.getBundleContext();
        // Each binding reports back through its listener; both are undone with the same listener
        // objects in onDestroy.
        this.bundleContext.bindService(IMainProcess.class.getName(), this.mainServiceListener);
        this.bundleContext.bindService(AssistProcessService.class.getName(), this.assistServiceListener);
        this.destroyed = false;
    }

    /**
     * Also called from onNewIntent, so a reused instance takes on the new mode, group and pending
     * text. Missing extras give manage_type 1, indices -1 and null content.
     */
    private void readIntentExtras(Intent intent) {
        this.manageType = intent.getIntExtra("manage_type", 1);
        this.groupIndex = intent.getIntExtra("current_content_group_index", -1);
        this.pendingContent = intent.getStringExtra("edit_content_key");
        this.contentIndex = intent.getIntExtra("current_content_index_key", -1);
    }

    /**
     * The data is not returned here; it arrives later through dataListener. Nothing happens before
     * initServices has set userPhrase, and a RemoteException leaves the current data unchanged.
     */
    private void fetchPhraseData() {
        try {
            if (this.userPhrase != null) {
                this.userPhrase.get(this.dataListener);
            }
        } catch (RemoteException ignored) {
        }
    }

    /**
     * Returns without fetching until both services have been set, so it has to run again after the
     * later of the two bindings. Data is only requested when both the settings object and the
     * phrase store are non-null.
     */
    private void initServices() {
        if (this.assistService != null && this.mainService != null) {
            this.settings = this.assistService.getSettings();
            this.userPhrase = this.mainService.getUserPhraseData();
            if (this.settings != null && this.userPhrase != null) {
                this.fetchPhraseData();
            }
        }
    }

    /**
     * Looks up and wires the views. The edit panel starts disabled, with a faded delete icon,
     * until a row is checked. The three more-menu entries are wired only if they exist in the
     * layout.
     */
    private void initViews() {
        this.toolbar = (Toolbar) this.findViewById(IdRes.toolbar);
        this.setSupportActionBar(this.toolbar);
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            this.setActionBarTitle(actionBar);
        }
        this.noContentLayout = (RelativeLayout) this.findViewById(IdRes.rl_phrase_no_content_tips);
        this.noContentTip = (TextView) this.findViewById(IdRes.no_user_phrase_tip);
        this.editList = (DragSortListView) this.findViewById(IdRes.user_phrase_edit_list_view);
        this.editList.setParentViewTag("UserPhraseManagerActivity");
        this.editList.setOnItemClickListener(this);
        this.editList.setDropListener(this);
        this.editList.setDivider(null);
        this.editPanel = this.findViewById(IdRes.edit_panel);
        this.editPanel.setEnabled(false);
        this.selectAllBox = (CheckBox) this.findViewById(IdRes.head_select_btn);
        this.editPanel.setOnClickListener(this);
        this.selectAllBox.setOnClickListener(this);
        this.deleteIcon = (ImageView) this.findViewById(IdRes.iv_ic_del);
        this.deleteText = (TextView) this.findViewById(IdRes.tv_del);
        this.setDeleteEnabled(false);
        this.moreContainer = (RelativeLayout) this.findViewById(IdRes.more_container);
        View view = this.moreContainer.findViewById(IdRes.user_phrase_more_manage);
        if (view != null) {
            view.setOnClickListener(this);
        }
        view = this.moreContainer.findViewById(IdRes.user_phrase_more_rename);
        if (view != null) {
            view.setOnClickListener(this);
        }
        view = this.moreContainer.findViewById(IdRes.user_phrase_more_settings);
        if (view != null) {
            view.setOnClickListener(this);
        }
        this.moreContainer.setOnClickListener(this);
        this.bottomContainer = (LinearLayout) this.findViewById(IdRes.bottom_listview_container);
        // The group list and the add button are looked up by the numeric ids 100 and 101; onClick
        // treats a click on 101 as an add request.
        this.expandableList = (ExpandableListView) this.findViewById(100);
        this.findViewById(101).setOnClickListener(this);
        this.expandableList.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        this.expandableList.setGroupIndicator(null);
        this.expandableList.setDivider(null);
        this.expandableList.setClickable(false);
        // The adapter gets this activity as context, click listener and data source; the boolean
        // after the context is true in group mode.
        this.listAdapter = new UserPhraseListAdapter(this, this.manageType == 1,
                this, false, this,
                UserPhraseListAdapter.UserPhraseListType.ACTIVITY);
        this.expandableList.setAdapter(this.listAdapter);
    }

    /**
     * Any manageType other than 0 or 1 leaves the current title unchanged.
     */
    private void setActionBarTitle(ActionBar actionBar) {
        if (this.manageType == 0) {
            actionBar.setTitle(StringRes.user_edit_phrase_new);
        } else if (this.manageType == 1) {
            actionBar.setTitle(StringRes.user_edit_phrase_group);
        }
    }

    /**
     * Dispatches by view id. The last branch closes the more menu when its own background
     * container is tapped while the menu is shown.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == IdRes.back_btn) {
            this.handleBack();
        } else if (id == 101) {
            this.addItem();
        } else if (id == IdRes.user_phrase_more_manage) {
            this.startManage(false);
        } else if (id == IdRes.user_phrase_more_rename) {
            this.startRename();
        } else if (id == IdRes.user_phrase_more_settings) {
            this.openSettings();
        } else if (id == IdRes.head_select_btn) {
            this.toggleSelectAll();
        } else if (id == IdRes.edit_panel) {
            this.showDeleteDialog();
        } else if (id == IdRes.more_container && this.moreContainer != null && this.moreContainer.getVisibility() == View.VISIBLE) {
            this.moreContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the settings screen with the current mode, group and show-all flag. Its result is
     * handled by the result-code switch in onActivityResult, for example 203 to refetch or 204 to
     * refresh.
     */
    private void openSettings() {
        this.logEvent("FT19014", "d_settings", "1");
        // Reads the same flag that isShowAll reads; false while the main service is not bound.
        boolean flag = this.mainService != null && this.mainService.getBoolean(8244);
        Intent intent = new Intent();
        intent.setClass(this, UserPhraseSettingsActivity.class);
        intent.putExtra("manage_type", this.manageType);
        intent.putExtra("current_content_group_index", this.groupIndex);
        intent.putExtra("is_show_all_key", flag);
        this.startActivityForResult(intent, 202);
        if (this.moreContainer != null && this.moreContainer.getVisibility() == View.VISIBLE) {
            this.moreContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Works only when there is at least one item. Puts the normal list into rename mode and hides
     * the add button (8 is View.GONE); handleBack and exitEditMode undo this with 0
     * (View.VISIBLE).
     */
    private void startRename() {
        if (this.getCurrentCount() > 0) {
            logEvent("FT19018", "d_more", "1");
            if (this.moreContainer != null && this.moreContainer.getVisibility() == View.VISIBLE) {
                this.moreContainer.setVisibility(View.GONE);
            }
            this.listAdapter.setIsRename(true);
            if (this.bottomContainer != null) {
                ((CustomUserPhraseListView) this.bottomContainer).updateAddButtonVisibility(8);
            }
            this.listAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Switches from the normal list to the drag-sortable edit list, with every row unchecked. The
     * edit adapter is created only once, but each call hands it the current checkedStates with
     * setCheckedStates and sets its edit mode. Nothing happens when the current count is 0.
     */
    private void startManage(boolean editMode) {
        int count = this.getCurrentCount();
        if (count > 0) {
            if (this.manageType == 1) {
                logEvent("FT19018", "d_more", "0");
            }

            if (this.moreContainer != null && this.moreContainer.getVisibility() == View.VISIBLE) {
                this.moreContainer.setVisibility(View.GONE);
            }

            // Reallocating on a size change keeps array indices aligned with list positions after
            // items were added or deleted; with an unchanged size, for example 5 items twice in a
            // row, the same array is cleared instead.
            if (this.checkedStates == null || this.checkedStates.length != count) {
                this.checkedStates = null;
                this.checkedStates = new boolean[count];
            } else {
                Arrays.fill(this.checkedStates, false);
            }

            this.checkedCount = 0;
            if (this.editAdapter == null) {
                this.editAdapter = new UserPhraseEditAdapter(this, this.manageType == 1, this, UserPhraseListAdapter.UserPhraseListType.ACTIVITY);
                this.editList.setAdapter(this.editAdapter);
                this.editList.setPreDragListener(this.editAdapter);
            }

            if (this.editAdapter != null) {
                this.editAdapter.setEditMode(editMode);
                this.editAdapter.setCheckedStates(this.checkedStates);
            }

            this.editPanel.setVisibility(View.VISIBLE);
            this.editList.setVisibility(View.VISIBLE);
            this.expandableList.setVisibility(View.GONE);
            this.bottomContainer.setVisibility(View.GONE);
            this.editPanel.setEnabled(false);
            this.setDeleteEnabled(false);
            // Queues message 6 after 10 ms; this uses handler without a null check, so a schedule
            // method must have created it before.
            this.handler.sendEmptyMessageDelayed(6, 10L);
        }

    }

    /**
     * Reached from the edit menu item and from a long press. Shows the select-all box and hides
     * menu group 0, then defers to exitEditMode. For manageType 0 or 1 with the edit list hidden,
     * exitEditMode calls startManage, with edit mode on only for manageType 0.
     */
    private void enterEditMode() {
        this.toolbar.setTitle(StringRes.expression_edit);
        Menu menu = this.toolbar.getMenu();
        menu.setGroupVisible(0, false);
        this.selectAllBox.setVisibility(View.VISIBLE);
        this.exitEditMode();
    }

    /**
     * Works as a toggle: it first clears the selection. For manageType 0 or 1 it then leaves the
     * edit list, or enters it through startManage when the list is hidden. For other values it
     * steps back one layer: close the more menu, leave the edit list, end renaming, or otherwise
     * open the more menu. It does nothing while moreContainer is null.
     */
    private void exitEditMode() {
        if (this.moreContainer != null) {
            this.editPanel.setEnabled(false);
            this.setDeleteEnabled(false);
            this.selectAllBox.setChecked(false);
            if (this.manageType != 0 && this.manageType != 1) {
                if (this.moreContainer.getVisibility() == View.VISIBLE) {
                    this.moreContainer.setVisibility(View.GONE);
                } else if (this.moreContainer.getVisibility() == View.GONE) {
                    if (this.editList != null && this.editList.getVisibility() == View.VISIBLE) {
                        // With zero items there is no list to return to, so the empty layout is
                        // shown instead.
                        if (this.getCurrentCount() == 0) {
                            this.notifyDataChanged();
                        } else {
                            this.editPanel.setVisibility(View.GONE);
                            this.editList.setVisibility(View.GONE);
                            this.expandableList.setVisibility(View.VISIBLE);
                            this.bottomContainer.setVisibility(View.VISIBLE);
                        }
                    } else if (this.listAdapter != null && this.listAdapter.getIsRename()) {
                        this.listAdapter.setIsRename(false);
                        if (this.bottomContainer != null) {
                            ((CustomUserPhraseListView) this.bottomContainer).updateAddButtonVisibility(0);
                        }

                        this.listAdapter.notifyDataSetChanged();
                    } else {
                        this.moreContainer.setVisibility(View.VISIBLE);
                    }
                }
            } else if (this.editList != null && this.editList.getVisibility() == View.VISIBLE) {
                if (this.getCurrentCount() == 0) {
                    this.notifyDataChanged();
                } else {
                    this.editPanel.setVisibility(View.GONE);
                    this.editList.setVisibility(View.GONE);
                    this.expandableList.setVisibility(View.VISIBLE);
                    this.bottomContainer.setVisibility(View.VISIBLE);
                    // Re-enables the edit menu item, which refreshList disables whenever the list
                    // is empty.
                    this.toolbar.getMenu().findItem(IdRes.menu_edit).setEnabled(true);
                }
            } else {
                this.startManage(this.manageType == 0);
            }
        }

    }

    /**
     * Only the message and the confirm listener depend on the mode: groups are deleted through
     * ManagerDeleteConfirmListener and phrases through ManagerDeleteContentListener. Cancel has no
     * listener and just closes the dialog.
     */
    private void showDeleteDialog() {
        if (this.manageType == 1) {
            OplusDialogUtils.createOplusBottomAlertDialogForDelete(this, 0,
                    this.getResources().getString(StringRes.user_phrase_delete_group_tip),
                    this.getString(StringRes.button_text_delete),
                    new ManagerDeleteConfirmListener(this),
                    this.getString(StringRes.button_text_cancel),
                    null).show();
        } else {
            OplusDialogUtils.createOplusBottomAlertDialogForDelete(this, 0,
                    this.getResources().getString(StringRes.user_phrase_delete_phrase_tip),
                    this.getString(StringRes.button_text_delete),
                    new ManagerDeleteContentListener(this),
                    this.getString(StringRes.button_text_cancel),
                    null).show();
        }
    }

    /**
     * Expects checkedStates to have been created by startManage. If every row is already checked,
     * all rows are cleared; otherwise all are checked, so a partly checked list becomes fully
     * checked. An empty array counts as all checked. jumpDrawablesToCurrentState makes the
     * checkbox skip its animation.
     */
    private void toggleSelectAll() {
        boolean allChecked = true;
        boolean[] states = this.checkedStates;
        int length = states.length;

        for (int i = 0; i < length; ++i) {
            // Once one flag is false the result stays false, and the loop stops there; for
            // example, [true, false, true] stops at index 1.
            allChecked &= states[i];
            if (!allChecked) {
                break;
            }
        }

        if (allChecked) {
            Arrays.fill(this.checkedStates, false);
            this.checkedCount = 0;
            this.selectAllBox.setChecked(false);
            this.selectAllBox.jumpDrawablesToCurrentState();
            this.editPanel.setEnabled(false);
            this.setDeleteEnabled(false);
        } else {
            Arrays.fill(this.checkedStates, true);
            this.checkedCount = this.checkedStates.length;
            this.selectAllBox.setChecked(true);
            this.selectAllBox.jumpDrawablesToCurrentState();
            this.editPanel.setEnabled(true);
            this.setDeleteEnabled(true);
        }

        if (this.editAdapter != null) {
            this.editAdapter.refresh(false);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key unwinds one layer and the event is reported as consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.handleBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Unwinds one layer at a time in a fixed order: rename mode first, then an open more menu,
     * then the edit list. The activity finishes only when none of these is active.
     */
    private void handleBack() {
        if (this.listAdapter != null && this.listAdapter.getIsRename()) {
            this.listAdapter.setIsRename(false);
            if (this.bottomContainer != null) {
                ((CustomUserPhraseListView) this.bottomContainer).updateAddButtonVisibility(0);
            }

            this.listAdapter.notifyDataSetChanged();
        } else if (this.moreContainer != null && this.moreContainer.getVisibility() == View.VISIBLE) {
            this.moreContainer.setVisibility(View.GONE);
        } else if (this.editList != null && this.editList.getVisibility() == View.VISIBLE) {
            this.editList.setVisibility(View.GONE);
            this.editPanel.setVisibility(View.GONE);
            this.expandableList.setVisibility(View.VISIBLE);
            this.refreshList(false);
        } else {
            this.finish();
        }
    }

    /**
     * Logs the tap and, once data is loaded, opens the edit screen for a new entry. The limits are
     * 100 phrases per group in manage_type 0 and 20 listed groups in manage_type 1; at the limit
     * only a toast is shown. While groupData is null nothing opens.
     */
    private void addItem() {
        if (this.manageType == 0) {
            this.logEvent("FT19007", "d_from", "1");
        } else {
            this.logEvent("FT19011", "d_addclass", "0");
        }

        int count = this.getCurrentCount();
        if (this.groupData != null) {
            Intent intent;
            if (this.manageType == 0) {
                if (count >= 100) {
                    this.showToast(StringRes.user_phrase_limit_toast);
                } else {
                    intent = new Intent(this, UserPhraseGroupEditActivity.class);
                    intent.putExtra("edit_start_up_from", 3);
                    intent.putExtra("current_content_group_index", this.groupIndex);
                    intent.putExtra("edit_content_key", "");
                    // An existing editor instance is reused.
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // Request code 101 has no case in the request-code switch of onActivityResult,
                    // so the editor's result code alone decides what happens.
                    this.startActivityForResult(intent, 101);
                }
            } else if (this.manageType == 1) {
                if (count >= 20) {
                    this.showToast(StringRes.user_phrase_group_limit_toast);
                } else {
                    intent = new Intent();
                    intent.setClass(this, UserPhraseGroupEditActivity.class);
                    intent.putExtra("edit_start_up_from", 3);
                    intent.putExtra("current_content_index_key", -1);
                    // count+1 equals the store size, because count leaves out hidden group 0, so
                    // generateGroupName scans every group, including index 0.
                    String groupName = this.generateGroupName(count + 1);
                    intent.putExtra("edit_content_key", groupName);
                    intent.putExtra("from_where", "from_manage_activity");
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    this.startActivityForResult(intent, 301);
                }
            }

        }
    }

    /**
     * Type 0 counts the phrases of the given group; any other type counts the groups minus hidden
     * group 0. The result is 0 when data is not loaded or the call fails. An empty store gives -1
     * for type 1, unlike count(), which clamps at 0.
     */
    private int getGroupItemCount(int type, int group) {
        int count = 0;
        if (this.groupData != null) {
            try {
                if (type == 0) {
                    IRemoteUserGroupItem groupItem = this.groupData.get(group);
                    if (groupItem != null) {
                        count = groupItem.size();
                    }
                } else {
                    count = this.groupData.size() - 1;
                }
            } catch (RemoteException ignored) {

            }
        }

        return count;
    }

    /**
     * Counts what the current screen lists: phrases of groupIndex in mode 0, listed groups
     * otherwise.
     */
    private int getCurrentCount() {
        return this.getGroupItemCount(this.manageType, this.groupIndex);
    }

    /**
     * Scans the names of groups 0 to count-1 for the 分组 prefix followed by a number and returns
     * the prefix with the largest number plus one; for example, existing 分组2 and 分组5 give 分组6. A
     * suffix that does not parse counts as 0, and a failed getName keeps the name from the
     * previous iteration. At 99999999 or more, a fixed string resource is used, so the generated
     * number never exceeds 99999999. Called only from addItem, after its null check on groupData.
     */
    private String generateGroupName(int count) {
        int index;
        if (count > 0) {
            index = 0;
            String name = null;

            for (int i = 0; i < count; i++) {
                try {
                    name = this.groupData.getName(i);
                } catch (RemoteException e) {
                }

                if (name != null && name.startsWith("分组")) {
                    int number = 0;

                    try {
                        number = Integer.parseInt(name.substring("分组".length()));
                    } catch (NumberFormatException e) {
                    }

                    if (number > index) {
                        index = number;
                    }
                }
            }
        } else {
            index = 0;
        }
        String groupName;
        if (index >= 99999999) {
            groupName = this.getString(StringRes.user_phrase_add_group_title);
        } else {
            groupName = "分组" + (index + 1);
        }

        return groupName;
    }

    /**
     * Shows the empty-content tip and hides the bottom bar, the edit panel and the edit list;
     * resetEditState uses it when no items are left.
     */
    private void applyNormalLayout() {
        this.noContentLayout.setVisibility(View.VISIBLE);
        this.bottomContainer.setVisibility(View.GONE);
        this.editPanel.setVisibility(View.GONE);
        this.editList.setVisibility(View.GONE);
    }

    /**
     * Changes only transparency (fully opaque or 20%); whether the panel reacts to taps is set
     * separately through editPanel.setEnabled.
     */
    private void setDeleteEnabled(boolean enabled) {
        this.deleteIcon.setAlpha(enabled ? 1.0F : 0.2F);
        this.deleteText.setAlpha(enabled ? 1.0F : 0.2F);
    }

    /**
     * Recounts the items the same way getGroupItemCount does and picks one of four layouts: empty
     * or filled, for each mode. An empty list shows the mode's no-content tip, hides the bottom
     * bar and disables the edit item. A filled list hides the tip, shows the list and bar and
     * enables the item. scrollToEnd selects group 0 in phrase mode and the last listed group in
     * group mode; the calls within this class all pass false.
     */
    private void refreshList(boolean scrollToEnd) {
        try {
            int count = 0;
            if (this.groupData != null) {
                if (this.manageType == 0) {
                    IRemoteUserGroupItem groupItem = this.groupData.get(this.groupIndex);
                    if (groupItem != null) {
                        count = groupItem.size();
                    }
                } else {
                    count = this.groupData.size() - 1;
                }
            }

            MenuItem editItem;
            // Phrase mode turns group headers off whether the list is empty or not.
            if (this.manageType == 0) {
                if (count == 0) {
                    this.listAdapter.setIsShowGroup(false);
                    this.listAdapter.notifyDataSetChanged();
                    this.noContentTip.setText(StringRes.user_phrase_no_content_activity);
                    if (this.toolbar != null && this.toolbar.getMenu() != null) {
                        editItem = this.toolbar.getMenu().findItem(IdRes.menu_edit);
                        if (editItem != null) {
                            editItem.setEnabled(false);
                        }
                    }

                    this.noContentLayout.setVisibility(View.VISIBLE);
                    this.bottomContainer.setVisibility(View.GONE);
                } else {
                    this.listAdapter.setIsShowGroup(false);
                    if (this.toolbar != null && this.toolbar.getMenu() != null) {
                        editItem = this.toolbar.getMenu().findItem(IdRes.menu_edit);
                        if (editItem != null) {
                            editItem.setEnabled(true);
                        }
                    }

                    this.listAdapter.notifyDataSetChanged();
                    this.noContentLayout.setVisibility(View.GONE);
                    this.expandableList.setVisibility(View.VISIBLE);
                    if (this.bottomContainer.getVisibility() == View.GONE) {
                        this.bottomContainer.setVisibility(View.VISIBLE);
                    }

                    if (scrollToEnd) {
                        this.expandableList.setSelectedGroup(0);
                    }
                }
            } else if (count == 0) {
                this.listAdapter.setIsShowGroup(false);
                this.listAdapter.notifyDataSetChanged();
                this.noContentTip.setText(StringRes.user_phrase_no_group_tip);
                if (this.toolbar != null && this.toolbar.getMenu() != null) {
                    editItem = this.toolbar.getMenu().findItem(IdRes.menu_edit);
                    if (editItem != null) {
                        editItem.setEnabled(false);
                    }
                }

                this.noContentLayout.setVisibility(View.VISIBLE);
                this.bottomContainer.setVisibility(View.GONE);
            } else {
                // Only the filled group-mode layout turns on setIsShowGroup.
                this.listAdapter.setIsShowGroup(true);
                this.listAdapter.notifyDataSetChanged();
                this.noContentLayout.setVisibility(View.GONE);
                if (this.toolbar != null && this.toolbar.getMenu() != null) {
                    editItem = this.toolbar.getMenu().findItem(IdRes.menu_edit);
                    if (editItem != null) {
                        editItem.setEnabled(true);
                    }
                }

                this.bottomContainer.setVisibility(View.VISIBLE);
                this.expandableList.setVisibility(View.VISIBLE);
                if (scrollToEnd) {
                    // count-1 is the last listed position; for example, 4 groups in the store give
                    // count 3, and position 2 is selected.
                    this.expandableList.setSelectedGroup(count - 1);
                }
            }

        } catch (RemoteException ignored) {
        }
    }

    /**
     * A reused instance rereads the mode, group and pending text, resets the screen to the empty
     * layout and fetches the data again; the new data arrives through dataListener as on first
     * start.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.readIntentExtras(intent);
        this.notifyDataChanged();
        this.fetchPhraseData();
    }

    /**
     * Changes no data. It restores the title and menu group 0, shows the empty tip, hides the list
     * controls and the select-all box, and disables the edit item.
     */
    private void notifyDataChanged() {
        ActionBar actionBar = this.getSupportActionBar();
        this.setActionBarTitle(actionBar);
        this.noContentLayout.setVisibility(View.VISIBLE);
        this.bottomContainer.setVisibility(View.GONE);
        this.editPanel.setVisibility(View.GONE);
        this.editList.setVisibility(View.GONE);
        this.selectAllBox.setVisibility(View.GONE);
        Menu menu = this.toolbar.getMenu();
        menu.setGroupVisible(0, true);
        MenuItem item = menu.findItem(IdRes.menu_edit);
        if (item != null) {
            item.setEnabled(false);
        }

    }

    /**
     * Uses two independent switches. Request code 100, from the phrase editor, goes to
     * handleResult; then the result code alone picks an action, whatever request produced it.
     * Result 201 adds a phrase, 203 fetches the data again, 204 refreshes, 300 renames a group and
     * 301 adds a group.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                this.handleResult(resultCode, data);
                break;
            default:
                break;
        }

        switch (resultCode) {
            case 201: {
                String content = data.getStringExtra("edit_content_key");
                int group = data.getIntExtra("current_content_group_index", -1);
                if (group >= 0) {
                    this.logEvent("FT19008", "d_save", "new");
                    // The logged count is the size before the queued add runs, plus one.
                    this.logEvent("FT19008", "d_count", Integer.toString(this.getCurrentCount() + 1));
                    this.logEvent("FT19008", "d_add", "1");
                    this.scheduleAddPhrase(group, content);
                    this.showLongTextTip(content);
                }
                break;
            }
            case 203:
                try {
                    if (this.userPhrase != null) {
                        this.userPhrase.get(this.dataListener);
                    }
                } catch (RemoteException ignored) {
                }
                break;
            case 204:
                this.refreshList(false);
                break;
            case 300:
                // The group index is -1 when the editor returned none.
                this.scheduleRenameGroup(data.getIntExtra("current_content_group_index", -1), data.getStringExtra("edit_content_key"));
                break;
            case 301: {
                String groupName = data.getStringExtra("edit_content_key");
                UserGroupItem groupItem = new UserGroupItem();
                groupItem.name = groupName;
                groupItem.index = (new Random(System.currentTimeMillis())).nextInt();
                this.scheduleAddGroup(groupItem);
                break;
            }
            default:
                break;
        }

    }

    /**
     * Result 200 replaces the phrase at the returned group and position, and 201 appends a phrase
     * to the returned group. Missing data or negative indices are ignored. Both paths queue the
     * change and may show the long-text tip.
     */
    private void handleResult(int resultCode, Intent data) {
        String numStr;
        String content;
        int group;
        if (resultCode == 200) {
            if (data != null) {
                content = data.getStringExtra("edit_content_key");
                group = data.getIntExtra("current_content_group_index", -1);
                int position = data.getIntExtra("current_content_index_key", -1);
                if (position >= 0 && group >= 0) {
                    this.logEvent("FT19008", "d_save", "renew");
                    numStr = Integer.toString(this.getCurrentCount());
                    this.logEvent("FT19008", "d_count", numStr);
                    this.logEvent("FT19008", "d_add", "1");
                    this.scheduleUpdatePhrase(group, position, content);
                    this.showLongTextTip(content);
                }
            }
        } else if (resultCode == 201 && data != null) {
            content = data.getStringExtra("edit_content_key");
            group = data.getIntExtra("current_content_group_index", -1);
            if (group >= 0) {
                this.logEvent("FT19008", "d_save", "new");
                numStr = Integer.toString(this.getCurrentCount());
                this.logEvent("FT19008", "d_count", numStr);
                this.scheduleAddPhrase(group, content);
                this.showLongTextTip(content);
            }
        }

    }

    /**
     * Each schedule method posts one message, with the payload in obj: what 1 updates a phrase
     * (arg1 group, arg2 position), 2 adds a phrase (arg1 group), 3 renames a group (arg1 group),
     * and 4 adds a group. All four are sent with a 200 ms delay.
     */
    private void scheduleAddPhrase(int group, String content) {
        if (this.handler == null) {
            this.handler = new UserPhraseHandler(this, Looper.getMainLooper());
        }

        Message message = Message.obtain();
        message.arg1 = group;
        message.obj = content;
        message.what = 2;
        this.handler.sendMessageDelayed(message, 200L);
    }

    private void scheduleUpdatePhrase(int group, int position, String content) {
        if (this.handler == null) {
            this.handler = new UserPhraseHandler(this, Looper.getMainLooper());
        }

        Message message = Message.obtain();
        message.arg1 = group;
        message.arg2 = position;
        message.obj = content;
        message.what = 1;
        this.handler.sendMessageDelayed(message, 200L);
    }

    /**
     * Package-private so UserPhraseDataListener can call it; message 5 carries the fetched data
     * and, unlike the edit messages, is sent without delay.
     */
    void scheduleGroupData(IRemoteUserPhraseGroupData data) {
        if (this.handler == null) {
            this.handler = new UserPhraseHandler(this, Looper.getMainLooper());
        }

        Message message = Message.obtain();
        message.obj = data;
        message.what = 5;
        this.handler.sendMessage(message);
    }

    private void scheduleAddGroup(UserGroupItem groupItem) {
        if (this.handler == null) {
            this.handler = new UserPhraseHandler(this, Looper.getMainLooper());
        }

        Message message = Message.obtain();
        message.obj = groupItem;
        message.what = 4;
        this.handler.sendMessageDelayed(message, 200L);
    }

    private void scheduleRenameGroup(int group, String name) {
        if (this.handler == null) {
            this.handler = new UserPhraseHandler(this, Looper.getMainLooper());
        }

        Message message = Message.obtain();
        message.arg1 = group;
        message.obj = name;
        message.what = 3;
        this.handler.sendMessageDelayed(message, 200L);
    }

    /**
     * Ignored while renaming. Otherwise a tap opens the phrase editor in mode 0 or the group
     * editor in mode 1 for that list position.
     */
    @Override
    public void onGroupItemClick(int position, boolean expanded) {
        if (this.listAdapter == null || !this.listAdapter.getIsRename()) {
            if (this.manageType == 0) {
                this.openPhraseEditor(position);
            } else if (this.manageType == 1) {
                this.openGroupEditor(position);
            }
        }

    }

    /**
     * Ignored while renaming. When the edit list is hidden and the mode is 0 or 1, this opens edit
     * mode and checks the pressed row at once; for example, a long press on row 2 starts with only
     * row 2 selected.
     */
    @Override
    public void onGroupItemLongClick(int position) {
        if (this.listAdapter == null || !this.listAdapter.getIsRename()) {
            this.enterEditMode();
            this.toggleItemChecked(position);
        }

    }

    /**
     * Only in group mode. The list position is shifted by one to skip hidden group 0, then the
     * visibility flag is written and the list refreshed.
     */
    @Override
    public void onGroupShow(int position, boolean show) {
        if (this.manageType == 1) {
            this.setGroupShown(position + 1, show);
        }

    }

    /**
     * Unlike onGroupItemClick, this is not blocked by rename mode, and any manageType other than 0
     * opens the group editor.
     */
    @Override
    public void modifyUserPhrase(int position) {
        if (this.manageType == 0) {
            this.openPhraseEditor(position);
        } else {
            this.openGroupEditor(position);
        }

    }

    /**
     * Passes store index position+1 and the group's current name, with request code 300. When
     * result 300 comes back, onActivityResult reads the new name from edit_content_key and queues
     * the rename.
     */
    private void openGroupEditor(int position) {
        Intent intent = new Intent();
        intent.setClass(this, UserPhraseGroupEditActivity.class);
        intent.putExtra("current_content_group_index", position + 1);
        intent.putExtra("edit_start_up_from", 2);
        intent.putExtra("edit_content_key", this.getName(position));
        intent.putExtra("group_edit_key", true);
        intent.putExtra("from_where", "from_manage_activity");
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.startActivityForResult(intent, 300);
    }

    /**
     * Request code 100 sends the result to handleResult, which uses the returned position to
     * update this phrase in place.
     */
    private void openPhraseEditor(int position) {
        Intent intent = new Intent(this, UserPhraseGroupEditActivity.class);
        intent.putExtra("edit_start_up_from", 2);
        intent.putExtra("current_content_group_index", this.groupIndex);
        intent.putExtra("current_content_index_key", position);
        intent.putExtra("edit_content_key", this.getName(position));
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.startActivityForResult(intent, 100);
    }

    /**
     * Brings the selection back in line with the data. It disables the delete panel; if no items
     * are left, it shows the empty layout and leaves edit mode. If the count changed, a fresh
     * all-false array replaces checkedStates. With an unchanged count, the old flags and
     * checkedCount are kept.
     */
    private void resetEditState() {
        this.editPanel.setEnabled(false);
        this.setDeleteEnabled(false);
        int count = this.getCurrentCount();
        if (count == 0) {
            this.applyNormalLayout();
            this.exitEditMode();
        } else if (this.checkedStates == null || this.checkedStates.length != count) {
            this.checkedStates = null;
            this.checkedStates = new boolean[count];
            this.checkedCount = 0;
        }

        this.listAdapter.notifyDataSetChanged();
        if (this.editAdapter != null) {
            this.editAdapter.setCheckedStates(this.checkedStates);
            this.editAdapter.refresh(false);
        }

    }

    /**
     * Posts the tip 300 ms later only when show-all is off, the value from getInt(4142) is below
     * 1, and the text has more than 50 characters; for example, a 51-character phrase qualifies.
     * content.length() is read, so the text must not be null.
     */
    private void showLongTextTip(String content) {
        if (!this.isShowAll() && this.mainService != null
                && this.mainService.getInt(4142) < 1 && content.length() > 50
                && this.bottomContainer != null) {
            this.bottomContainer.postDelayed(new LongTextTipTask(this), 300L);
        }

    }

    private void notifyDataChangedNoop() {
    }

    /**
     * Writes the whole group data back through the remote store each time the activity stops, so
     * edits persist when the user leaves or switches away, not only on finish.
     */
    @Override
    public void onStop() {
        super.onStop();
        this.saveUserPhrase();
    }

    private void saveUserPhrase() {
        try {
            if (this.userPhrase != null) {
                this.userPhrase.save(this.groupData, null);
            }
        } catch (RemoteException ignored) {
        }

    }

    /**
     * destroyed is set right after super, so the data listener and onGroupDataReady ignore later
     * deliveries. The main service is asked to release the phrase data before both bindings are
     * dropped.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.destroyed = true;
        if (this.mainService != null) {
            this.mainService.releaseUserPhraseData();
        }

        this.bundleContext.unBindService(this.mainServiceListener);
        this.bundleContext.unBindService(this.assistServiceListener);
        if (this.handler != null) {
            this.handler.removeMessages(0);
        }

    }

    public void showToast(int resId) {
        ToastUtils.show(this, resId, true);
    }

    /**
     * Each call sends its own map with the opcode and a single key/value pair, so the three calls
     * logged for one save produce three separate records.
     */
    private void logEvent(String opcode, String key, String value) {
        HashMap<String, String> map = new HashMap<>();
        map.put("opcode", opcode);
        map.put(key, value);
        LogAgent.collectOpLog(map);
    }

    /**
     * Data source for the adapters. In phrase mode it returns the text at that position in the
     * current group; in group mode it returns the name of store group position+1. It returns null
     * on a remote failure and expects groupData to be loaded.
     */
    @Override
    public String getName(int position) {
        String name = null;

        try {
            if (this.manageType == 0) {
                IRemoteUserGroupItem groupItem = this.groupData.get(this.groupIndex);
                if (groupItem != null) {
                    name = groupItem.getContent(position);
                }
            } else {
                name = this.groupData.getName(position + 1);
            }
        } catch (RemoteException ignored) {
        }

        return name;
    }

    /**
     * In phrase mode it returns the status of the current group, whatever the position; in group
     * mode it returns groupData.getStatus(position). It returns 0 on a remote failure.
     */
    @Override
    public int getStatus(int position) {
        int status = 0;

        try {
            if (this.manageType == 0) {
                IRemoteUserGroupItem groupItem = this.groupData.get(this.groupIndex);
                if (groupItem != null) {
                    status = groupItem.getStatus();
                }
            } else {
                status = this.groupData.getStatus(position);
            }
        } catch (RemoteException ignored) {
        }

        return status;
    }

    @Override
    public boolean isCheck(int position) {
        boolean checked = true;

        try {
            if (this.manageType == 1) {
                if (this.groupData.getShow(position + 1) == 1) {
                    return checked;
                }

                checked = false;
            }
        } catch (RemoteException ignored) {
        }

        return false;
    }

    /**
     * Counts the same way as getGroupItemCount, but group mode is clamped at 0, so an empty store
     * gives 0 rather than -1.
     */
    @Override
    public int count() {
        int count = 0;
        if (groupData != null) {
            try {
                if (manageType == 0) {
                    IRemoteUserGroupItem group = groupData.get(groupIndex);
                    if (group != null) {
                        count = group.size();
                    }
                } else {
                    count = Math.max(groupData.size() - 1, 0);
                }
            } catch (RemoteException ignored) {
            }
        }

        return count;
    }

    /**
     * Writes to the remote data, then refreshes; unlike the methods below, it skips the refresh
     * while data is not loaded.
     */
    private void updatePhrase(int group, int position, String content) {
        if (this.groupData != null) {
            try {
                this.groupData.updateContent(group, position, content);
            } catch (RemoteException ignored) {
            }
            this.refreshList(false);
        }
    }

    /**
     * Refreshes even when groupData is null, which in that case shows the empty layout.
     */
    private void addPhrase(int group, String content) {
        try {
            if (this.groupData != null) {
                this.groupData.addContent(group, content);
            }
        } catch (RemoteException ignored) {
        }
        this.refreshList(false);
    }

    private void renameGroup(int group, String name) {
        try {
            if (this.groupData != null) {
                this.groupData.update(group, name);
            }
        } catch (RemoteException ignored) {
        }
        this.refreshList(false);
    }

    /**
     * group is already the store index, shifted by onGroupShow.
     */
    private void setGroupShown(int group, boolean show) {
        try {
            if (this.groupData != null) {
                this.groupData.updateShow(group, show);
            }
        } catch (RemoteException ignored) {
        }
        this.refreshList(false);
    }

    /**
     * Only the item's name is passed to the store.
     */
    private void addGroup(UserGroupItem groupItem) {
        try {
            if (this.groupData != null) {
                this.groupData.addGroupItem(groupItem.name);
            }
        } catch (RemoteException ignored) {
        }
        this.refreshList(false);
    }

    /**
     * Stores the delivered data, then applies pendingContent once: with contentIndex >= 0 it
     * replaces that phrase, otherwise it appends. Clearing pendingContent afterwards keeps a later
     * refetch, after onNewIntent or result 203, from applying it again. Nothing happens once the
     * activity is destroyed.
     */
    private void onGroupDataReady(IRemoteUserPhraseGroupData data) {
        if (!this.destroyed) {
            this.groupData = data;
            // Apply content handed over through the launching intent once the data is available
            if (!TextUtils.isEmpty(this.pendingContent) && this.groupIndex >= 0) {
                this.logEvent("FT19008", "d_save", "renew");
                // The count is logged before the change is applied.
                this.logEvent("FT19008", "d_count", Integer.toString(this.getCurrentCount()));
                try {
                    if (this.contentIndex >= 0) {
                        this.groupData.updateContent(this.groupIndex, this.contentIndex, this.pendingContent);
                    } else {
                        this.groupData.addContent(this.groupIndex, this.pendingContent);
                    }
                } catch (RemoteException ignored) {
                }
                this.showLongTextTip(this.pendingContent);
                this.pendingContent = null;
            }
            this.refreshList(false);
        }
    }

    /**
     * Returns false while the main service is not bound.
     */
    @Override
    public boolean isShowAll() {
        boolean showAll = false;
        if (mainService != null) {
            showAll = mainService.getBoolean(8244);
        }

        return showAll;
    }

    /**
     * Rebinds the rows each time the activity returns to the foreground, for example after the
     * editor or the settings screen closes.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (this.listAdapter != null) {
            this.listAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        this.getMenuInflater().inflate(MenuRes.action_menu_operation, menu);
        return true;
    }

    /**
     * In group mode, the add item is relabelled with the add-group title; the inflated menu must
     * contain menu_add.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (this.manageType == 1) {
            MenuItem addItem = menu.findItem(IdRes.menu_add);
            addItem.setTitle(StringRes.user_phrase_add_group_title);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Called by the drag list with list positions. The move happens only when the positions
     * differ, both lie in 0 to count, and data is loaded.
     */
    @Override
    public void drop(int from, int to) {
        if (from != to && this.groupData != null) {
            int count = this.getCurrentCount();
            if (count >= from && count >= to && from >= 0 && to >= 0) {
                if (this.manageType == 1) {
                    // The first group is not listed, so list positions are offset by one
                    try {
                        // The moved group is removed and then reinserted at store index to+1. Its
                        // time is set between the groups around the new slot, for example 150
                        // between 100 and 200. count is decremented because one group is out of
                        // the store; when to+1 is not below it, the group is placed last and gets
                        // the previous group's time plus one.
                        IRemoteUserGroupItem movedGroup = this.groupData.get(from + 1);
                        this.groupData.delete(from + 1);
                        long prevTime = this.groupData.get(to).getTime();
                        --count;
                        if (to + 1 < count) {
                            long nextTime = this.groupData.get(to + 1).getTime();
                            movedGroup.setTime((prevTime + nextTime) / 2L);
                        } else {
                            movedGroup.setTime(1L + prevTime);
                        }

                        this.groupData.addGroupItemByIndex(to + 1, movedGroup);
                        this.refreshList(false);
                        if (this.editAdapter != null) {
                            this.editAdapter.refresh(false);
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                } else {
                    int i;
                    try {
                        String movedContent;
                        // Moving a phrase to the top uses setTop(from) on the group instead of
                        // shifting texts.
                        if (to == 0) {
                            IRemoteUserGroupItem groupItem = this.groupData.get(this.groupIndex);
                            groupItem.setTop(from);
                        } else {
                            IRemoteUserGroupItem groupItem;
                            // Phrase mode moves texts, not items: each phrase between to and from
                            // moves one place, then the moved text is written at to. For example,
                            // moving from 3 to 1 copies 2 to 3 and 1 to 2, then puts the old text
                            // of 3 at 1.
                            if (from > to) {
                                for (groupItem = this.groupData.get(this.groupIndex), movedContent = groupItem.get(from).getContent(), i = from; i > to; --i) {
                                    groupItem.update(i, groupItem.get(i - 1).getContent());
                                }

                                groupItem.update(to, movedContent);
                            } else {
                                for (groupItem = this.groupData.get(this.groupIndex), movedContent = groupItem.get(from).getContent(), i = from; i < to; ++i) {
                                    groupItem.update(i, groupItem.get(i + 1).getContent());
                                }

                                groupItem.update(to, movedContent);
                            }
                        }

                        this.refreshList(false);
                        if (this.editAdapter != null) {
                            this.editAdapter.refresh(false);
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }

                // The selection flags are rotated the same way, so each flag stays with its row;
                // for example, moving from 0 to 2 turns [a, b, c] into [b, c, a].
                if (this.checkedStates != null) {
                    boolean movedChecked = this.checkedStates[from];
                    int i;
                    if (from < to) {
                        for (i = from; i < to; ++i) {
                            this.checkedStates[i] = this.checkedStates[i + 1];
                        }
                    } else {
                        for (i = from; i > to; --i) {
                            this.checkedStates[i] = this.checkedStates[i - 1];
                        }
                    }

                    this.checkedStates[to] = movedChecked;
                }
            }
        }
    }

    /**
     * A tap on an edit-list row toggles its checked state.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.toggleItemChecked(position);
    }

    /**
     * Flips one flag and adjusts checkedCount. The select-all box is checked only when every row
     * is checked, for example 3 of 3, and the delete panel is enabled while at least one row is.
     * Positions outside the array are ignored, and the edit adapter must already exist.
     */
    private void toggleItemChecked(int position) {
        if (this.checkedStates != null && position < this.checkedStates.length) {
            this.checkedStates[position] = !this.checkedStates[position];
            if (this.checkedStates[position]) {
                ++this.checkedCount;
            } else {
                --this.checkedCount;
            }

            this.editAdapter.refresh(false);
            if (this.checkedCount == 0) {
                this.selectAllBox.setChecked(false);
                this.editPanel.setEnabled(false);
                this.setDeleteEnabled(false);
            } else {
                this.editPanel.setEnabled(true);
                this.setDeleteEnabled(true);
                if (this.checkedCount == this.checkedStates.length) {
                    this.selectAllBox.setChecked(true);
                } else {
                    this.selectAllBox.setChecked(false);
                }
            }

            this.selectAllBox.jumpDrawablesToCurrentState();
        }

    }

    /**
     * Home leaves the edit list: it hides the list and panel, clears and hides select-all,
     * restores the menu group and title, and refreshes. Outside edit mode it calls onBackPressed.
     * The add and edit items go to addItem and enterEditMode; anything else goes to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        boolean flag = false;
        switch (id) {
            case android.R.id.home:
                flag = true;
                if (this.editList != null && this.editList.getVisibility() == View.VISIBLE) {
                    this.editList.setVisibility(View.GONE);
                    this.editPanel.setVisibility(View.GONE);
                    this.expandableList.setVisibility(View.VISIBLE);
                    this.selectAllBox.setChecked(false);
                    this.selectAllBox.jumpDrawablesToCurrentState();
                    this.selectAllBox.setVisibility(View.GONE);
                    Menu menu = this.toolbar.getMenu();
                    menu.setGroupVisible(0, true);
                    ActionBar actionBar = this.getSupportActionBar();
                    this.setActionBarTitle(actionBar);
                    this.refreshList(false);
                } else {
                    this.onBackPressed();
                }
                break;
            default:
                if (id == IdRes.menu_add) {
                    this.addItem();
                    flag = true;
                } else if (id == IdRes.menu_edit) {
                    this.enterEditMode();
                    flag = true;
                } else {
                    flag = super.onOptionsItemSelected(item);
                }
        }

        return flag;
    }
}
