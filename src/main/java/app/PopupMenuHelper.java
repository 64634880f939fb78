package app;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Builds and shows a popup for a menu; the popup is created lazily and dropped on dismiss so the
 * next show builds a fresh one.
 */
public class PopupMenuHelper {

    private final Context context;

    private final Menu2 menu;

    private View anchorView;

    private int gravity = Gravity.START;

    private final boolean overflowOnly;

    private final int popupStyleAttr;

    private final int popupStyleRes;

    private MenuCallback callback;

    private MenuPopupBase popup;

    private PopupWindow.OnDismissListener dismissListener;

    private boolean forceShowIcon;

    /**
     * Routes dismiss of any created popup back to this helper so it clears its popup reference.
     */
    private final PopupWindow.OnDismissListener internalDismissListener =
            new PopupDismissListener4(this);

    public PopupMenuHelper(Context context, Menu2 menu,
                           View anchorView, boolean overflowOnly, int popupStyleAttr) {
        this(context, menu, anchorView, overflowOnly, popupStyleAttr, 0);
    }

    /**
     * Construct a new PopupMenu.
     *
     * @param context         Context used for contructing views
     * @param menu            the Menu whose items should be shown in the popups
     * @param anchorView      the view used to anchor the popup
     * @param overflowOnly    whether the popup shows overflow items only
     * @param popupStyleAttr  a style attribute for the popup window
     * @param popupStyleRes   a style resource to use as the style of the
     *                        popup window.
     */
    public PopupMenuHelper(Context context, Menu2 menu, View anchorView,
                           boolean overflowOnly, int popupStyleAttr, int popupStyleRes) {
        this.context = context;
        this.menu = menu;
        this.anchorView = anchorView;
        this.overflowOnly = overflowOnly;
        this.popupStyleAttr = popupStyleAttr;
        this.popupStyleRes = popupStyleRes;
    }

    /**
     * Register a listener for dismission events.
     *
     * @param listener the listener to register
     */
    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        dismissListener = listener;
    }

    /**
     * Set an anchor view after constructing PopupMenu.
     * Following calls of {@link #tryShow()} will
     * show the menu with the new anchored view.
     *
     * @param anchor
     */
    public void setAnchorView(View anchor) {
        anchorView = anchor;
    }

    /**
     * Controls whether the overflow icons should be actually shown
     * even if the popup is not modal.
     *
     * @param forceShow
     */
    public void setForceShowIcon(boolean forceShow) {
        forceShowIcon = forceShow;
        if (popup != null) {
            // Only affects an existing popup; a later one takes the value in createPopup.
            popup.setForceShowIcon(forceShow);
        }
    }

    /**
     * 设置菜单的对齐方式，整体可以总体左移右移
     *
     * @param gravity
     */
    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    /**
     * Constructs a new MenuPopup according to the given arguments.
     *
     * @return a new MenuPopup
     */
    private MenuPopupBase createPopup() {
        MenuPopupBase popup;
        Display display = ((WindowManager) context.getSystemService(
                Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point point = new Point();
        // Real size includes system decorations and exists from API 17; older devices fall back to
        // the usable size.
        if (Build.VERSION.SDK_INT >= 17) {
            display.getRealSize(point);
        } else {
            display.getSize(point);
        }

        // Uses the smaller side so the choice does not change with rotation.
        final int smallestSide = Math.min(point.x, point.y);
        final boolean isDisplaywider = smallestSide >=
                context.getResources().getDimensionPixelSize(Dimens.abc_cascading_menus_min_smallest_width);

        // Wide displays get one popup class, narrow ones the other; both receive the same settings
        // below.
        if (isDisplaywider) {
            popup = new ExpressionPanel2(context, anchorView, popupStyleAttr, popupStyleRes,
                    overflowOnly);
        } else {
            popup = new LayoutListenerHolder(context, menu, anchorView,
                    popupStyleAttr, popupStyleRes, overflowOnly);
        }
        popup.setMenu(menu);
        popup.setOnDismissListener(internalDismissListener);

        popup.setAnchorView(anchorView);
        popup.setCallback(callback);
        popup.setForceShowIcon(forceShowIcon);
        // The gravity value is passed as the drop-down gravity.
        popup.setDropDownGravity(gravity);
        return popup;
    }

    /**
     * Displays a popup menu below the anchor view
     * or over convert view with a few items overlapping.
     */
    public void verifyAnchor() {
        // Throws only when the popup is not showing and there is no anchor.
        if (!tryShow()) {
            throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
        }
    }

    /**
     * Returns the popup.
     *
     * @return the popup managed by this
     */
    public MenuPopupBase getPopup() {
        if (popup == null) {
            popup = createPopup();
        }
        return popup;
    }

    /**
     * Shows the popup menu and if successful, returns true.
     * This is a convenience method for {@link #verifyAnchor()};
     * it won't do anything if the popup is already showing or
     * invalid parameters were given.
     *
     * @return true if the popup was shown, false if it failed
     * to show
     */
    public boolean tryShow() {
        // Returns true without showing again when already shown; false only when an anchor is
        // missing.
        if (!isShowing()) {
            if (anchorView == null) {
                return false;
            }
            showPopup(0, 0, false, forceShowIcon);
        }
        return true;
    }

    /**
     * Shows the popup menu and if successful, returns true.
     * This is a convenience method for {@link #verifyAnchor()};
     * it won't do anything if the popup is already showing or
     * invalid parameters were given.
     *
     * @param x The X coordinate relative to the anchored view
     *          to show the popup.
     * @param y The Y coordinate relative to the anchored view
     *          to show the popup.
     * @return true if the popup was shown, false if it failed
     * to show
     */
    public boolean tryShowAt(int x, int y) {
        if (!isShowing()) {
            if (anchorView == null) {
                return false;
            }
            // Showing at a point also forces icons to show.
            showPopup(x, y, true, true);
        }
        return true;
    }

    /**
     * Shows the popup menu anchored to the view.
     *
     * @param xOffset
     * @param yOffset
     * @param showAtTouch
     * @param forceShowIcon
     */
    private void showPopup(int xOffset, int yOffset,
                           boolean showAtTouch, boolean forceShowIcon) {

        MenuPopupBase popup;
        // Creates the popup on first use.
        popup = getPopup();
        popup.setForceShowIcon(forceShowIcon);

        if (showAtTouch) {
            int hgravity = GravityHelper.getAbsoluteGravity(
                    gravity, ViewCompatHelper.getLayoutDirection(anchorView)) &
                    Gravity.HORIZONTAL_GRAVITY_MASK;

            // right-aligned menus are shifted left by the anchor width
            xOffset -= (hgravity == Gravity.RIGHT) ? anchorView.getWidth() : 0;

            // The x offset goes to the horizontal setter and the y offset to the vertical setter.
            popup.setHorizontalOffset(xOffset);
            popup.setVerticalOffset(yOffset);

            final float scale = context.getResources().getDisplayMetrics().density;
            // Example: density 2 gives halfSize 48, so the epicenter is a 96 pixel square centred
            // on the point.
            final int halfSize = (int) (48 * scale / 2);
            popup.setEpicenterBounds(new Rect(xOffset - halfSize, yOffset - halfSize,
                    xOffset + halfSize, yOffset + halfSize));
        }
        popup.show();
    }

    /**
     * Hides the menu popup, if is shown.
     */
    public void dismiss() {
        if (isShowing()) {
            popup.dismiss();
        }
    }

    /**
     * Called when the popup window is dismissed.
     */
    protected void onPopupDismissed() {
        // Clearing first lets the listener call tryShow and get a new popup.
        popup = null;

        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    /**
     * Checks whether the popup is showing.
     *
     * @return true if the popup is showing, false otherwise.
     */
    public boolean isShowing() {
        // False when no popup was created or it was dismissed.
        return popup != null && popup.isShowing();
    }

    /**
     * Set a callback which will be invoked when a menu item is clicked on.
     *
     * @param callback function for menu event
     */
    public void setCallback(MenuCallback callback) {
        this.callback = callback;
        if (popup != null) {
            popup.setCallback(callback);
        }
    }
}
