package app;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

/**
 * 分发列表视图点击、长按、选择手势
 *
 * @param <T> 各个表项的数据类型
 */
public abstract class ListItemTouchDispatcher<T> implements View.OnTouchListener,
        AdapterView.OnItemClickListener {
    /**
     * Created in bindListView; onTouch throws NullPointerException if the dispatcher is attached
     * to a view before being bound.
     */
    private View.OnTouchListener touchListener;

    public ListItemTouchDispatcher() {
    }

    /**
     * 设置要监听手势的列表视图
     *
     * @param listView 要设置监听器的列表视图
     */
    public void bindListView(AbsListView listView) {
        // A null list is ignored and leaves the dispatcher unbound. Binding again replaces the
        // inner handler with one for the new list.
        if (listView != null) {
            touchListener = new ListItemTouchHandler(this, listView);
            listView.setOnTouchListener(this);
        }
    }

    /**
     * The cast is unchecked; a mismatch shows up only where the item is used as T.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        T obj = (T) parent.getItemAtPosition(position);
        onItemClick2(obj);
    }

    /**
     * 处理轻触手势
     *
     * @param obj 触摸点下方的对象
     */
    public abstract void onItemClick2(T obj);

    /**
     * 处理选择手势
     *
     * @param obj 触摸点下方的对象
     * @param view 触摸点下方的视图对象
     */
    public abstract void onItemPress(T obj, View view);

    /**
     * 处理长按手势
     *
     * @param obj 触摸点下方的对象
     * @param view 触摸点下方的视图对象
     */
    public abstract void onItemLongPress(T obj, View view);

    /**
     * 长按结束，需要执行某些动作
     */
    public abstract void onLongPressEnded();

    /*
     * (non-Javadoc)
     *
     * @see
     * android.view.View.OnTouchListener#onTouch(android.view.View,
     * android.view.MotionEvent)
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 将列表视图上的触摸事件转移给内部的触摸监听器
        return touchListener.onTouch(v, event);
    }

}
