/*
 * Shows a draggable bottom sheet where the user types a custom text emoticon of up to 200
 * characters and saves it through the emoticon service. onCreate builds the sheet, toolbar and
 * input field, registers for the input-method destroy broadcast and obtains the expression module.
 * The text watcher, menu listener, handler and dismiss listener reach the views and flags through
 * the static accessors. onStart hides custom emoticons and, in landscape, turns off the full
 * landscape keyboard if it was on; onStop undoes both and dismisses the sheet. onDestroy releases
 * the module and the receiver and marks the page destroyed.
 */
package com.iflytek.inputmethod.input.view.display.expression.emoticon.entities;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.DataProvider;
import app.DismissListener;
import app.EmoticonAddHandler;
import app.EmoticonTextWatcher;
import app.FinishCallback;
import app.InputDestroyReceiver;
import app.LayoutRes3;
import app.MenuClickListener;
import app.MenuRes;
import app.ServiceRegistry;
import app.SettingMainConcrete;
import app.StringRes3;
import app.StyleRes2;
import app.ViewIds;

import com.garberex.appcompat.dialog.panel.COUIBottomSheetDialog;
import com.garberex.appcompat.widget.COUIScrolledEditText;
import com.garberex.appcompat.widget.toolbar.COUIToolbar;
import com.iflytek.figi.services.FlytekActivity;
import com.iflytek.inputmethod.common.util.OplusGlobalColorUtil;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.service.data.interfaces.IEmoticon;

public class EmoticonAddActivity extends FlytekActivity implements View.OnClickListener {

    /**
     * Read and set from outside through isSaveInProgress and setSaveInProgress; reset to false in
     * onCreate.
     */
    private boolean saveInProgress = false;
    private COUIToolbar toolbar;//标题栏
    private TextView lengthText;//描述文字长度
    private COUIBottomSheetDialog bottomSheet;
    private IEmoticon emoticonService;//表情接口
    private SettingMainConcrete preferences;//设置接口
    private COUIScrolledEditText inputEditText;
    private boolean destroyed;//页面销毁判定

    private Handler mainHandler = new EmoticonAddHandler(this, Looper.getMainLooper());
    private TextWatcher textWatcher = new EmoticonTextWatcher(this);//监听文本变换
    private BroadcastReceiver destroyReceiver = new InputDestroyReceiver(this);//广播，增加IME关闭的情况下页面关闭的监听

    /**
     * Set in onStart only when this page switched the full landscape keyboard off, so onStop
     * restores it only in that case.
     */
    private boolean needRestoreMode;//横键模式标记
    private DataProvider expressionModule;

    public static COUIBottomSheetDialog getBottomSheet(EmoticonAddActivity activity) {
        return activity.bottomSheet;
    }

    public static COUIScrolledEditText getInputEditText(EmoticonAddActivity activity) {
        return activity.inputEditText;
    }

    public static TextView getLengthText(EmoticonAddActivity activity) {
        return activity.lengthText;
    }

    public static COUIToolbar getToolbar(EmoticonAddActivity activity) {
        return activity.toolbar;
    }

    public static Handler getMainHandler(EmoticonAddActivity activity) {
        return activity.mainHandler;
    }

    public static boolean isSaveInProgress(EmoticonAddActivity activity) {
        return activity.saveInProgress;
    }

    public static boolean setSaveInProgress(EmoticonAddActivity activity, boolean saveInProgress) {
        activity.saveInProgress = saveInProgress;
        return saveInProgress;
    }

    public static boolean isDestroyed(EmoticonAddActivity activity) {
        return activity.destroyed;
    }

    /**
     * Lets code outside the class run the private saveEmoticon.
     */
    public static void triggerSave(EmoticonAddActivity activity) {
        activity.saveEmoticon();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        OplusGlobalColorUtil.applyThemeOverlays(this);
        // Turns off the window transition, so only the bottom sheet appears.
        overridePendingTransition(0, 0);

        bottomSheet = new COUIBottomSheetDialog(this, StyleRes2.DefaultBottomSheetDialog);
        bottomSheet.setOnDismissListener(new DismissListener(this));

        View view = View.inflate(this, LayoutRes3.layout_emoticon_add_new, null);

        bottomSheet.setContentView(view);

        bottomSheet.getBehavior().setDraggable(true);
        // The views are looked up in the inflated sheet layout, not in the activity window.
        bottomSheet.show();

        destroyed = false;//页面初始化

        inputEditText = view.findViewById(ViewIds.et_text_input);//描述编辑框

        lengthText = view.findViewById(ViewIds.text_length_tv);
        //设置actionbar，toolbar
        toolbar = view.findViewById(ViewIds.activity_transition_toolbar);
        toolbar.setTitle(StringRes3.emoticon_add_title);
        toolbar.inflateMenu(MenuRes.activity_color_floating_menu);
        // The second menu item starts disabled while the field is empty.
        toolbar.getMenu().getItem(1).setEnabled(false);

        toolbar.setOnMenuItemClickListener(new MenuClickListener(this));//点击监听
        saveInProgress = false;//自定义表情保存标识

        lengthText.setText("0/200");//输入框下的文本长度提示，上限200
        inputEditText.addTextChangedListener(textWatcher);
        // Caps typed or pasted text at 200 characters, which matches the 0/200 counter and the
        // check in saveEmoticon.
        InputFilter[] filters = {new InputFilter.LengthFilter(200)};
        inputEditText.setFilters(filters);
        //监听输入法销毁广播
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_inputmethod_destory");
        registerReceiver(destroyReceiver, filter);

        // Registers this activity under key 19 and casts the result to DataProvider; onDestroy
        // releases the same key.
        expressionModule = (DataProvider) ServiceRegistry.register(this, 19);
        emoticonService = expressionModule.getEmoticon();
        preferences = expressionModule.getSettingManager();
        inputEditText.setFocusable(true);
        inputEditText.requestFocus();

        Window window = bottomSheet.getWindow();
        if (window != null) {
            // Keeps the soft keyboard visible for the sheet's window; getWindow can return null,
            // hence the check.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean handled;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back dismisses the sheet and is reported as handled, so super never sees it;
            // whatever follows the dismissal is up to DismissListener.
            bottomSheet.dismiss();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }

        return handled;
    }

    private void saveEmoticon() {//输入的标题描述maxlength == 200

        Editable content = inputEditText.getText();
        // Empty text and text over 200 characters are rejected: 0 characters returns without
        // saving, while 15 characters is saved.
        if (content.length() > 200 || content.length() == 0) {
            return;
        }
        // The save result arrives through FinishCallback; the sheet is dismissed as soon as this
        // call returns.
        emoticonService.saveCustomEmoticon(content.toString(), 0,//保存的时候直接调接口
                new FinishCallback(this));
        LogAgent.collectStatLog("1190", 1);
        bottomSheet.dismiss();
    }

    @Override
    protected void onStart() {
        Configuration config = getResources().getConfiguration();
        // Example: in landscape with full keyboard on, needRestoreMode is set and full mode is
        // switched off; in portrait, or in landscape with full mode already off, nothing changes.
        DataProvider module = (DataProvider) ServiceRegistry.register(this, 19);
        SettingMainConcrete settings = module.getSettingManager();
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE &&
                settings.isLandKeyboardFull()) {
            needRestoreMode = true;
            settings.setLandKeyboardFull(false);

        }
        // Hidden here and shown again in onStop.
        module.getEmoticon().setCustomVisible(false);
        super.onStart();

    }

    @Override
    public void onResume() {

        super.onResume();
    }

    @Override
    protected void onStop() {
        if (needRestoreMode) {
            // Restores full mode and broadcasts the window-mode change.
            preferences.setLandKeyboardFull(true);//恢复横屏键盘模式，并通知窗口模式变化
            sendBroadcast(new Intent("keyboard_input_window_mode_has_changed"));
        }
        emoticonService.setCustomVisible(true);
        super.onStop();
        // Leaving the foreground closes the sheet.
        bottomSheet.dismiss();
    }

    @Override
    public void onDestroy() {
        // Read by outside code through isDestroyed.
        destroyed = true;//页面销毁
        // Releases key 19 taken in onCreate and drops the module references; the receiver
        // registered in onCreate is unregistered before super.
        ServiceRegistry.release(this, 19);
        expressionModule = null;
        emoticonService = null;
        preferences = null;
        unregisterReceiver(destroyReceiver);

        super.onDestroy();
    }

}
