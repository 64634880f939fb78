/*
 * Task that asks the owner view's current parent to stop intercepting touch events; it does
 * nothing when the view has no parent.
 */
package app;

import android.view.ViewParent;

/**
 * 设置 parent 不拦截触摸事件的任务。
 */
class ParentInterceptRunnable implements Runnable
{

    final LongPressTouchListener owner;

    ParentInterceptRunnable(LongPressTouchListener owner)
    {
        this.owner = owner;
    }

    public void run()
    {

        ViewParent parent = this.owner.view.getParent();
        if (parent != null)
        {
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }
}
