/*
 * Creates popup contents by numeric code, and shows, tracks and dismisses one PopupWindow and one
 * Dialog for the keyboard. showContentOfType builds a PopupContent wired with the dependencies
 * stored by initialize and the setters, and each content is given this manager. The popup show
 * methods then record the window, its type and the caller's dismiss listener. Every popup show
 * first dismisses the current popup, and it is refused while a dialog is showing, while the anchor
 * view is not alive, or after suppressAndDismiss has run. Popup dismissal ends in onDismiss, which
 * clears the tracked state and refreshes the input view through visibilityCallback.
 */
package app;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.iflytek.common.util.display.WindowUtils;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;
import com.iflytek.inputmethod.depend.datacollect.crash.CrashHelper;
import com.iflytek.inputmethod.depend.input.biubiu.IBiuBiu;
import com.iflytek.inputmethod.depend.main.services.IImeShow;
import com.iflytek.inputmethod.service.data.interfaces.OnLogCollectListener;
import com.iflytek.inputmethod.share.ShareAppInfos;
import com.iflytek.inputmethod.smart.api.interfaces.SmartDecode;

public class PopupManager implements DialogInterface.OnDismissListener, PopupWindow.OnDismissListener, PopupDisplay {
    /**
     * Parent for new contents and the anchor for drop-downs and anchored popups. Drop-downs and
     * dialogs are shown only while WindowUtils reports this view alive.
     */
    private ViewGroup rootView;
    /**
     * Content built by the latest showContentOfType call. It is nulled at the start of every
     * createContent and again when the popup is dismissed.
     */
    private PopupContent content;
    private Context context;
    /**
     * The popup tracked for dismissal and type checks. The show methods set it, and it is nulled
     * only in onDismiss once the window reports dismissal.
     */
    private PopupWindow popupWindow;
    private AssistProcessService assistService;
    private ClipBoardImpl clipBoardImpl;
    private InputViewController controller;
    private HcrViewController visibilityCallback;
    private AccessibilityHelper helper;
    /**
     * Caller's listener from the last popup show; onDismiss runs it once and clears it.
     */
    private PopupWindow.OnDismissListener dismissListener;
    /**
     * Set by suppressAndDismiss and cleared nowhere here, so afterwards every show method and
     * showDialog refuse and return false.
     */
    private boolean suppressedButNotHidden;
    private InputEventListener listener;
    /**
     * Type given to the last show call, reset to 0 on dismissal. Type 16 has a special meaning in
     * dismissIfType.
     */
    private int popupType;
    /**
     * Dialog from the last showDialog; dismissDialog clears it before dismissing.
     */
    private Dialog dialog;
    private CandidateView2 keyboard;
    private SuggestionView suggestionView;
    private TalkbackListener host;
    private KeyboardLayoutProvider layoutProvider;
    private ConfigProvider inputContext;
    private PopupStatus status;
    private InputMode service;
    private InputStateSource hostListener;
    private IImeShow mImeShowService;
    private SoundManager manager;
    private OnLogCollectListener mLogCollectListener;
    private NavBarState mNavBarState;
    private IBiuBiu biuBiuService;
    private SmartDecode smartDecode;

    /**
     * Only context and the assist service are taken here. The rest must arrive through initialize
     * and the setters before any popup is shown, since the show paths use listener, controller and
     * visibilityCallback without null checks.
     */
    public PopupManager(Context context, AssistProcessService assistProcessService) {
        this.context = context;
        this.assistService = assistProcessService;
    }

    /**
     * Stores the collaborators handed on to popup contents. The PopupStatus parameter named
     * manager lands in status, and the SoundManager lands in manager.
     */
    public void initialize(SuggestionView host, CandidateView2 keyboard, InputEventListener listener, KeyboardLayoutProvider layoutProvider, ConfigProvider  inputContext, PopupStatus manager, InputMode service, InputStateSource hostListener, OnLogCollectListener collectListener, IImeShow iImeShow, TalkbackListener imeHost, NavBarState  navBarState, SoundManager dataCollectManager) {
        this.listener = listener;
        this.suggestionView = host;
        this.host = imeHost;
        this.layoutProvider = layoutProvider;
        this.keyboard = keyboard;
        this.inputContext = inputContext;
        this.status = manager;
        this.service = service;
        this.hostListener = hostListener;
        this.mImeShowService = iImeShow;
        this.mLogCollectListener = collectListener;
        mNavBarState = navBarState;
        this.manager = dataCollectManager;
    }

    /**
     * Must be set before any show or dismiss: releaseDelegate runs before each show and
     * refreshInputView after dismissals, both without a null check.
     */
    public void setVisibilityCallback(HcrViewController callback) {
        this.visibilityCallback = callback;
    }


    /**
     * Its onPreShow runs before every popup show.
     */
    public void setPageController(InputViewController controller) {
        this.controller = controller;
    }

    public void setPopupListener(AccessibilityHelper helper) {
        this.helper = helper;
    }

    /**
     * Re-attaches any current content so it follows the new parent; contents created later attach
     * to this view.
     */
    public void setParentView(ViewGroup viewGroup) {
        this.rootView = viewGroup;
        if (this.content != null) {
            this.content.attachTo(viewGroup);
        }
    }

    /**
     * Events are dropped when no content exists.
     */
    public void forwardContent(int subEventType, Object object) {
        if (this.content != null) {
            this.content.handleEvent(subEventType, object);
        }
    }

    /**
     * Replaces content with a new one for the code and passes the same code to it. Returns false
     * and leaves content null when createContent has no case for the code, or when a 27 to 29
     * controller reports itself disabled.
     */
    public boolean showContentOfType(int keyCode) {
        boolean shown = false;
        createContent(keyCode);
        if (this.content != null) {
            shown = true;
            this.content.handleKeyCode(keyCode);
        }
        return shown;
    }

    /**
     * Returns true only when a popup was tracked and dismissPopup ran. Example: with current type
     * 9, a call with 9 dismisses it, while a call with 7 leaves it and returns false. With current
     * type 15, a call with 16 also returns false.
     */
    public boolean dismissIfType(int type) {
        boolean result = false;
        // Type 16 dismisses any popup except types 6, 15, 17 and 20
        if (popupWindow == null || type != 16) {
            if (popupWindow != null && popupType == type) {
                result = dismissPopup();
            }
        } else if (popupType != 6 && popupType != 15 && popupType != 17 && popupType != 20) {
            result = dismissPopup();
        }
        return result;
    }

    /**
     * Maps a code to a freshly built content carrying the dependencies stored here, and an
     * unmatched code leaves content null. Codes 9, 26 and 22 are not attached to rootView here,
     * and code 33 receives rootView through its constructor instead.
     */
    private void createContent(int keyCode) {
        content = null;
        switch (keyCode) {
            case 7:
                SuggestionPopup suggestionPopup = new SuggestionPopup(context, this);
                suggestionPopup.setup(suggestionView, layoutProvider, inputContext);
                suggestionPopup.attachTo(rootView);
                content = suggestionPopup;
                break;

            case 9:
                HeightAdjustPopup suggestionPopupManager = new HeightAdjustPopup(context, this);
                suggestionPopupManager.bindDependencies(suggestionView, keyboard, layoutProvider, inputContext, status);
                content = suggestionPopupManager;
                break;

            case 10:
                PopupWindowController popup = new PopupWindowController(context, this);
                popup.setDependencies(suggestionView, hostListener, keyboard, layoutProvider, inputContext, status, service, assistService, mImeShowService, mNavBarState);
                popup.attachTo(rootView);
                content = popup;
                break;

            case 11:
                SharePopup sharePopup = new SharePopup(context, this);
                sharePopup.setDependencies(suggestionView, layoutProvider, inputContext);
                sharePopup.attachTo(rootView);
                // Share targets and share text come from the theme data held by inputContext.
                sharePopup.setShareAppInfos(inputContext.getThemeData().getShareApp());
                sharePopup.setTitle(context.getString(StringRes3.emoticon_share_top_title));
                sharePopup.setShareText(inputContext.getThemeData().getShareText(), context.getString(StringRes3.emoticon_share_url));
                sharePopup.setBottomTitle(null);
                content = sharePopup;
                break;

            case 12:
                SharePopup translationSharePopup = new SharePopup(context, this);
                translationSharePopup.setDependencies(suggestionView, layoutProvider, inputContext);
                translationSharePopup.attachTo(rootView);
                // Collects apps that accept text/plain as the share targets for this popup.
                ShareAppInfos shareAppInfos = new ShareAppInfos(context);
                shareAppInfos.getAppInfData(new String[]{"text/plain"}, null, true, false);
                translationSharePopup.setShareAppInfos(shareAppInfos);
                translationSharePopup.setBottomTitle(context.getString(StringRes3.speech_translate_share_title));
                translationSharePopup.setTitle(context.getString(StringRes3.emoticon_share_top_title));
                translationSharePopup.setShareText(context.getString(StringRes3.speech_translate_share_content), getTranslationShareAddress());
                content = translationSharePopup;
                break;

            case 13:
                SkinChangeWaitPopup skinChangeWaiter = new SkinChangeWaitPopup(context, this);
                skinChangeWaiter.setConfig(suggestionView, layoutProvider, inputContext);
                skinChangeWaiter.attachTo(rootView);
                content = skinChangeWaiter;
                break;

            case 26:
                KeyFeedbackPopup keyFeedbackPopup = new KeyFeedbackPopup(context, this);
                keyFeedbackPopup.setup(inputContext, keyboard, layoutProvider, manager);
                content = keyFeedbackPopup;
                break;

            case 33:
                content = new DataMovingPopup(context, layoutProvider, rootView, hostListener, this);
                break;

            case 25:
                SpeechSettingPanel settings = new SpeechSettingPanel(context, this, suggestionView ,layoutProvider, inputContext);
                settings.attachTo(rootView);
                content = settings;
                break;

            case 22:
                ChatBgManager chatBgManager = new ChatBgManager(context, this, assistService, suggestionView, inputContext, keyboard);
                // Forced when the service asks for it or when inputContext reports itself enabled.
                chatBgManager.setForceShow(service.shouldForceShow() || inputContext.isEnabled());
                content = chatBgManager;
                break;

            case 27:
            case 28:
            case 29:
                // One class serves codes 27 to 29 and is told which one by keyCode. It is kept
                // only when isEnabled is true; otherwise content stays null and showContentOfType
                // returns false.
                CandidatePopupController candidateController = new CandidatePopupController(context, keyCode);
                if (candidateController.isEnabled()) {
                    candidateController.attach(layoutProvider, hostListener, mImeShowService, this);
                    candidateController.attachTo(rootView);
                    content = candidateController;
                }
                break;

            case 19:
                SmartSugDecodePopup smartSugDecodePopup = new SmartSugDecodePopup(context, this);
                // smartDecode is whatever setSmartDecoder stored, or null if that was never
                // called.
                smartSugDecodePopup.init(hostListener, keyboard, layoutProvider, inputContext, mImeShowService, smartDecode);
                smartSugDecodePopup.attachTo(rootView);
                content = smartSugDecodePopup;

                break;

            case 14:
                SharePopupController shareController = new SharePopupController(context, this);
                shareController.setup(layoutProvider, mImeShowService, hostListener);
                shareController.attachTo(rootView);
                content = shareController;
                break;

            case 18:
                ClipBoardPopupController clipboardController = new ClipBoardPopupController(context, this);
                // clipBoardImpl comes from setExtraProvider and is null until that runs.
                clipboardController.setDependencies(hostListener, keyboard, layoutProvider, inputContext, mImeShowService, clipBoardImpl, mNavBarState);
                clipboardController.attachTo(rootView);
                content = clipboardController;
                break;

            case 20:
                BiuBiuPopupManager biuBiuPopupManager = new BiuBiuPopupManager(context, this);
                // biuBiuService comes from setBiuBiuService and is null until that runs.
                biuBiuPopupManager.setup(hostListener, keyboard, layoutProvider, biuBiuService);
                biuBiuPopupManager.attachTo(rootView);
                content = biuBiuPopupManager;
                break;
        }
    }

    private String getTranslationShareAddress() {
        // Looks the address up by key without blocking; case 12 pairs it with the translation
        // share text.
        return UrlAddresses.getUrlNonblocking("translationshareaddr");
    }

    @Override
    public boolean isDialogShowing() {
        // True only while the tracked dialog reports itself on screen.
        return dialog != null && dialog.isShowing();
    }

    @Override
    public boolean isPopupShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    /**
     * Runs when the tracked popup window dismisses, whichever path closed it. State is cleared
     * before the caller's listener runs, so that listener sees no popup. The input view is
     * refreshed only if the root view is alive and no dialog shows.
     */
    @Override
    public void onDismiss() {
        popupWindow = null;
        content = null;
        popupType = 0;
        // Undoes the flag the show methods set to true.
        FloatKeyboardState.sFloatEnabled = false;
        if (dismissListener != null) {
            dismissListener.onDismiss();
            dismissListener = null;
        }
        if (WindowUtils.checkViewAlive(rootView) && !isDialogShowing()) {
            visibilityCallback.refreshInputView();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (WindowUtils.checkViewAlive(rootView) && !isDialogShowing() && !isPopupShowing()) {
            visibilityCallback.refreshInputView();
        }
    }

    @Override
    public boolean dismissPopup() {
        boolean shouldDismiss = false;
        try {
            if (popupWindow != null) {
                popupWindow.dismiss();
                shouldDismiss = true;
            }
        } catch (Exception e) {
        }
        return shouldDismiss;
    }

    /**
     * Nulls the field before dismissing, so the dialog is forgotten even if dismiss fails. Returns
     * true only when the dialog was showing and dismiss did not throw.
     */
    public boolean dismissDialog() {
        if (dialog != null) {
            Dialog tempDialog = dialog;
            dialog = null;
            try {
                if (tempDialog.isShowing()) {
                    tempDialog.dismiss();
                    return true;
                }
            } catch (Exception e) {
            }
        }
        return false;
    }

    public boolean dismissAll() {
        // The non-short-circuit | runs both dismissals even when the dialog one returns true.
        return dismissDialog() | dismissPopup();
    }

    /**
     * The old dialog is dismissed even if the new one is then refused. The new one is shown only
     * while rootView is alive and suppression is off, and then true is returned even if show
     * throws.
     */
    public boolean showDialog(Dialog newDialog, boolean closePopupFirst) {
        boolean result = false;
        if (newDialog != null) {
            dismissDialog();
            if (WindowUtils.checkViewAlive(rootView) && !suppressedButNotHidden) {
                Window window = newDialog.getWindow();
                if (window != null) {
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    // With the floating keyboard available the token comes from the keyboard's
                    // content view, otherwise from rootView, and the dialog is attached to that
                    // window.
                    if (FloatKeyboardState.isFloatAvailable()) {
                        attributes.token = keyboard.getContentView().getWindowToken();
                    } else {
                        attributes.token = rootView.getWindowToken();
                    }
                    attributes.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
                    window.setAttributes(attributes);
                    window.addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                }
                dialog = newDialog;
                dialog.setOnDismissListener(this);
                if (closePopupFirst) {
                    dismissPopup();
                }
                visibilityCallback.releaseDelegate();
                try {
                    dialog.show();
                } catch (Exception e) {
                }
                result = true;
            }
        }
        return result;
    }

    @Override
    public boolean showAsDropDown(PopupWindow window, int x, int y, PopupWindow.OnDismissListener onDismissListener) {
        return showAsDropDownOfType(window, 0, x, y, onDismissListener);
    }

    @Override
    public boolean showAtAnchor(PopupWindow window, int gravity, int x, int y) {
        return showAtLocationOfType(rootView, window, 0, gravity, x, y, null);
    }

    @Override
    public boolean showAtAnchorWithListener(PopupWindow window, int gravity, int x, int y, PopupWindow.OnDismissListener onDismissListener) {
        return showAtLocationOfType(rootView, window, 0, gravity, x, y, onDismissListener);
    }

    /**
     * Always dismisses the current popup first, then returns false while a dialog shows, rootView
     * is dead or suppression is on. Once accepted, the window, listener and type are recorded
     * before the show attempt, and true is returned even if showing throws.
     */
    @Override
    public boolean showAsDropDownOfType(PopupWindow window, int type, int x, int y, PopupWindow.OnDismissListener onDismissListener) {
        boolean result = false;
        dismissPopup();
        if (!isDialogShowing() && WindowUtils.checkViewAlive(rootView) && !suppressedButNotHidden) {
            popupWindow = window;
            dismissListener = onDismissListener;
            popupWindow.setOnDismissListener(this);
            popupType = type;
            listener.onTouchUp(null);
            visibilityCallback.releaseDelegate();
            controller.onPreShow();
            FloatKeyboardState.sFloatEnabled = true;
            try {
                // When floating, the popup is widened to rootView's width if rootView has been
                // measured (width above 0). Otherwise it is shown as-is and its content padding is
                // adjusted.
                if (FloatKeyboardState.isFloatAvailable()) {
                    if (rootView.getWidth() > 0) {
                        popupWindow.setWidth(rootView.getWidth());
                    }
                    popupWindow.showAsDropDown(rootView, x, y);
                } else {
                    popupWindow.showAsDropDown(rootView, x, y);
                    adjustContentPadding();
                }
            } catch (Exception e) {
            }
            result = true;
        }
        return result;
    }

    /**
     * Resets padding on the popup's innermost single child container from its own left, top, right
     * and bottom positions; skipped for HeightAdjustPopup content.
     */
    private void adjustContentPadding() {
        if (popupWindow != null && !(content instanceof HeightAdjustPopup)) {
            ViewGroup contentView = (ViewGroup) popupWindow.getContentView();
            View childView = contentView;
            int childCount = contentView.getChildCount();
            View firstChild = contentView.getChildAt(0);
            if (firstChild instanceof ViewGroup) {
                // Unwrap a single nested container to reach the actual content
                if (childCount == 1 && ((ViewGroup) firstChild).getChildCount() == 1) {
                    firstChild = ((ViewGroup) firstChild).getChildAt(0);
                }
                // childView stays the popup's own content view unless that view has exactly one
                // child. Example: a content view holding one container with one view inside pads
                // that inner view if it is a ViewGroup; a content view with two children pads
                // itself.
                if (!(childCount != 1 || firstChild == null)) {
                    childView = firstChild;
                }
                if (childView instanceof ViewGroup) {
                    childView.setPadding(childView.getLeft(), childView.getTop(), childView.getRight(), childView.getBottom());
                }
            }
        }
    }

    @Override
    public boolean showAtLocationOfType(View view, PopupWindow window, int type, int gravity, int x, int y, PopupWindow.OnDismissListener onDismissListener) {
        boolean result = false;
        dismissPopup();
        if (!isDialogShowing() && WindowUtils.checkViewAlive(view) && !suppressedButNotHidden) {
            popupType = type;
            popupWindow = window;
            dismissListener = onDismissListener;
            popupWindow.setOnDismissListener(this);
            visibilityCallback.releaseDelegate();
            controller.onPreShow();
            listener.onTouchUp(null);
            FloatKeyboardState.sFloatEnabled = true;
            // Logs the anchor's liveness only when crash collection is on.
            if (CrashHelper.isCrashCollectOpen()) {
                CrashHelper.log("PopupManager", "is alive:   " + WindowUtils.checkViewAlive(view));
            }
            try {
                if (FloatKeyboardState.isFloatAvailable()) {
                    popupWindow.showAtLocation(view, gravity, x, y);
                } else {
                    popupWindow.showAtLocation(view, gravity, x, y);
                    adjustContentPadding();
                }
            } catch (Exception e) {
            }
            result = true;
        }
        return result;
    }

    /**
     * No-op without content.
     */
    public void setContentEnabled(boolean enabled) {
        if (content != null) {
            content.setVisibleFlag(enabled);
        }
    }

    public int getPopupType() {
        // Returns -1 when no popup is on screen.
        return isPopupShowing() ? popupType : -1;
    }

    public void suppressAndDismiss() {
        // The flag is set before dismissAll, so a show attempted from a dismiss listener is
        // already refused.
        suppressedButNotHidden = true;
        dismissAll();
    }

    public void setExtraProvider(ClipBoardImpl clipBoard) {
        // Read only when code 18 content is built, so set it before that.
        clipBoardImpl = clipBoard;
    }

    public void setBiuBiuService(IBiuBiu iBiuBiu) {
        biuBiuService = iBiuBiu;
    }

    public void setSmartDecoder(SmartDecode decode) {
        smartDecode = decode;
    }
}
