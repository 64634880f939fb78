/*
 * Wraps another Pool so that acquire and release run while holding a single lock, either this
 * wrapper or a caller-supplied object.
 */
package app;

import com.iflytek.inputmethod.common.support.v4.util.Pool;
import com.iflytek.inputmethod.common.support.v4.util.Poolable;

public class SynchronizedPool<T extends Poolable<T>> implements Pool<T>
{
    private final Object lock;
    private final Pool<T> delegate;

    public SynchronizedPool(Pool<T> pool)
    {
        delegate = pool;
        // Locking on this lets outside code synchronize on the wrapper to share the same lock.
        lock = this;
    }

    public SynchronizedPool(Pool<T> pool, Object sync)
    {
        delegate = pool;
        lock = sync;
    }

    @Override
    public T acquire()
    {
        synchronized (lock)
        {
            return delegate.acquire();
        }
    }

    @Override
    public void release(T element)
    {
        synchronized (lock)
        {
            delegate.release(element);
        }
    }
}
