/*
 * Turns scroll events into at most one accepted swipe per gesture by comparing the average speed
 * since the down event with the latest movement. onDown resets the state for each gesture.
 * onScroll locks out slow or direction-changing drags, and once the callback accepts a swipe,
 * every later scroll and the fling of that gesture report as handled.
 */
package app;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
    private SwipeCallback listener;
    private boolean enabled;
    private long downTime;
    private boolean scrollLocked;
    private boolean swiped;
    /**
     * Lowest absolute speed seen in this gesture, reset high on each down so the first sample
     * replaces it.
     */
    private float minVelocityX = Float.MAX_VALUE;
    private float minVelocityY = Float.MAX_VALUE;
    private long lastEventTime;

    public SwipeGestureListener(SwipeCallback listener, boolean enabled) {
        this.listener = listener;
        this.enabled = enabled;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        minVelocityX = 2.1474836E9f;
        minVelocityY = 2.1474836E9f;
        downTime = e.getEventTime();
        lastEventTime = downTime;
        scrollLocked = false;
        swiped = false;
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (scrollLocked) {
            return false;
        }
        if (swiped) {
            return true;
        }
        if (e1 == null || e2 == null) {
            return false;
        }
        // Moves under 60 px across and 40 px vertically from the start are ignored, and
        // lastEventTime is not advanced for them.
        if (Math.abs(e1.getX() - e2.getX()) < 60.0f && Math.abs(e1.getY() - e2.getY()) < 40.0f) {
            return false;
        }
        long eventTime = e2.getEventTime();
        long totalDuration = eventTime - downTime;
        long segmentDuration = eventTime - lastEventTime;
        // Durations are in milliseconds and floored at 1 so the divisions stay finite, which makes
        // the speeds pixels per millisecond.
        if (totalDuration == 0L) {
            totalDuration = 1L;
        }
        if (segmentDuration == 0L) {
            segmentDuration = 1L;
        }
        float velocityX = (e2.getX() - e1.getX()) / (float) totalDuration;
        float velocityY = (e2.getY() - e1.getY()) / (float) totalDuration;
        float recentVelocityX = (-distanceX / (float) segmentDuration) * velocityX;
        float recentVelocityY = (-distanceY / (float) segmentDuration) * velocityY;
        float deltaX = Math.abs(recentVelocityX);
        float deltaY = Math.abs(recentVelocityY);
        // Stop tracking once the latest movement no longer agrees with the overall direction
        float dominance = (recentVelocityX + recentVelocityY) / (deltaX + deltaY);
        // The ratio is 1 when both axes agree in sign and falls toward -1 as they oppose; products
        // of 0.5 and -0.1 give 0.4/0.6 = 0.67, which locks. When both products are 0 the ratio is
        // NaN and the test fails.
        if (dominance < 0.8f) {
            scrollLocked = true;
            return false;
        }
        float absVelocityX = Math.abs(velocityX);
        float absVelocityY = Math.abs(velocityY);
        if (absVelocityX < minVelocityX) {
            minVelocityX = absVelocityX;
        }
        if (absVelocityY < minVelocityY) {
            minVelocityY = absVelocityY;
        }
        // Once both minimum speeds have fallen below 0.3 and 0.2 px per ms, the gesture counts as
        // a slow drag for the rest of its life.
        if (minVelocityX < 0.3f && minVelocityY < 0.2f) {
            scrollLocked = true;
            return false;
        }
        // Horizontal swipes are checked first; 140 px right in 100 ms is 1.4 px per ms and reports
        // direction 2 if the vertical speed stays under 0.45. A refused swipe leaves the gesture
        // open for later events.
        if (velocityX > 0.7f && absVelocityY < 0.45f) {
            if (enabled && listener.onSwipe(2)) {
                swiped = true;
            }
        } else if (velocityX < -0.7f && absVelocityY < 0.45f) {
            if (enabled && listener.onSwipe(0)) {
                swiped = true;
            }
        } else if (velocityY > 0.45f && absVelocityX < 0.7f) {
            if (enabled && listener.onSwipe(3)) {
                swiped = true;
            }
        } else if (velocityY < -0.45f && absVelocityX < 0.7f) {
            if (enabled && listener.onSwipe(1)) {
                swiped = true;
            }
        }
        lastEventTime = eventTime;
        return swiped;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return swiped;
    }
}
