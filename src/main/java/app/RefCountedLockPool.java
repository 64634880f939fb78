/*
 * Reuses lock holders. obtain takes a pooled holder or creates a new one, and recycle returns a
 * holder to the pool, keeping at most 10 and dropping any beyond that.
 */
package app;

import java.util.ArrayDeque;
import java.util.Queue;

class RefCountedLockPool {

    private final Queue<RefCountedLock> pool = new ArrayDeque<>();

    RefCountedLock obtain() {
        RefCountedLock refCount;
        synchronized (pool) {
            refCount = pool.poll();
        }
        // A new holder is created outside the pool lock, since nothing else can see it yet.
        if (refCount == null) {
            refCount = new RefCountedLock();
        }

        return refCount;
    }

    void recycle(RefCountedLock refCount) {
        synchronized (pool) {
            if(pool.size() < 10) {
                pool.offer(refCount);
            }
        }
    }
}
