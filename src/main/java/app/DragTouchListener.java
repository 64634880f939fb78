/*
 * Drags a floating input view around inside its parent using raw screen coordinates. Down records
 * the view's starting edges and the touch point. Each move takes the offset from the down point,
 * clamped so the view stays within the parent. The float manager gets onDragStart on the first
 * accepted move, onDragMove with the clamped offsets, and onDragEnd on up or cancel after
 * movement. The view's own drag hooks bracket each gesture, and touches are ignored while
 * FloatKeyboardState.sFloatEnabled is set or the switch animator is running.
 */
package app;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.inputmethod.input.view.display.impl.InputFloatableView;

/**
 * 拖动触摸监听
 * 
 */
public class DragTouchListener implements View.OnTouchListener {
    private ViewGroup parentView;
    private final InputFloatableView floatView;
    /**
     * Starting edges: offsets are measured from the down point, so clamping always compares
     * against where the view began.
     */
    private int startLeft;
    private int downRawX;
    /**
     * Last accepted raw point, used by the jitter filter and to detect the first move.
     */
    private int lastRawX;
    private int startTop;
    private int downRawY;
    private int lastRawY;
    /**
     * Set once a move passes the jitter filter; it decides the return value and whether the float
     * manager gets onDragEnd.
     */
    private boolean moved;
    private boolean blocked;
    private int startRight;
    private int startBottom;

    /**
     * 构造函数
     * 
     * @param parentView
     * @param floatView
     */
    public DragTouchListener(InputFloatableView floatView, ViewGroup parentView) {
        this.floatView = floatView;
        this.parentView = parentView;
    }

    /* @OVERRIDE */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
 
        if (FloatKeyboardState.sFloatEnabled ||
                (InputFloatableView.getSwitchAnimator(floatView) != null && InputFloatableView.getSwitchAnimator(floatView).isRunning())){
            // 动画进行中时不响应拖动
        }
        else {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Latched at down so the whole gesture shares one decision.
                blocked = FloatKeyboardState.sFloatEnabled;
            }
            if (!blocked) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startLeft = floatView.getLeft();
                        startRight = floatView.getRight();
                        startTop = floatView.getTop();
                        startBottom = floatView.getBottom();
                        downRawX = (int) event.getRawX();
                        downRawY = (int) event.getRawY();

                        lastRawX = downRawX;
                        lastRawY = downRawY;
                        moved = false;
                        // 拖动时屏蔽提示
                        InputFloatableView.onDragStart(floatView);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // 防止过于灵敏的抖动
                        if (Math.abs(event.getRawX() - lastRawX) < 2 && Math.abs(event.getRawY() - lastRawY) < 2) {
                            return true;
                        }
                        // 到边就不移动
                        int dx = (int) (event.getRawX() - downRawX);
                        // For example, startLeft 30 with dx -50 becomes -30, putting the left edge
                        // at 0; startRight 300 in a width of 320 with dx 40 becomes 20.
                        if (startLeft + dx < 0) {
                            dx = -startLeft;
                        }
                        else if (startRight + dx > parentView.getWidth()) {
                            dx = parentView.getWidth() - startRight;
                        }
                        int dy = (int) (event.getRawY() - downRawY);
                        if (startTop + dy < 0) {
                            dy = -startTop;
                        }
                        else if (startBottom + dy > parentView.getHeight()) {
                            dy = parentView.getHeight() - startBottom;
                        }
                        // 第一次移动时通知开始移动
                        if (lastRawX == downRawX && lastRawY == downRawY) {
                            InputFloatableView.getFloatManager(floatView).onDragStart();
                        }
                        InputFloatableView.getFloatManager(floatView).onDragMove(dx, dy);
                        lastRawX = (int) event.getRawX();
                        lastRawY = (int) event.getRawY();
                        moved = true;
                        return true;
                    case MotionEvent.ACTION_UP:
                        if (moved) {
                            InputFloatableView.getFloatManager(floatView).onDragEnd();
                        }
                        InputFloatableView.onDragEnd(floatView);
                        // Returning true after a drag consumes the up, so the drag is not also
                        // handled as a click.
                        return moved;
                    case MotionEvent.ACTION_CANCEL:
                        if (moved) {
                            InputFloatableView.getFloatManager(floatView).onDragEnd();
                        }
                        InputFloatableView.onDragEnd(floatView);
                        break;
                }
                // Reached after down and cancel; at down moved is false, so only a cancelled drag
                // clears the flag and consumes the event here.
                if (moved) {
                    moved = false;
                    return true;
                }
            }
        }
        return false;
    }
}
