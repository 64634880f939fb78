/*
 * Detects tap, long-press and slide-select gestures on an AbsListView from raw touch events and
 * reports them through four abstract callbacks. onTouch sends down, move, up and cancel events to
 * onDown, onMove, onUp and cancelPress. These share pressedPosition, the down point and the
 * longPressed and pressCanceled flags with the task classes. Each result is delivered by a reused
 * TouchTask or Runnable posted on the list, and pending tasks are withdrawn with removeCallbacks.
 * A down must come first: it records the item and schedules the long-press and slop-timeout tasks
 * that later moves and the up rely on.
 */
package app;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.AdapterView;

/**
 * 列表视图滑动、触摸操作处理
 *
 */
public abstract class AbsListTouchHandler implements View.OnTouchListener {
    // 当前被触摸的表项
    private int pressedPosition = -1;
    // 上次按下手指时触摸点的位置
    private int downX;
    private int downY;
    // 是否已进入长按模式，长按模式下移动事件不再交给列表处理
    boolean longPressed = false;
    // 是否需要取消按压
    boolean pressCanceled = false;
    // 处理触摸事件的列表
    AbsListView listView;
    // 长按动作处理句柄
    private TouchTask longPressTask;
    // 选择动作处理句柄
    private TouchTask pressTask;
    // 按下超时后取消点击判断的处理
    private Runnable slopTask;
    // 重置长按状态
    private Runnable resetTask;
    // 点击动作处理句柄
    private TouchTask tapTask;

    public AbsListTouchHandler(AbsListView listView) {
        // 保存处理触摸事件的列表
        this.listView = listView;

    }

    /*
     * (non-Javadoc)
     *
     * @see
     * android.view.View.OnTouchListener#onTouch(android.view.View,
     * android.view.MotionEvent)
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Events from any other view, or from a list that is not visible, return false untouched.
        boolean result = false;
        if (v == listView && v.getVisibility() == View.VISIBLE) {
            boolean isMove = false;
            switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(event);
                break;
            case MotionEvent.ACTION_UP:
                onUp(event);
                break;
            case MotionEvent.ACTION_MOVE:
                onMove(event);
                isMove = true;
                break;
            case MotionEvent.ACTION_CANCEL:
                cancelPress();
                break;
            default:
                break;
            }
            // In long-press mode, moves are consumed here and never reach listView.onTouchEvent,
            // so the list does not scroll while the finger slides across items. Every other event,
            // including down and up, is still passed to the list.
            if (longPressed && isMove) {
                result = true;
            } else {
                result = listView.onTouchEvent(event);
            }
        }

        return result;
    }

    private void onDown(MotionEvent event) {
        int position = pointToPosition(event);
        // pointToPosition gives -1 when the down lands on no item; then nothing is recorded or
        // posted and the old pressedPosition is kept.
        if (position != -1) {
            // 键按下的位置不同，取消原先的按下状态，设置新的位置
            if (position != pressedPosition) {
                clearItemPressed(pressedPosition);
                setItemPressed(position);
            }
            pressedPosition = position;
            // 记录按下的位置
            downX = (int) event.getX();
            downY = (int) event.getY();
            // 判断用户是否进行长按
            if (longPressTask == null) {
                longPressTask = newLongPressTask();
            }
            longPressTask.position = pressedPosition;
            // The same task instance is reused for every gesture, so
            // removeCallbacks(longPressTask) elsewhere withdraws it by identity; its position is
            // refreshed just before posting.
            listView.postDelayed(longPressTask, ViewConfiguration.getLongPressTimeout());

            // 设置延时任务，判断用户是否已经不能进行点击操作
            if (slopTask == null) {
                slopTask = newSlopTask();
            }
            // Once three tap timeouts pass, SlopExpiredTask sets pressCanceled, so a slow press
            // released later gives no tap.
            listView.postDelayed(slopTask, ViewConfiguration.getTapTimeout() * 3);
        }
    }

    /**
     * checkSlop runs first, then the item under the finger is compared with pressedPosition.
     */
    private void onMove(MotionEvent event) {
        // 首先判断用户触摸点移动的距离是否超过预设的安全范围
        checkSlop(event);

        int position = pointToPosition(event);
        // 如果用户的触摸点移到了表项以外，进行按下表项的取消处理
        if (position != pressedPosition) {
            listView.removeCallbacks(longPressTask);
            listView.removeCallbacks(tapTask);

            // Leaving the item marks the press canceled, so the following up gives no tap even if
            // the finger comes back.
            pressCanceled = true;
            clearItemPressed(pressedPosition);
            // Outside long-press mode, or over no item, handling stops here and the old
            // pressedPosition is kept. Because pressCanceled is set, onUp can no longer post a
            // tap.
            if (position == -1 || !longPressed)
                return;

            // 记录新的位置，进行选中状态标记
            pressedPosition = position;
            // 记录新的按下的位置
            downX = (int) event.getX();
            // Resetting the down point makes later slop checks measure from the newly entered
            // item.
            downY = (int) event.getY();
            setItemPressed(pressedPosition);
            if (pressTask == null) {
                pressTask = newPressTask();
            }
            pressTask.position = pressedPosition;
            // Posted rather than called, so onItemPress runs from the list's message queue after
            // this event is handled.
            listView.post(pressTask);
        }
    }

    /**
     * Movement of more than 20 px on either axis from the down point cancels the pending long
     * press and the tap. For example, with a down at (100,100), a move to (125,105) gives dx 25 >
     * 20 and cancels, while (110,115) keeps the press.
     */
    private void checkSlop(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        // 判断触摸点移动的范围是否超过设定的围栏
        if (Math.abs(x - downX) > 20 || Math.abs(y - downY) > 20) {
            // 取消长按、点击判断
            listView.removeCallbacks(longPressTask);
            pressCanceled = true;
        }
    }

    private void onUp(MotionEvent event) {
        int position = pointToPosition(event);
        // A tap needs the up on the same item as the down, with no slop, timeout or item change in
        // between.
        if (position != -1 && position == pressedPosition) {
            if (!pressCanceled) {
                if (tapTask == null) {
                    tapTask = newTapTask();
                }
                tapTask.position = position;
                listView.post(tapTask);
            }
        }

        // Runs on every up, so state is reset whether or not a tap was posted.
        cancelPress();

    }

    private void cancelPress() {
        // tapTask is not removed here, so a tap just posted by onUp still runs.
        listView.removeCallbacks(longPressTask);
        listView.removeCallbacks(pressTask);
        listView.removeCallbacks(slopTask);

        clearItemPressed(pressedPosition);
        pressedPosition = -1;
        pressCanceled = false;
        // Undoes LongPressTask's disallow request so that parents may intercept touches again.
        listView.requestDisallowInterceptTouchEvent(false);
        if (resetTask == null) {
            resetTask = newResetTask();
        }
        // Posted after any tapTask from the same up, so onItemTap runs before longPressed is
        // cleared and onLongPressEnded is called. This reset follows every up and cancel,
        // including gestures with no long press.
        listView.post(resetTask);
    }

    private TouchTask newTapTask() {
        return new ItemTapTask(this);
    }

    private TouchTask newLongPressTask() {
        return new LongPressTask(this);
    }

    private TouchTask newPressTask() {
        return new PressTask(this);
    }

    private Runnable newResetTask() {
        return new ResetPressTask(this);
    }

    private Runnable newSlopTask() {
        return new SlopExpiredTask(this);
    }

    /**
     * 对触摸点位置的对象进行按下状态标记
     */
    private void setItemPressed(int position) {
        // 只有有效的索引值才可进行按压标记
        if (position != -1) {
            // The child is null when the position lies outside the visible range.
            View child = getChildAtPosition(position);
            if (child != null && !child.isPressed()) {
                child.setPressed(true);
            }
        }
    }

    /**
     * 取消压动作
     */
    private void clearItemPressed(int position) {
        if (position != -1) {
            View child = getChildAtPosition(position);
            if (child != null && child.isPressed()) {
                child.setPressed(false);
            }
        }
    }

    /**
     * 根据触摸事件获取触摸点的位置
     *
     */
    private int pointToPosition(MotionEvent event) {
        // 得到触摸点的坐标
        int x = (int) event.getX();
        int y = (int) event.getY();
        // 判断触摸点命中的是哪个对象
        int position = listView.pointToPosition(x, y);
        return position;
    }

    /**
     * 获取被点击的某个位置的对象
     *
     * @param position
     *            被点击的位置
     * @return 该位置的对象
     */
    View getChildAtPosition(int position) {
        // Adapter positions become child indexes by subtracting the first visible position; for
        // example, first visible 10 and position 13 give child 3. Out-of-range indexes yield null.
        int firstVisiblePosition = listView.getFirstVisiblePosition();
        View child = listView.getChildAt(position - firstVisiblePosition);
        return child;
    }

    /**
     * 处理轻触手势
     *
     * @param parent
     *            点击发生的容器对象
     * @param view
     *            触摸点下方的对象
     * @param position
     *            触摸点位置
     */
    public abstract void onItemTap(AdapterView<?> parent, View view, int position);

    /**
     * 处理长按手势
     *
     * @param parent
     *            点击发生的容器对象
     * @param view
     *            触摸点下方的对象
     * @param position
     *            触摸点位置
     */
    public abstract void onItemLongPress(AdapterView<?> parent, View view, int position);

    /**
     * 长按结束，需要执行某些动作
     */
    public abstract void onLongPressEnded();

    /**
     * 处理选择手势
     *
     * @param parent
     *            点击发生的容器对象
     * @param view
     *            触摸点下方的对象
     * @param position
     *            触摸点位置
     */
    public abstract void onItemPress(AdapterView<?> parent, View view, int position);
}
