/*
 * Shows one LayoutGridGroup at a time and can flip between layouts with an animation. switchLayout
 * either swaps the child at once or, when a valid direction is given and both the old and new
 * layouts exist, adds the new layout and starts a flip. In that case the outgoing layout stays a
 * child until onAnimationEnd removes it. Touches are ignored while the animation runs. Each
 * ACTION_DOWN stores its Y so that onSwipe, which is called back through SwipeGestureListener and
 * GestureDetector, can test the gesture against the view's height before telling the skin manager
 * about it.
 */
package app;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.Animation;

import com.iflytek.inputmethod.common.view.widget.Grid;
import com.iflytek.inputmethod.common.view.widget.GridFlipper;
import com.iflytek.inputmethod.common.view.widget.constants.Direction;

/**
 * 可以在垂直方向上通过手势隐藏软键盘
 */
public class LayoutFlipper extends GridFlipper implements Animation.AnimationListener, SwipeCallback {

    /** 当前键盘 **/
    private LayoutGridGroup currentLayout;
    /** 上一个键盘 **/
    private LayoutGridGroup previousLayout;

    /**
     * Y of the latest ACTION_DOWN. onSwipe compares it with the view's top.
     */
    private float touchDownY;
    private SwipeGestureListener gestureHandler;
    private GestureDetector gestureDetector;
    /**
     * Set by onAnimationStart and cleared by onAnimationEnd. While it is true, touchEvent drops
     * every event.
     */
    private boolean animating;

    /**
     * constructor
     * 
     * @param context
     */
    public LayoutFlipper(Context context) {
        super(context);

        // Registering itself is what lets onAnimationStart and onAnimationEnd keep the animating
        // flag and previousLayout up to date.
        setAnimationListener(this);
        // This flipper is passed in as the SwipeCallback, so swipes the detector sees come back to
        // onSwipe.
        gestureHandler = new SwipeGestureListener(this, true);

        gestureDetector = new GestureDetector(context, gestureHandler);

    }

    @Override
    public boolean onSwipe(int direction) {

        // 滑动距离需达到软键盘高度的3/4
        if (touchDownY - mY < mHeight / 4 * 3) {
            return false;
        }

        switch (direction) {
            // Only directions 0 and 2 are forwarded, and the same value is passed on. Consuming
            // the swipe returns true. The attach interface is assumed to be an InputEnvironment2.
            case 0:
                ((InputEnvironment2) getAttachInterface()).getSkinManager().shouldIntercept(0);
                return true;
            case 2:
                ((InputEnvironment2) getAttachInterface()).getSkinManager().shouldIntercept(2);
                return true;
            default:
                return false;
        }
    }

    /**
     * Switch the container to given grid, specify direction as well, call
     * setLayout if no orientation was provided {@link #setLayout(LayoutGridGroup)}
     *
     * @param grid      the grid supposed to present to user.
     * @param direction a valid {@link Direction}, otherwise no flipping
     */
    public void switchLayout(LayoutGridGroup grid, int direction) {
        // Any flip in progress is halted before bounds and children change.
        stopFlipping();

        // The flipper takes on the new layout's bounds. A null layout shrinks it to an empty
        // rectangle.
        if (grid != null) {
            initBounds(grid);
            setBounds(grid);
        } else {
            setBounds(0, 0, 0, 0);
        }

        // Passing the layout already shown changes only the bounds. It adds no child and does no
        // invalidate.
        if (currentLayout != grid) {
            // This is the immediate path: used for an invalid direction, the first layout, or
            // clearing. All children are removed and no previous layout is kept.
            if (!Direction.isValid(direction)
                    || currentLayout == null
                    || grid == null) {
                previousLayout = null;
                currentLayout = grid;

                removeAllGridsInLayout();
                if (grid != null) {
                    addGridInLayout(grid);
                }

            } else {
                // This is the animated path: the old layout stays a child next to the new one
                // until onAnimationEnd removes it.
                previousLayout = currentLayout;
                currentLayout = grid;

                addGridInLayout(grid);
                startFlipping(direction);
            }
            invalidate();
        }
    }

    public void setLayout(LayoutGridGroup grid) {
        switchLayout(grid, -1);
    }

    public LayoutGridGroup getCurrentLayout() {
        return currentLayout;
    }

    public LayoutGridGroup getPreviousLayout() {
        return previousLayout;
    }

    @Override
    public boolean touchEvent(MotionEvent event) {
        // Touches are ignored during a flip. That includes ACTION_DOWN, so touchDownY keeps its
        // old value.
        if (animating) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchDownY = event.getY();
        }
        // The detector sees the event after touchDownY is updated, so onSwipe compares against
        // this gesture's own down point.
        gestureDetector.onTouchEvent(event);
        return super.touchEvent(event);
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Cancels touches already sent to children before the layouts start moving.
        cancelAndClearTouchTargets(null);
        animating = true;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        animating = false;
        // The outgoing layout is removed only here, so until the animation ends both layouts
        // remain children.
        removeGridInLayout(previousLayout);
        previousLayout = null;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    /**
     * Children change only through switchLayout, so each inherited mutation method throws.
     */
    @Deprecated
    @Override
    public void addGrid(Grid grid) {
        throw new UnsupportedOperationException("addGrid(Grid) is not supported in KeyboardContainer");
    }

    @Deprecated
    @Override
    public void addGrid(Grid grid, int index) {
        throw new UnsupportedOperationException("addGrid(Grid,int) is not supported in KeyboardContainer");
    }

    @Deprecated
    @Override
    public void removeAllGrids() {
        throw new UnsupportedOperationException("removeAllGrids() is not supported in KeyboardContainer");
    }

    @Deprecated
    @Override
    public void removeGrid(Grid grid) {
        throw new UnsupportedOperationException("removeGrid(Grid) is not supported in KeyboardContainer");
    }

    @Deprecated
    @Override
    public void removeGridAt(int position) {
        throw new UnsupportedOperationException("removeGridAt(int) is not supported in KeyboardContainer");
    }

    @Deprecated
    @Override
    public void removeGrids(int first, int count) {
        throw new UnsupportedOperationException("removeGrids(int, int) is not supported in KeyboardContainer");
    }

    public void setLayoutCapitalState(int showMode, boolean upperOrLower) {
        // Applies to the current layout only. Does nothing when no layout is shown.
        if (currentLayout != null) {
            currentLayout.setCapitalState(showMode, upperOrLower);
        }
    }

}
