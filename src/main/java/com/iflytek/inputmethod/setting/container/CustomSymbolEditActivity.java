package com.iflytek.inputmethod.setting.container;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.DismissListener2;
import app.EditTextWatcher;
import app.EmptyStateWatcher;
import app.FocusSelectListener;
import app.IdRes;
import app.LengthLimitFilter;
import app.MenuRes;
import app.R;
import app.SaveMenuListener;
import app.StringRes4;
import app.StyleRes2;

import com.garberex.appcompat.dialog.panel.COUIBottomSheetDialog;
import com.garberex.appcompat.widget.COUIScrolledEditText;
import com.garberex.appcompat.widget.toolbar.COUIToolbar;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.figi.services.FlytekActivity;
import com.iflytek.inputmethod.common.util.OplusGlobalColorUtil;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;

/**
 * Bottom-sheet editor for one custom symbol key, started by the keyboard (FunctionKeyHandler) with
 * the key's original symbol, its shown name and its input content. The activity shows nothing but
 * the sheet; dismissing the sheet finishes it.
 */
public class CustomSymbolEditActivity extends FlytekActivity {

    private Context context;
    private Handler handler = new Handler(Looper.getMainLooper());
    private COUIBottomSheetDialog dialog;
    private COUIToolbar toolbar;
    private COUIScrolledEditText contentEditText;//要输入的文本
    private COUIScrolledEditText nameEditText;//要显示的文本

    private String symbolPosition;//原始符号
    private String symbolName;
    private String symbolContent;
    private boolean editMode;

    private boolean maxLinesFixed;
    private boolean contentEmpty = true;
    private boolean nameEmpty = true;
    private boolean nameEdited;

    private IMainProcess mainProcess;
    private BundleServiceListener serviceListener = new BundleServiceListener() {
        @Override
        public void onServiceConnected(String name, Object service, int state) {
            mainProcess = (IMainProcess) service;
        }

        @Override
        public void onServiceDisconnected(String name, int state) {
            mainProcess = null;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OplusGlobalColorUtil.applyThemeOverlays(this);
        overridePendingTransition(0, 0);
        context = this;

        Intent intent = getIntent();
        symbolPosition = intent.getStringExtra("original_symbol");
        symbolName = intent.getStringExtra("custom_show_name");
        symbolContent = intent.getStringExtra("custom_input_content");
        // A key that already has both a name and a content is being edited; otherwise a new
        // symbol is being defined.
        editMode = !TextUtils.isEmpty(symbolName) && !TextUtils.isEmpty(symbolContent);

        dialog = new COUIBottomSheetDialog(this, StyleRes2.DefaultBottomSheetDialog);
        dialog.setOnDismissListener(new DismissListener2(this));
        View view = View.inflate(this, R.layout.custom_symbol_edit, null);
        dialog.setContentView(view);
        dialog.getBehavior().setDraggable(true);
        dialog.show();

        toolbar = view.findViewById(IdRes.activity_transition_toolbar);
        toolbar.setTitle(StringRes4.setting_custom_symbol_title);
        toolbar.inflateMenu(MenuRes.activity_color_floating_menu);
        toolbar.setOnMenuItemClickListener(new SaveMenuListener(this));

        contentEditText = view.findViewById(IdRes.et_text_input);
        nameEditText = view.findViewById(IdRes.et_text_input_name);

        // The fields are filled before the watchers are added, so the starting text counts
        // neither as a user edit of the name nor as a mirrored copy.
        if (editMode) {
            contentEditText.setText(symbolContent);
            nameEditText.setText(symbolName);
            nameEdited = !TextUtils.equals(symbolName, symbolContent);
        }
        contentEmpty = TextUtils.isEmpty(contentEditText.getText());
        nameEmpty = TextUtils.isEmpty(nameEditText.getText());

        InputFilter[] filters = {new LengthLimitFilter(this), new InputFilter.LengthFilter(120)};
        contentEditText.setFilters(filters);
        contentEditText.addTextChangedListener(new EditTextWatcher(this));
        nameEditText.addTextChangedListener(new EmptyStateWatcher(this));
        nameEditText.setOnFocusChangeListener(new FocusSelectListener(this));
        updateSaveState();

        getBundleContext().bindService(IMainProcess.class.getName(), serviceListener);

        contentEditText.setFocusable(true);
        contentEditText.requestFocus();
        contentEditText.setSelection(contentEditText.getText().length());
        Window window = dialog.getWindow();
        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Saving is possible only while both the content and the shown name hold text.
     */
    private void updateSaveState() {
        MenuItem saveItem = toolbar.getMenu().findItem(IdRes.select_all);
        if (saveItem != null) {
            saveItem.setEnabled(!contentEmpty && !nameEmpty);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialog.dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onDestroy() {
        getBundleContext().unBindService(serviceListener);
        mainProcess = null;
        super.onDestroy();
    }

    public static COUIBottomSheetDialog getDialog(CustomSymbolEditActivity activity) {
        return activity.dialog;
    }

    public static Handler getHandler(CustomSymbolEditActivity activity) {
        return activity.handler;
    }

    public static Context getContext(CustomSymbolEditActivity activity) {
        return activity.context;
    }

    public static IMainProcess getMainProcess(CustomSymbolEditActivity activity) {
        return activity.mainProcess;
    }

    public static COUIScrolledEditText getNameEditText(CustomSymbolEditActivity activity) {
        return activity.nameEditText;
    }

    public static COUIScrolledEditText getContentEditText(CustomSymbolEditActivity activity) {
        return activity.contentEditText;
    }

    public static String getSymbolName(CustomSymbolEditActivity activity) {
        return activity.symbolName;
    }

    public static void setSymbolName(CustomSymbolEditActivity activity, String symbolName) {
        activity.symbolName = symbolName;
    }

    public static String getSymbolContent(CustomSymbolEditActivity activity) {
        return activity.symbolContent;
    }

    public static void setSymbolContent(CustomSymbolEditActivity activity, String symbolContent) {
        activity.symbolContent = symbolContent;
    }

    public static String getSymbolPosition(CustomSymbolEditActivity activity) {
        return activity.symbolPosition;
    }

    public static boolean isEditMode(CustomSymbolEditActivity activity) {
        return activity.editMode;
    }

    public static boolean isMaxLinesFixed(CustomSymbolEditActivity activity) {
        return activity.maxLinesFixed;
    }

    public static void setMaxLinesFixed(CustomSymbolEditActivity activity, boolean maxLinesFixed) {
        activity.maxLinesFixed = maxLinesFixed;
    }

    public static void setContentEmpty(CustomSymbolEditActivity activity, boolean contentEmpty) {
        activity.contentEmpty = contentEmpty;
    }

    public static void setNameEmpty(CustomSymbolEditActivity activity, boolean nameEmpty) {
        activity.nameEmpty = nameEmpty;
    }

    public static boolean isNameEdited(CustomSymbolEditActivity activity) {
        return activity.nameEdited;
    }

    public static void setNameEdited(CustomSymbolEditActivity activity, boolean nameEdited) {
        activity.nameEdited = nameEdited;
    }

    public static void updateSaveState(CustomSymbolEditActivity activity) {
        activity.updateSaveState();
    }
}
