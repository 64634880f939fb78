/*
 * Shows a non-focusable popup over a keyboard anchor view and sizes its inflated content to the
 * current layout. show builds the popup lazily through ensurePopup and computes a window location
 * from the layout provider. It then places the popup at the float keyboard's drag offset or at the
 * anchor, and updateLayout recomputes the content margins. attachTo swaps the anchor and drops the
 * popup, so the next show rebuilds it. handleStateEvent records the last state and toggles the
 * revoke image.
 */
package app;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.iflytek.common.util.data.CalculateUtils;
import com.iflytek.common.util.display.WindowUtils;
import com.iflytek.inputmethod.common.view.window.FixedPopupWindow;
import com.iflytek.inputmethod.input.view.display.impl.InputView;

public class SoundVolumePanel implements PopupContent {
    private static final float SEPARATE_LAYOUT_SCALE = 0.95f;
    private static final float SPLIT_LAYOUT_SCALE = 0.77f;
    private static final float SPLIT_LAYOUT_SCALE_FULL = 0.83f;
    /**
     * Static, so every instance shares it, and each show call overwrites it with the computed x
     * and y.
     */
    private static int[] location = new int[2];
    private View anchorView;
    private View contentView;
    private Context context;
    private InputHandler imeStatus;
    private KeyboardLayoutProvider layoutConfig;
    private FixedPopupWindow popupWindow;
    private ImageView revokeImageView;
    /**
     * The last param given to handleStateEvent, compared against the next event before it is
     * overwritten.
     */
    private int state;

    public SoundVolumePanel(Context context, KeyboardLayoutProvider layoutConfig, InputHandler imeStatus) {
        this.context = context;
        this.layoutConfig = layoutConfig;
        this.imeStatus = imeStatus;
    }

    public void show() {
        ensurePopup();
        // A null imeStatus is handled like the non-slide layout.
        if (this.imeStatus == null || !this.imeStatus.isSlideLayout()) {
            // Outside separate mode the configured vertical offset is applied.
            WindowUtils.getWindowLocation(this.anchorView, location, Gravity.TOP | Gravity.LEFT, this.layoutConfig.getMode(), this.layoutConfig.getTotalHeight());
        } else {
            WindowUtils.getWindowLocation(this.anchorView, location, Gravity.TOP | Gravity.LEFT, this.layoutConfig.getMode(), 0);
        }
        // The popup is placed only while the anchor is shown and its window token's binder is
        // alive; otherwise show just builds the popup and fills location.
        if (isWindowAttached(this.anchorView)) {
            if (FloatKeyboardState.isFloatAvailable()) {
                int[] foldResolution = FloatKeyboardState.getDragLocation();
                // The float keyboard takes the x offset from its drag location alone and adds its y
                // to the computed top, anchored on the content view.
                this.popupWindow.showAtLocation(this.layoutConfig.getContentView(), Gravity.TOP | Gravity.LEFT, foldResolution[0], location[1] + foldResolution[1]);
            } else {
                // For an InputView anchor, y moves down by its popup height, e.g. a top of 100
                // with popup height 40 gives 140.
                if (this.anchorView instanceof InputView) {
                    location[1] = location[1] + ((InputView) this.anchorView).getPopupHeight();
                }
                this.popupWindow.showAtLocation(this.anchorView, Gravity.TOP | Gravity.LEFT, location[0], location[1]);
            }
            updateLayout();
        }
    }

    /**
     * Picks the fraction of getColumnCount used as content height. Slide layout gives 0.95.
     * Landscape gives 0.83 for mode 5 and 0.77 otherwise. Portrait gives 0.77 for modes 0, 2 and
     * 3, 0.78 for mode 1 and 0.83 for mode 5. Any other mode, or a null imeStatus, falls back to
     * 0.77.
     */
    private float getPopupScale() {
        if (this.imeStatus != null) {
            if (this.imeStatus.isSlideLayout()) {
                return SEPARATE_LAYOUT_SCALE;
            }
            if (this.imeStatus.isLandscape()) {
                if (this.imeStatus.getMode(16) == 5) {
                    return 0.83f;
                }
                return SPLIT_LAYOUT_SCALE;
            }
            switch (this.imeStatus.getMode(16)) {
                case 0:
                case 2:
                case 3:
                    return SPLIT_LAYOUT_SCALE;
                case 1:
                    return 0.78f;
                case 5:
                    return SPLIT_LAYOUT_SCALE_FULL;
            }
        }
        return SPLIT_LAYOUT_SCALE;
    }

    /**
     * True when mode 16 is 3, or when it is 0 and mode 8 is 0 or 1; every other case, including a
     * null imeStatus, is false.
     */
    private boolean isSplitLayout() {
        if (this.imeStatus == null) {
            return false;
        }
        switch (this.imeStatus.getMode(16)) {
            case 0:
                switch (this.imeStatus.getMode(8)) {
                    case 0:
                    case 1:
                        return true;
                    default:
                        break;
                }
                break;
            case 3:
                return true;
        }
        return false;
    }

    /**
     * Turns fixed dip margins (58 at the sides, 10 on top, 31 at the bottom) into pixels scaled by
     * the layout scale. Width becomes getBottomOffset minus both side margins, and height becomes
     * the scaled getColumnCount minus the top and bottom margins.
     */
    private void updateLayout() {
        if (this.layoutConfig != null && this.contentView != null) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.contentView.getLayoutParams();
            int leftMargin = 0;
            int rightMargin = 0;
            int topMargin = 0;
            int bottomMargin = 0;
            float popupScale;
            if (this.imeStatus != null && this.imeStatus.isLandscape()) {
                popupScale = getPopupScale();
                rightMargin = (int) (CalculateUtils.convertDipOrPx(this.context, 58) * this.layoutConfig.getScale());
                topMargin = (int) (CalculateUtils.convertDipOrPx(this.context, 10) * this.layoutConfig.getScale());
                bottomMargin = (int) (CalculateUtils.convertDipOrPx(this.context, 31) * this.layoutConfig.getScale());
                // In landscape split layouts the left margin is tripled: a right margin of 100 px
                // gives a left margin of 300 px and removes 400 px from the width.
                leftMargin = isSplitLayout() ? rightMargin * 3 : rightMargin;
            } else {
                popupScale = getPopupScale();
                leftMargin = (int) (CalculateUtils.convertDipOrPx(this.context, 58) * this.layoutConfig.getScale());
                rightMargin = leftMargin;
                topMargin = (int) (CalculateUtils.convertDipOrPx(this.context, 10) * this.layoutConfig.getScale());
                bottomMargin = (int) (CalculateUtils.convertDipOrPx(this.context, 31) * this.layoutConfig.getScale());
            }
            layoutParams.width = (this.layoutConfig.getBottomOffset() - leftMargin) - rightMargin;
            // Example: a column count of 500 at scale 0.77 truncates to 385, and margins of 10 and
            // 31 px leave a height of 344.
            layoutParams.height = (((int) (this.layoutConfig.getColumnCount() * popupScale)) - topMargin) - bottomMargin;
            layoutParams.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
            this.contentView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void setVisibleFlag(boolean isCanInput) {
    }

    @Override
    public void attachTo(ViewGroup view) {
        // Switching anchors hides and drops the popup, so ensurePopup inflates fresh content on
        // the next show.
        this.anchorView = view;
        dismiss();
        this.popupWindow = null;
    }

    @Override
    public void handleKeyCode(int keyCode) {
        // Every key code re-shows the popup; the code itself is ignored.
        show();
    }

    private void hideRevoke() {
        if (this.revokeImageView != null) {
            this.revokeImageView.setVisibility(View.INVISIBLE);
        }
    }

    private void showRevoke() {
        if (this.revokeImageView != null) {
            this.revokeImageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the popup once. Later calls only set the revoke image to GONE, so each show after the
     * first starts with it hidden.
     */
    private void ensurePopup() {
        if (this.popupWindow != null) {
            if (this.revokeImageView != null) {
                this.revokeImageView.setVisibility(View.GONE);
            }
            return;
        }
        this.contentView = LayoutInflater.from(this.context).inflate(LayoutRes3.speech_keyboard_pop_view, null);
        this.revokeImageView = (ImageView) this.contentView.findViewById(IdRes3.revoke_imageview);
        this.popupWindow = new FixedPopupWindow(this.context);
        // The window size is set only at build time, so later layout changes move the content
        // margins but not the window until attachTo forces a rebuild.
        updatePopupSize();
        // The popup never pulls up or covers an input method.
        this.popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
        this.popupWindow.setOutsideTouchable(true);
        this.popupWindow.setContentView(this.contentView);
        this.popupWindow.setClippingEnabled(false);
        this.popupWindow.setFocusable(false);
        this.popupWindow.setAnimationStyle(0);
        this.popupWindow.setBackgroundDrawable(new ColorDrawable(0));
    }

    private void updatePopupSize() {
        this.popupWindow.setWidth(this.layoutConfig.getBottomOffset());
        // Width is always getBottomOffset; height is getColumnCount normally and getRowCount in
        // slide layout.
        if (this.imeStatus == null || !this.imeStatus.isSlideLayout()) {
            this.popupWindow.setHeight(this.layoutConfig.getColumnCount());
        } else {
            this.popupWindow.setHeight(this.layoutConfig.getRowCount());
        }
    }

    @Override
    public void handleEvent(int event, Object object) {
    }

    /**
     * Returns true only when the event toggles the revoke image; param becomes the stored state in
     * every branch.
     */
    public boolean handleStateEvent(int event, int param) {
        boolean isAnimArr = true;
        switch (event) {
            case -1373:
                // Event -1373 shows the image unless param equals the stored state or mode 4096 is
                // nonzero; e.g. stored 2, param 8 and mode 0 shows it and returns true.
                if (this.state == param || (this.imeStatus != null && this.imeStatus.getMode(4096) != 0)) {
                    isAnimArr = false;
                } else {
                    showRevoke();
                }
                this.state = param;
                return isAnimArr;
            case -1372:
                // Event -1372 hides the image only if the stored state is 8, which is checked
                // before param overwrites it.
                if (this.state != 8) {
                    isAnimArr = false;
                } else {
                    hideRevoke();
                }
                this.state = param;
                return isAnimArr;
            default:
                this.state = param;
                return false;
        }
    }

    /**
     * A null or hidden view counts as detached; otherwise the result depends on a window token
     * existing and its binder being alive.
     */
    private boolean isWindowAttached(View view) {
        boolean alive = false;
        if (view == null || !view.isShown()) {
            return false;
        }
        IBinder windowToken = view.getWindowToken();
        if (windowToken != null) {
            alive = windowToken.isBinderAlive();
        }
        return alive;
    }

    /**
     * Does nothing when no popup exists; otherwise the popup is hidden but kept, so the next show
     * reuses it.
     */
    public void dismiss() {
        if (this.popupWindow != null) {
            this.popupWindow.dismiss();
        }
    }
}
