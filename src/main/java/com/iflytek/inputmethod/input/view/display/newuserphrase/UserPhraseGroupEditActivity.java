/*
 * Shows a draggable bottom sheet for entering either a group name or a single phrase, with the
 * mode chosen from the launch intent. onCreate builds and shows the sheet, binds the main-process
 * service and reads the intent before initViews, because the title, menu and counter depend on the
 * mode. Phrase data loads asynchronously: fetchPhraseData gets the remote phrase object,
 * requestPhraseData asks it for data, and the reply arrives in phraseListener and is stored in
 * groupData unless the activity is destroyed. Each close path here dismisses the sheet and then
 * posts finish 150 ms later; onDestroy saves groupData, releases the data and unbinds.
 */
package com.iflytek.inputmethod.input.view.display.newuserphrase;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import app.GroupEditDismissListener;
import app.GroupEditMenuListener;
import app.GroupEditServiceListener;
import app.GroupEditTextWatcher;
import app.GroupFinishRunnable;
import app.GroupShowRunnable;
import app.IdRes;
import app.LayoutRes;
import app.MenuRes;
import app.ResourceStyles;
import app.StringRes;

import com.garberex.appcompat.dialog.panel.COUIBottomSheetDialog;
import com.garberex.appcompat.widget.COUIScrolledEditText;
import com.garberex.appcompat.widget.toolbar.COUIToolbar;
import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.figi.services.FlytekActivity;
import com.iflytek.inputmethod.common.util.OplusGlobalColorUtil;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhrase;
import com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhraseGroupData;
import com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhraseListener;
import com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhraseListener$Stub;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;
import com.iflytek.inputmethod.depend.settingprocess.utils.StatusBarUtil;

import java.util.HashMap;

public class UserPhraseGroupEditActivity extends FlytekActivity implements View.OnClickListener {
    /**
     * Main-looper handler used for the delayed finish and the delayed re-show after a stop.
     */
    private Handler handler;
    
    private COUIToolbar toolbar;
    private COUIScrolledEditText inputEditText;
    private TextView lengthTip;

    private COUIBottomSheetDialog bottomSheet;
    private View contentView;
    /**
     * Group index given by the intent. It is -1 when absent, which selects group-name mode unless
     * renaming.
     */
    private int groupIndex;
    private String originalContent;
    /**
     * Origin tag from the intent. saveGroupName does nothing unless it is non-empty, and the value
     * from_menu_view selects which d_save value is logged.
     */
    private String fromWhere;
    private boolean isRename;
    private Intent intent;
    /**
     * True in group-name mode, that is when renaming or when no group index was given. It decides
     * the title, the limit of 10 or 500 characters, and whether menu item 1 is enabled.
     */
    private boolean creating;
    /**
     * 1 adds the phrase to groupIndex through groupData; 2 and 3 return the text as an activity
     * result.
     */
    private int startFrom;

    private BundleContext bundleContext;
    private BundleServiceListener serviceListener;
    private IMainProcess mainProcess;
    private IRemoteUserPhrase remotePhrase;
    private IRemoteUserPhraseGroupData groupData;
    /**
     * Binder callback for remotePhrase.get. It is created once in the constructor and reused by
     * every request.
     */
    private IRemoteUserPhraseListener phraseListener;

    /**
     * Set in onDestroy so that phrase-data callbacks arriving late are dropped.
     */
    private boolean destroyed;
    /**
     * Records that onStop dismissed the sheet, so that onStart posts the delayed show.
     */
    private boolean wasHidden;
    /**
     * These flags are read and written only through the static accessors; initViews also resets
     * ignoreClose.
     */
    private boolean ignoreClose;
    private boolean maxLinesSet;

    public UserPhraseGroupEditActivity() {
        this.handler = new Handler(Looper.getMainLooper());
        this.wasHidden = false;
        this.ignoreClose = false;
        this.phraseListener = new IRemoteUserPhraseListener$Stub() {
            @Override
            public void onFinish(IRemoteUserPhraseGroupData data) {
                // The remote callback can arrive after onDestroy, and this check keeps it from
                // storing data then.
                if (!UserPhraseGroupEditActivity.this.destroyed) {
                    setGroupData(data);
                }
            }
        };
        this.serviceListener = new GroupEditServiceListener(this);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OplusGlobalColorUtil.applyThemeOverlays(this);
        // Disables the opening animation; finish does the same for closing.
        this.overridePendingTransition(0, 0);
        this.bottomSheet = new COUIBottomSheetDialog(this, ResourceStyles.DefaultBottomSheetDialog);
        this.contentView = View.inflate(this, LayoutRes.user_phrase_add_group_view, null);
        this.bottomSheet.setContentView(this.contentView);
        this.bottomSheet.getBehavior().setDraggable(true);
        this.bottomSheet.show();
        this.bottomSheet.setOnDismissListener(new GroupEditDismissListener(this));
        StatusBarUtil.setStatusBarTransparentAndBlackFont(this);
        this.bundleContext = this.getBundleContext();
        this.bundleContext.bindService(IMainProcess.class.getName(), this.serviceListener);
        // Must run before initViews, whose title, menu state and counter read the mode fields set
        // here.
        this.handleIntent(this.getIntent());
        this.destroyed = false;
        this.initViews();
    }

    private void handleIntent(Intent intent) {
        this.intent = intent;
        this.groupIndex = this.intent.getIntExtra("current_content_group_index", -1);
        this.originalContent = this.intent.getStringExtra("edit_content_key");
        this.fromWhere = this.intent.getStringExtra("from_where");
        // isRename is only overwritten when the extra is present, so an intent from onNewIntent
        // without it keeps the earlier value.
        if (this.intent.hasExtra("group_edit_key")) {
            this.isRename = this.intent.getBooleanExtra("group_edit_key", false);
        }

        this.startFrom = this.intent.getIntExtra("edit_start_up_from", -1);
        // For example, an intent with group index 3 and no rename flag gives creating false, so a
        // phrase is being entered. With no index, groupIndex is -1 and creating is true.
        if (this.isRename) {
            this.creating = true;
        } else {
            this.creating = this.groupIndex == -1;
        }
    }

    private void initViews() {
        this.toolbar = (COUIToolbar)this.contentView.findViewById(IdRes.activity_transition_toolbar);
        this.inputEditText = (COUIScrolledEditText)this.contentView.findViewById(IdRes.et_text_input);
        this.lengthTip = (TextView)this.contentView.findViewById(IdRes.group_name_length_tv);
        this.toolbar.inflateMenu(MenuRes.activity_color_floating_menu);
        this.toolbar.getMenu().getItem(1).setEnabled(this.creating);
        this.toolbar.setOnMenuItemClickListener(new GroupEditMenuListener(this));
        this.updateTitle();
        this.ignoreClose = false;
        this.inputEditText.addTextChangedListener(new GroupEditTextWatcher(this));
        // The sheet's window keeps the keyboard visible, while the activity window does not resize
        // for it.
        Window window = this.bottomSheet.getWindow();
        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }

        // Focus is cleared and requested again so that the field holds focus before the keyboard
        // is asked to show.
        this.inputEditText.clearFocus();
        this.inputEditText.setFocusable(true);
        this.inputEditText.setFocusableInTouchMode(true);
        this.inputEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
            imm.showSoftInput(this.inputEditText, 0);
        }

        this.updateLengthTip(this.originalContent);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping the activity dismisses a visible sheet and remembers that it did; onStart then
        // posts GroupShowRunnable after 250 ms.
        if (this.bottomSheet != null && this.bottomSheet.isShowing()) {
            this.bottomSheet.dismiss();
            this.wasHidden = true;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (this.wasHidden) {
            this.handler.postDelayed(new GroupShowRunnable(this), 250L);
        }

        // Cleared in every case, so a later start without a preceding stop posts nothing.
        this.wasHidden = false;
    }

    /**
     * Fills the field with originalContent in both modes. The title depends on the mode and on
     * startFrom, and renaming overrides whichever title was set.
     */
    private void updateTitle() {
        if (!this.creating) {
            this.inputEditText.setText(this.originalContent);
            if (this.startFrom == 3 || this.startFrom == 1) {
                this.toolbar.setTitle(StringRes.user_phrase_add_user_phrase_dialog_text);
            } else {
                this.toolbar.setTitle(StringRes.user_edit_phrase_new);
            }

            this.inputEditText.setHint(StringRes.user_phrase_plz_edit_user_phrase);
        } else {
            this.toolbar.setTitle(StringRes.user_phrase_add_group_title);
            this.inputEditText.setText(this.originalContent);
        }

        if (this.isRename) {
            this.toolbar.setTitle(StringRes.user_phrase_group_rename_title);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean used;
        // Back closes at once here, with no confirmation.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.bottomSheet.dismiss();
            this.scheduleClose();
            used = true;
        } else {
            used = super.onKeyDown(keyCode, event);
        }

        return used;
    }

    @Override
    public void onClick(View view) {
        if (view != null) {
            String inputText = this.inputEditText.getText().toString();
            if (TextUtils.isEmpty(inputText)) {
                this.bottomSheet.dismiss();
                this.scheduleClose();
            } else if (this.startFrom == 2 && this.originalContent.equals(inputText)) {
                this.bottomSheet.dismiss();
                this.scheduleClose();
            }
        }
    }

    private void scheduleClose() {
        // Finish runs 150 ms after the dismiss call that comes before each use of this method
        // here.
        this.handler.postDelayed(new GroupFinishRunnable(this), 150L);
    }

    @Override
    public void finish() {
        // Paired with the overridePendingTransition call in onCreate, so closing has no animation
        // either.
        super.finish();
        this.overridePendingTransition(0, 0);
    }

    /**
     * Logs the length, then rejects text over 500 characters with a toast and leaves the sheet
     * open. Otherwise startFrom 2 or 3 sets result 200 or 201 on the launch intent, and startFrom
     * 1 adds the text to groupIndex inside groupData; in each case the sheet is then closed.
     */
    private void saveContent(String inputText) {
        HashMap<String, String> typeMap = new HashMap<String, String>();
        typeMap.put("opcode", "FT19008");
        typeMap.put("d_words", "" + inputText.length());
        LogAgent.collectOpLog(typeMap);
        if (inputText.length() > 500) {
            this.showToast(StringRes.user_phrase_edit_tip_content);
        } else {
            if (this.startFrom == 2) {
                this.intent.putExtra("edit_content_key", inputText);
                this.setResult(200, this.intent);
            } else if (this.startFrom == 3) {
                this.intent.putExtra("edit_content_key", inputText);
                this.setResult(201, this.intent);
            } else if (this.startFrom == 1) {
                HashMap<String, String> map;
                if (this.groupData != null) {
                    map = new HashMap<String, String>();
                    map.put("opcode", "FT19008");

                    try {
                        // The logged count is the group's size after this addition; for example, a
                        // group holding 4 phrases logs 5. If the remote call throws, d_count is
                        // left out.
                        map.put("d_count", "" + (this.groupData.get(this.groupIndex).size() + 1));
                    } catch (RemoteException e) {
                    }

                    map.put("d_save", "new");
                    map.put("d_add", "0");
                    LogAgent.collectOpLog(map);
                }

                // While groupData is still null, addContentToGroup changes nothing.
                this.addContentToGroup(this.groupIndex, inputText);
            }

            this.bottomSheet.dismiss();
            this.scheduleClose();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.handleIntent(intent);
        this.updateTitle();
        this.updateLengthTip(this.originalContent);
        this.requestPhraseData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.destroyed = true;
        // groupData, including any phrases added by saveContent, is passed to save before the data
        // is released and the service unbound.
        if (this.remotePhrase != null) {
            try {
                this.remotePhrase.save(this.groupData, null);
            } catch (RemoteException e) {
            }
        }

        if (this.mainProcess != null) {
            this.mainProcess.releaseUserPhraseData();
        }

        this.bundleContext.unBindService(this.serviceListener);
    }

    /**
     * Rejects names over 10 characters with a toast. Otherwise, only when fromWhere is non-empty,
     * it logs the group count plus one, sets result 300 (with groupIndex) for startFrom 2 or 301
     * for startFrom 3, and closes. With an empty fromWhere nothing else happens.
     */
    private void saveGroupName(String inputText) {
        HashMap<String, String> groupMap = new HashMap<String, String>();
        groupMap.put("opcode", "FT19010");
        groupMap.put("d_words", "" + inputText.length());
        LogAgent.collectOpLog(groupMap);
        if (inputText.length() > 10) {
            this.showToast(StringRes.user_phrase_edit_tip_content);
        } else if (!TextUtils.isEmpty(this.fromWhere)) {
            if (this.groupData != null) {
                groupMap = new HashMap<String, String>();
                groupMap.put("opcode", "FT19010");

                try {
                    groupMap.put("d_count", "" + (this.groupData.size() + 1));
                } catch (RemoteException e) {
                }

                if (this.fromWhere.equals("from_menu_view")) {
                    groupMap.put("d_save", "0");
                } else {
                    groupMap.put("d_save", "1");
                }

                LogAgent.collectOpLog(groupMap);
            }

            if (this.startFrom == 2) {
                this.intent.putExtra("edit_content_key", inputText);
                this.intent.putExtra("current_content_group_index", this.groupIndex);
                this.setResult(300, this.intent);
            } else if (this.startFrom == 3) {
                this.intent.putExtra("edit_content_key", inputText);
                this.setResult(301, this.intent);
            }

            this.bottomSheet.dismiss();
            this.scheduleClose();
        }
    }

    private void addContentToGroup(int groupIndex, String content) {
        if (this.groupData != null) {
            try {
                this.groupData.addContent(groupIndex, content);
            } catch (RemoteException e) {
            }
        }
    }

    private void updateLengthTip(String inputText) {
        // In group-name or rename mode, newlines are removed before counting, so a two-line name
        // made of ab and cd counts 4.
        if (this.creating || this.isRename) {
            if (!TextUtils.isEmpty(inputText) && inputText.contains("\n")) {
                inputText = inputText.replaceAll("\n", "");
            }
        }

        if (inputText == null) {
            inputText = "";
        }

        String tipText;
        if (this.creating) {
            // A null text, such as a missing originalContent from the intent, is counted as empty
            // when the view is first set up.
            tipText = String.format(
                    this.getResources().getString(
                            StringRes.user_phrase_group_edit_content_size_content), inputText.length());
        } else {
            tipText = String.format(
                    this.getResources().getString(
                            StringRes.user_phrase_content_size_content), inputText.length());
        }

        this.lengthTip.setText(tipText);
        // Group names allow 10 characters, phrases 500.
        int maxSize = this.creating ? 10 : 500;
        if (inputText.length() > maxSize) {
            this.lengthTip.setTextColor(Color.RED);
        }
    }

    private void showToast(int resId) {
        ToastUtils.showToastTip(this, null, resId);
    }

    /**
     * Needs mainProcess, which is set through setMainProcess; without it nothing is fetched.
     */
    private void fetchPhraseData() {
        if (this.mainProcess != null) {
            this.remotePhrase = this.mainProcess.getUserPhraseData();
            if (this.remotePhrase != null) {
                this.requestPhraseData();
            }
        }
    }

    private void setGroupData(IRemoteUserPhraseGroupData data) {
        if (!this.destroyed) {
            this.groupData = data;
        }
    }

    /**
     * Only starts the request; the data arrives later through phraseListener.onFinish. Remote
     * errors are ignored and leave groupData as it was.
     */
    private void requestPhraseData() {
        try {
            if (this.remotePhrase != null) {
                this.remotePhrase.get(this.phraseListener);
            }
        } catch (RemoteException e) {
        }
    }

    /**
     * Static accessors give code outside this class access to private fields and methods; each
     * setter returns the value it stores.
     */
    public static IMainProcess setMainProcess(UserPhraseGroupEditActivity self, IMainProcess mainProcess) {
        return self.mainProcess = mainProcess;
    }

    public static void invokeSaveContent(UserPhraseGroupEditActivity self, String inputText) {
        self.saveContent(inputText);
    }

    public static boolean isDestroyed(UserPhraseGroupEditActivity self) {
        return self.destroyed;
    }

    public static boolean setIgnoreClose(UserPhraseGroupEditActivity self, boolean ignoreClose) {
        return self.ignoreClose = ignoreClose;
    }

    public static void invokeFetchPhraseData(UserPhraseGroupEditActivity self) {
        self.fetchPhraseData();
    }

    public static void invokeSaveGroupName(UserPhraseGroupEditActivity self, String inputText) {
        self.saveGroupName(inputText);
    }

    public static COUIScrolledEditText getInputEditText(UserPhraseGroupEditActivity self) {
        return self.inputEditText;
    }

    public static void invokeUpdateLengthTip(UserPhraseGroupEditActivity self, String inputText) {
        self.updateLengthTip(inputText);
    }

    public static COUIBottomSheetDialog getBottomSheet(UserPhraseGroupEditActivity self) {
        return self.bottomSheet;
    }

    public static void invokeScheduleClose(UserPhraseGroupEditActivity self) {
        self.scheduleClose();
    }

    public static boolean isCreating(UserPhraseGroupEditActivity self) {
        return self.creating;
    }

    public static COUIToolbar getToolbar(UserPhraseGroupEditActivity self) {
        return self.toolbar;
    }

    public static boolean isRename(UserPhraseGroupEditActivity self) {
        return self.isRename;
    }

    public static boolean isIgnoreClose(UserPhraseGroupEditActivity self) {
        return self.ignoreClose;
    }

    public static boolean isMaxLinesSet(UserPhraseGroupEditActivity self) {
        return self.maxLinesSet;
    }

    public static boolean setMaxLinesFlag(UserPhraseGroupEditActivity self, boolean maxLinesSet) {
        return self.maxLinesSet = maxLinesSet;
    }
}
