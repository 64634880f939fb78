/*
 * Counts holders of a service with an atomic counter that starts at zero. acquire adds one,
 * releaseAndCheckZero takes one off and reports whether the count reached zero, and isUnused reads
 * the count.
 */
package app;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 引用计数的服务
 */
public abstract class RefCountedService {
    protected static final String TAG = RefCountedService.class.getSimpleName();
    private AtomicInteger refCount = new AtomicInteger(0);

    void acquire() {
        refCount.addAndGet(1);
    }

    boolean releaseAndCheckZero() {
        return refCount.decrementAndGet() == 0;
    }
    
    boolean isUnused(){
        return refCount.get() == 0;
    }

}
