/*
 * Drives one-hand mode for the candidate view through the OneHandAdjustCallback contract. It
 * decides whether the mode applies to the current input state. It dispatches the side panel's key
 * codes to toggle, disable, switch side or show the adjust popup. It also stores keyboard offset,
 * scale and height in Settings, then asks the input view to refresh its layout.
 * OneHandLayoutManager supplies the side panel and background. contentView must be attached
 * through attachToAnchor before applyPosition, reset or the bounds methods run.
 */
package app;

import android.content.Context;

import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.input.skin.DisplayUtils;

/**
 * 单手模式执行类
 *
 */
public class OneHandModeController implements OneHandAdjustCallback{
    private OneHandLayoutManager oneHandManager;
    private Context context;
    private InputMode inputStatus;

    private DisplayContainer contentView;
    private CandidateView2 inputView;
    /**
     * Adjust popup, created on first use by showOneHandGuide. moveKeyboardToX calls it directly,
     * so the popup must exist before a drag reaches there.
     */
    private OneHandAdjustPopup panel;

    public OneHandModeController(Context context, CandidateView2 inputView, SearchResultCallback host, InputMode inputStatus) {
        this.context = context;
        this.inputView = inputView;
        this.inputStatus = inputStatus;
        this.oneHandManager = new OneHandLayoutManager(context, host);
        OneHandKeyboardUtils.init(context);
    }

    @Override
    public void attachToAnchor(DisplayContainer displayContainer) {
        contentView = displayContainer;
    }

    @Override
    public boolean isVisible() {
        // Hidden while a float keyboard is available, or in custom or restricted mode. Otherwise
        // it is hidden only when main mode 3 meets tool subtype 0, 3, 4, 5, 9 or 10; e.g. mode 3
        // with subtype 7 stays visible.
        boolean visible = !FloatKeyboardState.isFloatAvailable();
        if(visible && (inputStatus.isCustomMode()
                || inputStatus.isRestrictedMode())) {
            visible = false;
        }
        if (visible) {
            int mainModeType = inputStatus.getMode(4);
            int toolKeySubtypeType = inputStatus.getMode(8);
            if(mainModeType != 3 ||
                    (toolKeySubtypeType != 0
                            && toolKeySubtypeType != 9
                            && toolKeySubtypeType != 10
                            && toolKeySubtypeType != 3
                            && toolKeySubtypeType != 4
                            && toolKeySubtypeType != 5)) {
                visible = true;
            } else {
                visible = false;
            }
        }
        return visible;
    }

    @Override
    public boolean isReady() {
        // The stored setting is checked first, and visibility only matters when the mode is on.
        if(!Settings.isOneHandModeOn()) {
            return false;
        }
        return isVisible();
    }

    @Override
    public OneHandGridGroup getPreview() {
        return oneHandManager.getLayout();
    }

    @Override
    public float getScaleX() {
        return OneHandKeyboardUtils.getOneHandKeyboardScaleX();
    }

    @Override
    public float getScaleY() {
        return OneHandKeyboardUtils.getOneHandKeyboardScaleY();
    }

    @Override
    public int getMinSize() {
        return OneHandKeyboardUtils.getOneHandKeyboardOffsetX();
    }

    @Override
    public int getMaxSize() {
        return OneHandKeyboardUtils.getScreenWidth();
    }

    @Override
    public int getStepSize() {
        return OneHandKeyboardUtils.getOneHandOverallHeight();
    }

    @Override
    public boolean isLocked() {
        return !OneHandKeyboardUtils.isLeftHand();
    }

    @Override
    public void applyPosition(int x, int y, LayoutArea layoutUtils) {
        // x, y and the layout are not used. The background is shown when ready and cleared
        // otherwise.
        if(isReady()) {
            oneHandManager.applyBackground(contentView);
        } else {
            contentView.setBackground(null);
        }
    }

    @Override
    public void reset() {
        // The flag is cleared before the popup shows, so the first-switch popup appears only once.
        if(RunConfig.isFirstSwitchToOneHandMode()) {
            RunConfig.setFirstSwitchToOneHandMode(false);
            showOneHandGuide();
        }
        // A background is applied only when none is set, so an existing or freshly posted one
        // stays.
        if (contentView.getBackground() == null) {
            oneHandManager.applyBackground(contentView);
        }
    }

    @Override
    public void complete() {
        // Rereads theme colors for the grid icons and derives a fresh background.
        oneHandManager.refreshBackground(contentView);
    }

    @Override
    public void setAdjustMode(int id) {
        // -1333 toggles; -1334 and the side grid's -1308 disable; the style grid's -1309 switches
        // side; the reset grid's -1401 shows the popup. Other ids are ignored.
        switch (id) {
            case -1333 :
                toggleOneHandMode();
                break;
            case -1334 :
            case -1308 :
                disableOneHandMode();
                break;
            case -1309:
                updateStyleAndOffset();
                break;
            case -1401:
                showOneHandGuide();
                break;
            default:
                break;
        }
    }

    private void toggleOneHandMode() {
        if (Settings.isOneHandModeOn()) {
            disableOneHandMode();
        } else {
            enableOneHandMode();
        }
    }

    private void disableOneHandMode() {
        Settings.setOneHandMode(false);
        refreshLayout();
    }

    private void enableOneHandMode() {
        Settings.setOneHandMode(true);
        refreshLayout();
    }

    private void refreshLayout() {
        // The input view relayouts and is sent event 2097152. Then the side-panel grids are queued
        // for building, and the background cache is derived with no container to paint.
        inputView.refreshLayout();
        inputView.accept(2097152, null);
        oneHandManager.prepareLayout();
        oneHandManager.applyBackground(null);
    }

    private void updateStyleAndOffset() {
        boolean isLeftStyle = OneHandKeyboardUtils.isLeftHand();
        // The stored style is the opposite of the current side: 1 when isLeftHand, otherwise 0.
        if(isLeftStyle) {
            Settings.setOneHandStyle(1);
        } else {
            Settings.setOneHandStyle(0);
        }
        // The offset becomes the gap to the right of the keyboard container; e.g. width 1080 with
        // container right 864 stores 216.
        Settings.setOneHandKeyboardOffsetX(contentView.getWidth() - contentView.getLayoutContainer().getRight());
        if(oneHandManager.getStyleGrid() != null) {
            // The slip flag follows the new style, true with style 0 and false with style 1, the
            // same pairing moveKeyboardToX uses.
            oneHandManager.getStyleGrid().setSlipFlag(!isLeftStyle);
        }
        inputView.refreshLayout();
    }

    private void showOneHandGuide() {
        if(panel == null) {
            panel = new OneHandAdjustPopup(context, this, oneHandManager.getScale());
        }
        panel.show(inputView, contentView);
    }

    public void syncKeyboardSize() {
        int height = OneHandKeyboardUtils.getDefaultHeight();
        // Stays true unless a stored height or scale existed and differed from its default; only
        // then is an open popup resized to the new defaults.
        boolean neesAdjust = true;
        if(Settings.contains("key_one_hand_overall_height") &&
                height != Settings.getOneHandOverallHeight()) {
            neesAdjust = false;
        }
        Settings.setOneHandOverallHeight(height);
        if(Settings.contains("key_one_hand_keyboard_scale_x") &&
                OneHandKeyboardUtils.defaultScaleX() != Settings.getOneHandKeyboardScaleX()) {
            neesAdjust = false;
        }
        Settings.setOneHandKeyboardScaleX(OneHandKeyboardUtils.defaultScaleX());
        if(Settings.contains("key_one_hand_keyboard_scale_y") &&
                OneHandKeyboardUtils.defaultScaleY() != Settings.getOneHandKeyboardScaleY()) {
            neesAdjust = false;
        }
        Settings.setOneHandKeyboardScaleY(OneHandKeyboardUtils.defaultScaleY());
        int offset = 0;
        // Curved screens start from the curved-edge offset. When isLeftHand, the offset becomes
        // the leftover width minus that value; e.g. 1080 × (1 − 0.8) = 216, minus 0, gives 216.
        if(DisplayUtils.isCurvedScreen()) {
            offset = DisplayUtils.getCurvedOffset(context);
        }
        if(OneHandKeyboardUtils.isLeftHand()) {
            offset = Math.round(OneHandKeyboardUtils.getScreenWidth() *
                    (1 - OneHandKeyboardUtils.defaultScaleX())) - offset;
        }
        Settings.setOneHandKeyboardOffsetX(offset);
        // The height splits into the scaled keyboard part and the remaining top part; e.g. 600 at
        // 0.75 gives a bottom of 450 and a top of 150.
        int bottomHeight = Math.round(height * OneHandKeyboardUtils.defaultScaleY());
        int topHeight = height - bottomHeight;
        int keyboardWidth = Math.round(OneHandKeyboardUtils.getScreenWidth() * OneHandKeyboardUtils.defaultScaleX());
        if(panel != null && !neesAdjust) {
            panel.refreshSize(offset, topHeight, keyboardWidth, bottomHeight);
        }
        inputView.refreshLayout();
    }

    public void dismissPanel() {
        if(panel != null) {
            panel.dismiss();
        }
    }

    public void applyKeyboardBounds(int x, int y, int width, int height) {
        Settings.setOneHandKeyboardOffsetX(x);
        // The unscaled size is recovered by dividing the container's current size by the current
        // scales. E.g. width 600 at scale 0.75 gives 800, so a new width of 640 stores 0.8.
        int defaultWidth = Math.round(contentView.getLayoutContainer().getWidth() /
                OneHandKeyboardUtils.getOneHandKeyboardScaleX());
        int defaultHeight = Math.round(contentView.getLayoutContainer().getHeight() /
                OneHandKeyboardUtils.getOneHandKeyboardScaleY());
        Settings.setOneHandKeyboardScaleX((float) width / defaultWidth);
        Settings.setOneHandKeyboardScaleY((float) height / defaultHeight);
        // The overall height stores the new keyboard height plus the top gap y.
        Settings.setOneHandOverallHeight(height + y);
        inputView.refreshLayout();
    }

    public void moveKeyboardToX(int x, int y) {
        boolean needsResize = false;
        int keyboardWidth = contentView.getLayoutContainer().getWidth();
        if(OneHandKeyboardUtils.isLeftHand()) {
            // Near the current edge: within sideOffset but at least half of it, x snaps to
            // sideOffset. Closer than half, the keyboard switches side and x is clamped to leave
            // that margin. E.g. with sideOffset 40, x 25 snaps to 40, while x 10 switches to style
            // 1.
            if(x < panel.getSideOffset()) {
                if(x >= panel.getSideOffset()/2) {
                    x = panel.getSideOffset();
                    needsResize = true;
                } else {
                    x = Math.min(x, OneHandKeyboardUtils.getScreenWidth() - keyboardWidth -
                            panel.getSideOffset());
                    needsResize = true;
                    Settings.setOneHandStyle(1);
                    if(oneHandManager.getStyleGrid() != null) {
                        oneHandManager.getStyleGrid().setSlipFlag(false);
                    }
                }
            }
        } else {
            // Mirror of the left case, measured as the gap between the keyboard's right edge and
            // the screen's right edge.
            if(OneHandKeyboardUtils.getScreenWidth() - x - keyboardWidth < panel.getSideOffset()) {
                if(OneHandKeyboardUtils.getScreenWidth() - x - keyboardWidth
                        >= panel.getSideOffset() / 2) {
                    x = OneHandKeyboardUtils.getScreenWidth() - keyboardWidth - panel.getSideOffset();
                    needsResize = true;
                } else {
                    x = Math.max(x, panel.getSideOffset());
                    needsResize = true;
                    Settings.setOneHandStyle(0);
                    if(oneHandManager.getStyleGrid() != null) {
                        oneHandManager.getStyleGrid().setSlipFlag(true);
                    }
                }
            }
        }
        // Negative positions are clamped to 0 before they are stored.
        if(x < 0) {
            x = 0;
        }
        // The popup is updated only after a snap or a side switch.
        if(needsResize) {
            panel.updateSize(x, y, contentView.getLayoutContainer().getWidth(),
                    contentView.getLayoutContainer().getHeight());
        }
        Settings.setOneHandKeyboardOffsetX(x);
        // The overall height is the container height plus the drag offset y.
        Settings.setOneHandOverallHeight(contentView.getLayoutContainer().getHeight() + y);
        inputView.refreshLayout();
    }

    @Override
    public void show() {
        // Showing the keyboard closes an open adjust popup; hide does the same.
        if(panel != null && panel.isPopupShowing()) {
            panel.dismiss();
        }
    }

    @Override
    public void hide() {
        if(panel != null && panel.isPopupShowing()) {
            panel.dismiss();
        }
    }

    @Override
    public void setDragging(boolean moving) {
        // The dragging flag goes straight to setAnchored on every grid.
        oneHandManager.setGridsEnabled(moving);
    }
}
