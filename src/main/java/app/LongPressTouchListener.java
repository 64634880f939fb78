/*
 * Watches touches on one view and, once the finger drags past the view's bounds plus the touch
 * slop, shows a popup and forwards the rest of the gesture to the popup's list. A down event arms
 * two delayed runnables, and an up, a cancel or such a drag disarms them. While tracking, each
 * event goes to dispatchToPopup until the popup refuses one; onTrackEnd then dismisses the popup
 * and tracking clears. Detaching the view resets this state.
 */
package app;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public abstract class LongPressTouchListener implements View.OnAttachStateChangeListener,
        View.OnTouchListener
{
    final View view;

    /**
     * Id of the pointer seen at the last down, or -1 after detach. Used to find that pointer in
     * move events and passed on to the popup.
     */
    private int pointerId;

    private boolean tracking;

    private Runnable tapRunnable;

    private Runnable longPressRunnable;

    private final float touchSlop;

    private final int tapTimeout;

    private final int longPressTimeout;

    private final int[] locationBuffer = new int[2];
    
    public LongPressTouchListener(View view)
    {
        this.view = view;
        view.setLongClickable(true);
        view.addOnAttachStateChangeListener(this);
        ViewConfiguration config = ViewConfiguration.get(view.getContext());
        touchSlop = config.getScaledTouchSlop();
        tapTimeout = ViewConfiguration.getTapTimeout();
        // Halfway between the two system timeouts: for example, 100 ms and 500 ms would give 300
        // ms.
        longPressTimeout = (tapTimeout + ViewConfiguration.getLongPressTimeout()) / 2;
    }

    public abstract ActionItem getPopupProvider();

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        boolean wasTracking = tracking;
        boolean handled;
        // onTrackEnd runs only after the popup refuses the event. The base version dismisses the
        // popup and returns true, so handled becomes false and tracking stops, though the return
        // below still consumes this last event.
        if (wasTracking)
        {
            // Keep forwarding until the popup stops taking the events
            if (dispatchToPopup(event) || !onTrackEnd())
            {
                handled = true;
            }
            else
            {
                handled = false;
            }
        }
        else
        {
            boolean canHandle = onTouchDown(event);
            if (canHandle)
            {
                canHandle = onTrackStart();
            }
            if (canHandle)
            {
                handled = true;
                // A synthetic cancel makes the view drop its pressed state, since the gesture now
                // belongs to the popup.
                long now = SystemClock.uptimeMillis();
                MotionEvent cancelEvent = MotionEvent.obtain(now,
                        now, MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0);
                view.onTouchEvent(cancelEvent);
                cancelEvent.recycle();
            }
            else
            {
                handled = false;
            }
            
        }
        
        tracking = handled;
        return handled || wasTracking;
    }

    @Override
    public void onViewAttachedToWindow(View v)
    {
    }

    @Override
    public void onViewDetachedFromWindow(View v)
    {
        // Clears tracking and the pointer so that a gesture cut off by detaching does not resume
        // forwarding.
        tracking = false;
        pointerId = -1;
        
        if (longPressRunnable != null)
        {
            view.removeCallbacks(longPressRunnable);
        }
    }

    /**
     * Shows the popup if one exists and is hidden, then returns true. A subclass that returns
     * false keeps tracking from starting.
     */
    protected boolean onTrackStart()
    {
        ActionItem provider = getPopupProvider();
        if (provider != null && !provider.isShowing())
        {
            provider.show();
        }
        return true;
    }

    protected boolean onTrackEnd()
    {
        ActionItem provider = getPopupProvider();
        if (provider != null && provider.isShowing())
        {
            provider.dismiss();
        }
        return true;
    }

    /**
     * Returns true only for a move that leaves the view's bounds grown by touchSlop, and only
     * while the view is enabled.
     */
    private boolean onTouchDown(MotionEvent event)
    {
        boolean handled = false;
        View v = view;
        if (v.isEnabled())
        {
            switch (event.getActionMasked())
            {
                case MotionEvent.ACTION_DOWN:
                    pointerId = event.getPointerId(0);
                    if (longPressRunnable == null)
                    {
                        longPressRunnable = new ParentInterceptRunnable(this);
                    }
                    // Posts the long-press runnable after tapTimeout and the tap runnable after
                    // the later midpoint timeout.
                    v.postDelayed(longPressRunnable, tapTimeout);
                    if (tapRunnable == null)
                    {
                        tapRunnable = new DeferredTask(this);
                    }
                    v.postDelayed(tapRunnable, longPressTimeout);
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    removeCallbacks();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // findPointerIndex returns -1 once the tracked pointer is gone, and such moves
                    // are ignored.
                    int pointerIndex = event.findPointerIndex(pointerId);
                    if (pointerIndex >= 0
                            && !isPointInside(v, event.getX(pointerIndex),
                                    event.getY(pointerIndex), touchSlop))
                    {
                        removeCallbacks();
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        handled = true;
                    }
                    break;
            }
        }
        return handled;
    }

    private void removeCallbacks()
    {
        if (tapRunnable != null)
        {
            view.removeCallbacks(tapRunnable);
        }
        if (longPressRunnable != null)
        {
            view.removeCallbacks(longPressRunnable);
        }
    }

    /**
     * Cancels both timers, then starts tracking at once, with no drag needed, if the view is
     * enabled, is not long-clickable and onTrackStart agrees.
     */
    void cancelLongPress()
    {
        removeCallbacks();
        View v = view;
        if (v.isEnabled() && !v.isLongClickable() && onTrackStart())
        {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            long now = SystemClock.uptimeMillis();
            MotionEvent cancelEvent = MotionEvent.obtain(now,
                    now, MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0);
            v.onTouchEvent(cancelEvent);
            cancelEvent.recycle();
            tracking = true;
        }
    }

    /**
     * Returns true while the popup and its list are showing and the list accepts the event. Up and
     * cancel always give false, so the caller ends tracking.
     */
    private boolean dispatchToPopup(MotionEvent event)
    {
        boolean handled = false;
        View v = view;
        ActionItem provider = getPopupProvider();
        if (provider == null || !provider.isShowing())
        {
            return false;
        }
        ListPopupView popup = (ListPopupView) provider.getListView();
        if (popup != null && popup.isShown())
        {
            // Move the event from this view's coordinates into the popup's
            MotionEvent localEvent = MotionEvent.obtainNoHistory(event);
            // Example: with this view at screen (100, 200) and the popup at (80, 400), a touch at
            // (10, 20) becomes (110, 220) on screen, then (30, -180) in the popup.
            toLocalCoords(v, localEvent);
            toScreenCoords(popup, localEvent);
            handled = popup.onForwardedEvent(localEvent, pointerId);
            localEvent.recycle();
            int action = event.getActionMasked();
            if (!(action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL))
            {
                handled &= true;
            }
            else
            {
                handled = false;
            }
        }
        return handled;
    }

    /**
     * The bounds grow by the slop on each side: with width 100 and slop 8, x is accepted from -8
     * up to, but not including, 108.
     */
    private static boolean isPointInside(View v, float x, float y, float inflateInPixels)
    {
        return x >= -inflateInPixels && y >= -inflateInPixels
                && x < v.getRight() - v.getLeft() + inflateInPixels
                && y < v.getBottom() - v.getTop() + inflateInPixels;
    }

    /**
     * Subtracts the view's screen position, so screen coordinates become relative to that view.
     */
    private boolean toScreenCoords(View view, MotionEvent event)
    {
        int[] tmpLocation = locationBuffer;
        view.getLocationOnScreen(tmpLocation);
        event.offsetLocation(-tmpLocation[0], -tmpLocation[1]);
        return true;
    }

    /**
     * Adds the view's screen position, so coordinates relative to that view become screen
     * coordinates.
     */
    private boolean toLocalCoords(View view, MotionEvent event)
    {
        int[] tmpLocation = locationBuffer;
        view.getLocationOnScreen(tmpLocation);
        event.offsetLocation(tmpLocation[0], tmpLocation[1]);
        return true;
    }

}
