/*
 * Builds and places an assist menu popup over the input view. setDependencies and attachTo must
 * run before showPopup, which builds an AssistMenuController from the stored dependencies,
 * registers this object for its dismiss and fullscreen callbacks, and shows it. handleKeyCode
 * opens the popup; dismissal from the popup or the platform goes through dismissPopup, which
 * clears the reference. updatePosition, given to the menu as its fullscreen listener, moves and
 * resizes the live popup.
 */
package app;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.iflytek.common.util.display.WindowUtils;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.main.services.IImeShow;
import com.iflytek.inputmethod.depend.notice.api.NoticeManager;

public class PopupWindowController implements PopupWindow.OnDismissListener,PopupContent, MenuDismissListener,PopupPositionListener2 {
    private Context context;
    private PopupDisplay popupShower;
    private InputMode modeParams;
    private ConfigProvider configProvider;
    private InputStateSource imeInputConnector;
    private KeyboardLayoutProvider shareConfig;
    private NavBarState themeConfig;
    private CandidateView2 candidateView;
    private IImeShow imeShow;
    private AssistProcessService assistService;
    private ViewGroup parentView;
    /**
     * Reused buffer for coordinates in updatePosition; overwritten on each call.
     */
    private int [] location = new int[2];
    /**
     * Null until showPopup and again after dismissPopup; updatePosition returns early while null.
     */
    private AssistMenuController popupWindow;

    public PopupWindowController(Context context, PopupDisplay showerCallback){
        this.context = context;
        this.popupShower = showerCallback;
    }

    /**
     * Stores the collaborators showPopup hands to the menu; inputCallback and popupStatus are
     * accepted but not kept.
     */
    public void setDependencies( SuggestionView inputCallback,
                                 InputStateSource inputConnector,
                                 CandidateView2 candView,
                                 KeyboardLayoutProvider shareCfg,
                                 ConfigProvider configProvider,
                                 PopupStatus popupStatus,
                                 InputMode inputModeParams,
                                 AssistProcessService assistProcessService,
                                 IImeShow iImeShow,
                                 NavBarState themeConfig) {
        this.configProvider = configProvider;
        this.assistService = assistProcessService;
        this.shareConfig = shareCfg;
        this.modeParams = inputModeParams;
        this.imeInputConnector = inputConnector;
        this.candidateView = candView;
        this.imeShow = iImeShow;
        this.themeConfig = themeConfig;
    }

    public void showPopup() {
        // Becomes 1 only when a notice manager exists and reports that this notice needs a
        // superscript; it goes to the menu's constructor.
        int superScriptFlag = 0;
        NoticeManager manager = assistService.getNoticeManager();
        if (manager != null && manager.isNoticeNeedSuperScript(1014)) {
            superScriptFlag = 1;
        }
        // A new controller is built on each call.
        popupWindow = new AssistMenuController(context, superScriptFlag,
                imeInputConnector, candidateView, shareConfig, modeParams, configProvider, assistService, imeShow, themeConfig);
        popupWindow.setMenuDismissListener(this);
        popupWindow.setFullscreenListener(this);
        // With the navigation bar hidden, the popup goes at the parent's own window coordinates,
        // centered horizontally at the top; otherwise it is anchored with a vertical offset of
        // minus the row count. Either way parentView must already be set by attachTo.
        if(themeConfig.shouldHideNavBar()){
            int [] screen = new int[2];
            parentView.getLocationInWindow(screen);
            popupShower.showAtLocationOfType(parentView,popupWindow.getPopupWindow(), 10,Gravity.CENTER_HORIZONTAL|Gravity.TOP,screen[0],screen[1],this);
        } else {
            popupShower.showAtAnchorWithListener(popupWindow.getPopupWindow(), 0, 0, -shareConfig.getRowCount(),this);
        }
    }

    public void dismissPopup(){
        if (popupWindow != null){
            popupWindow.dismiss();
        }
        // Cleared even when already null, so a second call does nothing.
        popupWindow = null;
    }

    @Override
    public void onDismiss (){
        // The platform dismiss callback also drops the reference, so updatePosition stops moving a
        // closed popup.
        dismissPopup();
    }

    @Override
    public void onMenuDismiss(boolean isDismiss){
    }
    @Override
    public void handleEvent(int boardAction, Object data) {
    }
    @Override
    public void handleKeyCode(int state){
        // Every state opens the popup; the value is not examined.
        showPopup();
    }

    /**
     * The menu keeps its own visibility, as the other popup contents do.
     */
    @Override
    public void setVisibleFlag(boolean visible) {
    }

    @Override
    public void attachTo(ViewGroup containerView) {
        parentView = containerView;
    }

    @Override
    public void updatePosition(boolean isFullScreen) {
        if (popupWindow == null){
            return;
        }
        if (isFullScreen) {
            parentView.getLocationOnScreen(location);
            // Height runs from the parent's screen top plus the row count, less the status bar:
            // parent at y 800, row count 40 and status bar 60 give 780.
            int popupHeight = location[1]+shareConfig.getRowCount()-WindowUtils.getStatusBarHeight(context);
            // Passes a vertical offset of -(popupHeight - rowCount), -740 in that example, and
            // writes the resulting position into location.
            WindowUtils.getWindowLocation(parentView,location, Gravity.TOP|Gravity.LEFT,0,-(popupHeight-shareConfig.getRowCount()));
            // update takes x, y, width and height, so the top offset value serves as the width
            // here.
            popupWindow.getPopupWindow().update(location[0], location[1], shareConfig.getTopOffset(), popupHeight);
        } else {
            WindowUtils.getWindowLocation(parentView,location, Gravity.TOP|Gravity.LEFT, shareConfig.getMode(), 0);
            // Here the bottom offset is passed as the width and the page index as the height.
            popupWindow.getPopupWindow().update(location[0], location[1], shareConfig.getBottomOffset(),shareConfig.getPageIndex());
        }
    }

}
