/*
 * Reference-counted base for shared services: releaseRef decrements the count and returns true
 * when it drops to zero.
 */
package app;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class AppService {

    protected static final String TAG = AppService.class.getSimpleName();

    private AtomicInteger refCount = new AtomicInteger(0);

    void addRef() {
        refCount.addAndGet(1);
    }

    boolean releaseRef() {
        return refCount.decrementAndGet() == 0;
    }
}
