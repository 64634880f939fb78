/*
 * Creates the popup window that hosts the clipboard view, sized to the keyboard area. It asks the
 * view factory for the content view, passing a callback wired to the editor, candidate state,
 * keyboard size and dialog service. It then sets up a full-width or reduced-width window that
 * needs no input method and has a translucent grey backdrop.
 */
package app;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.iflytek.common.util.display.WindowUtils;
import com.iflytek.common.util.system.PackageUtils;
import com.iflytek.inputmethod.common.view.window.FixedPopupWindow;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.input.skin.DisplayUtils;
import com.iflytek.inputmethod.depend.main.services.IImeShow;

public class ClipBoardPopup{

    protected View contentView;
    protected PopupWindow popupWindow;

    public ClipBoardPopup(Context context,  InputStateSource editor, CandidateStateCallback keyboard, KeyboardLayoutProvider keyboardSize,
                              ConfigProvider setting, IImeShow doutuShow, ClipBoardImpl viewFactory, NavBarState displayConfig){

        contentView = viewFactory.getClipBoardView(new ClipBoardViewCallBackImpl(this,editor,keyboard,keyboardSize,doutuShow)) ;
        popupWindow = new FixedPopupWindow(context);
        if(displayConfig.shouldHideNavBar())
        {
        	// With the nav bar hidden, width is the top offset minus two nav-bar heights, e.g.
        	// 1080 - 2*126 = 828.
        	popupWindow.setWidth(keyboardSize.getTopOffset()-displayConfig.getNavBarHeight()*2);
        }
        else
        {
        	popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        }
        popupWindow.setHeight(keyboardSize.getRowCount());
        // Emulation mode shortens the height by the keyboard bottom height; candidate setting 16
        // is passed, or -1 when there is no config.
        if(Settings.isEmulationModeEnabled())
        {
            popupWindow.setHeight(keyboardSize.getRowCount() - DisplayUtils
                    .getCurrentKeyboardBottomHeight(context,
                            setting == null ? -1 : setting.getCandidateAt(16),
                            FloatKeyboardState.isFloatAvailable(),
                            false));
        }
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
        // A background drawable together with outside touch makes a touch outside the window
        // dismiss it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(contentView);
        popupWindow.setClippingEnabled(false);
        popupWindow.setAnimationStyle(0);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x88888888));
        WindowUtils.adaptWindowAttribute(popupWindow, PackageUtils.getAppPackageName(editor.getEditorInfo()));
    }
    public PopupWindow getPopupWindow(){
    	return popupWindow;
    }

}
