/*
 * An object pool that keeps released elements in a singly linked list threaded through each
 * element's next-poolable link, with head as the top. acquire pops the head or asks the manager
 * for a new instance. release pushes while below maxSize, or always when the pool was built
 * without a limit. The manager is notified on each non-null acquire and on every release.
 */
package app;

import com.iflytek.inputmethod.common.support.v4.util.Pool;
import com.iflytek.inputmethod.common.support.v4.util.Poolable;
import com.iflytek.inputmethod.common.support.v4.util.PoolableManager;

public class SimplePool<T extends Poolable<T>> implements Pool<T>
{
    private final PoolableManager<T> manager;
    private T head;
    private int poolSize;
    private final int maxSize;
    private final boolean unbounded;

    public SimplePool(PoolableManager<T> poolableManager, int max)
    {
        if (max <= 0)
        {
            throw new IllegalArgumentException("The pool limit must be > 0");
        }
        manager = poolableManager;
        maxSize = max;
        unbounded = false;
    }

    public SimplePool(PoolableManager<T> poolableManager)
    {
        manager = poolableManager;
        maxSize = 0;
        unbounded = true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T acquire()
    {
        T element;
        if (head != null)
        {
            element = head;
            head = element.getNextPoolable();
            poolSize--;
        }
        else
        {
            element = manager.newInstance();
        }
        if (element != null)
        {
            // The link is cleared so a handed-out element does not keep a reference into the
            // pool's list.
            element.setNextPoolable(null);
            manager.onAcquired(element);
        }
        return element;
    }

    @Override
    public void release(T element)
    {
        // When the pool is full the element is not stored, but onReleased is still called; for
        // example, with maxSize 2 and poolSize 2, a third release is dropped.
        if (unbounded || poolSize < maxSize)
        {
            poolSize++;
            element.setNextPoolable(head);
            head = element;
        }
        manager.onReleased(element);
    }
}
