/*
 * Base class for a popup window that hosts the phrase menu view. The constructor first calls the
 * abstract factory, which must assign phraseMenu, and then builds the window with that view as its
 * content, so the subclass hook runs before any popup field exists. Closing through dismissMenu
 * saves the menu's group data before the window goes away, and the dismiss callback also saves it.
 */
package app;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.iflytek.common.util.display.WindowUtils;
import com.iflytek.common.util.system.PackageUtils;
import com.iflytek.inputmethod.common.view.window.FixedPopupWindow;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.main.services.IImeShow;

public abstract class PhraseMenuPopup implements PopupWindow.OnDismissListener {
    protected PopupWindow popupWindow;
    protected UserPhraseMenuView phraseMenu;

    public PhraseMenuPopup(Context context, int menuType, InputStateSource inputConnection, CandidateStateCallback inputView, KeyboardLayoutProvider layoutProvider, InputMode statusProvider, ConfigProvider dataManager, AssistProcessService assistService, IImeShow imeShow, NavBarState navBarState) {
        createPhraseMenu(context, menuType, inputConnection, inputView, layoutProvider, statusProvider, dataManager, assistService, imeShow);
        popupWindow = new FixedPopupWindow(context);
        // When the navigation bar is hidden, the width is the layout's top offset minus twice the
        // bar height, e.g. 1080 − 2×96 = 888; otherwise the window spans its parent.
        if (navBarState.shouldHideNavBar()) {
            popupWindow.setWidth(layoutProvider.getTopOffset() - navBarState.getNavBarHeight() * 2);
        } else {
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        }
        popupWindow.setHeight(layoutProvider.getRowCount());
        // The popup does not interact with the input method window it sits over.
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(phraseMenu);
        popupWindow.setClippingEnabled(false);
        popupWindow.setAnimationStyle(0);
        popupWindow.setBackgroundDrawable(new ColorDrawable(-2004318072));
        // Window attributes are adapted to the package of the editor currently being typed into.
        WindowUtils.adaptWindowAttribute(popupWindow, PackageUtils.getAppPackageName(inputConnection.getEditorInfo()));
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public void setMenuDismissListener(MenuDismissListener listener) {
        phraseMenu.setMenuDismissListener(listener);
    }

    @Override
    public void onDismiss() {
        phraseMenu.saveData();
    }

    public void dismissMenu() {
        phraseMenu.saveData();
        popupWindow.dismiss();
    }

    protected abstract void createPhraseMenu(Context context, int menuType, InputStateSource inputConnection, CandidateStateCallback inputView, KeyboardLayoutProvider layoutProvider, InputMode statusProvider, ConfigProvider dataManager, AssistProcessService assistService, IImeShow imeShow);
}
