/*
 * Shows a popup holding a cloud candidate view above the keyboard anchor, with a dimming mask laid
 * over it in night mode. Cloud results arrive through onFinish and onCloudResult, which compare
 * the controller's new request status with the stored one and then either dismiss the popup or
 * show or move it through showOrUpdate. showAtAnchor does the first placement and records the view
 * size and anchor position in lastSize and anchorLocation. updateLayout later compares against
 * those values to decide whether to re-show. isTouchInside and dispatchTouch hit-test and
 * translate touches given in keyboard coordinates, using lastSize.
 */
package app;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.IBinder;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.iflytek.common.util.system.PhoneInfoUtils;
import com.iflytek.inputmethod.common.view.window.FixedPopupWindow;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.datacollect.crash.CrashHelper;
import com.iflytek.inputmethod.depend.input.skin.DisplayUtils;
import com.iflytek.inputmethod.input.view.display.impl.InputView;
import com.iflytek.inputmethod.service.data.interfaces.OnTypeFinishListener;
import com.iflytek.inputmethod.smart.api.entity.CloudRequestStatus;

public class PinyinCloudWindow extends FixedPopupWindow implements LifecycleListener, OnTypeFinishListener {

    private Context context;

    private PinyinCloudView pinyinCloudView;

    private View maskView;

    private View anchorView;

    /**
     * Last status acted on; compared in onCloudResult, and reset to cloudCancel by every call to
     * the overridden dismiss.
     */
    private CloudRequestStatus status = CloudRequestStatus.cloudCancel;

    /**
     * Width and height of the cloud view from the last show or layout pass; they define the touch
     * box in isTouchInside and dispatchTouch.
     */
    private int[] lastSize;

    private final static int RETRY_COUNT = 2;
    /**
     * Counts null results in a row; each one re-registers the listener until RETRY_COUNT is
     * reached, so two nulls retry and a third does not. A non-null result resets it to 0.
     */
    private int retryCount;
    private PopupStateHandler listener;
    private NavBarState offsetHelper;
    private KeyboardLayoutProvider inputHost;
    private AssistProcessService assistService;

    private CloudCandidateController cloudController;
    /**
     * Anchor position at the last placement; currentLocation is the scratch buffer updateLayout
     * compares it with.
     */
    private int[] anchorLocation;
    private int[] currentLocation;

    /**
     * Subtracted from y only when the anchor reports no popup height; set by setOffset and cleared
     * by resetOffset.
     */
    private int verticalOffset;
    
    /**
     * Once set by lockDismiss it is never cleared here, so isAnchorAlive returns false from then
     * on and the popup cannot show again.
     */
    private boolean dismissLocked;

    public PinyinCloudWindow(Context context, ConfigProvider datahost, KeyboardLayoutProvider iNimeConfig, AssistProcessService assistService, NavBarState offsetSrv) {
        super(context);
        
        this.context = context;
        this.inputHost = iNimeConfig;
        this.assistService = assistService;
        // Touch, clipping, background and input-method mode are set before the content view is
        // attached.
        setupPopup(context);
        
        this.cloudController = new CloudCandidateController(datahost, iNimeConfig);
        this.pinyinCloudView = new PinyinCloudView(context, cloudController);
        FrameLayout contentLayout = new FrameLayout(context);
        contentLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        contentLayout.addView(pinyinCloudView);
        // dimming overlay laid over the cloud view, shown in night mode
        maskView = new View(context);
        maskView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Partly transparent dark gray, so the cloud view stays visible underneath.
        maskView.setBackgroundColor(0x88222222);
        contentLayout.addView(maskView);
        setContentView(contentLayout);

        lastSize = new int[2];
        
        anchorLocation = new int[2];
        currentLocation = new int[2];
        
        this.offsetHelper = offsetSrv;
    }

    private void setupPopup(Context ctx) {
        setTouchable(true);
        setClippingEnabled(false);
        setOutsideTouchable(false);
        setBackgroundDrawable(new ColorDrawable(ctx.getResources().getColor(ColorRes2.popup_window_bg_white)));
        
        setInputMethodMode(INPUT_METHOD_NOT_NEEDED);
    }

    /**
     * Returns false when dismissal is locked, when there is no host or the host is not in
     * landscape, or when the anchor is missing or not shown. Otherwise it reports whether the
     * anchor's window token binder is still alive, and false if there is no token.
     */
    private boolean isAnchorAlive() {
        
        if (dismissLocked) {
            return false;
        }
        
        if (null == inputHost || !inputHost.isLandscape()) {
            return false;
        }

        if (this.anchorView == null || !this.anchorView.isShown()) {
            return false;
        }

        IBinder token;
        if ((token = this.anchorView.getWindowToken()) != null) {
            return token.isBinderAlive();
        }

        return false;
    }


    private void applyAnimationStyle() {
        // Only a result that differs from the local candidates gets the enter animation; every
        // other status shows with no animation.
        if (status == CloudRequestStatus.cloudHasDiffResult) {
            setAnimationStyle(StyleRes2.PinyinCloudAnimation);
        } else {
            setAnimationStyle(0);
        }
    }

    /**
     * Records the view size before the size check, so a zero size is remembered and a later
     * updateLayout sees the change. Worked example with no float keyboard: anchor x 0, bottom
     * offset 1000, width 300, mode 20 gives x 720. Anchor y 500, height 80 and verticalOffset 10
     * give y 410; with a popup height of 40 instead, y is 40 + 500 - 80 = 460.
     */
    private void showAtAnchor() {
        if (!isAnchorAlive()) {
            return;
        }
        
        anchorView.getLocationInWindow(anchorLocation);
        int offset;
        if (anchorView instanceof InputView) {
            offset = ((InputView) anchorView).getPopupHeight();
        } else {
            offset = 0;
        }
        
        // When the navigation bar is hidden, its height is taken off the anchor x before the x
        // position is computed.
        if (offsetHelper.shouldHideNavBar()) {
            anchorLocation[0] -= offsetHelper.getNavBarHeight();
        }
        
        int[] cloudSize = pinyinCloudView.getPinyinCloudViewSize();
        int cloudWidth = cloudSize[0];
        int cloudHeight = cloudSize[1];
        lastSize[0] = cloudWidth;
        lastSize[1] = cloudHeight;
        if (cloudWidth <= 0 || cloudHeight <= 0) {
            return;
        }
        
        setWidth(cloudWidth);
        setHeight(cloudHeight);

        int cloudX;
        int cloudY;
        
        int space = inputHost.getMode();
        if (FloatKeyboardState.isFloatAvailable()) {
            int[] location = FloatKeyboardState.getDragLocation();
            cloudX = location[0] + inputHost.getBottomOffset() - cloudWidth + space;
            cloudY = location[1] - cloudHeight;
        } else {
            cloudX = anchorLocation[0] + inputHost.getBottomOffset() - cloudWidth + space;
            if (DisplayUtils.isCurvedScreen() && !FloatKeyboardState.isFloatAvailable() && !Settings.isOneHandModeOn() && !PhoneInfoUtils.isLandscape(context)) {
                cloudX -= DisplayUtils.getCurvedOffset(context);
            }
            
            if (offset > 0) {
                cloudY = offset + (anchorLocation[1] - cloudHeight);
            } else {
                cloudY = anchorLocation[1] - cloudHeight - verticalOffset;
            }
        }
        applyAnimationStyle();
        try {
            showAtLocation(inputHost.getContentView(), Gravity.LEFT | Gravity.TOP, cloudX, cloudY);
        } catch (Throwable t) {
            // A failed show is only logged, with the anchor liveness at that moment.
            if (CrashHelper.isCrashCollectOpen()) {
                CrashHelper.log("PinyinCloudWindow", "is alive:   " + isAnchorAlive());
            }
        }
    }

    private void refreshPosition(boolean forceUpdate) {
        boolean invalidate = true;
        updateLayout(forceUpdate, invalidate);
    }

    /**
     * Reads anchorView without a null check, so callers must have attached an anchor first. When
     * layout is true the view is invalidated before its size is read.
     */
    private void updateLayout(boolean forceUpdate, boolean layout) {
        if (layout) {
            pinyinCloudView.invalidate();
        }
        
        int[] cadSize = pinyinCloudView.getPinyinCloudViewSize();

        anchorView.getLocationInWindow(currentLocation);
        int offset;
        if (anchorView instanceof InputView) {
            offset = ((InputView) anchorView).getPopupHeight();
        } else {
            offset = 0;
        }
        
        if (offsetHelper.shouldHideNavBar()) {
            currentLocation[0] -= offsetHelper.getNavBarHeight();
        }
        
        int cloudHeight = cadSize[1];
        int cloudWidth = cadSize[0];
        if (cloudWidth <= 0 || cloudHeight <= 0) {
            return;
        }

        // re-show only when the size or the anchor position changed, or when forced
        if ((cloudHeight != lastSize[1]) || (cloudWidth != lastSize[0])
                || (currentLocation[0] != anchorLocation[0])
                || currentLocation[1] != anchorLocation[1] || forceUpdate) {
            // The new anchor position becomes the baseline for the next comparison.
            anchorLocation[0] = currentLocation[0];
            anchorLocation[1] = currentLocation[1];
            
            int cloudX;
            int cloudY;
            
            int space = inputHost.getMode();
            if (FloatKeyboardState.isFloatAvailable()) {
              int[] location = FloatKeyboardState.getDragLocation();
              cloudX = location[0] + inputHost.getBottomOffset() - cloudWidth + space;
              cloudY = location[1] - cloudHeight;
            } else {
                cloudX = anchorLocation[0] + inputHost.getBottomOffset() - cloudWidth + space;
                if (DisplayUtils.isCurvedScreen() && !FloatKeyboardState.isFloatAvailable() && !Settings.isOneHandModeOn() && !PhoneInfoUtils.isLandscape(context)) {
                    cloudX -= DisplayUtils.getCurvedOffset(context);
                }
                if (offset > 0) {
                    cloudY = offset + (anchorLocation[1] - cloudHeight);
                } else {
                    cloudY = anchorLocation[1] - cloudHeight - verticalOffset;
                }
            }
            
            try {
                // Calls super.dismiss rather than this.dismiss, so a re-show keeps the current
                // status instead of resetting it to cloudCancel.
                super.dismiss();

                applyAnimationStyle();
                setWidth(cloudWidth);
                setHeight(cloudHeight);
                showAtLocation(this.inputHost.getContentView(), Gravity.LEFT | Gravity.TOP, cloudX, cloudY);
            } catch (Throwable e) {
            }
        }
        
        // Stored even when nothing was re-shown, so the next call compares against the latest
        // size.
        lastSize[0] = cloudWidth;
        lastSize[1] = cloudHeight;
    }

    /**
     * On first show the listener state is reset, the mask is sized and then the popup is placed.
     * When the popup is already visible it is repositioned first and the mask is updated
     * afterwards.
     */
    private void showOrUpdate() {
        if (!isAnchorAlive()) {
            return;
        }
        
        if (!isShowing()) {
            if (null != listener) {
                listener.resetState();
            }
            updateMask();
            showAtAnchor();
            
        } else {
            refreshPosition(false);
            updateMask();
        }
    }

    private void updateMask() {
        if (this.cloudController.isNightMode()) {
            maskView.setVisibility(View.VISIBLE);
        } else {
            maskView.setVisibility(View.INVISIBLE);
        }
        
        ViewGroup.LayoutParams params = maskView.getLayoutParams();
        int[] cloudSize = pinyinCloudView.getPinyinCloudViewSize();
        // The mask is resized to match the cloud view only when the size differs, which avoids a
        // layout request on every update.
        if (params.width != cloudSize[0] || params.height != cloudSize[1]) {
            params.width = cloudSize[0];
            params.height = cloudSize[1];
            maskView.setLayoutParams(params);
        }
    }

    @Override
    public void dismiss() {
        // Dismiss failures are swallowed, and status is reset to cloudCancel either way.
        try {
            super.dismiss();
        } catch (Throwable e) {
        }
        this.status = CloudRequestStatus.cloudCancel;
    }

    /**
     * Acts only when bit 0x4000 is set. A Bundle payload sets the cloud index from "pos",
     * defaulting to 0. For any other payload, such as the 0 passed by resetCloud, the method only
     * re-registers for the next result.
     */
    public void onBundleEvent(int event, Object obj) {
        if ((event & 0x4000) != 0) {
            if (obj instanceof Bundle) {
                int index = ((Bundle) obj).getInt("pos", 0);
                this.cloudController.setCloudIndex(index);
            }
            
            this.cloudController.addTypeFinishListener(this);
        }
    }

    /**
     * The anchor is replaced on every call. A visible popup is repositioned when the new anchor is
     * usable and hidden otherwise.
     */
    public void attachAnchor(final ViewGroup ime) {
        this.cloudController.refreshScale();
        this.cloudController.setCandidateIndex(FloatKeyboardState.isFloatAvailable());
        this.anchorView = ime;
        if (isShowing()) {
            if (isAnchorAlive()) {
                refreshPosition(false);
            } else {
                onResume();
            }
        }
    }

    @Override
    public void onFinish(int type, boolean succ, Object data) {
        this.onCloudResult(type, succ, (ComposingGrid) data);
    }

    /**
     * When the status is unchanged and not a differing result, the popup is hidden only on cancel.
     * When the listener reports a current type, it is hidden. For statuses other than
     * start-request and differing result, status is stored and then dismiss sets it back to
     * cloudCancel. Otherwise the view shows the new status and the popup is shown or moved.
     */
    public void onCloudResult(int type, boolean succ, ComposingGrid cloudResult) {
        if (cloudResult == null) {
            if (retryCount++ < RETRY_COUNT) {
                this.cloudController.addTypeFinishListener(this);
            }
            
            return;
        }
        retryCount = 0;

        cloudController.setFlagState(succ);
        this.pinyinCloudView.setPinyinCloudGrid(cloudResult);
        
        final CloudRequestStatus newStatus = this.cloudController.getCloudStatus();
        if (this.status == newStatus && newStatus != CloudRequestStatus.cloudHasDiffResult) {
            if (newStatus == CloudRequestStatus.cloudCancel && this.isShowing()) {
                this.dismiss();
            }
            
        } else if (null != this.listener && this.listener.getCurrentType()) {
            if (this.isShowing()) {
                this.dismiss();
            }
            
        } else if (newStatus != CloudRequestStatus.cloudStartRequest
                && newStatus != CloudRequestStatus.cloudHasDiffResult) {
            this.status = newStatus;

            this.dismiss();
        } else {
            this.pinyinCloudView.updateCloudStatus(newStatus);

            if (newStatus == CloudRequestStatus.cloudStartRequest) {
                // A differing result that is still showing is dismissed when a new request starts,
                // so it is not left on screen while the request runs.
                if (this.isShowing() && this.status == CloudRequestStatus.cloudHasDiffResult) {
                    this.dismiss();
                }
            }

            this.status = newStatus;

            showOrUpdate();
        }
    }

    @Override
    public void onPause() {
        // Pausing only re-registers for results; resuming hides the popup.
        this.cloudController.addTypeFinishListener(this);
    }

    @Override
    public void onResume() {
        this.dismiss();
    }

    public void setListener(PopupStateHandler changeListener) {
        this.listener = changeListener;
    }

    /**
     * The argument is not used; the mask is refreshed only while showing.
     */
    public void refreshMask(boolean fromsyskeybd) {
        if (this.isShowing()) {
            updateMask();
        }
    }

    public void refresh() {
        this.cloudController.refreshScale();
        if (isShowing()) {
            // While showing, the popup is hidden, the view reset and a new result requested; when
            // hidden, only the view is reset.
            this.onResume();
            this.pinyinCloudView.resetView();
            this.cloudController.addTypeFinishListener(this);
        } else {
            this.pinyinCloudView.resetView();
        }
    }

    public void updateOrientation() {
        if (cloudController != null) {
            this.cloudController.setCandidateIndex(FloatKeyboardState.isFloatAvailable());
        }
    }

    /**
     * Repositions without invalidating and without forcing, so the popup is re-shown only if its
     * size or the anchor moved.
     */
    public void reload() {
        if (this.cloudController != null) {
            this.cloudController.refreshScale();
            this.cloudController.setCandidateIndex(FloatKeyboardState.isFloatAvailable());
            if (isShowing()) {
                boolean forceUpdate = false;
                boolean layout = false;
                updateLayout(forceUpdate, layout);
            }
        }
    }

    public void hideIfShowing() {
        if (isShowing()) {
            onResume();
        }
    }

    /**
     * Coordinates are relative to the keyboard with y growing downward, so the popup lies at
     * negative y. Example: bottom offset 1000, width 300, mode 20 and height 80 give x from 720 to
     * 1020 and y from -80 to 0.
     */
    public boolean isTouchInside(int pointerId, float x, float y) {
        boolean touchIn = false;
        
        if (isShowing()) {
            int order = this.cloudController.getSession().getMode();
            int left = inputHost.getBottomOffset() - lastSize[0] + order;
            int right = left + lastSize[0];
            int top = -lastSize[1];
            int bottom = 0;
            if (x >= left && x <= right && y <= bottom && y >= top) {
                touchIn = true;
            }
        }
        
        return touchIn;
    }

    public void dispatchTouch(MotionEvent event, int poniterId) {
        int order = this.cloudController.getSession().getMode();
        
        // Mutates the caller's event into view coordinates. With the numbers above, x 800 becomes
        // 80 and y -30 becomes 50.
        event.setLocation(event.getX() - (inputHost.getBottomOffset() - lastSize[0] + order), event.getY() + lastSize[1]);
        this.pinyinCloudView.dispatchCloudTouch(event);
    }

    /**
     * Hides the popup, then re-registers for the next result without changing the cloud index.
     */
    public void resetCloud() {
        this.onResume();
        this.onBundleEvent(0x4000, 0);
    }

    public void setOffset(int verticalOffset) {
        this.verticalOffset = verticalOffset;
        // Zero or negative offsets are stored without moving a visible popup; positive ones force
        // a re-show.
        if (verticalOffset > 0) {
            if (isShowing()) {
                refreshPosition(true);
            }
        }
    }

    public void resetOffset() {
        verticalOffset = 0;
        if (isShowing()) {
            refreshPosition(true);
        }
    }
    
    public void lockDismiss() {
        dismissLocked = true;
        onResume();
    }
}
