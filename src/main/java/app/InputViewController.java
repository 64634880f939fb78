/*
 * Keeps three popup panels over one shared input view: a composing window, a cloud window and a
 * smart-suggestion popup. Each panel is built lazily on first need and then kept. The parent view
 * and a visibility flag are cached, so a panel created late starts bound and in the current state,
 * and later changes to either are pushed to whichever panels exist. Touch routing, lifecycle and
 * offset calls go to one panel by type code or to all panels, always skipping null ones. Some work
 * is queued as empty messages on the controller's own handler instead of running inline.
 */
package app;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.iflytek.inputmethod.api.search.interfaces.ISearchSugManager;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;

public class InputViewController implements PopupStateHandler, ActionCallback, LifecycleListener, ComponentProvider {
    private ComposingWindow candidatePanel;
    private SmartSugPopup translatePanel;
    private PinyinCloudWindow symbolPanel;
    private InputHandler statusController;
    private InputViewHandler2 handler;
    private Context context;
    private ConfigProvider inputManager;
    private KeyboardLayoutProvider displayState;
    private SuggestionView textState;
    private TalkbackListener composingState;
    private AssistProcessService assistService;
    private ViewGroup inputView;
    /**
     * Last value given to setPanelEnabled; onPanelEvent replays it into panels it creates
     * afterwards.
     */
    private boolean inputViewVisible;
    private NavBarState settingsManager;
    /**
     * Fetched lazily from inputManager; if the provider returns null it stays null and is asked
     * for again on the next use.
     */
    private ISearchSugManager searchSugManager;

    public InputViewController(Context context, ConfigProvider inputManager, KeyboardLayoutProvider displayState,
                               SuggestionView textState, InputHandler statusController, TalkbackListener composingState,
                               AssistProcessService assistService, NavBarState settingsManager) {
        this.context = context;
        this.inputManager = inputManager;
        this.displayState = displayState;
        this.textState = textState;
        this.composingState = composingState;
        // The handler is given this controller so queued messages can reach it; it exists before
        // any request method can run.
        this.handler = new InputViewHandler2(this);
        this.statusController = statusController;
        this.assistService = assistService;
        this.settingsManager = settingsManager;
    }

    /**
     * Only enqueues message 4 and returns; whatever the handler does with it happens after this
     * call has finished.
     */
    public void requestCandidatePanel() {
        this.handler.sendEmptyMessage(4);
    }

    final void showCandidatePanel() {
        // Built once and reused; onPostShow clears the field, so the next call here builds a fresh
        // window.
        if (this.candidatePanel == null) {
            this.candidatePanel = new ComposingWindow(this.context, this.displayState, this.inputManager, this, this.settingsManager);
            this.candidatePanel.setPinyinCloudBridge(this);
        }
        if (this.inputView != null) {
            this.candidatePanel.bindParent(this.inputView);
        }
        this.inputManager.getSymbolData().loadSkinList(this.candidatePanel);
        if (this.candidatePanel != null) {
            this.candidatePanel.show();
        }
    }

    private void ensureSearchSugManager() {
        if (this.searchSugManager == null) {
            this.searchSugManager = this.inputManager.getSearchSugManager();
        }
    }

    public void showExtraPanel(int type) {
        // Only this one type code is handled and any other value does nothing. The popup is made
        // once and attached to the current input view, which is null if setInputView has not run
        // yet. Every call, the first one included, forwards the type to it.
        if (33554432 == type) {
            if (translatePanel == null) {
                ensureSearchSugManager();
                translatePanel = new SmartSugPopup(this.context, this, this.inputManager.getSmartSugWords(), this.assistService);
                translatePanel.attachTo(this.inputView);
            }
            translatePanel.handleEvent(type, null);
        }
    }

    public void dismissTranslatePanel() {
        // Checking isPopupShowing first makes this a no-op when nothing is shown or the popup was
        // never made.
        if (translatePanel != null && translatePanel.isPopupShowing()) {
            translatePanel.dismissPopup();
        }
    }

    /**
     * The code i picks the panel: 2 is the composing window, 3 the cloud window and 4 the
     * suggestion popup. The method returns true only when that panel exists and reports the point
     * inside it, so any other code or a missing panel gives false.
     */
    public boolean dispatchPanelTouch(int i, float x, float y) {
        switch (i) {
            case 2:
                if (candidatePanel != null && candidatePanel.isTouchInComposing(i, x, y)) {
                    return true;
                }
                break;
            case 3:
                if (symbolPanel != null && symbolPanel.isTouchInside(i, x, y)) {
                    return true;
                }
                break;
            case 4:
                if (translatePanel != null && translatePanel.isTouchInside(i, x, y)) {
                    return true;
                }
                break;
        }
        return false;
    }

    /**
     * Uses the same type mapping as dispatchPanelTouch, but no hit test is done here; the event is
     * forwarded whenever that panel exists.
     */
    public void dispatchPanelMotion(MotionEvent event, int type) {
        switch (type) {
            case 2:
                if (this.candidatePanel != null) {
                    this.candidatePanel.dispatchTouch(event, type);
                }
                break;
            case 3:
                if (this.symbolPanel != null) {
                    this.symbolPanel.dispatchTouch(event, type);
                }
                break;
            case 4:
                if (this.translatePanel != null) {
                    this.translatePanel.dispatchTouch(event, type);
                }
                break;
        }
    }

    /**
     * Calls each existing panel's direction, orientation or hide hook; panels never created are
     * skipped, and no field is cleared.
     */
    public void hideAllPanels() {
        if (this.candidatePanel != null) {
            this.candidatePanel.refreshDirection();
        }
        if (this.symbolPanel != null) {
            this.symbolPanel.updateOrientation();
        }
        if (this.translatePanel != null) {
            this.translatePanel.onHide();
        }
    }

    public void setInputView(ViewGroup inputView) {
        // The view is stored first so panels created later bind to it; panels that already exist
        // are rebound right away.
        this.inputView = inputView;
        if (this.candidatePanel != null) {
            this.candidatePanel.bindParent(inputView);
        }
        if (this.symbolPanel != null) {
            this.symbolPanel.attachAnchor(inputView);
        }
        if (this.translatePanel != null) {
            this.translatePanel.attachTo(inputView);
        }
        // The search suggestion manager is told about every new parent, including null.
        ensureSearchSugManager();
        if (this.searchSugManager != null) {
            this.searchSugManager.notifyInputViewChanged(inputView);
        }
    }

    public void onPanelEvent(int flags, Object data) {
        // Bit 2 creates the composing window and bit 16384 the cloud window, each only once; for
        // example, flags 16386 creates both in one call. Creation comes before forwarding, so the
        // event that caused the creation also reaches the new panel.
        if (this.candidatePanel == null && (flags & 2) != 0) {
            this.candidatePanel = new ComposingWindow(this.context, this.displayState, this.inputManager, this, this.settingsManager);
            this.candidatePanel.setPinyinCloudBridge(this);
            if (this.inputView != null) {
                this.candidatePanel.bindParent(this.inputView);
            }
            // Replays the cached visibility, since setPanelEnabled may have run before this panel
            // existed.
            this.candidatePanel.onVisibilityChanged(this.inputViewVisible);
        }
        // Every event reaches an existing composing window, whatever its bits are.
        if (this.candidatePanel != null) {
            this.candidatePanel.handleEventFlag(flags, data);
        }
        if (this.symbolPanel == null && 16384 == (flags & 16384)) {
            this.symbolPanel = new PinyinCloudWindow(this.context, this.inputManager, this.displayState, this.assistService, this.settingsManager);
            this.symbolPanel.setListener(this);
            if (this.inputView != null) {
                this.symbolPanel.attachAnchor(this.inputView);
            }
            // Same replay of the cached visibility, for the cloud window.
            this.symbolPanel.refreshMask(this.inputViewVisible);
        }
        if (this.symbolPanel != null) {
            this.symbolPanel.onBundleEvent(flags, data);
        }
    }

    @Override
    public void onPause() {
        if (this.symbolPanel != null) {
            this.symbolPanel.onPause();
        }
    }

    @Override
    public void onResume() {
        if (this.symbolPanel != null) {
            this.symbolPanel.onResume();
        }
    }

    @Override
    public boolean getCurrentType() {
        // Returns false when no composing window exists yet.
        return this.candidatePanel != null ? this.candidatePanel.getCurrentType() : false;
    }

    @Override
    public void resetState() {
        if (this.candidatePanel != null) {
            this.candidatePanel.resetState();
        }
    }

    public void setPanelEnabled(boolean enabled) {
        // Cached so that panels built later by onPanelEvent start in this state.
        this.inputViewVisible = enabled;
        if (this.candidatePanel != null) {
            this.candidatePanel.onVisibilityChanged(enabled);
        }
        if (this.symbolPanel != null) {
            this.symbolPanel.refreshMask(enabled);
        }
        if (this.translatePanel != null) {
            this.translatePanel.setVisibleFlag(enabled);
        }
    }

    final void resetPanels() {
        // Runs one hook on each existing panel, in the order composing, cloud, then suggestion
        // popup.
        if (this.candidatePanel != null) {
            this.candidatePanel.commitComposing();
        }
        if (this.symbolPanel != null) {
            this.symbolPanel.refresh();
        }
        if (this.translatePanel != null) {
            this.translatePanel.refreshPopup();
        }
    }

    final void pausePanels() {
        if (this.candidatePanel != null) {
            this.candidatePanel.onLayoutChanged();
        }
        if (this.symbolPanel != null) {
            this.symbolPanel.reload();
        }
        if (this.translatePanel != null) {
            this.translatePanel.updatePopup();
        }
    }

    /**
     * Enqueues message 2 on the handler; the work it triggers runs later, not within this call.
     */
    public void requestResetPanels() {
        this.handler.sendEmptyMessage(2);
    }

    /**
     * Enqueues message 1; like the other request methods it returns before any panel is touched.
     */
    public void requestPausePanels() {
        this.handler.sendEmptyMessage(1);
    }

    @Override
    public void setKeyboardType(int type) {
        if (this.candidatePanel != null) {
            this.candidatePanel.setVerticalOffset(type);
        }
        if (this.symbolPanel != null) {
            this.symbolPanel.setOffset(type);
        }
    }

    @Override
    public void reset() {
        if (this.candidatePanel != null) {
            this.candidatePanel.resetVerticalOffset();
        }
        if (this.symbolPanel != null) {
            this.symbolPanel.resetOffset();
        }
    }

    /**
     * Hands back the provider given to the constructor, so every panel built with this controller
     * shares the same instance.
     */
    @Override
    public ConfigProvider getInputData() {
        return this.inputManager;
    }

    @Override
    public KeyboardLayoutProvider getGridProvider() {
        return this.displayState;
    }

    @Override
    public SuggestionView getKeyboardHost() {
        return this.textState;
    }

    @Override
    public TalkbackListener getImeHost() {
        return this.composingState;
    }

    public void requestCleanPanels() {
        // Enqueues message 3; the handler decides later what runs.
        this.handler.sendEmptyMessage(3);
    }

    final void cleanPanels() {
        // The suggestion popup is reset first, then the cloud window, and the composing window is
        // hidden last.
        if (this.translatePanel != null) {
            this.translatePanel.reset();
        }
        if (this.symbolPanel != null) {
            this.symbolPanel.resetCloud();
        }
        if (this.candidatePanel != null) {
            this.candidatePanel.hide();
        }
    }

    /**
     * Only the suggestion popup is dismissed; the composing and cloud windows stay as they are.
     */
    public void onInputViewHidden() {
        dismissTranslatePanel();
    }

    public void onInputFinished() {
        dismissTranslatePanel();
    }

    public void onInputStarted() {
        // The suggestion popup is refreshed, while the other two panels are closed only if they
        // are currently showing.
        if (this.translatePanel != null) {
            this.translatePanel.refresh();
        }
        if (this.symbolPanel != null) {
            this.symbolPanel.hideIfShowing();
        }
        if (this.candidatePanel != null) {
            this.candidatePanel.dismissIfShowing();
        }
    }

    public void dismissCandidatePanel() {
        if (this.candidatePanel != null) {
            this.candidatePanel.dismiss();
        }
    }

    @Override
    public void onPreShow() {
        // Asks the status controller for mode 8 and finishes input when the answer is 8, 1 or 12;
        // any other value leaves input running.
        int type = this.statusController.getMode(8);
        if (type == 8 || type == 1 || type == 12) {
            this.statusController.finishInput();
        }
    }

    @Override
    public void onPostShow() {
        // Drops the reference, so showCandidatePanel or an onPanelEvent carrying bit 2 builds a
        // new composing window next time.
        this.candidatePanel = null;
    }

    public void onConfigurationChanged() {
        // Only the composing and cloud windows react; the suggestion popup is left as is.
        if (this.candidatePanel != null) {
            this.candidatePanel.release();
        }
        if (this.symbolPanel != null) {
            this.symbolPanel.lockDismiss();
        }
    }
}
