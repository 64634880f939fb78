package app;

import com.bumptech.glide.load.Key;

import java.util.HashMap;
import java.util.Map;

/**
 * One lock per cache key, so writes to the same key run one at a time; a key's lock goes back to
 * the pool when its last holder releases it.
 */
class KeyWriteLocker {

    private final Map<Key, RefCountedLock> locks = new HashMap<>();
    private final RefCountedLockPool lockPool = new RefCountedLockPool();

    void acquire(Key key) {
        RefCountedLock refLock;
        synchronized (this) {
            refLock = locks.get(key);
            if (refLock == null) {
                refLock = lockPool.obtain();
                locks.put(key, refLock);
            }
            // The count is raised before waiting, so a release by the current holder cannot return
            // this lock to the pool.
            refLock.refCount++;
        }
        // The wait happens outside synchronized(this), so threads using other keys are not held
        // up.
        refLock.lock.lock();
    }

    void release(Key key) {
        RefCountedLock refLock;
        synchronized (this) {
            refLock = locks.get(key);
            // Releasing a key that was never acquired, or releasing it once too often, throws.
            if (refLock == null || refLock.refCount <= 0) {
                throw new IllegalStateException("Cannot release a lock that is not held, key: " + key);
            }
            if (--refLock.refCount == 0) {
                locks.remove(key);
                lockPool.recycle(refLock);
            }
        }
        refLock.lock.unlock();
    }
}
