/*
 * Hosts the keyboard's LayoutContainer and keeps this group, the layout container, its keyboard
 * flipper and the current layout sized for the active layout, its scale factors and an extra
 * bottom strip from DisplayUtils. applyLayout records the layout id and mode and then runs
 * updateBounds. updateBounds either takes size and scale from the one-hand adjuster and shows its
 * preview grid beside the layout, or scales the original rect. updateLocations then repositions
 * grids for a hidden navigation bar or the float keyboard, and updateScale resizes drawables and
 * fonts. setOnHandManager and setBezelLessManager must be called before any layout or location
 * update, because both are used without null checks, and updateScale needs an attached
 * InputEnvironment2.
 */
package app;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.PhoneInfoUtils;
import com.iflytek.inputmethod.common.view.widget.GridGroup;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.depend.input.skin.DisplayUtils;
import com.iflytek.inputmethod.input.view.display.impl.LayoutContainer;
import com.iflytek.inputmethod.service.data.entity.ResData;

public class DisplayContainer extends GridGroup {
    private LayoutContainer layoutContainer;
    /**
     * Last x and y scale factors, kept so refreshLocation can rescale drawables without
     * repositioning.
     */
    private float locationX;
    private float locationY;
    private ItemStateListener sizeListener;
    private OneHandGridGroup onHandGrid;
    private OneHandAdjustCallback onHandManager;
    private NavBarState bezelLessManager;
    private float scale;
    /**
     * Bottom-strip height currently included in the bounds; refreshLayout grows or shrinks
     * everything by the change in it.
     */
    private int keyboardBottomHeight = 0;
    private int layoutMode;
    /**
     * Read only by isSpecialLayout, which decides whether the float keyboard widens the candidate
     * grid.
     */
    private int layoutId;
    private InputMode settings;
    private boolean switchAnimating;

    public DisplayContainer(Context context) {
        super(context);
        layoutContainer = new LayoutContainer(context);
        addGridInLayout(layoutContainer);
        scale = 1.0f;
    }

    public void setBezelLessManager(NavBarState manager) {
        bezelLessManager = manager;
        layoutContainer.setBezelLessManager(manager);
    }

    public void setSizeListener(ItemStateListener listener) {
        sizeListener = listener;
    }

    public void setOnHandManager(OneHandAdjustCallback adjuster) {
        onHandManager = adjuster;
        // The adjuster is attached to this container as soon as it is set.
        onHandManager.attachToAnchor(this);
    }

    public void setSettings(InputMode settings) {
        this.settings = settings;
    }

    /**
     * Marks whether the keyboard height is being animated between two layouts.
     */
    public void setSwitchAniation(boolean switchAnimating) {
        this.switchAnimating = switchAnimating;
    }

    /**
     * Whether the keyboard bottom height is enabled for the current input mode; false before
     * setSettings.
     */
    public boolean isBottomHeightEnabled() {
        return settings != null && settings.isBottomHeightEnabled();
    }

    public LayoutContainer getLayoutContainer() {
        return layoutContainer;
    }

    public int getContainerLeft() {
        return layoutContainer.getLeft();
    }

    public void applyLayout(LayoutArea layout, int scaleStyle, int dualHandScale, LayoutChangeListener listener, boolean immediate, int mode) {
        // Bounds start at the layout's own area size before the mode, id and scale are applied.
        initBounds(0, 0, layout.getAreaWidth(), layout.getAreaHeight());
        // Id and mode are stored first because updateBounds reads layoutMode for the bottom height
        // and updateLocations reads layoutId through isSpecialLayout.
        layoutId = layout.getID();
        layoutMode = mode;
        layoutContainer.setLayoutArea(layout, scaleStyle, dualHandScale, listener, immediate, mode);
        // The layout's getLocX and getLocY values are passed as the x and y scale factors.
        updateBounds(layout.getLocX(), layout.getLocY(), layout.isActive(), true);
    }

    public void recycleContainer() {
        layoutContainer.recycle();
    }

    private void updateBounds(float scaleX, float scaleY, boolean animate, boolean fromLayoutChange) {
        // Recomputed on each update from the mode, float availability and the input-mode setting,
        // which counts as disabled before setSettings.
        int keyboardHeight = DisplayUtils.getCurrentKeyboardBottomHeight(
                mContext, layoutMode, FloatKeyboardState.isFloatAvailable(),
                settings != null && settings.isBottomHeightEnabled());
        keyboardBottomHeight = keyboardHeight;

        // One-hand mode ignores the given scale factors and takes width, height and scale from the
        // adjuster.
        if (onHandManager.isReady()) {
            setBounds(0, 0, onHandManager.getMaxSize(), onHandManager.getStepSize() + keyboardHeight);
            // The preview grid is fetched once and detached from any earlier parent, so it belongs
            // only to this group.
            if (onHandGrid == null) {
                onHandGrid = onHandManager.getPreview();
                if (onHandGrid.getParent() != null) {
                    ((GridGroup) onHandGrid.getParent()).removeGrid(onHandGrid);
                }
                addGrid(onHandGrid);
            }
            onHandGrid.setVisibility(View.VISIBLE);
            scaleX = onHandManager.getScaleX();
            scaleY = onHandManager.getScaleY();
            updateLocations(scaleX, scaleY);
            DisplayUtils.getCurvedOffset(mContext);
            int offset = onHandManager.getMinSize();
            if (Logging.isDebugLogging()) {
                Logging.d("DisplayContainer-onhand", "scale:" + scaleX + "\t,\toffset:" + offset);
            }
            // Shifts the layout right by the adjuster's minimum size; layoutOnHand then fills the
            // space on either side with the preview.
            layoutContainer.dispatchSetLocationBy(offset, 0);
            layoutOnHand();
            onHandManager.reset();
        } else {
            int currentWidth = mWidth;
            int currentHeight = mHeight;
            int newWidth = (int) (mOriRect.width() * scaleX);
            int newHeight = (int) (mOriRect.height() * scaleY);
            // Resizes only when the width or the total height moves by more than 2 px; an original
            // 1080x600 rect at scales 0.9 and 1.0 with a 40 px strip asks for 972x640, which a
            // current 973x641 keeps.
            if (Math.abs(newWidth - currentWidth) > 2 || Math.abs(newHeight + keyboardHeight - currentHeight) > 2) {
                setBounds(0, 0, newWidth, newHeight + keyboardHeight);
            }
            if (onHandGrid != null) {
                onHandGrid.setVisibility(View.GONE);
            }
            updateLocations(scaleX, scaleY);
        }

        // The strip is added to the bottoms of the layout container, the flipper and the current
        // layout, so each nested level reaches down into it.
        layoutContainer.setBounds(
                layoutContainer.getLeft(), layoutContainer.getTop(),
                layoutContainer.getRight(), layoutContainer.getBottom() + keyboardHeight);
        LayoutFlipper flipper = layoutContainer.getKeyboardContainer();
        flipper.setBounds(
                flipper.getLeft(), flipper.getTop(),
                flipper.getRight(), flipper.getBottom() + keyboardHeight);
        LayoutGridGroup currentGrid = flipper.getCurrentLayout();
        if (currentGrid != null) {
            currentGrid.setBounds(
                    currentGrid.getLeft(), currentGrid.getTop(),
                    currentGrid.getRight(), keyboardHeight + currentGrid.getBottom());
        }
        if (sizeListener != null) {
            // fromLayoutChange is true when called from applyLayout and false when called from
            // updateLoc.
            sizeListener.onItemChanged(this, fromLayoutChange);
        }
    }

    private void layoutOnHand() {
        int curvedOffset = 0;
        int left;
        int right;
        if (DisplayUtils.isCurvedScreen()) {
            curvedOffset = DisplayUtils.getCurvedOffset(mContext);
        }
        // A locked adjuster puts the preview right of the layout, up to the edge less the
        // curved-screen offset; otherwise it sits between that offset and the layout's left edge.
        if (onHandManager.isLocked()) {
            right = getRight() - curvedOffset;
            left = layoutContainer.getLeft() + layoutContainer.getWidth();
        } else {
            right = layoutContainer.getLeft();
            left = curvedOffset;
        }
        onHandGrid.setBounds(left, 0, right, layoutContainer.getBottom());
    }

    @Override
    public void updateLoc(float scaleX, float scaleY) {
        updateBounds(scaleX, scaleY, true, false);
    }

    private void updateLocations(float scaleX, float scaleY) {
        layoutContainer.updateLoc(scaleX, scaleY);
        locationX = scaleX;
        locationY = scaleY;
        updateScale(scaleX, scaleY);

        if (bezelLessManager.shouldHideNavBar()) {
            // Fit each grid between the side margins; grids that already fit are centered
            int maxWidth = layoutContainer.getWidth() - bezelLessManager.getNavBarHeight() * 2;
            LayoutGridGroup candidate = layoutContainer.getCandidate();
            if (candidate != null) {
                int width = candidate.getWidth();
                if (width <= maxWidth) {
                    candidate.updateLoc(scaleX, scaleY);
                    candidate.dispatchSetLocationBy((layoutContainer.getWidth() - width) / 2, 0);
                } else {
                    int navHeight = bezelLessManager.getNavBarHeight();
                    float ratio = (float) maxWidth / width;
                    candidate.updateLoc(ratio * scaleX, scaleY);
                    candidate.dispatchSetLocationBy(navHeight, 0);
                }
            }
            LayoutGridGroup currentGrid = layoutContainer.getKeyboardContainer().getCurrentLayout();
            if (currentGrid != null) {
                int width = currentGrid.getWidth();
                if (width <= maxWidth) {
                    // For the current layout, the whole keyboard flipper is scaled and moved, not
                    // the layout alone.
                    layoutContainer.getKeyboardContainer().updateLoc(scaleX, scaleY);
                    layoutContainer.getKeyboardContainer().dispatchSetLocationBy((layoutContainer.getWidth() - width) / 2, 0);
                } else {
                    int navHeight = bezelLessManager.getNavBarHeight();
                    float ratio = (float) maxWidth / width;
                    layoutContainer.getKeyboardContainer().updateLoc(ratio * scaleX, scaleY);
                    layoutContainer.getKeyboardContainer().dispatchSetLocationBy(navHeight, 0);
                }
            }
            LayoutGridGroup previousGrid = layoutContainer.getKeyboardContainer().getPreviousLayout();
            if (previousGrid != null) {
                int width = previousGrid.getWidth();
                if (width <= maxWidth) {
                    previousGrid.updateLoc(scaleX, scaleY);
                    previousGrid.dispatchSetLocationBy((layoutContainer.getWidth() - width) / 2, 0);
                } else {
                    int navHeight = bezelLessManager.getNavBarHeight();
                    float ratio = (float) maxWidth / width;
                    previousGrid.updateLoc(ratio * scaleX, scaleY);
                    previousGrid.dispatchSetLocationBy(navHeight, 0);
                }
            }
        } else if (bezelLessManager.isKeyboardVisible() && FloatKeyboardState.isFloatAvailable()) {
            // With the float keyboard showing, grids narrower than this container are widened by
            // containerWidth/width, so a 900 px grid in 1080 px gets 1.2 times scaleX.
            int containerWidth = getWidth();
            LayoutGridGroup candidate = layoutContainer.getCandidate();
            if (candidate != null) {
                int width = candidate.getWidth();
                if (width < containerWidth) {
                    // Only the layouts listed by isSpecialLayout widen the candidate grid; others
                    // keep its width and center it, 90 px in from each side in the example above.
                    if (isSpecialLayout()) {
                        candidate.updateLoc(containerWidth * scaleX / width, scaleY);
                    } else {
                        candidate.dispatchSetLocationBy((containerWidth - width) / 2, 0);
                    }
                }
            }
            LayoutGridGroup currentGrid = layoutContainer.getKeyboardContainer().getCurrentLayout();
            if (currentGrid != null) {
                int width = currentGrid.getWidth();
                if (width < containerWidth) {
                    layoutContainer.getKeyboardContainer().updateLoc(containerWidth * scaleX / width, scaleY);
                }
            }
            LayoutGridGroup previousGrid = layoutContainer.getKeyboardContainer().getPreviousLayout();
            if (previousGrid != null) {
                int width = previousGrid.getWidth();
                if (width < containerWidth) {
                    previousGrid.updateLoc(containerWidth * scaleX / width, scaleY);
                }
            }
        }
    }

    private boolean isSpecialLayout() {
        return layoutId == 68 || layoutId == 69 || layoutId == 76;
    }

    private void updateScale(float scaleX, float scaleY) {
        // Landscape averages the two factors and portrait takes the smaller one; scales 0.9 and
        // 0.8 give 0.85 and 0.8.
        if (PhoneInfoUtils.isLandscape(mContext)) {
            scale = (scaleX + scaleY) / 2.0f;
        } else {
            scale = scaleX > scaleY ? scaleY : scaleX;
        }
        ConfigProvider dataProvider = ((InputEnvironment2) getAttachInterface()).getSettingsManager();
        SkinManager skinManager = dataProvider.getSymbolData();
        ResData resData = skinManager.getResData();
        // The skin's matched ratio defaults to 1 when no resource data is loaded; fonts get the
        // same multiplier times the keyboard font ratio.
        float multiplier = resData == null ? 1.0f : resData.macthed_ratio_drawable;
        multiplier *= scale;
        SettingMainConcrete concrete = ((InputEnvironment2) getAttachInterface()).getSettingsManager().getKeyboard();
        layoutContainer.scaleDrawable(multiplier, multiplier * concrete.getFontRatio());
    }

    public float getScale() {
        return scale;
    }

    public int getDisplayMode() {
        return layoutMode;
    }

    public void refreshLocation() {
        // Rescales drawables and fonts with the stored factors without moving any grid.
        updateScale(locationX, locationY);
    }

    public void setCapital(int mask, boolean enable) {
        layoutContainer.updateCapital(mask, enable);
    }

    @Override
    public void setBackground(AbsDrawable background) {
        super.setBackground(background);
        if (background != null) {
            // The background is sized to this container's rectangle at the time it is set.
            background.setBounds(mX, mY, mX + mWidth, mY + mHeight);
        }
    }

    @Override
    public void drawBackground(Canvas canvas) {
        // The layout container decides whether this group paints its own background.
        if (layoutContainer.getOriginDrawBackground()) {
            super.drawBackground(canvas);
        }
    }

    public void refreshLayout() {
        int newHeight = DisplayUtils.getCurrentKeyboardBottomHeight(
                mContext, layoutMode, FloatKeyboardState.isFloatAvailable(),
                settings != null && settings.isBottomHeightEnabled());
        // In one-hand mode the size comes from the manager; the bottom height is added here,
        // as in updateBounds.
        if (onHandManager.isReady()) {
            keyboardBottomHeight = newHeight;
            setBounds(0, 0, onHandManager.getMaxSize(), onHandManager.getStepSize() + newHeight);
        } else if (keyboardBottomHeight != newHeight) {
            int delta = newHeight - keyboardBottomHeight;
            keyboardBottomHeight = newHeight;
            setBounds(0, 0, getRight(), getBottom() + delta);
            layoutContainer.setBounds(
                    layoutContainer.getLeft(), layoutContainer.getTop(),
                    layoutContainer.getRight(), layoutContainer.getBottom() + delta);
            LayoutFlipper flipper = layoutContainer.getKeyboardContainer();
            flipper.setBounds(
                    flipper.getLeft(), flipper.getTop(),
                    flipper.getRight(), flipper.getBottom() + delta);
            LayoutGridGroup currentGrid = flipper.getCurrentLayout();
            if (currentGrid != null) {
                currentGrid.setBounds(
                        currentGrid.getLeft(), currentGrid.getTop(),
                        currentGrid.getRight(), delta + currentGrid.getBottom());
            }
        }
    }
}
