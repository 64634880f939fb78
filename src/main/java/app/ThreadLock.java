/*
 * Lock that is not reentrant and serves waiting threads in arrival order, guarded by a private
 * monitor. acquire blocks while the lock is held or while another thread heads the waiter queue.
 * release clears the flag and wakes all waiters, and the thread at the head of the queue takes the
 * lock.
 */
package app;

import com.iflytek.inputmethod.common.crop.ImageManager$BaseImageList;

import java.util.ArrayList;

public class ThreadLock {

    final ImageManager$BaseImageList imageList;
    private Object lock;
    private boolean locked;
    private ArrayList<Thread> waiters;

    public ThreadLock(ImageManager$BaseImageList baseimagelist) {
        super();
        imageList = baseimagelist;
        lock = new Object();
        locked = false;
        waiters = new ArrayList<>();
    }

    public void acquire() {
        synchronized (lock) {
            // Each thread joins the queue only once; after every wake-up it rechecks, and the head
            // thread leaves at once when the lock is free.
            while (locked || (!waiters.isEmpty() && waiters.get(0) != Thread.currentThread())) 
            {
                try {
                    if (!waiters.contains(Thread.currentThread())) {
                        waiters.add(Thread.currentThread());
                    }
                    lock.wait();
                    if (!locked && waiters.get(0) == Thread.currentThread()) {
                        waiters.remove(0);
                        break;
                    }
                } catch (InterruptedException e) {
                    // An interrupt is swallowed and the thread keeps waiting, without restoring
                    // its interrupted status.
                    continue;
                }
            }
            // Removes the thread if it took the lock without waiting or is still at the head of
            // the queue.
            waiters.remove(Thread.currentThread());
            locked = true;
            return;
        }
    }

    public void release() {
        synchronized (lock) {
            locked = false;
            lock.notifyAll();
            return;
        }
    }
}
