/*
 * Runs the doutu search bar (mode view 1): opening it requires storage permission, typed or
 * composing text is written into the SearchBar, and a search hands the validated text to the
 * expression panel. composing and pendingText track text put in by setPendingText so commitText
 * can replace it, and every dismiss picks a follow-up mode view from the settings.
 */
package app;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.common.util.system.RequestPermissionUtil;
import com.iflytek.inputmethod.common.tencent.TencentUtils;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.main.services.IImeShow;
import com.iflytek.inputmethod.smart.api.interfaces.SmartDecode;

import java.util.regex.Pattern;

public class DoutuSearchHandler extends InputModeHandler {

    private SmartDecode decoder;

    /**
     * True between setPendingText and the next commitText or resetPending; pendingText is the text
     * that a revert or a commit replaces.
     */
    private boolean composing = false;
    private String pendingText;

    private Context context;

    private IImeShow imeShow;

    public DoutuSearchHandler(Context context, InputHandler inputController,
                              InputViewHandler3 viewHolder, SmartDecode decoder, IImeShow imeShow) {
        super(inputController, viewHolder);
        this.context = context;
        this.decoder = decoder;
        this.imeShow = imeShow;
    }

    @Override
    public void toggleWithValue(int modeType, int state) {
        // Without storage permission the mode is not opened; a permission request with
        // doutu-specific texts is shown instead.
        if (!RequestPermissionUtil.checkPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            new StoragePermissionRequester(context, imeShow, context.getString(StringRes3.request_external_storage_permission_content_doutu_search), context.getString(StringRes3.request_external_storage_permission_again_content_doutu_search))
                    .requestExternalStoragePermission();
        } else {
            super.toggleWithValue(modeType, state);
        }
    }

    @Override
    public boolean handleKey(int key) {
        // Only while the search bar is shown do search and cancel keys close it and get consumed;
        // all other keys fall through with false.
        if (isViewShown(1)) {
            if (isSearchAction(key) || isSearchCancelKey(key)) {
                dismiss(1);
                return true;
            }
        }

        return false;
    }

    public boolean performSearch() {
        if (!isViewShown(1)) {
            return false;
        }

        doSearch();
        return true;
    }

    private void doSearch() {
        SearchBar view = (SearchBar) viewHolder.getViewById(1);

        String text = null;
        if (view != null) {
            text = view.getSearchText();
        }

        // text is non-empty only when view was found, so view is non-null inside this branch.
        if (!TextUtils.isEmpty(text)) {
            // Allows one or more ASCII letters, digits or CJK characters U+4E00 to U+9FBB; e.g.
            // "cat猫" passes, while "cat!" or a space shows the limit toast and keeps the bar open.
            if (!Pattern.matches("^[a-zA-Z0-9\u4E00-\u9FBB]+$", text)) {
                ToastUtils.show(context, StringRes3.doutu_search_text_limit_tip, false);
            } else {
                // The bar is dismissed and cleared before the query goes to the expression panel
                // as an expression_search.
                dismiss(1);
                view.clearText();
                ExpressionPanelController expController = viewHolder.getCandidatePopupManager();
                if (expController != null) {
                    expController.setPanelType(ExpressionPanelType.expression_search);
                    expController.setInputText(text);

                    resetSearch();
                }
            }
        }
    }

    private void resetSearch() {
        decoder.reset();
        inputController.sendKeyCode(6);
    }

    private boolean isSearchAction(int key) {
        return key == -2 || KeyCodeGroups.isSpecialKey(key);
    }

    private boolean isSearchCancelKey(int key) {
        return key == -1204 || key == -1229;
    }

    public boolean setPendingText(String newText, boolean revert) {
        if (!isViewShown(1)) {
            return false;
        }

        composing = true;
        boolean ret = true;
        SearchBar view = (SearchBar) viewHolder.getViewById(1);
        // revert swaps the previous pending text for newText; pendingText is updated even when the
        // view is missing or the edit fails.
        if (revert) {
            ret = view != null && view.replaceText(pendingText, newText);
        } else {

            ret = view != null && view.insertText(newText);
        }

        pendingText = newText;
        return ret;
    }

    public boolean commitText(String text) {
        // Works only while field 32768 shows mode view 1.
        if (1 != inputController.getFieldValue(32768)) {
            return false;
        }

        SearchBar view = (SearchBar) viewHolder.getViewById(1);
        if (view == null) {
            return false;
        }

        boolean ret = false;

        // A composition from setPendingText is finished by replacing its text, with null meaning
        // an empty replacement; otherwise text is plainly inserted.
        if (composing) {
            composing = false;
            if (text == null) {
                text = "";
            }

            ret = view.replaceText(pendingText, text);
            pendingText = null;
        } else {
            ret = view.insertText(text);
        }

        return ret;
    }

    public void resetPending() {
        composing = false;
        pendingText = null;
    }

    public boolean clearSearch() {
        if (!isViewShown(1)) {
            return false;
        }

        SearchBar view = (SearchBar) viewHolder.getViewById(1);
        if (view != null) {
            view.deleteLastChar();
            return true;
        }

        return false;
    }

    /**
     * The doutu search panel (view 1) is closed.
     */
    public void close() {
        dismiss(1);
    }

    @Override
    public void dismiss(int modeType) {
        super.dismiss(modeType);

        // Follow-up view after closing: 4 if speech intensive display is on, else 5 in a Tencent
        // chat app with chat backgrounds on, else 2 if text translation is on, else none.
        if (Settings.isSpeechIntensiveShow()) {
            toggle(4);
        } else if (TencentUtils.isTencentChatApp(viewHolder.getInputPackageName()) && RunConfig.getChatBgFunctionEnable()) {
            toggle(5);
        } else if (Settings.isTextTranslateOn()) {
            toggle(2);
        }
    }
}
