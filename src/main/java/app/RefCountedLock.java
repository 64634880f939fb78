/*
 * Pairs a reentrant lock with an integer count; RefCountedLockPool pools these objects.
 */
package app;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

class RefCountedLock {
    int refCount;
    final Lock lock = new ReentrantLock();
}
